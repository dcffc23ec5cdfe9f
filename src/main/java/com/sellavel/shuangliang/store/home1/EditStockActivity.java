/*
 * Collects a stock value and hands it back to the calling activity as an Intent result instead of
 * saving it itself. The submit button checks that the field is not empty, puts the trimmed text in
 * the "stock" extra, sets RESULT_OK and finishes.
 */
package com.sellavel.shuangliang.store.home1;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.base.BaseActivity;
import com.sellavel.shuangliang.databinding.ActivityEditStockBinding;

public class EditStockActivity extends BaseActivity implements View.OnClickListener {


    private ActivityEditStockBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_stock);
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_edit_stock);
        mBinding.setOnClickListener(this);

    }

    @Override
    protected String getTitleText() {
        // Returns null, so no title text is supplied for this screen.
        return null;
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_comit:
                // Only emptiness is checked after trimming, so any non-blank text is passed back
                // unchanged as a string.
                if(TextUtils.isEmpty(mBinding.etStock.getText().toString().trim())){
                    MyToast("请输入库存");
                    return;
                }
                // The caller reads the trimmed input from the "stock" extra when it receives
                // RESULT_OK.
                Intent intent = new Intent();
                intent.putExtra("stock",mBinding.etStock.getText().toString().trim());
                setResult(RESULT_OK,intent);
                finish();

                break;
        }
    }
}
