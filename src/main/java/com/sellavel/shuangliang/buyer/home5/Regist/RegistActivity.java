/*
 * Runs the sign-up screen. The user enters a phone number, can turn on a switch to enter a
 * password pair, requests an SMS code and then submits everything to the register endpoint.
 * onClick and onEditorAction both run the same checks (checkedStates, or the code-request checks)
 * before calling getYZM or userRegister, and the three network methods share the loading
 * indicator. A successful registration stores the returned token and user data. jumpToNext then
 * uses the cate field written by that response to pick the real-name activity. isShangjia is read
 * once from the launching intent and decides which cate is sent.
 */
package com.sellavel.shuangliang.buyer.home5.Regist;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.sellavel.shuangliang.MyApplication;
import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.activity.WebViewActivity;
import com.sellavel.shuangliang.base.BaseActivity;
import com.sellavel.shuangliang.databinding.ActivityRegistBinding;
import com.sellavel.shuangliang.store.home5.RealNameShangActivity;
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

/**
 * 描述: 注册界面
 */
public class RegistActivity extends BaseActivity implements View.OnClickListener, TextView.OnEditorActionListener {

    /**
     * Inflated in initWidget; every view access in this class goes through it, so nothing may
     * touch it before initWidget has run.
     */
    public ActivityRegistBinding mBinding;
    /**
     * Toggle state for the confirm-password field. It starts false, so the first tap on iv_look
     * masks the text and sets it true; the next tap reveals the text and sets it back to false.
     */
    private boolean isHidden = false;
    /**
     * Same toggle state as isHidden, but for the first password field and iv_look1.
     */
    private boolean isHidden1 = false;
    /**
     * May be null when the extra is absent. Only the exact value "1" makes userRegister send cate
     * 2; anything else, including null, sends cate 1.
     */
    private String isShangjia = "";
    /**
     * Stays null until a successful register response sets it, so a call to jumpToNext before that
     * takes its non-"2" branch.
     */
    private String cate;

    @Override
    public void initWidget(Bundle savedInstanceState) {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_regist);
        isShangjia = getIntent().getStringExtra("isShangjia");
        mBinding.tvYzm.setOnClickListener(this);
        mBinding.tvNext.setOnClickListener(this);
        mBinding.ivLook1.setOnClickListener(this);
        mBinding.ivLook.setOnClickListener(this);
        mBinding.etPhone.setOnEditorActionListener(this);
        mBinding.etPwd1.setOnEditorActionListener(this);
        mBinding.etPwd2.setOnEditorActionListener(this);
        mBinding.etYzm.setOnEditorActionListener(this);

        // Checking the switch shows both password rows and their hint; unchecking hides them. The
        // same switch state decides whether onClick and checkedStates validate the passwords at
        // all.
        mBinding.switchBtn.setOnCheckedChangeListener((buttonView, isChecked) -> {

            if (isChecked) {
                //显示密码输入框
                mBinding.llPwd.setVisibility(View.VISIBLE);
                mBinding.llPwd2.setVisibility(View.VISIBLE);
                mBinding.tvPasswordHint.setText(R.string.password_hint_n);
            } else {
                //隐藏密码输入框
                mBinding.llPwd.setVisibility(View.GONE);
                mBinding.llPwd2.setVisibility(View.GONE);
                mBinding.tvPasswordHint.setText(R.string.password_hint_y);
            }

        });
        //注册协议
        String sign12 = getString(R.string.sign12);
        SpannableString spannableString = new SpannableString(sign12);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                LogUtil.e("点击协议事件");
                loadXieYi();
            }

            //修改选中文本的样式
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(ds.linkColor); //设置文本颜色
                // 去除连接下划线
                ds.setUnderlineText(false);
            }
        };
        // Only characters at indexes 4 through 15 of sign12 become clickable, because the end
        // index 16 is exclusive. For example, a 20-character string keeps its first four and last
        // four characters as plain text. sign12 must be at least 16 characters long, or setSpan
        // throws.
        spannableString.setSpan(clickableSpan, 4, 16, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        mBinding.tvXieyi.setText(spannableString);
        //使ClickableSpan可点击
        mBinding.tvXieyi.setMovementMethod(LinkMovementMethod.getInstance());


        // When getStringData returns a non-empty number, the phone field is filled and disabled,
        // so the user cannot change the number that the code and register requests send.
        String phone = getStringData();
        if (!TextUtils.isEmpty(phone)) {
            mBinding.etPhone.setText(phone);
            mBinding.etPhone.setEnabled(false);
        }
    }

    @Override
    protected String getTitleText() {
        return "注册上大路";
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_yzm:
                // The phone must be exactly 11 characters after trimming. A 10- or 12-character
                // entry shows the toast and no code is requested.
                if (TextUtils.isEmpty(mBinding.etPhone.getText().toString().trim()) || mBinding.etPhone.getText().toString().trim().length() != 11) {
                    MyToast("请输入正确手机号");
                    return;
                }
                // These password checks mirror checkedStates but leave out the code check, because
                // no code has been sent yet. With the switch off, the request goes out after the
                // phone check alone.
                if (mBinding.switchBtn.isChecked()) {

                    if (TextUtils.isEmpty(mBinding.etPwd1.getText().toString().trim())) {
                        MyToast("请输入密码");
                        return;
                    }
                    if (TextUtils.isEmpty(mBinding.etPwd2.getText().toString().trim())) {
                        MyToast("请输入确认密码");
                        return;
                    }
                    if (!MyUtils.isPassWordNO(mBinding.etPwd1.getText().toString().trim())) {
                        MyToast("请输入6-10位英文加数字密码");
                        return;
                    }
                    if (!MyUtils.isPassWordNO(mBinding.etPwd2.getText().toString().trim())) {
                        MyToast("请输入6-10位英文加数字确认密码");
                        return;
                    }

                    // Both values are compared after trimming, so "abc123 " and "abc123" count as
                    // equal.
                    if (!TextUtils.equals(mBinding.etPwd1.getText().toString().trim(), mBinding.etPwd2.getText().toString().trim())) {
                        MyToast("两次密码不一致");
                        return;
                    }

                }
                getYZM();
                break;
            case R.id.tv_next:
                // checkedStates shows its own toast for the first rule that fails, so a false
                // result needs no extra message here.
                if (checkedStates()) {
                    //提交
                    userRegister();
                }
                break;
            case R.id.iv_look:
                if (isHidden) {
                    //设置EditText文本为可见的
                    mBinding.ivLook.setImageResource(R.drawable.btn_show);
                    mBinding.etPwd2.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    //设置EditText文本为隐藏的
                    mBinding.ivLook.setImageResource(R.drawable.btn_hidden);
                    mBinding.etPwd2.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // The flag flips only after the transformation is applied, so isHidden now matches
                // what the field shows.
                isHidden = !isHidden;
                mBinding.etPwd2.postInvalidate();
                //切换后将EditText光标置于末尾
                Editable editable1 = mBinding.etPwd2.getText();
                // setSelection needs a Spannable; the instanceof test skips the cursor move if the
                // text is not one.
                if (editable1 instanceof Spannable) {
                    Spannable spanText = (Spannable) editable1;
                    Selection.setSelection(spanText, editable1.length());
                }
                break;
            case R.id.iv_look1:
                if (isHidden1) {
                    //设置EditText文本为可见的
                    mBinding.ivLook1.setImageResource(R.drawable.btn_show);
                    mBinding.etPwd1.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    //设置EditText文本为隐藏的
                    mBinding.ivLook1.setImageResource(R.drawable.btn_hidden);
                    mBinding.etPwd1.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                isHidden1 = !isHidden1;
                mBinding.etPwd1.postInvalidate();
                //切换后将EditText光标置于末尾
                Editable editable = mBinding.etPwd1.getText();
                if (editable instanceof Spannable) {
                    Spannable spanText = (Spannable) editable;
                    Selection.setSelection(spanText, editable.length());
                }
                break;
            case R.id.tv_xieyi:
                loadXieYi();
                break;
        }
    }

    /**
     * Fetches the registration agreement. When re is "1", it opens WebViewActivity with the
     * returned info and a title; any other re shows info as a toast.
     */
    private void loadXieYi() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showNetWorkDialog();
            return;
        }
        showLoading();
        XUtil.Post("http://backend.example/Api/api/User_registerRule", new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----获取注册协议----" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // getString throws JSONException when re or info is missing. The exception is
                    // caught and printed, so a malformed reply opens nothing and shows no message.
                    String re = jsonObject.getString("re");
                    String info = jsonObject.getString("info");
                    if ("1".equals(re)) {
                        startActivity(WebViewActivity.creatIntent(RegistActivity.this, info, "注册协议"));
                    } else {
                        MyToast(info);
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

    /**
     * Builds the register form from the current field values and posts it. mobile, password and
     * repassword go through Base64Util.encodedString, while code is sent as typed. password and
     * repassword are added even when the switch is off and their rows are hidden, carrying
     * whatever text the fields hold.
     */
    private void userRegister() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showNetWorkDialog();
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", Base64Util.encodedString(mBinding.etPhone.getText().toString().trim()));
        map.put("ptype", "+86");
        // isShangjia "1" maps to cate 2, otherwise cate 1. The cate in the server's reply, not
        // this value, later decides the next screen.
        if ("1".equals(isShangjia)) {
            map.put("cate", 2);
        } else {
            map.put("cate", 1);
        }

        map.put("code", mBinding.etYzm.getText().toString().trim());
        map.put("password", Base64Util.encodedString(mBinding.etPwd1.getText().toString().trim()));
        map.put("repassword", Base64Util.encodedString(mBinding.etPwd2.getText().toString().trim()));
        map.put("is_consent", "1");
        String registrationId = JPushInterface.getRegistrationID(RegistActivity.this);
        // jPushid is included only when the push SDK already has a non-empty registration id, so
        // the key may be absent from the form.
        if (!TextUtils.isEmpty(registrationId)) {
            map.put("jPushid", registrationId);
        }

        // Logs every remaining key. The map is a HashMap, so the log order is not fixed.
        for (String key : map.keySet()) {
            // 密码不写入日志
            if ("password".equals(key) || "repassword".equals(key)) {
                continue;
            }
            LogUtil.e("----注册--参数--" + key + ":" + map.get(key));
        }
        showLoading();
        XUtil.Post("https://backend.example/Api/api/User_register", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----注册----" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // optString returns an empty string for a missing key, so a reply without re
                    // falls into the else branch and toasts an empty info instead of throwing.
                    String re = jsonObject.optString("re");
                    String info = jsonObject.optString("info");
                    if ("1".equals(re)) {
                        MyToast(info);
                        String token = jsonObject.optString("token");
                        cate = jsonObject.optString("cate");
                        String type = jsonObject.optString("type");
                        // The token is kept both in the application object and in Prefer. cate is
                        // stored as the user type, and the trimmed phone is stored as both user
                        // name and phone.
                        MyApplication.getInstance().setToken(token);
                        Prefer.getInstance().setToken(token);
                        Prefer.getInstance().setUserType(cate);
                        Prefer.getInstance().setUserName(mBinding.etPhone.getText().toString().trim());
                        Prefer.getInstance().setPhone(mBinding.etPhone.getText().toString().trim());
                        Prefer.getInstance().setRenZhenStatus(type);

                        // cate is assigned above before this point, and it must be, because
                        // jumpToNext branches on that field.
                        hideLoading();
                        jumpToNext();
                    } else {
                        MyToast(info);
                        hideLoading();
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

    /**
     * Returns true only when every rule passes. It checks the phone first, then the password rules
     * when the switch is on, then the code; the first failure toasts and returns false. Example:
     * an 11-character phone with the switch off and a 5-character code fails at the code check.
     */
    private boolean checkedStates() {
        if (TextUtils.isEmpty(mBinding.etPhone.getText().toString().trim()) || mBinding.etPhone.getText().toString().trim().length() != 11) {
            MyToast("请输入正确手机号");
            return false;
        }

        if (mBinding.switchBtn.isChecked()) {

            if (TextUtils.isEmpty(mBinding.etPwd1.getText().toString().trim())) {
                MyToast("请输入密码");
                return false;
            }
            if (TextUtils.isEmpty(mBinding.etPwd2.getText().toString().trim())) {
                MyToast("请输入确认密码");
                return false;
            }
            if (!MyUtils.isPassWordNO(mBinding.etPwd1.getText().toString().trim())) {
                MyToast("请输入6-10位英文加数字密码");
                return false;
            }
            if (!MyUtils.isPassWordNO(mBinding.etPwd2.getText().toString().trim())) {
                MyToast("请输入6-10位英文加数字确认密码");
                return false;
            }

            if (!TextUtils.equals(mBinding.etPwd1.getText().toString().trim(), mBinding.etPwd2.getText().toString().trim())) {
                MyToast("两次密码不一致");
                return false;
            }

        }


        // The code must be exactly 6 characters after trimming; an empty field fails the same way.
        if (TextUtils.isEmpty(mBinding.etYzm.getText().toString().trim()) || mBinding.etYzm.getText().toString().trim().length() != 6) {
            MyToast("请输入正确验证码");
            return false;
        }
        return true;
    }


    /**
     * Requests an SMS code for the trimmed phone number. The form holds the encoded mobile, a
     * verify value from Base64Util.preventMessageCode and type 1. sign is computed by
     * rsaEncodeString from the map before sign itself is added, so the signature covers only those
     * three entries.
     */
    private void getYZM() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showNetWorkDialog();
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", Base64Util.encodedString(mBinding.etPhone.getText().toString().trim()));
        String verify = Base64Util.preventMessageCode();
        map.put("verify", verify);
        map.put("type", 1);

        String random = Base64Util.rsaEncodeString(map);
        map.put("sign", random);

        showLoading();
        XUtil.Post("https://backend.example/Api/api/User_getMessage", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----发送短信----" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String re = jsonObject.getString("re");
                    String info = jsonObject.getString("info");
                    // info is toasted whether or not re is "1". The countdown on tv_yzm is created
                    // with 60000 and 1000 and started only on success, so a failed request starts
                    // no countdown.
                    MyToast(info);
                    CountDownTimerUtils countDownTimerUtils;
                    if ("1".equals(re)) {

                        countDownTimerUtils = new CountDownTimerUtils(mBinding.tvYzm, 60000, 1000);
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
        if ((actionId == 5) || (actionId == 6)) {
            switch (v.getId()) {
                case R.id.et_phone:
                    // This uses MyUtils.isMobileNO, not the 11-character length test used in
                    // onClick and checkedStates, so the two checks can disagree.
                    if (MyUtils.isMobileNO(mBinding.etPhone.getText().toString().trim())) {
                        mBinding.etPwd1.requestFocus();
                        Editable editable = mBinding.etPwd1.getText();
                        if (editable instanceof Spannable) {
                            Spannable spanText = (Spannable) editable;
                            Selection.setSelection(spanText, editable.length());
                        }
                    } else {
                        MyToast("请输入正确手机号");
                    }
                    break;
                case R.id.et_pwd1:
                    if (MyUtils.isPassWordNO(mBinding.etPwd1.getText().toString().trim())) {
                        mBinding.etPwd2.requestFocus();
                        Editable editable = mBinding.etPwd2.getText();
                        if (editable instanceof Spannable) {
                            Spannable spanText = (Spannable) editable;
                            Selection.setSelection(spanText, editable.length());
                        }
                    } else {
                        MyToast("请输入6-10位英文加数字密码");
                    }
                    break;
                // The confirm field must pass the password rule and then match the first field
                // before focus moves to the code box.
                case R.id.et_pwd2:
                    if (MyUtils.isPassWordNO(mBinding.etPwd2.getText().toString().trim())) {
                        if (TextUtils.equals(mBinding.etPwd1.getText().toString().trim(), mBinding.etPwd2.getText().toString().trim())) {
                            mBinding.etYzm.requestFocus();
                            Editable editable = mBinding.etYzm.getText();
                            if (editable instanceof Spannable) {
                                Spannable spanText = (Spannable) editable;
                                Selection.setSelection(spanText, editable.length());
                            }
                        } else {
                            MyToast("俩次密码不一致");
                        }
                    } else {
                        MyToast("请输入6-10位英文加数字确认密码");
                    }
                    break;
                case R.id.et_yzm:
                    /**隐藏软键盘**/
                    ((InputMethodManager) mBinding.etYzm.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    if (checkedStates()) {
                        userRegister();
                    }
                    break;
            }
        }
        return true;
    }


    public void EMClientLogin(String name, String pwd) {
        Log.e("==登录环信的当前用户名 密码 ", "===" + name);
        if (TextUtils.isEmpty(name)) {
            Log.e("==登录环信的当前用户名  为空", "===" + name);
            jumpToNext();
            hideLoading();
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            Log.e("==登录环信的当前用户密码  为空", "===" + pwd);
            jumpToNext();
            hideLoading();
            return;
        }
        Log.e("=====环信登录开始======", "EMClient.getInstance().login");

    }

    /**
     * Opens RealNameShangActivity when cate is "2" and RealNameQiActivity otherwise, both with
     * status "-1". It then finishes, so Back does not return to the sign-up form.
     */
    public void jumpToNext() {
        if ("2".equals(cate)) {
            startActivity(new Intent(this, RealNameShangActivity.class).putExtra("status", "-1"));
            finish();
        } else {
            startActivity(new Intent(this, RealNameQiActivity.class).putExtra("status", "-1"));
            finish();
        }

    }

}
