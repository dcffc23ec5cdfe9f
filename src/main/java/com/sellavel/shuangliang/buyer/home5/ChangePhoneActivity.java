/*
 * Checks the user's current login password before a sensitive change, then opens the screen that
 * makes the change. The text from getStringData serves both as the title and as the selector for
 * the next screen. The submit button or the keyboard's Next action sends the Base64Util-encoded
 * password with type "3"... with type "1" to the same endpoint the reset screen uses. On "re"
 * equal to "1", the activity launches BindPhoneActivity or ChangePassWordActivity and then
 * finishes itself.
 */
package com.sellavel.shuangliang.buyer.home5;

import android.content.Context;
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
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.sellavel.shuangliang.MyApplication;
import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.base.BaseActivity;
import com.sellavel.shuangliang.buyer.home5.Login.LoginActivity;
import com.sellavel.shuangliang.databinding.ActivityChangePhoneBinding;
import com.sellavel.shuangliang.utils.Base64Util;
import com.sellavel.shuangliang.utils.MyCallBack;
import com.sellavel.shuangliang.utils.XUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

public class ChangePhoneActivity extends BaseActivity implements View.OnClickListener,
        TextView.OnEditorActionListener {

    private ActivityChangePhoneBinding mBinding;
    /**
     * From false, the first eye tap masks the password and sets this to true; the next tap reveals
     * it.
     */
    private boolean isHidden = false;

    @Override
    protected String getTitleText() {

        // The title is the same string that yanzhengPwd later compares to pick the next screen.
        return getStringData();
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {

        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_change_phone);
        // Click handling is bound through the layout's binding variable rather than per view, so
        // onClick receives both the submit button and ivLook1.
        mBinding.setOnClickListener(this);
        mBinding.etZhanghao.setOnEditorActionListener(this);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.change_phone_button:
                // Only emptiness is checked here. Whether the password is correct is decided by
                // the server.
                if (TextUtils.isEmpty(mBinding.etZhanghao.getText().toString().trim())) {
                    MyToast("请输入登录密码");
                    return;
                }
                ChangePhoneActivity.this.yanzhengPwd();
                break;
            case R.id.iv_look1:
                if (isHidden) {
                    mBinding.ivLook1.setImageResource(R.drawable.btn_show);
                    //设置EditText文本可见
                    mBinding.etZhanghao.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    mBinding.ivLook1.setImageResource(R.drawable.btn_hidden);
                    //设置EditText文本隐藏
                    mBinding.etZhanghao.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                isHidden = !isHidden;
                mBinding.etZhanghao.postInvalidate();
                //切换后将EditText光标置于末尾
                CharSequence charSequence1 = mBinding.etZhanghao.getText();
                if (charSequence1 instanceof Spannable) {
                    Spannable spanText = (Spannable) charSequence1;
                    Selection.setSelection(spanText, charSequence1.length());
                }
                break;
        }
    }

    /**
     * 验证登录密码
     */
    private void yanzhengPwd() {

        // Request body: token, operation type "1", and the trimmed password passed through
        // Base64Util.encodedString.
        Map<String, Object> post = new HashMap<>();
        post.put("token", MyApplication.getInstance().getToken());
        post.put("type", "1");
        post.put("password", Base64Util.encodedString(mBinding.etZhanghao.getText().toString().trim()));

        showLoading();
        XUtil.Post("http://backstage.shopapi.example/Api/api/Ucenter_supplierchange", post, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----个人中心安全中心部分----" + result);

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String re = jsonObject.getString("re");
                    String info = jsonObject.getString("info");

                    if ("1".equals(re)) {

                        // "修改手机号验证" leads to BindPhoneActivity and "设置密码验证" leads to
                        // ChangePassWordActivity. Any other text opens nothing, but the activity
                        // still finishes, so the verification screen leaves the back stack in
                        // every success case.
                        if ("修改手机号验证".equals(getStringData())) {
                            launch(BindPhoneActivity.class);
                        } else if ("设置密码验证".equals(getStringData())) {
                            launch(ChangePassWordActivity.class);
                        }

                        finish();

                    } else if ("-1".equals(re)) {
                        MyToast("登录过期，请重新登录!");
                        // Delays 1000 ms so the expiry toast shows before the switch to login.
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
                    // A malformed reply, or one missing "re" or "info", shows a generic error
                    // toast.
                    MyToast("数据异常，请稍后重试");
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
        switch (actionId) {
            // Only the Next action submits. It runs the same empty check, starts verification and
            // then hides the soft keyboard.
            case EditorInfo.IME_ACTION_NEXT:
                if (TextUtils.isEmpty(mBinding.etZhanghao.getText().toString().trim())) {
                    MyToast("请输入登录密码");
                    return false;
                }
                ChangePhoneActivity.this.yanzhengPwd();
                InputMethodManager inputManager2 = (InputMethodManager) mBinding.etZhanghao.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                // Uses the window token of the currently focused view to dismiss the keyboard.
                inputManager2.hideSoftInputFromWindow(ChangePhoneActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                // Returning true consumes Next, so focus does not move on.
                return true;
        }
        return false;
    }
}
