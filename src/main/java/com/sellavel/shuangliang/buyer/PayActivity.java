/*
 * Runs one payment screen that either tops up the wallet or pays an order, depending on the "type"
 * extra. onCreate reads the extras, fetches the wallet balance from the backend and listens for a
 * WeChat success broadcast. The user picks a channel, and the pay button posts to one of three
 * endpoints. A successful reply either settles a balance payment directly or passes server-built
 * data to the Alipay SDK (run on a worker thread, with the result returned through mHandler) or to
 * the WeChat SDK. The fields type, payType, money, orderNo and walleMoney are shared with every
 * network callback, and outcomes are announced through app broadcasts and a jump to the order
 * list.
 */
package com.sellavel.shuangliang.buyer;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.sellavel.shuangliang.MyApplication;
import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.buyer.home5.AllOrderActivity;
import com.sellavel.shuangliang.buyer.home5.Login.LoginActivity;
import com.sellavel.shuangliang.buyer.home5.SendCodeActivity;
import com.sellavel.shuangliang.databinding.ActivityPayBinding;
import com.sellavel.shuangliang.model.WeiXinPayBean;
import com.sellavel.shuangliang.utils.Base64Util;
import com.sellavel.shuangliang.utils.BroadCastReceiverUtil;
import com.sellavel.shuangliang.utils.MyCallBack;
import com.sellavel.shuangliang.utils.Prefer;
import com.sellavel.shuangliang.utils.ToastUtils;
import com.sellavel.shuangliang.utils.XUtil;
import com.sellavel.shuangliang.utils.alipay.PayResult;
import com.sellavel.shuangliang.view.LoadingDialog;
import com.sellavel.shuangliang.view.SimpleDialog;
import com.sellavel.shuangliang.view.pay.EnterCodeDialog;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

/**
 * Acts as click listener for every view bound in the layout and as the callback for the broadcast
 * registered in onCreate.
 */
public class PayActivity extends Activity implements View.OnClickListener,BroadCastReceiverUtil.OnReceiveBroadcast {

    private static final String TAG = "PayActivity";
    private ActivityPayBinding mBinding;
    /**
     * Same object as this; kept so anonymous callbacks and the Alipay worker runnable can reach
     * the activity without a qualified this.
     */
    private Activity activity;
    /**
     * Created lazily by showLoading and set back to null by hideLoading, so each request made
     * after a hide builds a fresh dialog.
     */
    private LoadingDialog mLoadingDialog;

    private int type;//1充值 2订单支付 3商家确定后的支付
    /**
     * Amount string from the intent: parsed as a double for the balance check, Base64-encoded by
     * chongZhi, and sent unchanged as pay_price by confirmOrderPay.
     */
    private String money;
    private String orderNo;
    /**
     * Overwritten by paseIntent with the intent extra; both createIntent overloads always put it,
     * the short one as "".
     */
    private String from="";

    /**
     * Stays 0.00 until loadData parses a non-empty balance, so a balance payment tried before then
     * fails the sufficiency check for any positive amount.
     */
    private double walleMoney = 0.00;
    /**
     * Defaults to the first channel until a channel row is clicked; it is also the pay_way sent to
     * the server and the "type" value in the Alipay success broadcast.
     */
    private int payType = 1;//1支付宝  2微信  3银联 4余额
    /**
     * Sent as bankId only when recharging with payType 3.
     */
    private String bankId = "";

    private SimpleDialog simpleDialog;
    private EnterCodeDialog enterCodeDialog;
    private BroadcastReceiver broadcastReceiver;
    /**
     * The "what" code that marks an Alipay result message for mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int TOALIPAY = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // On API 26 with a translucent or floating window theme, the manifest orientation is
        // cleared first; this runs before super.onCreate so the change is in place when the
        // platform's onCreate runs.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentOrFloating()) {
            fixOrientation();
        }
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_pay);
        // Routes clicks on all bound views to onClick, which switches on the view id.
        mBinding.setOnClickListener(this);
        activity = this;

        // Must run before the type check below and before any request, since both the layout
        // choice and all request bodies read the parsed fields.
        paseIntent();

        // A recharge hides the balance row, so payType 4 cannot be picked when paying into the
        // wallet.
        if (type == 1) {
            mBinding.llYue.setVisibility(View.GONE);
            mBinding.lineYue.setVisibility(View.GONE);
        }

        loadData();

        // The returned receiver is kept so onDestroy can unregister it; the matching action is
        // handled in onReceive.
        broadcastReceiver = BroadCastReceiverUtil.registerBroadcastReceiver(this, new String[]{"com.leiapp.constants.update_weixin_pay_success"}, this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //动态注册广播特别注意要在不需要的时候反注册
        BroadCastReceiverUtil.unRegisterBroadcastReceiver(this, broadcastReceiver);

    }


    /**
     * type falls back to 0 when the extra is missing; with 0, the pay button matches none of the
     * type branches, so nothing is posted.
     */
    private void paseIntent() {
        orderNo = getIntent().getStringExtra("orderNo");
        money = getIntent().getStringExtra("money");
        from = getIntent().getStringExtra("from");
        type = getIntent().getIntExtra("type", 0);
    }

    /**
     * Puts from as "", so the marker comparison in confirmOrderPay never matches for intents built
     * here.
     */
    public static Intent createIntent(Context context, String orderNo, int type, String money) {
        Intent intent = new Intent(context, PayActivity.class);
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("type", type);
        intent.putExtra("money", money);
        intent.putExtra("from", "");
        return intent;
    }
    /**
     * The from value is compared in confirmOrderPay; one specific string adds a second success
     * broadcast for the chat screen.
     */
    public static Intent createIntent(Context context, String orderNo, int type, String money, String from) {
        Intent intent = new Intent(context, PayActivity.class);
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("type", type);
        intent.putExtra("money", money);
        intent.putExtra("from", from);
        return intent;
    }

    /**
     * Fetches the balance with only the session token; a success fills walleMoney and the balance
     * label, a "-1" reply sends the user to login, and any other reply shows info as a toast.
     */
    private void loadData() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", MyApplication.getInstance().getToken());

        // Logs only the parameter names, not their values.
        for (String key : map.keySet()) {
            LogUtil.e("----钱包首页展示--参数--" + key);
        }

        // Paired with hideLoading in both onError and onFinished, so the dialog closes on failure
        // as well as after success.
        showLoading();
        XUtil.Post("http://backstage.example/Api/api/Ucenter_wallet", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----钱包首页展示----" + result);
                try {
                    JSONObject json = new JSONObject(result);
                    String re = json.getString("re");
                    String info = json.getString("info");
                    if ("1".equals(re)) {
                        JSONObject object = json.optJSONObject("info");
                        String waller = object.optString("waller");
                        // An empty balance string leaves walleMoney at its previous value and
                        // shows a zero label.
                        if (!TextUtils.isEmpty(waller)) {
                            walleMoney = Double.parseDouble(waller);
                            mBinding.tvCanMoney.setText("钱包余额：¥" + waller);
                        } else {
                            mBinding.tvCanMoney.setText("钱包余额：¥0.00");
                        }
                    } else if ("-1".equals(re)) {
                        MyToast("登录过期，请重新登录!");
                        // The 1000 ms delay lets the expiry toast show before the login screen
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
     * Back is always consumed (returns true). For type 3 a confirm dialog appears; confirming
     * opens the order list with int extra 1, broadcasts the pay-fail action and finishes. Other
     * types just finish.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (type == 3) {
                simpleDialog = new SimpleDialog(this, "订单还未支付，确定取消支付？", new SimpleDialog.OnButtonClick() {
                    @Override
                    public void onPosBtnClick() {
                        launch(AllOrderActivity.class, 1);
                        BroadCastReceiverUtil.sendBroadcast(PayActivity.this, "com.leiapp.constants.update_pay_fail");
                        finish();
                    }

                    @Override
                    public void onNegBtnClick() {
                        simpleDialog.dismiss();
                    }
                });
                simpleDialog.show();
            } else {
                finish();
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both ids share the back-key behaviour, including the cancel confirmation for type 3.
            case R.id.ll_back://返回
            case R.id.rl_max:
                if (type == 3) {
                    simpleDialog = new SimpleDialog(this, "订单还未支付，确定取消支付？", new SimpleDialog.OnButtonClick() {
                        @Override
                        public void onPosBtnClick() {
                            launch(AllOrderActivity.class, 1);
                            BroadCastReceiverUtil.sendBroadcast(PayActivity.this, "com.leiapp.constants.update_pay_fail");
                            finish();
                        }

                        @Override
                        public void onNegBtnClick() {
                            simpleDialog.dismiss();
                        }
                    });
                    simpleDialog.show();
                } else {
                    finish();
                }
                break;
            // Each channel row sets payType and refreshes the check marks; no request is sent
            // until the pay button is pressed.
            case R.id.ll_zhifubao:
                payType = 1;
                setStates();
                break;
            case R.id.ll_wx:
                payType = 2;
                setStates();
                break;
            case R.id.ll_yinlian:
                payType = 3;
                setStates();
                break;
            case R.id.ll_yue:
                payType = 4;
                setStates();
                break;
            case R.id.btn_pay:// 支付
                if (payType == 4) {
                    // When the stored value equals "0", the user is sent to SendCodeActivity with
                    // int extra 5 instead of being asked for a code.
                    if ("0".equals(Prefer.getInstance().getJiaoyiPwd())) {
                        launch(SendCodeActivity.class, 5);
                    } else {
                        // Balance check, for example money "50.00" against walleMoney 30.0 gives
                        // 50.0 > 30.0, so a toast appears and the method returns; an empty money
                        // string skips the check.
                        if (!TextUtils.isEmpty(money)) {
                            if (Double.parseDouble(money)>walleMoney){
                                MyToast("余额不足");
                                return;
                            }
                        }
                        // Once the code is entered, the request is chosen by type; the entered
                        // code is passed only to the two order-payment calls.
                        enterCodeDialog = new EnterCodeDialog(this, new EnterCodeDialog.OnEnterCompleted() {
                            @Override
                            public void OnEnterCompleted(String inputText) {
                                if (type == 1) {
                                    chongZhi();
                                } else if (type == 2) {
                                    orderPay(payType,inputText);
                                }else if (type == 3) {
                                    confirmOrderPay(payType,inputText);
                                }

                            }
                        }, new EnterCodeDialog.OnButtonClick() {
                            @Override
                            public void onCancleBtnClick() {
                                enterCodeDialog.dismiss();
                            }
                        }, new EnterCodeDialog.OnForgetClick() {
                            @Override
                            public void forgetPwdClick() {
                                // The forgot link opens SendCodeActivity with int extra 51, which
                                // differs from the 5 used when no code is stored.
                                launch(SendCodeActivity.class, 51);
                            }
                        });
                        enterCodeDialog.show();
                    }
                } else {
                    // Non-balance channels pass an empty code; both order calls add payment_code
                    // only for pay_way 4.
                    if (type == 1) {
                        chongZhi();
                    } else if (type == 2) {
                        orderPay(payType,"");
                    }else if (type == 3) {
                        confirmOrderPay(payType,"");
                    }
                }
                break;
        }
    }

    /**
     * Checks exactly the one button whose number equals payType and unchecks the other three.
     */
    private void setStates() {
        mBinding.btnZhifubao.setChecked(payType == 1);
        mBinding.btnWx.setChecked(payType == 2);
        mBinding.btnYinglian.setChecked(payType == 3);
        mBinding.btnYue.setChecked(payType == 4);
    }

    /**
     * Posts a wallet top-up; the amount is Base64-encoded and type carries the selected channel.
     */
    private void chongZhi() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", MyApplication.getInstance().getToken());
        map.put("type", payType);
        map.put("amount", Base64Util.encodedString(money));
        if (payType == 3) {
            map.put("bankId", bankId);
        }
        showLoading();

        XUtil.Post("http://backstage.example/Api/api/Ucenter_recharge", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----充值----" + result);
                try {
                    JSONObject json = new JSONObject(result);
                    String re = json.getString("re");
                    String info = json.getString("info");
                    if ("1".equals(re)) {
                        // Only channels 1 and 2 act on success: for 1, info is passed to payV2 as
                        // the Alipay order string; for 2, info is parsed as WeChat pay parameters.
                        if (payType == 1) {
                            payV2(info);
                        } else if (payType == 2) {
                            Gson gson = new Gson();
                            Log.e("==微信支付",json.toString());
                            // The server fields are copied into PayReq; timeStamp is turned into a
                            // string by concatenation and packageValue is the fixed "Sign=WXPay".
                            WeiXinPayBean payBean = gson.fromJson(info, WeiXinPayBean.class);
                            IWXAPI msgApi = WXAPIFactory.createWXAPI(PayActivity.this, null);
                            msgApi.registerApp("YOUR_WX_APP_ID");

                            PayReq request = new PayReq();
                            request.appId = payBean.getAppid();
                            request.partnerId = payBean.getPartnerid();
                            request.prepayId = payBean.getPrepayid();
                            request.nonceStr = payBean.getNoncestr();
                            request.timeStamp = payBean.getTimestamp() + "";
                            request.packageValue = "Sign=WXPay";
                            request.sign = payBean.getSign();
                            MyApplication.getInstance().api.sendReq(request);
                            // Finishes right after handing off to WeChat, so this activity does no
                            // further result handling on the recharge path.
                            finish();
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

    //1:支付宝;2:微信;4:余额
    private void orderPay(int payWay,String code) {
        // Keys differ from confirmOrderPay: here order_id with no price; there order_no plus
        // pay_price. payment_code, Base64-encoded, is added only for balance payments.
        Map<String, Object> map = new HashMap<>();
        map.put("token", MyApplication.getInstance().getToken());
        map.put("pay_way",payWay);
        map.put("order_id",orderNo);
        if (payWay == 4){
            map.put("payment_code",Base64Util.encodedString(code));
        }
        showLoading();
        XUtil.Post("http://backstage.example/Api/api/MakeOrder_make_order_non_payment", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----未支付订单支付----" + result);
                try {
                    JSONObject json = new JSONObject(result);
                    String re = json.getString("re");
                    String info = json.getString("info");
                    if ("1".equals(re)) {
                        // A balance success is final here: the server message is shown,
                        // update_pay_success goes out with type 3, and the screen closes.
                        if (payWay == 4) {
                            ToastUtils.showToast(PayActivity.this, info);
                            BroadCastReceiverUtil.sendBroadcast(PayActivity.this, "com.leiapp.constants.update_pay_success", "type", 3);
                            finish();
                        } else if (payWay == 1) {
                            payV2(info);
                        } else if (payWay == 2) {
                            Gson gson = new Gson();
                            Log.e("==微信支付",json.toString());
                            WeiXinPayBean payBean = gson.fromJson(info, WeiXinPayBean.class);
                            IWXAPI msgApi = WXAPIFactory.createWXAPI(PayActivity.this, null);
                            msgApi.registerApp("YOUR_WX_APP_ID");

                            PayReq request = new PayReq();
                            request.appId = payBean.getAppid();
                            request.partnerId = payBean.getPartnerid();
                            request.prepayId = payBean.getPrepayid();
                            request.nonceStr = payBean.getNoncestr();
                            request.timeStamp = payBean.getTimestamp() + "";
                            request.packageValue = "Sign=WXPay";
                            request.sign = payBean.getSign();
                            MyApplication.getInstance().api.sendReq(request);
                            finish();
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

    //1:支付宝;2:微信;4:余额
    private void confirmOrderPay(int payWay,String code) {
        // Pays an order after the merchant confirms it and sends the amount from the intent as
        // pay_price.
        Map<String, Object> map = new HashMap<>();
        map.put("token", MyApplication.getInstance().getToken());
        map.put("pay_way",payWay);
        map.put("pay_price",money);
        map.put("order_no",orderNo);
        if (payWay == 4){
            map.put("payment_code",Base64Util.encodedString(code));
        }
        showLoading();
        XUtil.Post("http://backstage.example/Api/api/MakeOrder_payOrder", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----未支付订单支付----" + result);
                try {
                    JSONObject json = new JSONObject(result);
                    String re = json.getString("re");
                    String info = json.getString("info");
                    if ("1".equals(re)) {
                        if (payWay == 4) {
                            MyToast(info);
                            BroadCastReceiverUtil.sendBroadcast(PayActivity.this, "com.leiapp.constants.update_pay_success", "type", 2);
                            // The extra chat broadcast fires only when from equals this marker,
                            // and it is sent in addition to update_pay_success.
                            if (from.equals("我是采购商")){
                                BroadCastReceiverUtil.sendBroadcast(PayActivity.this,
                                        "com.leiapp.constants.update_chat_pay_success", "from", "我是采购商");
                            }
                            // Opens the order list with int extra 2, the same value the Alipay and
                            // WeChat success paths use for type 3.
                            launch(AllOrderActivity.class, 2);
                            finish();
                        } else if (payWay == 1) {
                            payV2(info);
                        } else if (payWay == 2) {
                            Gson gson = new Gson();
                            Log.e("==微信支付",json.toString());
                            WeiXinPayBean payBean = gson.fromJson(info, WeiXinPayBean.class);
                            IWXAPI msgApi = WXAPIFactory.createWXAPI(PayActivity.this, null);
                            msgApi.registerApp("YOUR_WX_APP_ID");

                            PayReq request = new PayReq();
                            request.appId = payBean.getAppid();
                            request.partnerId = payBean.getPartnerid();
                            request.prepayId = payBean.getPrepayid();
                            request.nonceStr = payBean.getNoncestr();
                            request.timeStamp = payBean.getTimestamp() + "";
                            request.packageValue = "Sign=WXPay";
                            request.sign = payBean.getSign();
                            // Unlike the other two WeChat paths, this one does not finish; the
                            // activity stays open and onReceive opens the order list when the
                            // WeChat success broadcast arrives for type 3.
                            MyApplication.getInstance().api.sendReq(request);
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
                    } else if ("2".equals(re)) {
                        BroadCastReceiverUtil.sendBroadcast(PayActivity.this, "com.leiapp.constants.update_pay_success", "type", 2);
                        if (from.equals("我是采购商")){
                            BroadCastReceiverUtil.sendBroadcast(PayActivity.this,
                                    "com.leiapp.constants.update_chat_pay_success", "from", "我是采购商");
                        }
                        launch(AllOrderActivity.class, 2);
                        finish();//直接跳转所有订单
                    } else {
                        ToastUtils.showToast(activity, info);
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
     * Builds the dialog on first use; later calls only re-show it if it is hidden, so repeated
     * calls while it is visible do nothing.
     */
    public void showLoading() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this);
            mLoadingDialog.setMessage("加载中...");
            mLoadingDialog.show();
        } else {
            if (!mLoadingDialog.isShowing()) {
                mLoadingDialog.show();
            }
        }
    }

    /**
     * Dismisses and drops the dialog; when onError and then onFinished both call it, the second
     * call finds null and does nothing.
     */
    public void hideLoading() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }

    }

    public void MyToast(String msg) {
        ToastUtils.showToast(this, msg);
    }


    /**
     * The extra key is picked by runtime type: String goes under "str", Integer under "int", and
     * any other Serializable under "serializable". For example, launch(AllOrderActivity.class, 2)
     * autoboxes 2 to Integer and sets "int"=2. Null adds no extra.
     */
    protected void launch(Class<?> clazz, Object info) {
        Intent intent = new Intent(this, clazz);
        if (info instanceof String) {
            intent.putExtra("str", (String) info);
        } else if (info instanceof Integer) {
            intent.putExtra("int", (int) info);
        } else if (info instanceof Serializable) {
            intent.putExtra("serializable", (Serializable) info);
        }
        startActivity(intent);

    }

    protected void launch(Class<?> clazz) {
        Intent intent = new Intent(this, clazz);
        startActivity(intent);

    }


    /**
     * PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread; its result map
     * is posted to mHandler as SDK_PAY_FLAG and handled on the main thread.
     */
    public void payV2(String orderinfo){
        LogUtil.d("PayActivitypayV2: orderinfo-----"+orderinfo);
        final String payInfo = orderinfo;
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                Map<String, String> result = alipay.payV2(payInfo, true);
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

    /**
     * Created during field initialisation with the no-argument constructor, so it binds to the
     * looper of the thread that builds the activity; that is where handleMessage runs, so it can
     * touch the UI and call finish.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // Wraps the raw result map so the status and result strings can be read by
                    // name.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    LogUtil.e("PayActivity:" + resultInfo + "---" + resultStatus);

                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        BroadCastReceiverUtil.sendBroadcast(PayActivity.this,
                                "com.leiapp.constants.update_pay_success", "type", payType);
                        // A type 3 payment also opens the order list before closing; other types
                        // just close.
                        ToastUtils.showToast(activity, "支付成功");
                        if (type == 3) {
                            launch(AllOrderActivity.class, 2);
                        }
                        finish();
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        if (type != 3) {
                            finish();
                        }
                    }
                    break;
                }

                default:
                    break;
            }
        }
    };

    /**
     * Acts only for type 3; the recharge and orderPay WeChat paths have already finished before
     * any reply can arrive.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        if ("com.leiapp.constants.update_weixin_pay_success".equals(intent.getAction())) {
            if (type == 3) {
                launch(AllOrderActivity.class, 2);
                finish();
            }
        }
    }

    /**
     * Asks the hidden ActivityInfo.isTranslucentOrFloating whether the window theme is translucent
     * or floating. Any reflection failure is caught and yields false, which skips the orientation
     * change.
     */
    private boolean isTranslucentOrFloating(){
        boolean isTranslucentOrFloating = false;
        TypedArray ta = null;
        try {
            // Reads the internal Window styleable array so the theme's window attributes can be
            // resolved into a TypedArray.
            int [] styleableRes = (int[]) Class.forName("com.android.internal.R$styleable").getField("Window").get(null);
            ta = obtainStyledAttributes(styleableRes);
            Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
            m.setAccessible(true);
            isTranslucentOrFloating = (boolean)m.invoke(null, ta);
            m.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Recycled in finally so the TypedArray is released even when the reflective call
            // throws.
            if (ta != null) {
                ta.recycle();
            }
        }
        return isTranslucentOrFloating;
    }

    /**
     * Sets screenOrientation in the activity's private ActivityInfo to UNSPECIFIED through
     * reflection. It returns false if the field cannot be reached, and onCreate ignores the
     * result.
     */
    private boolean fixOrientation(){
        try {
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo o = (ActivityInfo)field.get(this);
            o.screenOrientation= ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            field.setAccessible(false);
            return true;
        }catch(Exception e){
            e.printStackTrace();
            return false;
        }
    }
}
