/*
 * Runs the first step of adding a bank card: it checks the holder name, card number, reserved
 * phone, ID number and opening branch typed by the user, then asks the server to verify them. When
 * the check succeeds it opens AddCard2Activity with the card details echoed in the server response
 * plus the typed branch, and closes itself. An expired login sends the user to the login screen,
 * and other failures show the server's message.
 */
package com.sellavel.shuangliang.buyer.home5;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.sellavel.shuangliang.MyApplication;
import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.base.BaseActivity;
import com.sellavel.shuangliang.buyer.home5.Login.LoginActivity;
import com.sellavel.shuangliang.databinding.ActivityAddCardBinding;
import com.sellavel.shuangliang.model.AbbBankBean;
import com.sellavel.shuangliang.utils.MyCallBack;
import com.sellavel.shuangliang.utils.MyUtils;
import com.sellavel.shuangliang.utils.XUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

public class AddCardActivity extends BaseActivity implements View.OnClickListener{

    private ActivityAddCardBinding mBinding;

    @Override
    public void initWidget(Bundle savedInstanceState) {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_add_card);
        mBinding.setOnClickListener(this);
    }

    @Override
    protected String getTitleText() {
        return "添加银行卡";
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_next:
                // The checks run in a fixed order and stop at the first failure with its own
                // toast, so each tap reports only one problem.
                if(TextUtils.isEmpty(mBinding.etPersonName.getText().toString().trim())){
                    MyToast("请输入持卡人姓名");
                    return;
                }
                // A card number must be at least 16 characters after trimming; for example, 15
                // digits is rejected, while longer numbers pass with no upper limit.
                if(TextUtils.isEmpty(mBinding.etCardNum.getText().toString().trim()) ||
                        mBinding.etCardNum.getText().toString().trim().length() < 16){
                    MyToast("请输入正确银行卡号");
                    return;
                }
                // The empty check comes before MyUtils.isMobileNO, so an empty field gets the
                // reserved-phone prompt rather than the wrong-number message; the ID number uses
                // the same two-step pattern.
                if(TextUtils.isEmpty(mBinding.etPhoneNum.getText().toString().trim())){
                    MyToast("请输入银行预留手机号");
                    return;
                }
                if(!MyUtils.isMobileNO(mBinding.etPhoneNum.getText().toString().trim())){
                    MyToast("请输入正确手机号");
                    return;
                }
                if(TextUtils.isEmpty(mBinding.etShenfenNum.getText().toString().trim())){
                    MyToast("请输入身份证号");
                    return;
                }
                if(!MyUtils.isIDCard(mBinding.etShenfenNum.getText().toString().trim())){
                    MyToast("请输入正确身份证号");
                    return;
                }
                // The branch is only checked for being non-empty; its text is read again later,
                // inside the callback.
                if(TextUtils.isEmpty(mBinding.etOpenBank.getText().toString().trim())){
                    MyToast("请输您银行卡开户行");
                    return;
                }
                checkCard();
                break;
        }
    }

    private void checkCard() {
        // Unlike AddCard2Activity, every value here, the phone included, is sent as typed, without
        // Base64Util encoding.
        Map<String, Object> params = new HashMap<>();
        params.put("token", MyApplication.getInstance().getToken());
        params.put("name", mBinding.etPersonName.getText().toString().trim());
        params.put("bank_num", mBinding.etCardNum.getText().toString().trim());
        params.put("cardNo", mBinding.etShenfenNum.getText().toString().trim());
        params.put("mobile", mBinding.etPhoneNum.getText().toString().trim());
        params.put("bank_branch",mBinding.etOpenBank.getText().toString().trim());
        Set<String> strings = params.keySet();
        for (String s : strings) {
            // the token is not written to the log
            Object value = "token".equals(s) ? "***" : params.get(s);
            LogUtil.e("----验证卡号和名字--参数--"+s+":"+value);
        }
        // hideLoading is called only from onError and onFinished.
        showLoading();
        XUtil.Post("https://backstage.mall.example/Api/api/Ucenter_checkBank", params, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----验证卡号和名字----"+result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String re = jsonObject.getString("re");
                    // info is read before re is checked, so a response without it lands in the
                    // catch even when re is "1".
                    String info = jsonObject.getString("info");
                    if ("1".equals(re)) {
                        // The whole response is parsed a second time with Gson into AbbBankBean to
                        // reach the nested result.
                        AbbBankBean abbBankBean = new Gson().fromJson(result,AbbBankBean.class);
                        // If data, result or information is null, nothing more happens: no next
                        // screen and no toast, and the user stays on this form.
                        if (abbBankBean.getData() != null && abbBankBean.getData().getResult() != null
                                && abbBankBean.getData().getResult().getInformation() != null) {
                            String bankname = abbBankBean.getData().getResult().getInformation().getBankname();
                            String cardtype = abbBankBean.getData().getResult().getInformation().getCardtype();
                            // Card number, holder name, reserved phone and ID number come from the
                            // server's result, not from the fields typed here; only the branch
                            // comes from the form. The extra keys must match the ones
                            // AddCard2Activity reads.
                            startActivity(new Intent(AddCardActivity.this,AddCard2Activity.class)
                                    .putExtra("cardNum",abbBankBean.getData().getResult().getBankcard())
                                    .putExtra("cardtype",cardtype)
                                    .putExtra("bankname",bankname)
                                    .putExtra("tel",abbBankBean.getData().getResult().getMobile())
                                    .putExtra("personName",abbBankBean.getData().getResult().getRealName())
                                    .putExtra("cardNo",abbBankBean.getData().getResult().getCardNo())
                                    .putExtra("bank_branch",mBinding.etOpenBank.getText().toString().trim()));
                            finish();
                        }
                    } else if ("-1".equals(re)) {
                        // re "-1" is handled as an expired login: the toast shows at once, and the
                        // login reset and the LoginActivity launch follow one second later.
                        MyToast("登录过期，请重新登录!");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                MyApplication.getInstance().gotoLoginActivity();
                                launch(LoginActivity.class);
                            }
                        }, 1000);
                    } else {
                        MyToast(info);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    MyToast("数据解析失败，请稍后重试");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                hideLoading();
            }

            @Override
            public void onFinished() {
                super.onFinished();
                hideLoading();
            }
        });
    }
}
