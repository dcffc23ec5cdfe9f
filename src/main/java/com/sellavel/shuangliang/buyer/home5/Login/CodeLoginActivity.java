/*
 * Logs a user in with a phone number and an SMS code. getYZM requests a code with a signed request
 * and starts a 60-second countdown on the code button. Login then runs from the login button or
 * the keyboard's done action, each calling checkStates before logindata. A successful login saves
 * the token and profile fields to the application object and Prefer, then calls loginIM and the
 * push binding methods. goToNext then opens one of two main screens, chosen by the cate value the
 * server returned and stored in a field.
 */
package com.sellavel.shuangliang.buyer.home5.Login;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.sellavel.shuangliang.MainActivity;
import com.sellavel.shuangliang.MyApplication;
import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.base.BaseActivity;
import com.sellavel.shuangliang.databinding.ActivityVerificationLoginBinding;
import com.sellavel.shuangliang.model.Messgae;
import com.sellavel.shuangliang.store.Main2Activity;
import com.sellavel.shuangliang.utils.Base64Util;
import com.sellavel.shuangliang.utils.CountDownTimerUtils;
import com.sellavel.shuangliang.utils.MyCallBack;
import com.sellavel.shuangliang.utils.MyUtils;
import com.sellavel.shuangliang.utils.NetworkUtils;
import com.sellavel.shuangliang.utils.Prefer;
import com.sellavel.shuangliang.utils.RxDeviceUtils;
import com.sellavel.shuangliang.utils.XUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

public class CodeLoginActivity extends BaseActivity implements View.OnClickListener, TextView.OnEditorActionListener {


    /**
     * cate is written by a successful login and read by goToNext; renzhenStates holds the server's
     * type value, saved as the verification status.
     */
    private String cate, renzhenStates;
    private ActivityVerificationLoginBinding mBinding;


    @Override
    public void initWidget(Bundle savedInstanceState) {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_verification_login);
        mBinding.etPhone.setOnEditorActionListener(this);
        mBinding.etYzm.setOnEditorActionListener(this);
        mBinding.tvLogin.setOnClickListener(this);
        mBinding.tvYzm.setOnClickListener(this);
        // A phone passed in by the caller is prefilled and locked only if MyUtils.isMobileNO
        // accepts it; otherwise the field is left as it is and stays editable.
        String phone = getStringData();
        if (MyUtils.isMobileNO(phone)) {
            mBinding.etPhone.setText(phone);
            mBinding.etPhone.setEnabled(false);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //返回
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_login:
                if (checkStates()) {
                    logindata();
                }
                break;
            case R.id.tv_yzm:
                // The code button needs exactly 11 trimmed characters; an empty field or any other
                // length, e.g. 10 digits, shows a toast and sends nothing.
                if (TextUtils.isEmpty(mBinding.etPhone.getText().toString().trim())
                        || mBinding.etPhone.getText().toString().trim().length() != 11) {
                    MyToast("请输入正确手机号");
                } else {
                    getYZM();
                }
                break;
        }
    }

    private void logindata() {
        // With no network the dialog is shown and neither a request nor a spinner starts.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showNetWorkDialog();
            return;
        }
        Map<String, Object> params = new HashMap<>();
        String mobile = mBinding.etPhone.getText().toString().trim();
        String auth_code = mBinding.etYzm.getText().toString().trim();
        // Mobile and code are passed through Base64Util.encodedString, the device serial goes as
        // Imei, and jPushid is added only when the push registration id is non-empty.
        params.put("mobile", Base64Util.encodedString(mobile));
        params.put("code", Base64Util.encodedString(auth_code));
        params.put("Imei", RxDeviceUtils.getUniqueSerialNumber());
        String jPushid = JPushInterface.getRegistrationID(this);
        if (!TextUtils.isEmpty(jPushid)) {
            params.put("jPushid", jPushid);
        }
        // The spinner is dismissed on success, rejection, a parse error and a network error alike.
        showLoading("登录中");
        XUtil.Post("http://backstage.example/Api/api/UserLogin_login", params, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----登录----登录---" + result);
                try {
                    JSONObject jaStr = new JSONObject(result);
                    String re = jaStr.getString("re");
                    String info = jaStr.getString("info");
                    if ("1".equals(re)) {
                        // Every field is read before anything is saved, so a missing key throws
                        // here and the catch shows the failure toast without leaving a half-saved
                        // session.
                        String token = jaStr.getString("token");
                        cate = jaStr.getString("cate");
                        String username = jaStr.getString("mobile");
                        renzhenStates = jaStr.getString("type");
                        String sup = jaStr.getString("is_super");
                        String ispwd = jaStr.getString("is_pay");
                        String headImg = jaStr.getString("head_img");
                        String abbname = jaStr.getString("abbname");
                        MyApplication.getInstance().setToken(token);
                        Log.d("极光推送", "onSuccess: " + JPushInterface.isPushStopped(MyApplication.getInstance()));
                        Prefer.getInstance().setToken(token);
                        Prefer.getInstance().setUserType(cate);
                        // is_super of "2" becomes true; is_pay is normalised so that any value but
                        // "1" is stored as "0".
                        Prefer.getInstance().setIsSuper("2".equals(sup));
                        Prefer.getInstance().setJiaoyiPwd("1".equals(ispwd) ? "1" : "0");
                        // The user name is the phone as typed, while setPhone takes the mobile
                        // value returned by the server.
                        Prefer.getInstance().setUserName(mBinding.etPhone.getText().toString().trim());
                        Prefer.getInstance().setPhone(username);
                        Prefer.getInstance().setRenZhenStatus(renzhenStates);
                        Prefer.getInstance().setHeadUrl(headImg);
                        loginIM(abbname);
                        MyApplication.getInstance().onJPushBinding();
                        MyApplication.getInstance().onResumeJPush();
                        // goToNext reads the cate assigned above, and it finishes this activity
                        // before the spinner is dismissed.
                        goToNext();
                        hideLoading();
                    } else {
                        MyToast(info);
                        hideLoading();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    hideLoading();
                    MyToast("登录失败");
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
            }
        });
    }

    /**
     * Posts the token and, on re "1", splits the info string of the parsed Messgae on commas and
     * logs each entry, so "a,b" gives two entries. re "-1" shows the expiry toast and reopens this
     * screen after one second, and a parse failure is ignored.
     */
    private void getHXMessage(String token) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", token);

        XUtil.Post("http://backstage.example/Api/api/Chat_get_easemob_names", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                Log.e("==消息同步==", result);
                try {
                    JSONObject jaStr = new JSONObject(result);
                    String re = jaStr.getString("re");

                    if ("1".equals(re)) {
                        Messgae entity = new Gson().fromJson(result, Messgae.class);
                        String[] list = entity.getInfo().split(",");
                        for (String li : list) {
                            Log.e("====消息同步聊天对象===", li + "");
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                }
                            }).start();
                        }
                    } else if ("-1".equals(re)) {
                        MyToast("登录过期，请重新登录!");
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                MyApplication.getInstance().gotoLoginActivity();
                                launch(CodeLoginActivity.class);
                            }
                        }, 1000);
                    }
                } catch (JSONException e) {
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }
        });
    }

    /**
     * Only checks that both fields are non-empty after trimming; unlike the code button, login
     * does not check the phone's length.
     */
    private boolean checkStates() {
        if (TextUtils.isEmpty(mBinding.etPhone.getText().toString().trim())) {
            MyToast("请输入手机号");
            return false;
        }
        if (TextUtils.isEmpty(mBinding.etYzm.getText().toString().trim())) {
            MyToast("请输入验证码");
            return false;
        }
        return true;
    }

    /**
     * A blank username or password goes straight to the next screen and clears the spinner; the
     * log line prints the username but masks the password.
     */
    public void EMClientLogin(final String phone, final String username, String password) {
        Log.e("==登录环信的当前用户名 密码 ", "===" + username + "=============" + "***");
        if (TextUtils.isEmpty(username)) {
            Log.e("==登录环信的当前用户名  为空", "===" + username + "");
            goToNext();
            hideLoading();
            return;
        }
        if (TextUtils.isEmpty(password)) {
            Log.e("==登录环信的当前用户密码  为空", "===" + password + "");
            goToNext();
            hideLoading();
            return;
        }

        System.currentTimeMillis();
        Log.e("=====环信登录开始======", "EMClient.getInstance().login");
    }


    public void goToNext() {
        // cate "2" opens Main2Activity; any other value, including null before a login has set it,
        // opens MainActivity. Both paths finish this activity, so back does not return to the
        // login form.
        if ("2".equals(cate)) {
            startActivity(new Intent(this, Main2Activity.class));
            finish();
        } else {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returning false for next lets the system move focus to the next field as usual.
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
            return false;
        } else if (actionId == EditorInfo.IME_ACTION_DONE) {
            if (!TextUtils.isEmpty(mBinding.etYzm.getText().toString().trim())) {
                if (checkStates()) {
                    logindata();
                }
                InputMethodManager imm = (InputMethodManager) mBinding.etYzm.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                return true;
            } else {
                MyToast("请输入验证码");
            }
        }
        return false;
    }

    //获取验证码
    private void getYZM() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showNetWorkDialog();
            return;
        }
        Map<String, Object> params = new HashMap<>();
        String mobile = mBinding.etPhone.getText().toString().trim();
        // mobile, verify and type (the fixed value 14) are all put before sign, because
        // rsaEncodeString works on the map as it stands at that point; an entry added after it
        // would not be covered.
        params.put("mobile", Base64Util.encodedString(mobile));
        params.put("verify", Base64Util.preventMessageCode());
        params.put("type", 14);
        params.put("sign", Base64Util.rsaEncodeString(params));
        showLoading();
        XUtil.Post("http://backstage.example/Api/api/User_getMessage", params, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----发送短信----" + result);
                try {
                    JSONObject jaStr = new JSONObject(result);
                    String re = jaStr.getString("re");
                    String info = jaStr.getString("info");
                    // The server's info text is shown for every re value; only re "1" starts the
                    // countdown on the code button, 60000 ms in 1000 ms ticks.
                    MyToast(info);
                    if ("1".equals(re)) {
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

            // onFinished follows both success and error, so the spinner is dismissed on every
            // path, including a parse failure in onSuccess.
            @Override
            public void onFinished() {
                super.onFinished();
                hideLoading();
            }
        });
    }


    @Override
    protected String getTitleText() {
        return "验证码登录";
    }
}
