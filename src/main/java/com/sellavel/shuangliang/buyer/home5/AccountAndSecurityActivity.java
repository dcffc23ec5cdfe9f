/*
 * Shows the account and security screen and sends each of its three rows to another screen. The
 * phone row opens SendCodeActivity with 7, and the password row opens ChangePhoneActivity with a
 * title string. The wallet-password row opens SendCodeActivity with 5, but only after a stored
 * status check passes.
 */
package com.sellavel.shuangliang.buyer.home5;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.base.BaseActivity;
import com.sellavel.shuangliang.databinding.ActivityAccountAndSecurityBinding;
import com.sellavel.shuangliang.utils.Prefer;

public class AccountAndSecurityActivity extends BaseActivity implements View.OnClickListener {
    private ActivityAccountAndSecurityBinding mBinding;

    @Override
    public void initWidget(Bundle savedInstanceState) {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_account_and_security);
        mBinding.securityChangePhone.setOnClickListener(this);
        mBinding.securityPasswordSet.setOnClickListener(this);
        mBinding.securityMoneyPasswordSet.setOnClickListener(this);
    }

    @Override
    protected String getTitleText() {
        return "账号与安全";
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.security_password_set:
                launch(ChangePhoneActivity.class,"设置密码验证");
                break;
            case R.id.security_change_phone:
                launch(SendCodeActivity.class, 7);
                break;
            case R.id.security_money_password_set:
                // TextUtils.equals tolerates null, so a missing status (null) fails the match with
                // "2" and shows the refusal toast instead of opening the next screen.
                if (TextUtils.equals("2", Prefer.getInstance().getRenZhenStatus())) {
                    launch(SendCodeActivity.class, 5);
                }else {
                    MyToast("亲，您还未进行实名认证，钱包密码不能修改");
                }
                break;
        }
    }
}
