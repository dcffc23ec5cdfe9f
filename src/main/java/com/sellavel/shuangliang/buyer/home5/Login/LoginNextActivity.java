/*
 * Second login step: password sign-in for an account handed over from the previous screen, with
 * links to code login and password recovery. The login button and the keyboard's Done action both
 * validate the fields with checkStates and then call logindata. logindata checks connectivity,
 * posts Base64-encoded credentials with a device serial and the push registration id, and on
 * success stores the returned token and profile flags through Prefer and MyApplication. goToNext
 * then routes by the returned cate: "2" opens Main2Activity and any other value opens
 * MainActivity, finishing this screen either way. The cate and renzhenStates fields carry values
 * from the login response to that routing and storage.
 */
package com.sellavel.shuangliang.buyer.home5.Login;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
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
import com.sellavel.shuangliang.buyer.home5.Forget.ForgetActivity;
import com.sellavel.shuangliang.databinding.ActivityLoginBinding;
import com.sellavel.shuangliang.model.Messgae;
import com.sellavel.shuangliang.store.Main2Activity;
import com.sellavel.shuangliang.utils.Base64Util;
import com.sellavel.shuangliang.utils.MyCallBack;
import com.sellavel.shuangliang.utils.NetworkUtils;
import com.sellavel.shuangliang.utils.Prefer;
import com.sellavel.shuangliang.utils.RxDeviceUtils;
import com.sellavel.shuangliang.utils.XUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

/*
*
* 账号密码登录
*
* */
public class LoginNextActivity extends BaseActivity implements View.OnClickListener, TextView.OnEditorActionListener {

    private ActivityLoginBinding mBinding;
    /**
     * Set from the login response before goToNext reads it; until a successful login it is null,
     * which sends goToNext to MainActivity.
     */
    private String cate;
    /**
     * Verification status taken from the response's type field and saved to Prefer.
     */
    private String renzhenStates;

    @Override
    public void initWidget(Bundle savedInstanceState) {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_login);
        mBinding.etZhanghao.setOnEditorActionListener(this);
        mBinding.etPwd.setOnEditorActionListener(this);

        mBinding.llDelete.setOnClickListener(this);
        mBinding.ivLook.setOnClickListener(this);
        mBinding.tvDenglu.setOnClickListener(this);
        mBinding.tvCode.setOnClickListener(this);
        mBinding.tvWangjimima.setOnClickListener(this);

        // getStringData is read as the account handed in at launch; when present, the field is
        // filled and locked and the delete icon hidden, so the password is entered for exactly
        // that account.
        String str = getStringData();
        if (!TextUtils.isEmpty(str)) {
            mBinding.etZhanghao.setText(str);
            mBinding.etZhanghao.setEnabled(false);
            mBinding.etZhanghaoDelete.setVisibility(View.GONE);
            mBinding.etPwd.requestFocus();
        }

    }

    /**
     * Starts false, so the first tap on the eye icon takes the else branch and masks the password,
     * then flips to true; after that each tap swaps between masked and plain text.
     */
    private boolean isHidden = false;  //密码是否隐藏
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back://返回
                finish();
                break;
            case R.id.iv_look://密码是否可见
                if (isHidden) {
                    mBinding.ivLook.setImageResource(R.drawable.btn_show);
                    mBinding.etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    mBinding.ivLook.setImageResource(R.drawable.btn_hidden);
                    mBinding.etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                isHidden = !isHidden;

                mBinding.etPwd.postInvalidate();
                //切换后将EditText光标置于末尾
                CharSequence charSequence = mBinding.etPwd.getText();
                if (charSequence instanceof Spannable) {
                    Spannable spanText = (Spannable) charSequence;
                    Selection.setSelection(spanText, charSequence.length());
                }
                break;
            case R.id.tv_code://验证码登录
                // Passes the current account text so code login starts with the same account.
                launch(CodeLoginActivity.class, mBinding.etZhanghao.getText().toString().trim());
                break;
            case R.id.tv_denglu://登录
                if (checkStates()) {
                    logindata();
                }
                break;
            case R.id.tv_wangjimima://忘记密码
                // Passes the launch string rather than the field text; when that string is present
                // the field is locked, so the two are the same.
                launch(ForgetActivity.class, getStringData());
                break;

        }
    }

    /*
*
* 登录数据
* */
    private void logindata() {

        // Without a network only the dialog appears; no request is sent and no loading indicator
        // starts.
        if (!NetworkUtils.isNetworkAvailable(this)) {  //网络连接断开
            showNetWorkDialog();
            return;
        }
        Map<String, Object> postHasMap = new HashMap<>();
        String userName = mBinding.etZhanghao.getText().toString().trim();
        String userPwd = mBinding.etPwd.getText().toString().trim();
        // Account and password are trimmed and then Base64-encoded before posting; Imei carries a
        // device serial number from RxDeviceUtils.
        postHasMap.put("mobile", Base64Util.encodedString(userName));
        postHasMap.put("password", Base64Util.encodedString(userPwd));
        postHasMap.put("Imei", RxDeviceUtils.getUniqueSerialNumber());
        String id = JPushInterface.getRegistrationID(this);
        // jPushid is sent only when JPush has already produced a registration id; an empty id is
        // left out of the request.
        if (!TextUtils.isEmpty(id)) {
            postHasMap.put("jPushid", id);
        }

        showLoading("登录中");
        XUtil.Post("http://api.example/Api/api/User_login", postHasMap, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----登录----登录---");
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // info is read before re is checked so a failure message can be shown; if
                    // either key is missing, JSONException leads to the generic failure toast.
                    String re = jsonObject.getString("re");
                    String info = jsonObject.getString("info");
                    if ("1".equals(re)) {
                        // All of these keys are read before anything is stored, so a missing key
                        // throws first and no partial login state is saved.
                        String token = jsonObject.getString("token");
                        cate = jsonObject.getString("cate");
                        String mobile = jsonObject.getString("mobile");
                        renzhenStates = jsonObject.getString("type");
                        String is_suber = jsonObject.getString("is_super");
                        String is_pay = jsonObject.getString("is_pay");
                        String headImg = jsonObject.getString("head_img");
                        String name = jsonObject.getString("abbname");

                        MyApplication.getInstance().setToken(token);
                        Log.d("极光推送", "onSuccess: " + JPushInterface.isPushStopped(MyApplication.getInstance()));

                        Prefer.getInstance().setToken(token);
                        Prefer.getInstance().setUserType(cate);
                        // is_super "2" marks a super account; is_pay "1" is stored as "1" and any
                        // other value as "0".
                        Prefer.getInstance().setIsSuper("2".equals(is_suber));
                        Prefer.getInstance().setJiaoyiPwd("1".equals(is_pay) ? "1" : "0");
                        // Saves the entered account so LoginActivity can prefill it the next time
                        // it opens.
                        Prefer.getInstance().setUserName(mBinding.etZhanghao.getText().toString().trim());
                        Prefer.getInstance().setPhone(mobile);
                        Prefer.getInstance().setRenZhenStatus(renzhenStates);
                        Prefer.getInstance().setHeadUrl(headImg);

                        //环信登录
                        loginIM(name);
                        //极光推送进行绑定
                        MyApplication.getInstance().onJPushBinding();
                        MyApplication.getInstance().onResumeJPush();
                        // goToNext starts the next activity and finishes this one before
                        // hideLoading runs; the version-update request below is still sent
                        // afterwards.
                        goToNext();
                        hideLoading();

                        Map<String, Object> postHasMap2 = new HashMap<>();
                        // Posts the new token and a fixed version string; every callback only
                        // defers to MyCallBack, so the response is not read here.
                        postHasMap2.put("token", MyApplication.getInstance().getToken());
                        postHasMap2.put("version", "1.6.7");

                        XUtil.Post("http://api.example/Api/api/Activity_version_update", postHasMap2, new MyCallBack<String>() {

                            @Override
                            public void onSuccess(String result) {
                                super.onSuccess(result);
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


                    } else {
                        // On failure the server's info text is shown as the toast.
                        MyToast(info);
                        hideLoading();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    hideLoading();
                    MyToast("登录失败，请稍后重试");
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
     * 手动登录环信消息数据
     *
     * @param token
     */
    private void getHXMessage(String token) {
        // Posts the token to fetch chat names: re "1" parses the body with Gson and splits info on
        // commas, and re "-1" is treated as an expired session.
        Map<String, Object> postHasMap = new HashMap<>();
        postHasMap.put("token", token);
        XUtil.Post("http://api.example/Api/api/Chat_get_easemob_names", postHasMap, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                Log.e("==消息同步==", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String re = jsonObject.getString("re");
                    if ("1".equals(re)) {
                        Gson gson = new Gson();
                        Messgae fromJson = gson.fromJson(result, Messgae.class);

                        final String info = fromJson.getInfo();
                        // For example, info "a,b" gives two entries, each logged in turn.
                        String[] split = info.split(",");
                        for (int i = 0; i < split.length; i++) {
                            Log.e("====消息同步聊天对象===", "" + split[i]);
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                }
                            }).start();
                        }

                    } else if ("-1".equals(re)) {

                        MyToast("登录过期，请重新登录!");
                        // After a one-second delay, MyApplication.gotoLoginActivity runs and this
                        // screen is launched again.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                MyApplication.getInstance().gotoLoginActivity();
                                launch(LoginNextActivity.class);
                            }
                        }, 1000);
                    }

                } catch (JSONException e) {

                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }
        });
    }

    /*
* 校验账号和密码输入
*
* */
    private boolean checkStates() {
        // Both fields are trimmed, so whitespace counts as empty; the account is checked first, so
        // when both are empty only the phone-number prompt appears.
        if (TextUtils.isEmpty(mBinding.etZhanghao.getText().toString().trim())) {
            MyToast("请输入手机号");
            return false;
        }
        if (TextUtils.isEmpty(mBinding.etPwd.getText().toString().trim())) {
            MyToast("请输入密码");
            return false;
        }
        return true;
    }

    /*
*
* 环信登录
*
* */
    public void EMClientLogin(final String token, final String id, final String password) {
        Log.e("==登录环信的当前用户名 ", "===" + id);

        // An empty id or password skips straight to the next screen through goToNext and hides the
        // loading indicator.
        if (TextUtils.isEmpty(id)) {
            Log.e("==登录环信的当前用户名  为空", "===" + id);
            goToNext();
            hideLoading();
            return;
        }
        if (TextUtils.isEmpty(password)) {
            Log.e("==登录环信的当前用户密码  为空", "===" + password);
            goToNext();
            hideLoading();
            return;
        }

        System.currentTimeMillis();
        Log.e("=====环信登录开始======", "EMClient.getInstance().login");
    }

    public void goToNext() {
        // cate "2" from the login response opens Main2Activity; null or any other value opens
        // MainActivity.
        if ("2".equals(cate)) {
            Intent intent = new Intent(LoginNextActivity.this, Main2Activity.class);
            startActivity(intent);
            finish();
        } else {
            Intent intent = new Intent(LoginNextActivity.this, MainActivity.class);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // IME_ACTION_NEXT returns false so the system keeps its default handling, moving focus on
        // from the account field.
        switch (actionId) {
            case EditorInfo.IME_ACTION_NEXT://下一步
                return false;
        }
        if (actionId == EditorInfo.IME_ACTION_DONE) {//完成
            // Done with a non-blank password runs the same validation and login as the button,
            // then hides the keyboard using the focused view's window token and consumes the
            // action.
            if (!TextUtils.isEmpty(mBinding.etPwd.getText().toString().trim())) {
                if (checkStates()) {
                    logindata();
                }
                ((InputMethodManager) mBinding.etPwd.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                return true;
            } else {
                // A blank password shows a toast and the method returns false, leaving the action
                // unconsumed.
                MyToast("请输入密码");
            }
        }
        return false;
    }

    @Override
    protected String getTitleText() {
        // Title text returned to the base activity for this screen.
        return "登录上大路";
    }

}
