/*
 * Shows the wallet balance and leads to the card list, details, top-up and withdrawal. The "type"
 * extra picks which action rows are visible. loadData parses the response into walletBean, which
 * the withdraw button needs for the withdrawable amount. The balance reloads on the pay-success
 * broadcast and in onRestart; the receiver registered in initWidget is released in onDestroy.
 * Leaving by the back key or the back image sets result code 101 for the caller.
 */
package com.sellavel.shuangliang.buyer.home5;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.google.gson.Gson;
import com.sellavel.shuangliang.MyApplication;
import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.base.BaseActivity;
import com.sellavel.shuangliang.buyer.home5.Login.LoginActivity;
import com.sellavel.shuangliang.databinding.ActivityWalletBinding;
import com.sellavel.shuangliang.model.WalletBean;
import com.sellavel.shuangliang.utils.BroadCastReceiverUtil;
import com.sellavel.shuangliang.utils.MyCallBack;
import com.sellavel.shuangliang.utils.XUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

/**
 * 钱包（包括充值和提现）
 */
public class WalletActivity extends BaseActivity implements View.OnClickListener, BroadCastReceiverUtil.OnReceiveBroadcast {

    private ActivityWalletBinding mBinding;
    private BroadcastReceiver broadcastReceiver;
    /**
     * A value of 2 hides top-up and keeps withdrawal. Any other value, including the default 0
     * when the extra is missing, shows top-up and hides withdrawal.
     */
    private int type;// 2表示显示提现选项
    /**
     * Null until the first response with status "1"; the withdraw click checks it before use.
     */
    private WalletBean walletBean;
    /**
     * Result code set on both exit paths, the back key and img_back, with an empty Intent as data.
     */
    private static final int RESULT_CODE = 101;

    @Override
    public void initWidget(Bundle savedInstanceState) {
        hideActionBar();
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_wallet);
        mBinding.setOnClickListener(this);

        type = getIntent().getIntExtra("type", 0);
        if (type == 2) {
            mBinding.clChongzhi.setVisibility(View.GONE);
        } else {
            mBinding.clChongzhi.setVisibility(View.VISIBLE);
            mBinding.clTixian.setVisibility(View.GONE);
        }

        loadData();

        // The returned receiver is kept so onDestroy can unregister it. Each matching broadcast
        // calls onReceive, which reloads the wallet.
        broadcastReceiver = BroadCastReceiverUtil.registerBroadcastReceiver(this, new String[]{
                "com.leiapp.constants.update_pay_success"
        }, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BroadCastReceiverUtil.unRegisterBroadcastReceiver(this, broadcastReceiver);
    }

    /**
     * 数据加载
     */
    private void loadData() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", MyApplication.getInstance().getToken());
        for (String key : params.keySet()) {
            // 参数值含登录凭证，不写入日志
            LogUtil.e("----钱包首页展示--参数--" + key + ":***");
        }
        showLoading();
        XUtil.Post("http://api.example/Api/api/Ucenter_wallet", params, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----钱包首页展示----" + result);
                JSONObject object = null;
                try {
                    object = new JSONObject(result);
                    // getString throws when "re" or "info" is missing; the exception is only
                    // printed and the display stays unchanged. On "1" the whole body is parsed
                    // again by Gson into WalletBean.
                    String re = object.getString("re");
                    String info = object.getString("info");
                    if ("1".equals(re)) {
                        Gson gson = new Gson();
                        walletBean = gson.fromJson(result, WalletBean.class);
                        String waller = walletBean.getInfo().getWaller();
                        String market = walletBean.getInfo().getMarket();
                        mBinding.tvMoney.setText(waller);
                        mBinding.tvCanTx.setText("售后冻结：" + walletBean.getInfo().getFreeze_price()+
                                ",  可提现：" + walletBean.getInfo().getWithdrawal_price());
                        // An empty or null market gives empty text; "300" shows 总成交额：300元.
                        mBinding.tvChengjiaoMoney.setText(TextUtils.isEmpty(market) ? "" : "总成交额：".concat(market) + "元");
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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cl_bankcard:
                //银行卡列表
                launch(BankCardListActivity.class);
                break;
            case R.id.tv_mingxi:
                //钱包明细
                launch(WelletDetailActivity.class, 1);
                break;
            case R.id.cl_chongzhi:
                //充值
                launch(ChongZhiInputActivity.class);
                break;
            case R.id.cl_tixian:
                //提现，钱包数据未加载时不跳转
                if (walletBean != null) {
                    // The withdrawable amount is passed to the withdraw screen, which uses it as
                    // its input hint.
                    launch(TiXianInputActivity.class, walletBean.getInfo().getWithdrawal_price());
                }
                break;
            case R.id.img_back:
                setResult(RESULT_CODE, new Intent());
                finish();
                break;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        loadData();
    }

    @Override
    protected void onRestart() {
        // Reloads whenever the user comes back from another screen. After a successful withdrawal
        // both the broadcast and this method run, so the wallet loads twice.
        loadData();
        super.onRestart();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //设置resultCode
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_CODE, new Intent());
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected String getTitleText() {
        return "钱包";
    }
}
