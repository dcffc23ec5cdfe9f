/*
 * Shows the withdrawal screen titled "提现". It only inflates activity_extract through data binding
 * and keeps the binding in mBinding, adding no behaviour of its own.
 */
package com.sellavel.shuangliang.buyer.home5;

import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.base.BaseActivity;
import com.sellavel.shuangliang.databinding.ActivityExtractBinding;

public class ExtractActivity extends BaseActivity {
    ActivityExtractBinding mBinding;

    @Override
    protected String getTitleText() {
        return "提现";
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        mBinding= DataBindingUtil.setContentView(this,R.layout.activity_extract);
    }
}
