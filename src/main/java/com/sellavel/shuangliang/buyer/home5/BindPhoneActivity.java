/*
 * Changes the account's phone number in two steps: request an SMS code for the new number, then
 * submit the number and the code. tv_yzm validates the number and calls getYZM, which checks the
 * network and posts the Base64-encoded number with a verify value and type 3. On re "1" it starts
 * a 60-second countdown on the button. tv_next, or the keyboard's done action, validates both
 * fields and calls userVerification, which posts the token, type "2", the encoded number and the
 * code. On success the new number is saved locally and the user must log in again. Both requests
 * show the loading indicator and hide it in onError and onFinished.
 */
package com.sellavel.shuangliang.buyer.home5;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.sellavel.shuangliang.MyApplication;
import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.base.BaseActivity;
import com.sellavel.shuangliang.buyer.home5.Login.LoginActivity;
import com.sellavel.shuangliang.databinding.ActivityBindPhoneBinding;
import com.sellavel.shuangliang.utils.Base64Util;
import com.sellavel.shuangliang.utils.CountDownTimerUtils;
import com.sellavel.shuangliang.utils.MyCallBack;
import com.sellavel.shuangliang.utils.MyUtils;
import com.sellavel.shuangliang.utils.NetworkUtils;
import com.sellavel.shuangliang.utils.Prefer;
import com.sellavel.shuangliang.utils.XUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

public class BindPhoneActivity extends BaseActivity implements View.OnClickListener,TextView.OnEditorActionListener{
    public ActivityBindPhoneBinding mBinding;
    @Override
    public void initWidget(Bundle savedInstanceState) {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_bind_phone);

        mBinding.tvYzm.setOnClickListener(this);
        mBinding.tvNext.setOnClickListener(this);
        // Both fields share one editor listener, so pressing done in either field submits the
        // form.
        mBinding.etZhanghao.setOnEditorActionListener(this);
        mBinding.etYzm.setOnEditorActionListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_next:
                // The checks run in order and stop at the first failure: empty phone, then the
                // isMobileNO test, then a code that must be exactly 6 characters after trimming.
                if(TextUtils.isEmpty(mBinding.etZhanghao.getText().toString().trim())){
                    MyToast("手机号不可为空");
                    return;
                }
                if(!MyUtils.isMobileNO(mBinding.etZhanghao.getText().toString().trim())){
                    MyToast("请输入正确手机号");
                    return;
                }
                if(TextUtils.isEmpty(mBinding.etYzm.getText().toString().trim()) || mBinding.etYzm.getText().toString().trim().length()!=6 ){
                    MyToast("请输入正确验证码");
                    return;
                }

                userVerification();
                break;
            case R.id.tv_xieyi:


                break;
            case R.id.tv_yzm:

                // Sending a code needs only a valid phone number; the code field is not checked
                // here.
                if(TextUtils.isEmpty(mBinding.etZhanghao.getText().toString().trim())){
                    MyToast("手机号不可为空");
                    return;
                }
                if(!MyUtils.isMobileNO(mBinding.etZhanghao.getText().toString().trim())){
                    MyToast("请输入正确手机号");
                    return;
                }

                getYZM();

                break;

        }
    }

    private void userVerification() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", MyApplication.getInstance().getToken());
        map.put("type", "2");
        // The new number is sent Base64-encoded under newmobile, while the SMS code is sent as
        // typed.
        map.put("newmobile", Base64Util.encodedString(mBinding.etZhanghao.getText().toString().trim()));
        map.put("code", mBinding.etYzm.getText().toString().trim());

        showLoading();
        XUtil.Post("http://backstage.example/Api/api/Ucenter_supplierchange", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----个人中心安全中心部分----"+result);

                try {
                    JSONObject  object = new JSONObject(result);
                    String re = object.getString("re");
                    String info = object.getString("info");

                    if("1".equals(re)){

                        // The new number is stored as both the phone and the user name. Then,
                        // after a 1000 ms delay for the toast, gotoLoginActivity runs and
                        // LoginActivity opens, the same path an expired login takes.
                        Prefer.getInstance().setPhone(mBinding.etZhanghao.getText().toString().trim());
                        Prefer.getInstance().setUserName(mBinding.etZhanghao.getText().toString().trim());

                        MyToast("请重新登录!");
                        new Handler().postDelayed(new Runnable(){
                            public void run() {
                                MyApplication.getInstance().gotoLoginActivity();
                                launch(LoginActivity.class);
                            }
                        }, 1000);
                    }else if("-1".equals(re)){
                        MyToast("登录过期，请重新登录!");
                        new Handler().postDelayed(new Runnable(){
                            public void run() {
                                MyApplication.getInstance().gotoLoginActivity();
                                launch(LoginActivity.class);
                            }
                        }, 1000);
                    }else{
                        MyToast(info);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    // Unlike the bank-card screens, a parse failure here is reported to the user
                    // with a toast.
                    MyToast("数据解析失败，请重试");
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

    private void getYZM() {
        // Without a network the dialog is shown, and neither the request nor the loading indicator
        // starts.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showNetWorkDialog();
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", Base64Util.encodedString(mBinding.etZhanghao.getText().toString().trim()));
        // verify comes from Base64Util.preventMessageCode, and type is sent as the integer 3 for
        // this SMS request.
        map.put("verify", Base64Util.preventMessageCode());
        map.put("type", 3);
        showLoading();
        XUtil.Post("http://backstage.example/Api/api/User_getMessage", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----发送短信----"+result);

                try {
                    JSONObject object = new JSONObject(result);
                    String re = object.getString("re");
                    String info = object.getString("info");

                    // The server message is shown for both success and failure.
                    MyToast(info);

                    if("1".equals(re)){
                        // Counts 60000 ms down in 1000 ms ticks on tvYzm, which makes 60 steps. A
                        // new timer is created on each successful send.
                        CountDownTimerUtils countDownTimerUtils = new CountDownTimerUtils(mBinding.tvYzm , 60000, 1000);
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
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            // The done action checks only that the phone number has exactly 11 characters, not the
            // isMobileNO test that tv_next uses, so any 11-character entry moves on to the code
            // check.
            if (TextUtils.isEmpty(mBinding.etZhanghao.getText().toString().trim()) || mBinding.etZhanghao.getText().toString().trim().length()!=11) {
                MyToast("请输入正确手机号");
            }else{
                if (TextUtils.isEmpty(mBinding.etYzm.getText().toString().trim()) || mBinding.etYzm.getText().toString().trim().length()!=6 ) {
                    MyToast("请输入正确验证码");
                } else{
                    // 隐藏键盘
                    InputMethodManager imm = (InputMethodManager) mBinding.etZhanghao.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Hides the keyboard before submitting, using the window token of the view
                    // that currently has focus.
                    imm.hideSoftInputFromWindow(BindPhoneActivity.this.getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);

                    userVerification();
                }
            }
        }
        // Returning false leaves the event unconsumed, so the editor's default handling of the
        // action still runs.
        return false;
    }



    @Override
    protected String getTitleText() {
        return "修改手机号";
    }
}
