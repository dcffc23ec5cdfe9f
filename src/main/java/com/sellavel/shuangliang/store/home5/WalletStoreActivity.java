/*
 * Shows the seller's wallet: total balance, after-sale frozen and withdrawable amounts, and total
 * turnover, fetched by posting the login token to a wallet endpoint. initWidget binds the layout,
 * hides the recharge row when the "type" extra is 2, loads the data and registers a receiver for a
 * pay-success action. loadData runs again on that broadcast and on every onRestart, so the figures
 * are refreshed after other screens change them. walletBean is the state shared between the
 * success callback and the withdraw click. Both the on-screen back button and the hardware back
 * key set RESULT_CODE and finish.
 */
package com.sellavel.shuangliang.store.home5;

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
import com.sellavel.shuangliang.buyer.home5.BankCardListActivity;
import com.sellavel.shuangliang.buyer.home5.ChongZhiInputActivity;
import com.sellavel.shuangliang.buyer.home5.Login.LoginActivity;
import com.sellavel.shuangliang.buyer.home5.TiXianInputActivity;
import com.sellavel.shuangliang.buyer.home5.WelletDetailActivity;
import com.sellavel.shuangliang.databinding.ActivityStoreWalletBinding;
import com.sellavel.shuangliang.model.WalletBean;
import com.sellavel.shuangliang.store.home1.VolumeDetailActivity;
import com.sellavel.shuangliang.utils.BroadCastReceiverUtil;
import com.sellavel.shuangliang.utils.MyCallBack;
import com.sellavel.shuangliang.utils.XUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

// 卖家钱包
public class WalletStoreActivity extends BaseActivity implements View.OnClickListener, BroadCastReceiverUtil.OnReceiveBroadcast {

    /**
     * Result code handed back to the caller on both back paths, with an empty Intent.
     */
    private static final int RESULT_CODE = 101;
    private ActivityStoreWalletBinding mBinding;
    private BroadcastReceiver broadcastReceiver;
    /**
     * Stays null until the first response with re "1"; the withdraw click checks it before use.
     */
    private WalletBean walletBean;
    /**
     * Taken from the "type" extra, defaulting to 0; only the value 2 hides the recharge row.
     */
    private int type;

    @Override
    public void initWidget(Bundle savedInstanceState) {
        hideActionBar();
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_store_wallet);
        mBinding.setOnClickListener(this);
        type = getIntent().getIntExtra("type", 0);
        if (type == 2) {
            mBinding.clChongzhi.setVisibility(View.GONE);
        } else {
            mBinding.clChongzhi.setVisibility(View.VISIBLE);
        }
        loadData();
        // The receiver is kept so onDestroy can unregister it; each broadcast with this action
        // reaches onReceive and reloads the wallet.
        broadcastReceiver = BroadCastReceiverUtil.registerBroadcastReceiver(this, new String[]{"com.leiapp.constants.update_pay_success"}, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BroadCastReceiverUtil.unRegisterBroadcastReceiver(this, broadcastReceiver);

    }

    @Override
    protected String getTitleText() {
        return "钱包";
    }


    private void loadData() {
        Map<String, Object> map = new HashMap();
        map.put("token", MyApplication.getInstance().getToken());
        // Every request parameter is logged, but the token's value is masked.
        Set<String> keys = map.keySet();
        for (String key : keys) {
            // 不在日志中输出 token 的值
            LogUtil.e("----钱包首页展示--参数--" + key + ":" + ("token".equals(key) ? "***" : map.get(key)));
        }
        // The indicator is hidden in onFinished and onError, not in onSuccess.
        showLoading();
        XUtil.Post("http://backstage.wallet.example/Api/api/Ucenter_wallet", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----钱包首页展示----" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // getString throws JSONException when "re" or "info" is absent, which ends in
                    // the catch block with the generic failure toast.
                    String re = jsonObject.getString("re");
                    String info = jsonObject.getString("info");
                    if ("1".equals(re)) {
                        Gson gson = new Gson();
                        walletBean = gson.fromJson(result, WalletBean.class);
                        String waller = walletBean.getInfo().getWaller();
                        String market = walletBean.getInfo().getMarket();

                        mBinding.tvMoney.setText(waller);
                        // For example, a freeze_price of "10.00" and a withdrawal_price of "90.00"
                        // display as "售后冻结：10.00,  可提现：90.00".
                        mBinding.tvCanTx.setText("售后冻结：" + walletBean.getInfo().getFreeze_price() + ",  可提现：" + walletBean.getInfo().getWithdrawal_price());
                        // An empty market value clears the text, so it never shows "总成交额：元".
                        mBinding.tvChengjiaoMoney.setText(TextUtils.isEmpty(market) ? "" : "总成交额：" + market + "元");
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
                        // Any other re value shows the server's own info message.
                        MyToast(info);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    MyToast("数据加载失败，请稍后重试");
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
            case R.id.img_back:
                Intent intent = new Intent();
                setResult(RESULT_CODE, intent);
                finish();
                break;
            case R.id.cl_chongzhi:
                //充值
                launch(ChongZhiInputActivity.class);
                break;
            case R.id.cl_bankcard:
                //银行卡
                launch(BankCardListActivity.class);
                break;
            case R.id.cl_tixian:
                // 钱包数据尚未加载时不跳转
                if (walletBean == null || walletBean.getInfo() == null) {
                    break;
                }
                // The withdrawable amount from the last load is passed on to the withdraw screen.
                launch(TiXianInputActivity.class, walletBean.getInfo().getWithdrawal_price());
                break;
            case R.id.tv_mingxi:
                //交易明细
                launch(WelletDetailActivity.class, 1);
                break;
            case R.id.tv_mingxi2:
                //优惠券明细
                launch(VolumeDetailActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any pay-success broadcast triggers a fresh load.
        loadData();
    }

    @Override
    protected void onRestart() {
        // Reloads each time the activity comes back to the foreground, so balances changed on
        // screens launched from here are shown.
        loadData();
        super.onRestart();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Mirrors the img_back click: sets RESULT_CODE, finishes and consumes the event; other
        // keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            setResult(RESULT_CODE, intent);
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
