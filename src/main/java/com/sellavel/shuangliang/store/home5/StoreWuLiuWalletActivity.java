/*
 * Shows a merchant's logistics wallet (point balance, recharge tiers with discounts, coupons) and
 * pays for a chosen tier through Alipay or WeChat. Loading is a chain: initData fetches the
 * wallet, then getRechargeMoney fetches the tiers, and its onFinished fills the screen and starts
 * loadCouponInfo. Tapping a tier stores its face amount and payable amount in pay and rPay. The
 * confirm button opens PayFragment, whose getPayInfo callback leads to payThird. An Alipay result
 * comes back through mHandler and a WeChat result through a broadcast, and both trigger initData
 * again.
 */
package com.sellavel.shuangliang.store.home5;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.sellavel.shuangliang.MyApplication;
import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.adapter.CouponGradleAdapter;
import com.sellavel.shuangliang.base.BaseActivity;
import com.sellavel.shuangliang.buyer.home5.Login.LoginActivity;
import com.sellavel.shuangliang.buyer.home5.WelletDetailActivity;
import com.sellavel.shuangliang.buyer.home5.WuLiuWalletHelpActivity;
import com.sellavel.shuangliang.databinding.ActivityStoreWuliuWalletBinding;
import com.sellavel.shuangliang.model.CouponBean;
import com.sellavel.shuangliang.model.WeiXinPayBean;
import com.sellavel.shuangliang.model.WuLiuRechargeMoney;
import com.sellavel.shuangliang.model.WuLiuWalletBean;
import com.sellavel.shuangliang.utils.BroadCastReceiverUtil;
import com.sellavel.shuangliang.utils.MyCallBack;
import com.sellavel.shuangliang.utils.Prefer;
import com.sellavel.shuangliang.utils.ToastUtils;
import com.sellavel.shuangliang.utils.XUtil;
import com.sellavel.shuangliang.utils.alipay.PayResult;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

public class StoreWuLiuWalletActivity extends BaseActivity implements View.OnClickListener, PayFragment.IPayDialog, BroadCastReceiverUtil.OnReceiveBroadcast {

    /**
     * Rows for the recharge grid, keyed "price", "discount" and "payMoney"; null until the first
     * tier response succeeds, and replaced on each later successful one.
     */
    private List<Map<String, Object>> dataList;
    private ActivityStoreWuliuWalletBinding mBinding;
    /**
     * Face amount of the selected tier as the server sent it; payThird parses it with
     * Float.valueOf, so it must be set by a grid tap first.
     */
    private String pay;
    /**
     * Amount actually charged for the selected tier (the tier's discount_money), sent as
     * "discount" in payThird and shown in tvPayAct.
     */
    private String rPay;
    /**
     * Index of the selected tier, -1 meaning nothing chosen; the confirm button only proceeds when
     * it is 0 or more.
     */
    private int choosePosition = -1;
    /**
     * Cell view currently highlighted, kept so the next tap can restore its normal look.
     */
    private View chooseView;
    private BroadcastReceiver broadcastReceiver;
    /**
     * Wallet response from initData; null until one succeeds, and setData and the help link both
     * depend on it.
     */
    WuLiuWalletBean wuLiuWalletBean;
    private static final int SDK_PAY_FLAG = 1;

    /**
     * Created on the UI thread during construction, so messages from the Alipay worker thread are
     * handled on the main thread where views may be touched.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();

                    LogUtil.e(":" + resultInfo + "---" + resultStatus);
                    // Only status "9000" counts as paid here: it notifies other screens, shows a
                    // toast and reloads; any other status just reloads the wallet.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        BroadCastReceiverUtil.sendBroadcast(StoreWuLiuWalletActivity.this, "com.leiapp.constants.update_pay_success", "type", 1);
                        ToastUtils.showToast(StoreWuLiuWalletActivity.this, "支付成功");
                        initData();
                    } else {
                        initData();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    public void initWidget(Bundle savedInstanceState) {

        // Here the Alipay and WeChat callbacks hold no request state, so the paid amount shown
        // afterwards comes only from this reload.
        hideActionBar();
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_store_wuliu_wallet);
        mBinding.setOnClickListener(this);
        // Listens for the WeChat payment success broadcast handled in onReceive; the receiver is
        // released in onDestroy.
        broadcastReceiver = BroadCastReceiverUtil.registerBroadcastReceiver(this, new String[]{"com.leiapp.constants.update_weixin_pay_success"}, this);

        // Until a tier is tapped, the payable amount and its label stay hidden and the prompt asks
        // the user to choose.
        mBinding.tvRecharge.setText("请选择充值金额");
        mBinding.tvPayTitle.setVisibility(View.GONE);
        mBinding.textView8.setVisibility(View.GONE);
        initData();

    }

    private void initGrid() {
        // Called after every tier request, including failed ones, so a null list simply leaves the
        // grid empty.
        if (dataList != null) {
            String[] from = {"price", "discount"};
            int[] to = {R.id.tv_coast, R.id.tv_count};
            SimpleAdapter adapter = new SimpleAdapter(this, dataList, R.layout.item_card_pay, from, to);
            mBinding.gridView.setAdapter(adapter);
            mBinding.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // Tapping the already selected cell changes nothing; otherwise the old cell is
                    // un-highlighted before the new one is marked.
                    if (chooseView != null) {
                        if (chooseView == view) {
                            return;
                        } else {
                            changeCard(chooseView, false);
                        }
                    }
                    changeCard(view, true);
                    chooseView = view;
                    choosePosition = i;

                    mBinding.textView8.setVisibility(View.VISIBLE);
                    mBinding.tvPayTitle.setVisibility(View.VISIBLE);

                    // Example: a row with price "100" and payMoney "85" shows 100 through the
                    // price_yuan string, stores pay = "100", rPay = "85", and shows "85元".
                    mBinding.tvRecharge.setText(getString(R.string.price_yuan, dataList.get(i).get("price").toString()));
                    pay = dataList.get(i).get("price").toString();
                    rPay = dataList.get(i).get("payMoney").toString();
                    mBinding.tvPayAct.setText(rPay + "元");
                }
            });
        }
    }

    private void initCouponGrid(CouponBean couponBean) {
        if (couponBean != null) {
            String[] from = {"money", "quantity", "expired_date", "coupon_name"};
            int[] to = {R.id.tv_coupon_price, R.id.tv_coupon_count, R.id.tv_validity_time, R.id.tv_coupon_name};
            CouponGradleAdapter adapter = new CouponGradleAdapter(couponBean.getInfo());

            // Coupons are laid out two per row with CouponGradleAdapter over the list from the
            // response.
            mBinding.gridCoupon.setLayoutManager(new GridLayoutManager(this, 2));
            mBinding.gridCoupon.setAdapter(adapter);
        }
    }

    /**
     * Switches one grid cell between selected (highlight background, blue49 text, check icon
     * shown) and normal (plain background, opaque white text, icon hidden).
     */
    private void changeCard(View view, boolean isChose) {
        TextView textView = view.findViewById(R.id.tv_count);
        TextView textView1 = view.findViewById(R.id.tv_coast);
        ImageView imageView = view.findViewById(R.id.iv_choose);
        if (isChose) {
            textView.setBackgroundResource(R.drawable.shape_card_bottom_choise);
            textView.setTextColor(getResources().getColor(R.color.blue49));
            textView1.setTextColor(getResources().getColor(R.color.blue49));
            imageView.setVisibility(View.VISIBLE);
        } else {
            textView.setBackgroundResource(R.drawable.shape_card_bottom);
            textView.setTextColor(0xffffffff);
            textView1.setTextColor(0xffffffff);
            imageView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_mingxi:
                launch(WelletDetailActivity.class, 2);
                break;
            case R.id.btn_conform:
                // Recharge is blocked unless the stored verification status is exactly "2".
                if (!TextUtils.equals("2", Prefer.getInstance().getRenZhenStatus())) {
                    MyToast("亲，您还没有完成注册信息认证");
                    return;
                }
                if (choosePosition >= 0) {
                    rechargeWallet();

                } else {
                    MyToast("请选择充值金额！");
                }
                break;

            case R.id.wuliu_wallet_help:
                // Opens the rules page only once the wallet has loaded and it carries a non-empty
                // rule URL.
                if (wuLiuWalletBean != null && !TextUtils.isEmpty(wuLiuWalletBean.getInfo().getRule_url())) {
                    startActivity(WuLiuWalletHelpActivity.creatIntent(this, wuLiuWalletBean.getInfo().getRule_url(), "物流返利说明"));
                }
                break;
        }
    }

    private void rechargeWallet() {
        // PayFragment lets the user pick a method and reports back through getPayInfo.
        PayFragment.newInstance(this, true).show(getSupportFragmentManager(), "Pay");
    }

    /**
     * The loading indicator started here stays up on success and is hidden at the end of
     * getRechargeMoney; the other branches hide it themselves.
     */
    private void initData() {
        final Map<String, Object> map = new HashMap<>();
        map.put("token", MyApplication.getInstance().getToken());
        showLoading();
        XUtil.Post("http://backend.example/Api/api/IssueWallet_lgpoint", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----物流返点----" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String re = jsonObject.getString("re");
                    String info = jsonObject.getString("info");
                    // re "1" means success and chains to the tier request with the same token map;
                    // "-1" means the session expired; any other value shows the server's info
                    // text.
                    if ("1".equals(re)) {
                        Gson gson = new Gson();
                        wuLiuWalletBean = gson.fromJson(result, WuLiuWalletBean.class);
                        getRechargeMoney(map);
                    } else if ("-1".equals(re)) {
                        hideLoading();
                        MyToast("登录过期，请重新登录!");
                        // The one-second delay leaves the expiry toast visible before the login
                        // screen replaces this one.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                MyApplication.getInstance().gotoLoginActivity();
                                launch(LoginActivity.class);
                            }
                        }, 1000);
                    } else {
                        hideLoading();
                        MyToast(info);
                    }
                } catch (JSONException e) {
                    hideLoading();
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e, boolean isOnCallback) {
                super.onError(e, isOnCallback);
                hideLoading();
            }

            @Override
            public void onFinished() {
                super.onFinished();

            }
        });
    }


    /**
     * Reuses the token map built by initData.
     */
    private void getRechargeMoney(Map<String, Object> map) {
        XUtil.Post("http://backend.example/Api/api/IssueWallet_wallet_money", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);

                LogUtil.e("----物流充值金额----" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String re = jsonObject.getString("re");
                    // The value is unused, but the call still requires an "info" key: without it
                    // getString throws and no tiers are built.
                    jsonObject.getString("info");
                    if ("1".equals(re)) {
                        Gson gson = new Gson();

                        WuLiuRechargeMoney wuLiuRechargeMoney = gson.fromJson(result, WuLiuRechargeMoney.class);
                        // The list is only rebuilt when re is "1"; otherwise the previous rows, or
                        // null, stay in place.
                        dataList = new ArrayList<>();
                        for (WuLiuRechargeMoney.InfoBean infoBean : wuLiuRechargeMoney.getInfo()) {
                            Map<String, Object> item = new HashMap<>();
                            item.put("price", infoBean.getMoney());
                            // The server discount is a fraction scaled to the "折" notation, e.g.
                            // "0.85" becomes 8.5 and shows as "8.50折"; it must be a numeric
                            // string.
                            float v = Float.valueOf(infoBean.getDiscount()) * 10;
                            DecimalFormat df = new DecimalFormat("##0.00");
                            item.put("discount", df.format(v) + "折");
                            item.put("payMoney", infoBean.getDiscount_money());
                            dataList.add(item);
                        }


                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable e, boolean isOnCallback) {
                super.onError(e, isOnCallback);
                hideLoading();
            }

            @Override
            public void onFinished() {
                // onFinished runs after success or error, so the screen refresh and the coupon
                // request happen whichever way the tier request ended.
                super.onFinished();
                if (wuLiuWalletBean != null) {
                    // Other screens are told to refresh personal info whenever a wallet response
                    // has been parsed.
                    BroadCastReceiverUtil.sendBroadcast(StoreWuLiuWalletActivity.this, "com.leiapp.constants.update_person_info");
                    setData();
                }
                initGrid();
                // Coupons are requested only after the tier request has finished, so each reload
                // makes these three requests in sequence.
                loadCouponInfo();
                hideLoading();
            }
        });
    }

    private void loadCouponInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", MyApplication.getInstance().getToken());
        // Shows the indicator again because getRechargeMoney hides its own right after calling
        // this; onFinished here hides it in every outcome.
        showLoading();
        XUtil.Post("http://backend.example/Api/api/IssuingOrder_get_coupon", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----优惠券列表----" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String re = jsonObject.getString("re");
                    String info = jsonObject.getString("info");
                    if ("1".equals(re)) {
                        Gson gson = new Gson();

                        CouponBean couponBean = gson.fromJson(result, CouponBean.class);

                        initCouponGrid(couponBean);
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
            public void onError(Throwable e, boolean isOnCallback) {
                super.onError(e, isOnCallback);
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
     * Needs wuLiuWalletBean to be non-null; the caller checks this.
     */
    private void setData() {
        float v = Float.valueOf(wuLiuWalletBean.getInfo().getLogistics_point());
        // The point balance is truncated, not rounded, e.g. "250.7" shows as 250.
        mBinding.wuliuWalletMoneyTv.setText(String.format(Locale.getDefault(), "%d", (int) v));
        float v1 = Float.valueOf(wuLiuWalletBean.getInfo().getExchangeAmount());
        // The exchange amount is the point balance divided by the exchange rate, e.g. 250.7 / 10
        // gives 25.07 for the exchange_amount format; float division by zero gives Infinity
        // instead of throwing.
        mBinding.wuliuWalletDixiaoTv.setText(getString(R.string.exchange_amount, v / v1));
    }

    @Override
    protected String getTitleText() {
        return "物流钱包";
    }

    @Override
    public void getPayInfo(int payType, float price) {

        switch (payType) {
            case 1:
                payThird(payType, 0);
                break;
            case 2:
                payThird(payType, 1);

                break;
            default:

                break;
        }
    }

    /**
     * payType selects how the response is handled (1 Alipay, 2 WeChat), while type is the code the
     * server receives.
     */
    private void payThird(final int payType, int type) {

        Map<String, Object> map = new HashMap<>();
        map.put("token", MyApplication.getInstance().getToken());
        map.put("type", type);
        // Only reached after the confirm button has checked choosePosition, so pay and rPay are
        // set; a non-numeric value would make Float.valueOf throw.
        map.put("money", Float.valueOf(pay));
        map.put("discount", Float.valueOf(rPay));
        showLoading();
        XUtil.Post("http://backend.example/Api/api/IssueWallet_wallet_recharge", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----代发支付----" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String re = jsonObject.getString("re");
                    String  info = jsonObject.getString("info");

                    if ("1".equals(re)) {
                        switch (payType){
                            case 1:
                                // For Alipay the info field itself is the signed order string
                                // passed to the SDK.
                                payV2(info);
                                break;
                            case 2:
                                Gson gson = new Gson();
                                Log.e("==微信支付", jsonObject.toString());
                                // For WeChat the info field holds a JSON object with the prepay
                                // parameters, parsed separately from the outer response.
                                WeiXinPayBean weiXinPayBean = gson.fromJson(info, WeiXinPayBean.class);
                                IWXAPI iwxapi= WXAPIFactory.createWXAPI(StoreWuLiuWalletActivity.this,null);
                                iwxapi.registerApp("WX_APP_ID_PLACEHOLDER");
                                // Payment needs WeChat installed and a supported API level at
                                // least the fixed value in the code; otherwise a toast explains
                                // and no request is sent.
                                boolean isPaySupported= iwxapi.isWXAppInstalled()&&iwxapi.getWXAppSupportAPI()>=0x22000001;
                                if (!isPaySupported){
                                    ToastUtils.showToast(StoreWuLiuWalletActivity.this,"未安装微信，"+"无法使用微信支付");
                                    return;
                                }

                                PayReq req = new PayReq();
                                req.appId = weiXinPayBean.getAppid();
                                req.partnerId = weiXinPayBean.getPartnerid();
                                req.prepayId = weiXinPayBean.getPrepayid();
                                req.nonceStr = weiXinPayBean.getNoncestr();
                                req.timeStamp = weiXinPayBean.getTimestamp()+"";
                                // "Sign=WXPay" is the fixed package value the WeChat app-pay
                                // request uses.
                                req.packageValue = "Sign=WXPay";
                                req.sign = weiXinPayBean.getSign();

                                // With no prepay id there is nothing to pay, so the wallet is
                                // reloaded instead of opening WeChat.
                                if (TextUtils.isEmpty(req.prepayId)) {
                                    initData();
                                } else {
                                    // The request is sent through the application-wide API
                                    // instance, not the local one built above.
                                    final IWXAPI msgApi = MyApplication.getInstance().api;
                                    msgApi.sendReq(req);
                                }
                                break;

                            default:
                                break;
                        }
                    } else if ("-1".equals(re)) {
                        MyToast("登录过期，请重新登录!");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                MyApplication.getInstance().gotoLoginActivity();
                                launch(LoginActivity.class);
                            }
                        }, 1000);
                    } else if ("0".equals(re)) {
                        ToastUtils.showToast(StoreWuLiuWalletActivity.this, info);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable e, boolean isOnCallback) {
                super.onError(e, isOnCallback);
                hideLoading();
            }

            @Override
            public void onFinished() {
                // Reloads whatever the outcome, before the Alipay or WeChat result arrives; the
                // success paths reload again when they finish.
                super.onFinished();
                initData();
                hideLoading();
            }
        });

    }

    /**
     * PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread and only posts
     * its result map to mHandler.
     */
    public void payV2(final String orderinfo) {
        LogUtil.d("payV2: orderinfo-----" + orderinfo);
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(StoreWuLiuWalletActivity.this);
                // The second argument true asks the SDK to show its loading UI while it works.
                Map<String, String> result = alipay.payV2(orderinfo, true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only the WeChat success action registered in initWidget is handled; it shows the toast
        // and reloads the wallet.
        if ("com.leiapp.constants.update_weixin_pay_success".equals(intent.getAction())) {
            ToastUtils.showToast(this, "支付成功");
            initData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver from initWidget so the ended activity no longer gets pay
        // broadcasts.
        BroadCastReceiverUtil.unRegisterBroadcastReceiver(this, broadcastReceiver);
    }
}
