/*
 * Resets the login password from a screen with a new-password field and a confirmation field,
 * after showing the bound phone number in masked form. The submit button and the keyboard's Done
 * action on the confirmation field run the same checks before calling setPwd. The checks are: both
 * fields filled, both matching MyUtils.isPassWordNO, and both equal. setPwd posts
 * Base64Util-encoded passwords with type "3" and reads the reply's "re" code. On success, or on an
 * expired-login code, the user is sent back to LoginActivity. Two eye icons toggle masking of each
 * field, each with its own flag.
 */
package com.sellavel.shuangliang.buyer.home5;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.sellavel.shuangliang.MyApplication;
import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.base.BaseActivity;
import com.sellavel.shuangliang.buyer.home5.Login.LoginActivity;
import com.sellavel.shuangliang.databinding.ActivityChangePassWordBinding;
import com.sellavel.shuangliang.utils.Base64Util;
import com.sellavel.shuangliang.utils.MyCallBack;
import com.sellavel.shuangliang.utils.MyUtils;
import com.sellavel.shuangliang.utils.Prefer;
import com.sellavel.shuangliang.utils.XUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

/**
 * 重置登录密码
 */

public class ChangePassWordActivity extends BaseActivity implements View.OnClickListener,
        TextView.OnEditorActionListener {

    /**
     * Created in initWidget; every handler reads the fields through it, so none of them may run
     * before initWidget.
     */
    private ActivityChangePassWordBinding mBinding;
    /**
     * Masking flag for the confirmation field (toggled by ivLook). From false, the first tap takes
     * the else branch, masks the text, shows btn_hidden and flips the flag to true; the next tap
     * reveals the text again.
     */
    private boolean isHidden = false;
    /**
     * Same toggle state as isHidden, but for the first password field, driven by ivLook1.
     */
    private boolean isHidden1 = false;

    @Override
    protected String getTitleText() {
        return "重置密码";
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {

        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_change_pass_word);
        mBinding.changePassWordButton.setOnClickListener(this);
        mBinding.ivLook.setOnClickListener(this);
        mBinding.ivLook1.setOnClickListener(this);
        mBinding.changePassWordConfirm.setOnEditorActionListener(this);

        initData();
    }

    /**
     * Shows the stored phone with its middle four digits hidden: "13812345678" becomes
     * "已绑定手机号：138****5678".
     */
    protected void initData() {
        String phone = Prefer.getInstance().getPhone();
        // Only an exactly 11-character number is masked; an empty or differently sized value
        // leaves the label as the layout set it, so substring can never go out of range.
        if (!TextUtils.isEmpty(phone) && phone.length() == 11) {
            mBinding.changePassWordPhone.setText("已绑定手机号：" + phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4, phone.length()));
        }

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.change_pass_word_button:

                // Both values are trimmed, so surrounding spaces are neither checked nor sent.
                String pwd = mBinding.changePassWord.getText().toString().trim();
                String pwdConfirm = mBinding.changePassWordConfirm.getText().toString().trim();

                if (TextUtils.isEmpty(pwd)) {
                    MyToast("请输入密码");
                    return;
                }
                if (TextUtils.isEmpty(pwdConfirm)) {
                    MyToast("请输入确认密码");
                    return;
                }

                // The checks run in order and stop at the first failure, so the user sees one
                // toast at a time. The format check applies to each field before equality is
                // tested.
                if (!MyUtils.isPassWordNO(pwd)) {
                    MyToast("请输入6-10位英文加数字密码");
                    return;
                }
                if (!MyUtils.isPassWordNO(pwdConfirm)) {
                    MyToast("请输入6-10位英文加数字确认密码");
                    return;
                }
                if (!TextUtils.equals(pwd, pwdConfirm)) {
                    MyToast("俩次密码不一致");
                    return;
                }

                // pwdConfirm is equal to pwd at this point, so the request carries the same value
                // twice.
                setPwd(pwd, pwdConfirm);

                break;
            // ivLook toggles the confirmation field, not the first field.
            case R.id.iv_look:
                if (isHidden) {
                    mBinding.ivLook.setImageResource(R.drawable.btn_show);
                    //设置EditText文本可见
                    mBinding.changePassWordConfirm.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    mBinding.ivLook.setImageResource(R.drawable.btn_hidden);
                    //设置EditText文本隐藏
                    mBinding.changePassWordConfirm.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                isHidden = !isHidden;
                // Invalidates the field so it redraws with the new transformation.
                mBinding.changePassWordConfirm.postInvalidate();
                //切换后将EditText光标置于末尾
                CharSequence charSequence = mBinding.changePassWordConfirm.getText();
                // Changing the transformation can move the cursor. Casting the text to Spannable
                // lets Selection put the caret after the last character.
                if (charSequence instanceof Spannable) {
                    Spannable spanText = (Spannable) charSequence;
                    Selection.setSelection(spanText, charSequence.length());
                }
                break;
            // ivLook1 toggles the first password field.
            case R.id.iv_look1:
                if (isHidden1) {
                    mBinding.ivLook1.setImageResource(R.drawable.btn_show);
                    //设置EditText文本可见
                    mBinding.changePassWord.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    mBinding.ivLook1.setImageResource(R.drawable.btn_hidden);
                    //设置EditText文本隐藏
                    mBinding.changePassWord.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                isHidden1 = !isHidden1;
                mBinding.changePassWord.postInvalidate();
                //切换后将EditText光标置于末尾
                CharSequence charSequence1 = mBinding.changePassWord.getText();
                if (charSequence1 instanceof Spannable) {
                    Spannable spanText = (Spannable) charSequence1;
                    Selection.setSelection(spanText, charSequence1.length());
                }
                break;
        }
    }

    /**
     * 重置登录密码
     *
     * @param pwd
     * @param pwdConfirm
     */
    private void setPwd(String pwd, String pwdConfirm) {
        // Request body: the session token, the operation type "3", and both passwords passed
        // through Base64Util.encodedString.
        Map<String, Object> post = new HashMap<>();
        post.put("token", MyApplication.getInstance().getToken());
        post.put("type", "3");
        post.put("newpassword", Base64Util.encodedString(pwd));
        post.put("repassword", Base64Util.encodedString(pwdConfirm));

        // The loading indicator shown here is hidden in onError and onFinished, not in onSuccess.
        showLoading();
        XUtil.Post("http://backstage.shopapi.example/Api/api/Ucenter_supplierchange", post, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----个人中心安全中心部分 密码设置----" + result);

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // getString throws JSONException when a key is missing, so a reply without
                    // "info" lands in the catch even when "re" is "1".
                    String re = jsonObject.getString("re");
                    String info = jsonObject.getString("info");

                    // A "re" of "1" means success, "-1" means the login has expired, and any other
                    // value shows the server's "info" text.
                    if ("1".equals(re)) {

                        // After a successful reset the session is closed through
                        // gotoLoginActivity, and the user must sign in with the new password.
                        MyApplication.getInstance().gotoLoginActivity();
                        launch(LoginActivity.class);

                    } else if ("-1".equals(re)) {
                        MyToast("登录过期，请重新登录!");
                        // Waits 1000 ms so the expiry toast is visible before the screen switches
                        // to login.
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
                    MyToast("服务器返回异常，请稍后重试");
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
     * Handles the confirmation field's editor actions. Only IME_ACTION_DONE runs the same
     * validation chain as the submit button.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        switch (actionId) {
            case EditorInfo.IME_ACTION_DONE:

                String pwd = mBinding.changePassWord.getText().toString().trim();
                String pwdConfirm = mBinding.changePassWordConfirm.getText().toString().trim();

                if (TextUtils.isEmpty(pwd)) {
                    MyToast("请输入密码");
                    return false;
                }
                if (TextUtils.isEmpty(pwdConfirm)) {
                    MyToast("请输入确认密码");
                    return false;
                }
                if (!MyUtils.isPassWordNO(pwd)) {
                    MyToast("请输入6-10位英文加数字密码");
                    return false;
                }
                if (!MyUtils.isPassWordNO(pwdConfirm)) {
                    MyToast("请输入6-10位英文加数字确认密码");
                    return false;
                }
                if (!TextUtils.equals(pwd, pwdConfirm)) {
                    MyToast("俩次密码不一致");
                    return false;
                }
                setPwd(pwd, pwdConfirm);
        }

        // Every path returns false, so the action is never reported as consumed and the keyboard's
        // default Done handling still runs.
        return false;
    }
}
