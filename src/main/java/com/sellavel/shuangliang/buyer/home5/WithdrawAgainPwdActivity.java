/*
 * Second step of setting a trade password. The first entry arrives as the "psd" extra, the user
 * types six digits again into gridviewPwd, and btn_confirm posts both to the supplier-change
 * endpoint with type "4". On re "1" the password is kept in Prefer, a broadcast goes out and the
 * screen closes after one second; "-1" goes to login after one second, and other codes toast the
 * server's info.
 */
package com.sellavel.shuangliang.buyer.home5;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.jungly.gridpasswordview.GridPasswordView;
import com.sellavel.shuangliang.MyApplication;
import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.base.BaseActivity;
import com.sellavel.shuangliang.buyer.home5.Login.LoginActivity;
import com.sellavel.shuangliang.databinding.ActivityWithdrawAgainPwdBinding;
import com.sellavel.shuangliang.utils.Base64Util;
import com.sellavel.shuangliang.utils.BroadCastReceiverUtil;
import com.sellavel.shuangliang.utils.MyCallBack;
import com.sellavel.shuangliang.utils.Prefer;
import com.sellavel.shuangliang.utils.ToastUtils;
import com.sellavel.shuangliang.utils.XUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

public class WithdrawAgainPwdActivity extends BaseActivity implements View.OnClickListener {

    private ActivityWithdrawAgainPwdBinding mBinding;

    /**
     * Set by parseIntent from the "psd" extra; it is null when the activity was started without
     * that extra.
     */
    private String psd;

    private Context context;

    /**
     * Pairs with parseIntent through the shared "psd" key.
     */
    public static Intent createIntent(Context context, String psd) {
        Intent intent = new Intent(context,WithdrawAgainPwdActivity.class);
        intent.putExtra("psd",psd);
        return intent;
    }

    public void parseIntent() {
        psd = getIntent().getStringExtra("psd");
    }

    /**
     * 设置交易密码
     */
    private void upYanZhengYan(final String newpassword, String repassword) {
        // A fixed type value sent with every request from this screen.
        final String type = "4";
        Map<String, Object> map = new HashMap<>();
        map.put("token", MyApplication.getInstance().getToken());
        map.put("type", type);
        // Both values pass through Base64Util.encodedString before being sent: newpassword is the
        // first entry and repassword is the second.
        map.put("newpassword", Base64Util.encodedString(newpassword));
        map.put("repassword", Base64Util.encodedString(repassword));
        showLoading();
        XUtil.Post("http://backstage.example/Api/api/Ucenter_supplierchange", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----个人中心安全中心部分 密码设置----" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    String re = object.getString("re");
                    String info = object.getString("info");
                    if ("1".equals(re)) {// 成功
                        ToastUtils.showToast(context, info);//密码设置成功
                        // Stores the newpassword argument as received, not the value produced by
                        // Base64Util.
                        Prefer.getInstance().setJiaoyiPwd(newpassword);// 保存交易密码

                        // 发送广播通知交易密码状态已更新
                        BroadCastReceiverUtil.sendBroadcast(context, "com.leiapp.constants.update_pay_password_states");

                        // 延迟关闭界面
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        },1000);
                    } else if ("-1".equals(re)) {// 重新登录
                        MyToast("登录过期，请重新登录!");
                        // Waits 1000 ms so the expiry toast is visible before the login screen
                        // opens.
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
                    MyToast("数据解析失败，请稍后重试");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // HideLoading is called here and again in onFinished.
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
    public void initWidget(Bundle savedInstanceState) {

        // Kept so that the toast and broadcast calls inside the network callbacks have a Context.
        context = this;

        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_withdraw_again_pwd);

        mBinding.setOnClickListener(this);

        // Runs after the binding is set up and before any click can read psd.
        parseIntent();

        mBinding.gridviewPwd.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {

            }

            @Override
            public void onInputFinish(String psw) {
                // A mismatch only shows a toast; it does not stop btn_confirm from posting.
                if (!TextUtils.isEmpty(psw) && psw.length() == 6) {
                    if (!mBinding.gridviewPwd.getPassWord().equals(psd)){
                        MyToast("两次密码不一致");
                    }
                }
            }
        });
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btn_confirm:
                // The first argument is the password from the previous screen, and the second is
                // the current grid input, trimmed.
                upYanZhengYan(psd.toString(),mBinding.gridviewPwd.getPassWord().toString().trim());
                break;
        }

    }

    @Override
    protected String getTitleText() {
        return "确认交易密码";
    }
}
