/*
 * Lets the user type a price and hands it back to the calling screen. Tapping the action-bar
 * button with blank or all-space input shows a toast and keeps the screen open; otherwise the
 * trimmed text is returned under the "price" extra with RESULT_OK and the screen finishes.
 */
package com.sellavel.shuangliang.store.home2;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.base.BaseActivity;
import com.sellavel.shuangliang.databinding.ActivityInputPriceBinding;

public class InputPriceActivity extends BaseActivity implements View.OnClickListener {


    private ActivityInputPriceBinding mBinding;

    @Override
    public void initWidget(Bundle savedInstanceState) {
        setActionBarFunction("保存", this);
        mBinding = (ActivityInputPriceBinding) DataBindingUtil.setContentView(this, R.layout.activity_input_price);
    }

    @Override
    public void onClick(View v) {
        // Only the action-bar button registered in initWidget is handled.
        if (v.getId() == R.id.tv_function) {
            if (TextUtils.isEmpty(mBinding.etInput.getText().toString().trim())) {
                MyToast("请输入内容");
            } else {
                Intent intent = new Intent();
                intent.putExtra("price", mBinding.etInput.getText().toString().trim());
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    @Override
    protected String getTitleText() {
        return "填写价格";
    }
}
