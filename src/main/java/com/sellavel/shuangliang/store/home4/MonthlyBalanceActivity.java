/*
 * Turns the monthly-statement (月结) setting on or off for one customer, whose id and current flag
 * come in as intent extras. On start it loads an explanatory text into tvTixing, and the agreement
 * link fetches a rules URL and opens it in WebViewActivity. The submit button requires the
 * agreement checkbox and a non-empty payment password. It then sends the inverse of the current
 * flag, and on success broadcasts the monthly-state update so listening lists reload, then
 * finishes.
 */
package com.sellavel.shuangliang.store.home4;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.sellavel.shuangliang.MyApplication;
import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.activity.WebViewActivity;
import com.sellavel.shuangliang.base.BaseActivity;
import com.sellavel.shuangliang.buyer.home5.Login.LoginActivity;
import com.sellavel.shuangliang.databinding.ActivityMonthlyBalanceBinding;
import com.sellavel.shuangliang.utils.Base64Util;
import com.sellavel.shuangliang.utils.BroadCastReceiverUtil;
import com.sellavel.shuangliang.utils.MyCallBack;
import com.sellavel.shuangliang.utils.ToastUtils;
import com.sellavel.shuangliang.utils.XUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

public class MonthlyBalanceActivity extends BaseActivity implements View.OnClickListener {

    private ActivityMonthlyBalanceBinding mBinding;
    /**
     * Current flag from the intent. "1" means monthly now; any other value, null included, is
     * treated as not monthly.
     */
    private String is_monthly_statement;
    private String purchaser_id;
    /**
     * Starts true to match a masked password field; each eye-icon tap flips it.
     */
    private boolean isHidden = true;

    @Override
    protected String getTitleText() {
        return "月结";
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_monthly_balance);
        mBinding.setOnClickListener(this);

        is_monthly_statement = getIntent().getStringExtra("is_monthly_statement");
        purchaser_id = getIntent().getStringExtra("purchaser_id");

        // The button label names the action that will happen, the inverse of the current flag.
        mBinding.tvSetMonthly.setText("1".equals(is_monthly_statement) ? "将该用户设为不月结" : "将该用户设为月结");

        loadText();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_agreement:
                loadXieYi();
                break;
            case R.id.linearLayout5:
                // Tapping the surrounding row toggles the checkbox, so the agreement can be
                // accepted by tapping either one.
                mBinding.checkBox.setChecked(!mBinding.checkBox.isChecked());
                break;
            case R.id.iv_look:
                isHidden = !isHidden;
                // When not hidden, HideReturnsTransformationMethod shows the password as plain
                // text; PasswordTransformationMethod masks it again.
                if (!isHidden) {
                    mBinding.ivLook.setImageResource(R.drawable.btn_show);
                    mBinding.etPayPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    mBinding.ivLook.setImageResource(R.drawable.btn_hidden);
                    mBinding.etPayPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                mBinding.etPayPassword.postInvalidate();
                // Keep the cursor at the end after switching the transformation
                CharSequence text = mBinding.etPayPassword.getText();
                if (text instanceof Spannable) {
                    Spannable spanText = (Spannable) text;
                    Selection.setSelection(spanText, text.length());
                }
                break;
            case R.id.tv_set_monthly:
                // The agreement check comes first, so an unchecked box stops the request even when
                // a password is entered.
                if (!mBinding.checkBox.isChecked()) {
                    MyToast("未同意协议");
                    return;
                }
                if (TextUtils.isEmpty(mBinding.etPayPassword.getText().toString().trim())) {
                    MyToast("请输入支付密码");
                } else {
                    editYueJie();
                }
                break;
        }
    }

    /**
     * Fetches explanatory text with type 3 and no token. On "1" it writes "info" into tvTixing,
     * and other codes leave the view unchanged.
     */
    private void loadText() {
        Map<String,Object> map=new HashMap<>();
        map.put("type",3);
        XUtil.Post("http://backstage.shop.example/Api/api/User_getExplain", map, new MyCallBack<String>() {

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----获取提示语----"+result);

                try {
                    JSONObject json = new JSONObject(result);
                    String re = json.getString("re");
                    json.getString("info");
                    if ("1".equals(re)) {
                        mBinding.tvTixing.setText(json.optString("info"));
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
     * Sends the flipped flag ("1" becomes "0", anything else becomes "1") with the trimmed payment
     * password passed through Base64Util.encodedString.
     */
    private void editYueJie() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", MyApplication.getInstance().getToken());
        map.put("purchaser_id", purchaser_id);
        map.put("is_monthly_statement", "1".equals(is_monthly_statement) ? "0" : "1");
        map.put("payment_code", Base64Util.encodedString(mBinding.etPayPassword.getText().toString().trim()));
        showLoading();
        XUtil.Post("http://backstage.shop.example/Api/api/MemberSupplier_set_monthly_statement", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----设置月结用户----" + result);
                try {
                    JSONObject json = new JSONObject(result);
                    String re = json.getString("re");
                    String info = json.getString("info");
                    // The server's "info" is toasted for every code before the branch, so failures
                    // also show the server message.
                    ToastUtils.showToast(MonthlyBalanceActivity.this, info);
                    if ("1".equals(re)) {
                        // This broadcast is what makes registered screens such as
                        // KeHuSearchActivity reload from page 0 before this activity closes.
                        BroadCastReceiverUtil.sendBroadcast(MonthlyBalanceActivity.this, "com.leiapp.constants.update_monthly_states");
                        finish();
                    } else if ("-1".equals(re)) {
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

    /**
     * Here "info" is a JSON object. getString only checks that it is present, and optJSONObject
     * then reads rules_url from it to open in the web view with a fixed title.
     */
    private void loadXieYi() {
        showLoading();
        XUtil.Post("http://backstage.shop.example/Api/api/MemberSupplier_rules", new MyCallBack<String>() {

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----客户月结协议----" + result);

                try {
                    JSONObject json = new JSONObject(result);
                    String re = json.getString("re");
                    String info = json.getString("info");

                    if ("1".equals(re)) {
                        JSONObject jsonObject = json.optJSONObject("info");
                        startActivity(WebViewActivity.creatIntent(MonthlyBalanceActivity.this, jsonObject.optString("rules_url"), "客户月结协议"));
                    } else if ("-1".equals(re)) {
                        MyToast("登录过期，请重新登录!");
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
}
