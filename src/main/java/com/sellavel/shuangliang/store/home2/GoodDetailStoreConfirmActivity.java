/*
 * Shows one goods item in a chosen specification and, once confirmed, sends it to a given member.
 * On start it reads the goods, specification and member ids from the intent. It posts them with
 * the session token to fetch the item, and fills the banner and text views in onFinished once
 * infoBean is set. The confirm button chains three posts: a status check on the member, then the
 * send request, then a fetch of the sent record by the returned send id. That record is stored on
 * the application object, a broadcast goes out and the screen closes. Every response branches on
 * "re": "1" is success, "-1" means the login expired and leads to the login screen a second later,
 * and any other value toasts the server's info text.
 */
package com.sellavel.shuangliang.store.home2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.sellavel.shuangliang.MyApplication;
import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.base.BaseActivity;
import com.sellavel.shuangliang.buyer.home5.Login.LoginActivity;
import com.sellavel.shuangliang.databinding.ActivityGoodDetailStoreConfirmBinding;
import com.sellavel.shuangliang.model.GetSendDoodDetailBean;
import com.sellavel.shuangliang.model.GoodsDetailBuyerConfirmBean;
import com.sellavel.shuangliang.model.LoadSendGoodBean;
import com.sellavel.shuangliang.utils.BroadCastReceiverUtil;
import com.sellavel.shuangliang.utils.GlideImageLoader;
import com.sellavel.shuangliang.utils.MyCallBack;
import com.sellavel.shuangliang.utils.StatusBarUtil;
import com.sellavel.shuangliang.utils.XUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

/**
 * Serves as the click listener for the bound layout and as the callback for the broadcast
 * registered in initWidget.
 */
public class GoodDetailStoreConfirmActivity extends BaseActivity implements View.OnClickListener ,BroadCastReceiverUtil.OnReceiveBroadcast{

    private ActivityGoodDetailStoreConfirmBinding mBinding;
    private String goods_id;
    private String specification_id;
    private String send_id;
    private String memberId;
    /**
     * Holds the fetched item; it stays null until loadData gets a "1" reply, and it is read again
     * by SendDood and loadSendData.
     */
    private GoodsDetailBuyerConfirmBean.InfoBean infoBean;

    /**
     * Puts the four ids under the same extra keys that paseIntent reads back, so a key renamed in
     * one place must be renamed in the other.
     */
    public static Intent createIntent(Context context, String goods_id, String specification_id,String send_id,String memberId) {
        Intent intent = new Intent(context, GoodDetailStoreConfirmActivity.class);
        intent.putExtra("goods_id", goods_id);
        intent.putExtra("specification_id", specification_id);
        intent.putExtra("send_id", send_id);
        intent.putExtra("memberId", memberId);
        return intent;
    }

    /**
     * A missing extra leaves its field null, and that null is then posted as the parameter value
     * in the requests below.
     */
    private void paseIntent() {
        this.goods_id = getIntent().getStringExtra("goods_id");
        this.specification_id = getIntent().getStringExtra("specification_id");
        this.send_id = getIntent().getStringExtra("send_id");
        this.memberId = getIntent().getStringExtra("memberId");
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        hideActionBar();
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.trans), 0.0F);
        StatusBarUtil.setDarkMode(this, false);
        StatusBarUtil.immersive(this, 0.0F);
        // Inflating through the binding has to happen before the listener is set and before
        // loadData's callback writes into mBinding.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_good_detail_store_confirm);
        mBinding.setOnClickListener(this);
        //广播接收者
        broadcastReceiver = BroadCastReceiverUtil.registerBroadcastReceiver(this, new String[]{"com.leiapp.constants.update_chat_send_more"}, this);
        // Must run before loadData, because loadData builds its request from the fields this
        // fills.
        paseIntent();
        loadData();
    }
    private BroadcastReceiver broadcastReceiver;
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initWidget so the receiver does not outlive the activity.
        BroadCastReceiverUtil.unRegisterBroadcastReceiver(this,broadcastReceiver);
    }
    /******************************************
     * 数据处理
     ****************************************/
    private void loadData() {
        // The member id is sent as purchaser_id here, while the status check sends the same value
        // as member_id.
        Map<String, Object> params = new HashMap<>();
        params.put("token", MyApplication.getInstance().getToken());
        params.put("goods_id", goods_id);
        params.put("purchaser_id", memberId);
        params.put("specification_id", specification_id);

        // Balanced by hideLoading in onFinished, and again in onError.
        showLoading();

        XUtil.Post("http://api.example/Api/api/Goods_get_order_goods", params, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----获取某个商品加某个规格----" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String re = jsonObject.getString("re");
                    String info = jsonObject.getString("info");
                    if ("1".equals(re)) {
                        Gson gson = new Gson();
                        GoodsDetailBuyerConfirmBean goodsDetailBean = gson.fromJson(result, GoodsDetailBuyerConfirmBean.class);
                        // Only this branch sets infoBean; the "-1" and other branches leave it as
                        // it was, so onFinished then skips filling the views.
                        infoBean = goodsDetailBean.getInfo();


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
                //处理一些需要防止空行所的操作
                if (infoBean != null) {
                    // The banner list is replaced by the item's images on each successful fetch;
                    // initBanner substitutes defaults if it comes back null or empty.
                    bannerList = infoBean.getGoods_img();
                    initBanner();
                    mBinding.tvTitle.setText(infoBean.getGoods_name());
                    mBinding.tvComptyName.setText(infoBean.getCompany_name());
                    // An empty or null company name hides the row rather than showing a blank
                    // line.
                    mBinding.tvComptyName.setVisibility(TextUtils.isEmpty(infoBean.getCompany_name())?View.GONE:View.VISIBLE);
                    // The price string is shown as the server returned it, with only the yuan sign
                    // in front; for example "12.50" becomes "¥12.50".
                    mBinding.tvPrice.setText("¥" + infoBean.getLast_price());
                    mBinding.tvPingpai.setText(infoBean.getBrand());
                    String is_import = infoBean.getIs_import();
                    // Maps the import flag to text: "0" shows 否 (no), "1" shows 是 (yes), and any
                    // other value, including null, shows 无信息 (no information).
                    mBinding.tvIsImport.setText(TextUtils.equals("0",is_import)?"否":(TextUtils.equals("1",is_import)?"是":"无信息"));
                }
                hideLoading();
            }
        });
    }


    /******************************************
     * 点击事件
     ****************************************/
    @Override
    public void onClick(View v) {
        // Clicks from views without a matching case fall through the switch and do nothing.
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_edit:
                // Hands the same goods, specification and member ids to the edit screen, then
                // closes this one so going back does not return here.
                startActivity(new Intent(this,GoodDetailStoreSendEditActivity.class)
                        .putExtra("goods_id",goods_id)
                        .putExtra("specification_id",specification_id)
                        .putExtra("memberId",memberId));
                finish();
                break;
            case  R.id.tv_comit:
                //发送给客户
                checkUserStatus();
                break;
        }
    }
    /******************************************
     * 确认发送前数据处理
     ****************************************/
    public void checkUserStatus() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", MyApplication.getInstance().getToken());
        params.put("member_id", memberId);
        // Logs each request parameter and masks the token's value with asterisks.
        for (String key : params.keySet()) {
            // the token is not written to the log
            LogUtil.e("----判断用户是否冻结--" + key + ":" + ("token".equals(key) ? "***" : params.get(key)));
        }

        XUtil.Post("http://api.example/Api/api/Ucenter_is_member", params, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----判断用户是否冻结----" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String re = jsonObject.getString("re");
                    String info = jsonObject.getString("info");
                    if ("1".equals(re)) {
                        // Sending goes ahead only when the status check answers "1"; every other
                        // reply stops the chain here.
                        SendDood();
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
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }
        });
    }

    /******************************************
     * 点击发送
     ****************************************/
    private void SendDood() {
        // If the item has not loaded, the tap ends here with no request and no message.
        if (infoBean == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("token", MyApplication.getInstance().getToken());
        params.put("goods_id", goods_id);
        params.put("specification_id", specification_id);
        // Falls back to an order quantity of "1" when the item's initial number is empty or null;
        // for example "" becomes "1", while "5" is sent as "5".
        params.put("order_num", TextUtils.isEmpty(infoBean.getInitial_number()) ? "1" : infoBean.getInitial_number());
        params.put("price", infoBean.getLast_price()); //最终商品定价
        // The member id goes out as purchaser_id, matching the item fetch in loadData.
        params.put("purchaser_id", memberId);
        for (String key : params.keySet()) {
            // the token is not written to the log
            LogUtil.e("----发送商品给客户--" + key + ":" + ("token".equals(key) ? "***" : params.get(key)));
        }

        XUtil.Post("http://api.example/Api/api/Goods_send_goods", params, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----发送商品给客户----" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String re = jsonObject.getString("re");
                    String info = jsonObject.getString("info");
                    if ("1".equals(re)) {
                        Gson gson = new Gson();
                        LoadSendGoodBean loadSendGoodBean = gson.fromJson(result, LoadSendGoodBean.class);
                        // The follow-up fetch uses the send id from this response, not the send_id
                        // extra read from the intent.
                        loadSendData(loadSendGoodBean.getInfo().getSend_id());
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
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }
        });
    }

    /******************************************
     * 确认发送后，获取发送以后
     ****************************************/
    private GetSendDoodDetailBean getSendDoodDetailBean;

    /**
     * The parameter shadows the send_id field; only the value passed in from SendDood is posted.
     */
    private void loadSendData(String send_id) {
        Map<String, Object> params = new HashMap<>();
        params.put("token", MyApplication.getInstance().getToken());
        params.put("send_id", send_id);
        // The spinner is hidden in both onError and onFinished, so it comes down whether the
        // request fails or completes.
        showLoading();
        XUtil.Post("http://api.example/Api/api/Goods_get_send_goods", params, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----供应商 同意价格发送商品----" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String re = jsonObject.getString("re");
                    String info = jsonObject.getString("info");
                    if ("1".equals(re)) {

                        Gson gson = new Gson();
                        // Replaces any record kept from an earlier send on this screen.
                        getSendDoodDetailBean = gson.fromJson(result, GetSendDoodDetailBean.class);

                        // Copies the company name from the loaded item into the fetched record
                        // before it is stored, so readers of the stored record see it.
                        getSendDoodDetailBean.getInfo().setCompany_name(infoBean.getCompany_name());
                        // The record is parked on the application object so that a receiver of the
                        // broadcast below can read it.
                        MyApplication.getInstance().setLoadSendBean(getSendDoodDetailBean.getInfo());
                        // This action string differs from the one registered in initWidget, so
                        // closing here relies on the explicit finish call and not on onReceive.
                        BroadCastReceiverUtil.sendBroadcast(GoodDetailStoreConfirmActivity.this,
                                "com.leiapp.constants.update_chat_send_more_again", "send_more","供应商编辑后再次发送");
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
                // Logs the failure message; no toast is shown, so the user only sees the spinner
                // go away.
                LogUtil.e("==供应商编辑产品后再次发送===" + ex.getMessage());
                hideLoading();
            }

            @Override
            public void onFinished() {
                super.onFinished();
                hideLoading();
            }
        });
    }
    /******************************************
     * 广播接收
     ****************************************/
    @Override
    public void onReceive(Context context, Intent intent) {
        // Closes the screen only when both the action and the "send_more" extra match the marker
        // text; any other broadcast is ignored.
        if (intent.getAction().equals("com.leiapp.constants.update_chat_send_more")
                && intent.getStringExtra("send_more").equals("供应商编辑后再次发送")) {
            finish();
        }
    }
    /******************************************
     *轮播图数据处理
     ****************************************/
    private List<String> bannerList;

    private void initBanner() {
        // A null or empty list is replaced with three fixed image addresses so the banner always
        // has something to show.
        if (bannerList == null || bannerList.size() == 0) {
            bannerList = new ArrayList<>();
            bannerList.add("https://img11.360buyimg.com/babel/jfs/t11626/159/792319039/67183/fa98149e/59f844eeN0d24ab15.jpg");
            bannerList.add("https://img10.360buyimg.com/babel/jfs/t11983/272/754385069/135325/32ddf42d/59f83412Na2072db7.jpg");
            bannerList.add("https://img11.360buyimg.com/babel/jfs/t11626/159/792319039/67183/fa98149e/59f844eeN0d24ab15.jpg");
        }
        // Loader and images must be set before start; each successful fetch reruns this and
        // configures the banner again.
        mBinding.banner.setImageLoader(new GlideImageLoader());
        mBinding.banner.setImages(bannerList);
        //banner设置方法全部调用完毕时最后调用
        mBinding.banner.start();
    }

    @Override
    protected String getTitleText() {
        // Supplies the fixed title 商品 (goods) for the base activity, although initWidget hides the
        // action bar.
        return "商品";
    }
}
