/*
 * Second step of password recovery: it takes the mobile number and SMS code from the launching
 * Intent, collects a new password twice, and posts them to the server. On success the reply also
 * carries a login token and account data. These are stored in MyApplication and Prefer before the
 * app opens MainActivity or Main2Activity, depending on the account category. checkedStates must
 * pass before userForgotPassword sends anything. The two eye icons each toggle masking on one
 * password field, tracked separately by isHidden and isHidden1.
 */
package com.sellavel.shuangliang.buyer.home5.Forget;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.sellavel.shuangliang.MainActivity;
import com.sellavel.shuangliang.MyApplication;
import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.base.BaseActivity;
import com.sellavel.shuangliang.databinding.ActivityResetPawBinding;
import com.sellavel.shuangliang.store.Main2Activity;
import com.sellavel.shuangliang.utils.Base64Util;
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

public class ResetPawActivity extends BaseActivity implements View.OnClickListener {

    public ActivityResetPawBinding mBinding;
    /**
     * Replaced in initWidget by the "mobile" extra, which may be null; checkedStates rejects a
     * null or empty value before any request uses it.
     */
    private String phone = "";
    /**
     * Sent back unchanged as the "code" field and not checked on this screen.
     */
    private String code;
    /**
     * Toggle state for etPwd2, driven by ivLook; it starts false, so the first tap masks the
     * field.
     */
    private boolean isHidden = false;
    /**
     * The same toggle state for etPwd1, driven by ivLook1.
     */
    private boolean isHidden1 = false;

    @Override
    public void initWidget(Bundle savedInstanceState) {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_reset_paw);
        mBinding.tvNext.setOnClickListener(this);
        mBinding.ivLook.setOnClickListener(this);
        mBinding.ivLook1.setOnClickListener(this);
        phone = getIntent().getStringExtra("mobile");
        code = getIntent().getStringExtra("code");
        if (!TextUtils.isEmpty(phone)) {
            // Masks the middle of the number, keeping the first three and last four characters:
            // "13812345678" becomes "138****5678".
            mBinding.tvPhone.setText(phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4, phone.length()));
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_next:
                if (checkedStates()) {
                    userForgotPassword();
                }
                break;
            case R.id.iv_look:
                // Applies the state the flag holds before flipping it: when true the text is shown
                // plainly with the btn_show icon, otherwise it is masked with btn_hidden.
                if (isHidden) {
                    mBinding.ivLook.setImageResource(R.drawable.btn_show);
                    mBinding.etPwd2.setTransformationMethod(HideReturnsTransformationMethod
                            .getInstance());
                } else {
                    mBinding.ivLook.setImageResource(R.drawable.btn_hidden);
                    mBinding.etPwd2.setTransformationMethod(PasswordTransformationMethod
                            .getInstance());

                }
                isHidden = !isHidden;
                mBinding.etPwd2.postInvalidate(); // 切换后将EditText光标置于末尾
                CharSequence charSequence = mBinding.etPwd2.getText();
                // Selection works only on a Spannable; an EditText's text normally is one, so the
                // cursor moves to the end after the transformation changes.
                if (charSequence instanceof Spannable) {
                    Spannable spanText = (Spannable) charSequence;
                    Selection.setSelection(spanText, charSequence.length());
                }
                break;
            case R.id.iv_look1:
                if (isHidden1) {
                    mBinding.ivLook1.setImageResource(R.drawable.btn_show);
                    mBinding.etPwd1.setTransformationMethod(HideReturnsTransformationMethod
                            .getInstance());
                } else {
                    mBinding.ivLook1.setImageResource(R.drawable.btn_hidden);
                    mBinding.etPwd1.setTransformationMethod(PasswordTransformationMethod
                            .getInstance());
                }
                isHidden1 = !isHidden1;
                mBinding.etPwd1.postInvalidate();
                CharSequence text1 = mBinding.etPwd1.getText();
                if (text1 instanceof Spannable) {
                    Spannable spanText = (Spannable) text1;
                    Selection.setSelection(spanText, text1.length());
                }
                break;
        }
    }

    private void userForgotPassword() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showNetWorkDialog();
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", Base64Util.encodedString(phone));
        map.put("code", code);
        // Both passwords are trimmed and encoded separately, and the server receives password and
        // repassword even though checkedStates has already required them to match.
        map.put("password", Base64Util.encodedString(mBinding.etPwd1.getText().toString().trim()));
        map.put("repassword", Base64Util.encodedString(mBinding.etPwd2.getText().toString().trim()));
        showLoading();
        XUtil.Post("http://api.service.example/Api/api/User_forgotPassword", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // 响应中含有token，不记录响应内容
                LogUtil.e("----验证验证码----");
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String re = jsonObject.getString("re");
                    String info = jsonObject.getString("info");

                    // On success the reply must also contain token, cate, type and is_super; any
                    // missing key throws, and the catch skips both storing and navigation.
                    if ("1".equals(re)){
                        String token = jsonObject.getString("token");
                        String cate = jsonObject.getString("cate");
                        String type = jsonObject.getString("type");
                        String is_super = jsonObject.getString("is_super");
                        // The token is kept both in the application instance and in Prefer.
                        MyApplication.getInstance().setToken(token);
                        Prefer.getInstance().setToken(token);
                        Prefer.getInstance().setUserType(cate);//设置用户类型
                        // Only the string "2" marks a super account; any other value stores false.
                        Prefer.getInstance().setIsSuper("2".equals(is_super));
                        Prefer.getInstance().setUserName(phone);
                        Prefer.getInstance().setPhone(phone);
                        Prefer.getInstance().setRenZhenStatus(type);//认证状态
                        //登录成功跳转不同页面
                        if ("2".equals(cate)) {
                            startActivity(new Intent(ResetPawActivity.this, Main2Activity.class));
                        } else {
                            startActivity(new Intent(ResetPawActivity.this, MainActivity.class));
                        }
                        // Finishing here means Back does not return to the reset form.
                        finish();

                    }else {
                        // A failure shows the server text, while a success shows no toast at all.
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
     * Validates in a fixed order and stops at the first failure with a single toast. The checks
     * are: phone of exactly 11 characters, both passwords non-empty, each accepted by
     * isPassWordNO, then identical. Returns true only when all of them pass.
     */
    private boolean checkedStates() {

        // The phone comes from the Intent rather than a field on this screen, so the user must go
        // back to correct it.
        if (TextUtils.isEmpty(phone)||phone.length()!=11) {
            MyToast("请输入正确手机号");
            return false;
        }

        String pwd1 = mBinding.etPwd1.getText().toString().trim();
        String pwd2 = mBinding.etPwd2.getText().toString().trim();
        if (TextUtils.isEmpty(pwd1)) {
            MyToast("请输入密码");
            return false;
        }
        if (TextUtils.isEmpty(pwd2)) {
            MyToast("请输入确认密码");
            return false;
        }

        if (!MyUtils.isPassWordNO(pwd1)){
            MyToast("请输入6-10位英文加数字密码");
            return false;
        }

        if (!MyUtils.isPassWordNO(pwd2)){
            MyToast("请输入6-10位英文加数字确认密码");
            return false;
        }

        if (!TextUtils.equals(pwd1,pwd2)){
            MyToast("两次密码不一致");
            return false;
        }

        return true;
    }

    @Override
    protected String getTitleText() {
        return "重置密码";
    }
}
