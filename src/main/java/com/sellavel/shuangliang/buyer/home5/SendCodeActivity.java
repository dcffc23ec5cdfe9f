/*
 * Verifies the user's stored phone number by SMS code before setting or resetting a payment
 * password or changing the phone number. codeType comes from the launching intent inside
 * getTitleText and chooses the title, the type sent to the server and the next screen. Tapping
 * tv_yzm asks the server to send a code and starts a 60-second countdown on that button. tv_next,
 * or the keyboard's next action, checks the entered code for six characters and posts it for
 * verification. On success it opens the payment-password screen or the phone-change screen and
 * closes itself.
 */
package com.sellavel.shuangliang.buyer.home5;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.base.BaseActivity;
import com.sellavel.shuangliang.databinding.ActivitySendCodeBinding;
import com.sellavel.shuangliang.utils.Base64Util;
import com.sellavel.shuangliang.utils.CountDownTimerUtils;
import com.sellavel.shuangliang.utils.MyCallBack;
import com.sellavel.shuangliang.utils.NetworkUtils;
import com.sellavel.shuangliang.utils.Prefer;
import com.sellavel.shuangliang.utils.XUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

public class SendCodeActivity extends BaseActivity implements View.OnClickListener, TextView.OnEditorActionListener {

    public ActivitySendCodeBinding mBinding;
    //类型 5:设置支付密码 51:忘记支付密码 7:修改手机号
    private int codeType = -1;

    /**
     * Only 5 and 51 get their own titles; 7 and any other value, -1 included, get the change-phone
     * title.
     */
    @Override
    protected String getTitleText() {
        codeType = getIntData();
        if (5 == codeType) {
            return "设置支付密码";
        } else if (51 == codeType) {
            return "忘记支付密码";
        } else if (7 == codeType) {
            return "修改手机号";
        }
        return "修改手机号";
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_send_code);
        mBinding.tvYzm.setOnClickListener(this);
        mBinding.tvNext.setOnClickListener(this);

        String phone = Prefer.getInstance().getPhone();
        mBinding.tvZhanghao.setText(phone);

        mBinding.etYzm.setOnEditorActionListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_yzm:
                //获取验证码
                if (TextUtils.isEmpty(mBinding.tvZhanghao.getText().toString().trim())
                        || mBinding.tvZhanghao.getText().toString().trim().length() != 11) {
                    MyToast("请输入正确手机号");
                    return;
                } else {
                    getYZM();
                    return;
                }
            case R.id.tv_next:
                //进入下一步
                if (TextUtils.isEmpty(mBinding.etYzm.getText().toString().trim())
                        || mBinding.etYzm.getText().toString().trim().length() != 6) {
                    MyToast("请输入正确验证码");
                    return;
                }
                userVerification();
                break;
            // No click listener is set on tv_xieyi in initWidget, and this case does nothing.
            case R.id.tv_xieyi:
                //注册协议
                break;
        }
    }

    /**
     * 验证验证码
     */
    private void userVerification() {
        if (!NetworkUtils.isNetworkAvailable(SendCodeActivity.this)) {
            showNetWorkDialog();
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", Base64Util.encodedString(mBinding.tvZhanghao.getText().toString().trim()));
        map.put("code", mBinding.etYzm.getText().toString().trim());
        if (codeType == 7) {
            map.put("type", 7);
        } else {
            map.put("type", 5);
        }

        showLoading();
        XUtil.Post("https://backend.example/Api/api/User_verification", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----验证验证码----" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    String re = object.getString("re");
                    String info = object.getString("info");
                    if ("1".equals(re)) {
                        if (codeType == 5 || codeType == 51) {
                            startActivity(WithdrawPwdActivity.createIntent(SendCodeActivity.this)
                                    .putExtra("mobile", mBinding.tvZhanghao.getText().toString())
                                    .putExtra("code", mBinding.etYzm.getText().toString()));
                            finish();
                        } else if (codeType == 7) {
                            launch(ChangePhoneActivity.class, "修改手机号验证");
                            finish();
                        }
                    } else {
                        //其他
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
     * 发送验证码
     */
    private void getYZM() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showNetWorkDialog();
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", Base64Util.encodedString(mBinding.tvZhanghao.getText().toString().trim()));
        map.put("verify", Base64Util.preventMessageCode());
        if (codeType == 7) {
            map.put("type", 7);
        } else {
            map.put("type", 5);
        }
        showLoading();
        //忘记支付密码---5：设置支付密码；51：忘记支付密码---验证手机号后设置支付密码
        XUtil.Post("https://backend.example/Api/api/User_getMessage", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----发送短信----" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    String re = object.getString("re");
                    String info = object.getString("info");
                    MyToast(info);
                    if ("1".equals(re)) {
                        // The countdown starts only after re "1", running 60000 ms with a tick
                        // every 1000 ms on the get-code button.
                        CountDownTimerUtils timer = new CountDownTimerUtils(mBinding.tvYzm, 60000, 1000);
                        timer.setHasBg(false, true);
                        timer.start();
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
        //软键盘右下角的下一步
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
            //判断输入不为空
            String et_name = mBinding.etYzm.getText().toString().trim();
            if (TextUtils.isEmpty(et_name) || mBinding.etYzm.getText().toString().
                    trim().length() != 6) {
                MyToast("请输入正确验证码");
            } else {
                InputMethodManager imm = (InputMethodManager) mBinding.etYzm.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                userVerification();
            }
        }
        return false;
    }
}
