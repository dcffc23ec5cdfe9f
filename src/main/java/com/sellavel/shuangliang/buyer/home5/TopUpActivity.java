/*
 * Inflates the top-up layout through data binding and supplies the title 充值 to the base activity.
 * It requests no data, and no click listener is set on the binding.
 */
package com.sellavel.shuangliang.buyer.home5;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.base.BaseActivity;
import com.sellavel.shuangliang.databinding.ActivityTopUpBinding;

public class TopUpActivity extends BaseActivity implements View.OnClickListener {

    private ActivityTopUpBinding mBinding;

    @Override
    public void initWidget(Bundle savedInstanceState) {
        mBinding = DataBindingUtil.setContentView(this,R.layout.activity_top_up);
    }

    @Override
    protected String getTitleText() {
        return "充值";
    }

    @Override
    public void onClick(View v) {

    }
}
