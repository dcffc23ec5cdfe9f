/*
 * Runs the first step of password recovery. The user enters a mobile number, requests an SMS code,
 * and submits the number with the code for the server to verify. Both buttons share one click
 * handler, which validates the fields and then calls getYZM or userVerification. Each of those
 * posts a form and reads a JSON reply whose "re" field decides the outcome. A successful
 * verification hands the number and code to ResetPawActivity, and a number supplied through
 * getStringData is prefilled and locked.
 */
package com.sellavel.shuangliang.buyer.home5.Forget;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.base.BaseActivity;
import com.sellavel.shuangliang.databinding.ActivityForgetBinding;
import com.sellavel.shuangliang.utils.Base64Util;
import com.sellavel.shuangliang.utils.CountDownTimerUtils;
import com.sellavel.shuangliang.utils.MyCallBack;
import com.sellavel.shuangliang.utils.MyUtils;
import com.sellavel.shuangliang.utils.NetworkUtils;
import com.sellavel.shuangliang.utils.XUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

public class ForgetActivity extends BaseActivity implements View.OnClickListener {

    public ActivityForgetBinding mBinding;

    @Override
    public void initWidget(Bundle savedInstanceState) {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_forget);
        mBinding.tvYzm.setOnClickListener(this);
        mBinding.tvNext.setOnClickListener(this);

        // Only a value that passes isMobileNO is shown; anything else leaves the field empty and
        // editable.
        String phone = getStringData();
        if (MyUtils.isMobileNO(phone)) {
            mBinding.etPhone.setText(phone);
            mBinding.etPhone.setEnabled(false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_next:
                if (TextUtils.isEmpty(mBinding.etPhone.getText().toString().trim())) {
                    MyToast("绑定手机号不可为空");
                    return;
                }
                if (!MyUtils.isMobileNO(mBinding.etPhone.getText().toString().trim())) {
                    MyToast("请输入正确手机号");
                    return;
                }

                // The code must be exactly six characters after trimming, and an empty field also
                // fails, so "12345" and "1234567" are both rejected before any request.
                if (TextUtils.isEmpty(mBinding.etYzm.getText().toString().trim())|| mBinding.etYzm.getText().toString().trim().length() != 6) {
                    MyToast("请输入正确验证码");
                    return;
                }

                userVerification();
            break;
            case R.id.tv_yzm:
                // Requesting a code applies the same two phone checks as submitting, but not the
                // code-length check.
                if (TextUtils.isEmpty(mBinding.etPhone.getText().toString().trim())) {
                    MyToast("绑定手机号不可为空");
                    return;
                }
                if (!MyUtils.isMobileNO(mBinding.etPhone.getText().toString().trim())) {
                    MyToast("请输入正确手机号");
                    return;
                }
                getYZM();
                break;
        }
    }

    private void userVerification() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showNetWorkDialog();
            return;
        }
        Map<String, Object> map = new HashMap<>();
        // The number is sent through Base64Util.encodedString while the code is sent as typed;
        // type 2 also goes with the SMS request in getYZM.
        map.put("mobile", Base64Util.encodedString(mBinding.etPhone.getText().toString().trim()));
        map.put("code", mBinding.etYzm.getText().toString().trim());
        map.put("type", 2);
        showLoading();
        XUtil.Post("http://api.service.example/Api/api/User_verification", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----验证验证码----" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // getString throws if "re" or "info" is absent, so a reply lacking either goes
                    // to the catch block and shows no toast.
                    String re = jsonObject.getString("re");
                    String info = jsonObject.getString("info");
                    // The server message is shown for both success and failure.
                    MyToast(info);
                    if ("1".equals(re)) {
                        // The extras carry the untrimmed field text, and ResetPawActivity checks
                        // the mobile again, requiring exactly 11 characters.
                        startActivity(new Intent(ForgetActivity.this, ResetPawActivity.class)
                                .putExtra("mobile", mBinding.etPhone.getText().toString())
                                .putExtra("code", mBinding.etYzm.getText().toString()));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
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
                // onFinished also hides the loading view, so it clears after a successful reply
                // and not only after onError.
                hideLoading();
            }
        });
    }

    private void getYZM() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showNetWorkDialog();
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", Base64Util.encodedString(mBinding.etPhone.getText().toString().trim()));
        // The verify value comes from Base64Util.preventMessageCode and is sent with each code
        // request.
        map.put("verify", Base64Util.preventMessageCode());
        map.put("type", 2);
        showLoading();
        XUtil.Post("http://api.service.example/Api/api/User_getMessage", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----发送短信----" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String re = jsonObject.getString("re");
                    String info = jsonObject.getString("info");
                    MyToast(info);
                    if ("1".equals(re)) {
                        // The countdown on the code button starts only when the server accepts the
                        // send: 60000 ms total in 1000 ms steps, which gives 60 one-second ticks.
                        // A new timer is built for each successful send.
                        CountDownTimerUtils countDownTimerUtils = new CountDownTimerUtils(mBinding.tvYzm, 60000, 1000);
                        countDownTimerUtils.setHasBg(false, true);
                        countDownTimerUtils.start();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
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


    @Override
    protected String getTitleText() {
        return "找回密码";
    }

}
