/*
 * Runs the second step of adding a bank card: it takes the card details that AddCardActivity got
 * back from the server as intent extras, requests an SMS code for a phone number and submits
 * everything to bind the card. The extra keys read in initWidget must match the ones
 * AddCardActivity puts, or the fields arrive null. getYZM asks for the code and starts a countdown
 * on the send button. bindCard posts the full set and, on success, broadcasts so a bank list can
 * refresh, then closes.
 */
package com.sellavel.shuangliang.buyer.home5;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.sellavel.shuangliang.MyApplication;
import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.base.BaseActivity;
import com.sellavel.shuangliang.buyer.home5.Login.LoginActivity;
import com.sellavel.shuangliang.databinding.ActivityAddCard2Binding;
import com.sellavel.shuangliang.utils.Base64Util;
import com.sellavel.shuangliang.utils.BroadCastReceiverUtil;
import com.sellavel.shuangliang.utils.CountDownTimerUtils;
import com.sellavel.shuangliang.utils.MyCallBack;
import com.sellavel.shuangliang.utils.NetworkUtils;
import com.sellavel.shuangliang.utils.Prefer;
import com.sellavel.shuangliang.utils.ToastUtils;
import com.sellavel.shuangliang.utils.XUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

public class AddCard2Activity extends BaseActivity implements View.OnClickListener {

    private ActivityAddCard2Binding mBinding;
    private String cardNum;
    private String personName;
    private String bankname;
    private String tel;
    private String cardNo;//身份证号
    private String cardtype;
    private String bank_branch;

    @Override
    public void initWidget(Bundle savedInstanceState) {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_add_card2);
        mBinding.setOnClickListener(this);
        // These values come from the previous screen's server response, not from input on this
        // screen; a missing extra leaves its field null.
        cardNum = getIntent().getStringExtra("cardNum");
        personName = getIntent().getStringExtra("personName");
        cardtype = getIntent().getStringExtra("cardtype");
        bankname = getIntent().getStringExtra("bankname");
        tel = getIntent().getStringExtra("tel");
        cardNo = getIntent().getStringExtra("cardNo");
        bank_branch = getIntent().getStringExtra("bank_branch");
        // The phone field starts with the stored login phone, but the user can edit it; getYZM and
        // bindCard send the edited value.
        String phone = Prefer.getInstance().getPhone();
        mBinding.etPhone.setText(phone);
    }

    @Override
    protected String getTitleText() {
        return "添加银行卡";
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_yzm:
                // Requires exactly 11 characters after trimming; for example, a 10-digit entry is
                // rejected and no request is made.
                if (TextUtils.isEmpty(mBinding.etPhone.getText().toString().trim()) ||
                        mBinding.etPhone.getText().toString().trim().length() != 11) {
                    MyToast("请输入正确手机号");
                    return;
                } else {
                    getYZM();
                }
                break;
            case R.id.tv_next:
                // Here only a length under 11 is rejected; the code must then be at least 6
                // characters after trimming, and both checks must pass before bindCard runs.
                if (TextUtils.isEmpty(mBinding.etPhone.getText().toString().trim()) ||
                        mBinding.etPhone.getText().toString().trim().length() < 11) {
                    MyToast("请输入正确手机号");
                    return;
                }
                if (TextUtils.isEmpty(mBinding.etCode.getText().toString().trim()) ||
                            mBinding.etCode.getText().toString().trim().length() < 6) {
                        MyToast("请输入正确验证码");
                        return;
                }
                bindCard();
                break;
        }
    }

    private void bindCard() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", MyApplication.getInstance().getToken());
        String phone = mBinding.etPhone.getText().toString().trim();
        params.put("name", personName);
        params.put("bank_num", cardNum);
        params.put("cardtype", cardtype);
        params.put("bankname", bankname);
        // Both phone numbers go through Base64Util.encodedString, while the name, card number and
        // ID number are sent as they arrived in the extras.
        params.put("mobile", Base64Util.encodedString(phone));
        // tel is the number returned by the card check, separate from the mobile typed on this
        // screen.
        params.put("tel", Base64Util.encodedString(tel));
        params.put("code", mBinding.etCode.getText().toString().trim());
        params.put("cardNo",cardNo);
        params.put("bank_branch",bank_branch);
        Set<String> strings = params.keySet();
        for (String s : strings) {
            // token and SMS code are not written to the log
            Object value = ("token".equals(s) || "code".equals(s)) ? "***" : params.get(s);
            LogUtil.e("----绑定银行卡--参数--"+s+":"+value);
        }
        // The loading view is hidden in onError and onFinished, not in onSuccess.
        showLoading();
        XUtil.Post("https://backstage.mall.example/Api/api/Ucenter_addBank", params, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----绑定银行卡----"+result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Both keys are read with getString before re is checked, so a response
                    // missing either one throws JSONException; that is only printed, and the user
                    // sees no toast.
                    String re = jsonObject.getString("re");
                    String info = jsonObject.getString("info");
                    // The server's info message is shown for every re value, including success and
                    // the expired-login case.
                    ToastUtils.showToast(AddCard2Activity.this, info);
                    if ("1".equals(re)) {
                        // On re "1" the broadcast and finish run one second later on a new
                        // Handler; any other re value except "-1" leaves the screen open with only
                        // the info toast.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                BroadCastReceiverUtil.sendBroadcast(AddCard2Activity.this, "com.leiapp.constants.update_bank_list");
                                finish();
                            }
                        }, 1000);
                    } else if ("-1".equals(re)) {
                        // re "-1" is handled as an expired login: the toast appears at once, and
                        // the app's login reset and the LoginActivity launch follow one second
                        // later, while this screen is not finished.
                        MyToast("登录过期，请重新登录!");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                MyApplication.getInstance().gotoLoginActivity();
                                launch(LoginActivity.class);
                            }
                        }, 1000);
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

    private void getYZM() {
        // Without a network the dialog is shown and no request is sent, so the countdown does not
        // start.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            // 提示
            showNetWorkDialog();
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", Base64Util.encodedString(mBinding.etPhone.getText().toString().trim()));
        // The request carries the encoded typed phone, a value from Base64Util.preventMessageCode
        // and a fixed type of 6; unlike bindCard, it shows no loading view.
        params.put("verify", Base64Util.preventMessageCode());
        params.put("type",6);
        XUtil.Post("https://backstage.mall.example/Api/api/User_getMessage", params, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----发送短信----"+result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String re = jsonObject.getString("re");
                    String info = jsonObject.getString("info");
                    MyToast(info);
                    // The countdown on the send button starts only when re is "1"; any other
                    // result leaves the button untouched.
                    if ("1".equals(re)) {
                        CountDownTimerUtils mCountDownTimerUtils = new CountDownTimerUtils(mBinding.tvYzm, 60000, 1000);
                        mCountDownTimerUtils.setHasBg(false, true);
                        mCountDownTimerUtils.start();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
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
}
