/*
 * First step of setting a trade password: the user types into gridviewPwd, and once input finishes
 * with six characters it opens WithdrawAgainPwdActivity carrying that password, then finishes
 * itself so back does not return here.
 */
package com.sellavel.shuangliang.buyer.home5;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;

import com.jungly.gridpasswordview.GridPasswordView;
import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.base.BaseActivity;
import com.sellavel.shuangliang.databinding.ActivityWithdrawPwdBinding;

public class WithdrawPwdActivity extends BaseActivity {

    private ActivityWithdrawPwdBinding mBinding;

    public static Intent createIntent(Context context) {
        return new Intent(context,WithdrawPwdActivity.class);
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {

        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_withdraw_pwd);

        mBinding.gridviewPwd.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {

            }

            @Override
            public void onInputFinish(String psw) {
                // Only a finished six-character entry moves on; any shorter input waits for
                // further typing.
                if (!TextUtils.isEmpty(psw) && psw.length() == 6) {
                    startActivity(WithdrawAgainPwdActivity.createIntent(WithdrawPwdActivity.this,mBinding.gridviewPwd.getPassWord()));
                    finish();
                }
            }
        });
    }

    @Override
    protected String getTitleText() {
        return "设置交易密码";
    }
}
