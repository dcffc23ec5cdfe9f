/*
 * Shows the detail of a goods offer that a supplier sent to the buyer, identified by send_id, and
 * lets the buyer pick a quantity and either add it to the cart or go to order confirmation. On
 * start it reads the intent extras, requests the offer detail and the current delivery mode, and
 * registers a receiver that closes the page after a buyer payment succeeds. The detail response
 * fills getSendDoodDetailBean, the banner and the price fields; until it arrives the quantity
 * buttons and both purchase actions do nothing. Both purchase actions first ask the server whether
 * the goods are still valid, then send the quantity, the total and the flag of whichever delivery
 * option is shown.
 */
package com.sellavel.shuangliang.buyer.home2;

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
import com.sellavel.shuangliang.buyer.ConfirmOrderActivity;
import com.sellavel.shuangliang.buyer.home5.Login.LoginActivity;
import com.sellavel.shuangliang.databinding.ActivityGoodDetailBuySendGoodBinding;
import com.sellavel.shuangliang.model.GetSendDoodDetailBean;
import com.sellavel.shuangliang.model.NewsBean;
import com.sellavel.shuangliang.utils.BroadCastReceiverUtil;
import com.sellavel.shuangliang.utils.GlideImageLoader;
import com.sellavel.shuangliang.utils.MyCallBack;
import com.sellavel.shuangliang.utils.MyUtils;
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
 * Receives clicks for the whole layout through the binding, and broadcast callbacks through
 * BroadCastReceiverUtil.
 */
public class GoodDetailBuySendGoodActivity extends BaseActivity implements View.OnClickListener, BroadCastReceiverUtil.OnReceiveBroadcast {

    private ActivityGoodDetailBuySendGoodBinding mBinding;
    //请求入参
    private String goods_id;
    /**
     * Starts as the intent extra but is replaced by the server's specification id once the detail
     * loads, and that value is what the cart and order requests send.
     */
    private String specification_id;
    private String send_id; //供应商发送商品的id(详情的入参)
    /**
     * Only carried through to ConfirmOrderActivity; this screen does not branch on it.
     */
    private String from;

    /**
     * Parsed detail response; stays null until loadData succeeds, and every quantity and purchase
     * handler checks it, so nothing happens before the detail is shown.
     */
    private GetSendDoodDetailBean getSendDoodDetailBean;
    //轮播数据
    private List<String> bannerList;
    //价格
    private double price = 0.00d;
    //总数量
    private int num;
    //总价
    private double total = 0.00d;
    //服务器返回的商品是否有效的状态
    private String status;
    //1 加急
    //2 夜送
    private int statesType = 1;

    //支付成功后关闭页面的广播
    private BroadcastReceiver broadcastReceiver;

    //传值
    public static Intent createIntent(Context c, String goods_id, String specification_id, String send_id, String from) {
        // The extra keys must match the ones paseIntent reads back; send_id is what the detail
        // request needs, while goods_id and specification_id are overwritten by the response.
        Intent intent = new Intent(c, GoodDetailBuySendGoodActivity.class);
        intent.putExtra("goods_id", goods_id);
        intent.putExtra("specification_id", specification_id);
        intent.putExtra("send_id", send_id);
        intent.putExtra("from", from);
        return intent;
    }

    private void paseIntent() {
        goods_id = getIntent().getStringExtra("goods_id");
        specification_id = getIntent().getStringExtra("specification_id");
        send_id = getIntent().getStringExtra("send_id");
        from = getIntent().getStringExtra("from");
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        hideActionBar();
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.trans), 0);
        StatusBarUtil.setDarkMode(this, false);
        StatusBarUtil.immersive(this, 0);
        // The binding must exist before the requests below are started, because their callbacks
        // write to its views.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_good_detail_buy_send_good);
        mBinding.setOnClickListener(this);

        // Extras are read before loadData because the detail request sends send_id.
        paseIntent();
        // The detail and delivery-mode requests are started one after the other; each shows the
        // loading indicator and hides it in its own callbacks.
        loadData();
        loadStates();
        // The returned receiver is kept so onDestroy can unregister it.
        broadcastReceiver = BroadCastReceiverUtil.
                registerBroadcastReceiver(this, new String[]{"com.leiapp.constants.update_chat_pay_success"}, this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            //减号
            case R.id.tv_jian:
                // Ignored until the detail has loaded, because the lower bound comes from it.
                if (getSendDoodDetailBean == null) break;
                num = Integer.parseInt(mBinding.tvNum.getText().toString());
                // The agreed order quantity is a floor: with Order_num 3, a displayed 4 becomes 3
                // and the total is recomputed, while a displayed 3 only shows a toast.
                if (num <= Integer.parseInt(getSendDoodDetailBean.getInfo().getOrder_num())) {
                    MyToast("请您保证采购数量大于您和商家约定的采购量");
                } else {
                    num--;
                    mBinding.tvNum.setText(String.valueOf(num));
                    jisuanMoney();
                }
                break;
            //加号
            case R.id.tv_add:
                if (getSendDoodDetailBean == null) break;
                // Reads the count back from the text view, so the displayed number is the source
                // of truth; there is no upper bound here.
                num = Integer.parseInt(mBinding.tvNum.getText().toString());
                num++;
                mBinding.tvNum.setText(String.valueOf(num));
                jisuanMoney();
                break;

            case R.id.tv_addCar:
                // Position 0 means add to cart and 1 means go to order confirmation; checkedGoods
                // checks that the goods are valid before either.
                checkedGoods(goods_id, specification_id, 0);
                break;

            case R.id.tv_comit:
                checkedGoods(goods_id, specification_id, 1);
                break;

            case R.id.ll_jiaji:
                // Tapping the row flips its checkbox; which row is visible is decided by
                // loadStates.
                mBinding.checkBoxJiaji.setChecked(!mBinding.checkBoxJiaji.isChecked());
                break;
            case R.id.ll_yesong:
                mBinding.checkBoxYesong.setChecked(!mBinding.checkBoxYesong.isChecked());
                break;
            default:
                break;
        }
    }

    /**
     * 加入购物车
     */
    private void addToCar(final String goods_id, String specification, double total, String order_num, boolean is_fast, boolean is_night, String initial_number) {
        // number is the chosen quantity and initial_number the agreed order quantity; the fast and
        // night flags are sent as "1" when true and as null otherwise.
        final Map<String, Object> map = new HashMap<>();
        map.put("token", MyApplication.getInstance().getToken());
        map.put("goods_id", goods_id);
        map.put("specification_id", specification);
        map.put("number", order_num);
        map.put("initial_number", initial_number);
        map.put("total", total);
        map.put("is_fast", is_fast ? "1" : null);
        map.put("is_night", is_night ? "1" : null);
        showLoading();
        XUtil.Post("http://api.shop.example/Api/api/Cart_add_cart", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----加入购物车----" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    String status = object.getString("re");
                    String getInfo = object.getString("info");
                    // The server's info message is shown whatever the status.
                    MyToast(getInfo);
                    // 1 成功
                    // -1 登录过期
                    if ("1".equals(status)) {
                        // Builds a fresh NewsBean with the cart count one higher than the stored
                        // one (for example "2" becomes "3") and every other counter set to "0",
                        // then stores it as the app-wide news state.
                        NewsBean.InfoBean bean = new NewsBean.InfoBean();
                        bean.setCart_num((Integer.valueOf(MyApplication.getInstance().getNewsBean().getCart_num()) + 1) + "");
                        bean.setSystemMessageNum("0");
                        bean.setOrder_count1("0");
                        bean.setOrder_count2("0");
                        bean.setOrder_count3("0");
                        bean.setOrder_count4("0");
                        bean.setOrder_count5("0");
                        bean.setType("0");
                        MyApplication.getInstance().setNewsBean(bean);
                        // After one second the cart and news-count listeners are notified and the
                        // page closes.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                BroadCastReceiverUtil.sendBroadcast(GoodDetailBuySendGoodActivity.this, "com.leiapp.constants.update_shoping_car");
                                BroadCastReceiverUtil.sendBroadcast(GoodDetailBuySendGoodActivity.this, "com.leiapp.constants.update_news_num");
                                finish();
                            }
                        }, 1000);
                    } else if ("-1".equals(status)) {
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

            // hideLoading is called from both the error and the finish callbacks.
            @Override
            public void onError(Throwable ex, boolean
                    isOnCallback) {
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
     * 计算总价格
     */
    private void jisuanMoney() {
        // The total is quantity times unit price, for example 5 at a price of 12.5 gives 62.5;
        // price stays 0 if the detail had no price.
        total = Integer.parseInt(mBinding.tvNum.getText().toString()) * price;
        // This path shows the amount with a 元 suffix through MyUtils.pase2Double, whereas the
        // detail load shows the server's total with a ¥ prefix.
        mBinding.tvTotalPrice.setText(MyUtils.pase2Double(total) + "元");
    }

    /**
     * 详情
     */
    private void loadData() {
        // Only the token and send_id are sent; the response carries the goods and specification
        // ids used afterwards.
        Map<String, Object> map = new HashMap<>();
        map.put("token", MyApplication.getInstance().getToken());
        map.put("send_id", send_id);

        showLoading();
        XUtil.Post("http://api.shop.example/Api/api/Goods_get_send_goods", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----采购商点击供应商发出的商品详情----" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    String status = object.getString("re");
                    String getInfo = object.getString("info");
                    // On success the whole response is parsed into the bean; the views are filled
                    // later in onFinished.
                    if ("1".equals(status)) {
                        Gson gson = new Gson();
                        getSendDoodDetailBean = gson.fromJson(result, GetSendDoodDetailBean.class);
                    } else if ("-1".equals(status)) {
                        MyToast("登录过期，请重新登录!");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                MyApplication.getInstance().gotoLoginActivity();
                                launch(LoginActivity.class);
                            }
                        }, 1000);
                    } else {
                        // Any other status shows the server message and closes the page after a
                        // second, since there is no detail to show.
                        MyToast(getInfo);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        }, 1000);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean
                    isOnCallback) {
                super.onError(ex, isOnCallback);
                hideLoading();
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // The views are filled only when the bean was set, so a failed or expired request
                // leaves the layout as it was.
                if (getSendDoodDetailBean != null) {
                    bannerList = getSendDoodDetailBean.getInfo().getGoods_img();
                    // Later cart and order requests use these ids from the server rather than the
                    // intent values.
                    goods_id = getSendDoodDetailBean.getInfo().getGoods_id();
                    specification_id = getSendDoodDetailBean.getInfo().getSpecification_id();
                    //轮播
                    initBanner();
                    //商品标题
                    mBinding.tvTitle.setText(getSendDoodDetailBean.getInfo().getGoods_name());
                    //商品的价格
                    String price = getSendDoodDetailBean.getInfo().getPrice();
                    // The price is parsed only when present; otherwise the field keeps 0 and later
                    // totals come out as 0.
                    if (!TextUtils.isEmpty(price)) {
                        GoodDetailBuySendGoodActivity.this.price = Double.parseDouble(price);
                        mBinding.tvPrice.setText("¥" + price);
                    }
                    //商品的规格
                    mBinding.tvSkuName.setText(getSendDoodDetailBean.getInfo().getSpecification_name());
                    //数量
                    mBinding.tvNum.setText(getSendDoodDetailBean.getInfo().getOrder_num());
                    //总价格
                    String total = getSendDoodDetailBean.getInfo().getTotal();
                    // The initial total comes from the server rather than from jisuanMoney, and it
                    // is recomputed only after the first plus or minus.
                    if (!TextUtils.isEmpty(total)) {
                        GoodDetailBuySendGoodActivity.this.total = Double.parseDouble(total);
                        mBinding.tvTotalPrice.setText("¥" + total);
                    }
                    //品牌
                    mBinding.tvPingpai.setText(getSendDoodDetailBean.getInfo().getBrand());
                    //进口 0否 1是
                    String is_import = getSendDoodDetailBean.getInfo().getIs_import();
                    // Maps "0" and "1" to the two answers and anything else, including null, to
                    // the no-information text.
                    mBinding.tvIsImport.setText(TextUtils.equals("0", is_import) ? "否" : TextUtils.equals("1", is_import) ? "是" : "无信息");
                }
                hideLoading();
            }
        });
    }

    /**
     * 初始化上面的图片轮播
     */
    private void initBanner() {
        //轮播假数据
        if (bannerList == null || bannerList.size() == 0) {
            // When the response has no images, the banner falls back to a fixed list of three
            // images, so it is never started empty.
            bannerList = new ArrayList<>();
            bannerList.add("https://img11.360buyimg.com/babel/jfs/t11626/159/792319039/67183/fa98149e/59f844eeN0d24ab15.jpg");
            bannerList.add("https://img10.360buyimg.com/babel/jfs/t11983/272/754385069/135325/32ddf42d/59f83412Na2072db7.jpg");
            bannerList.add("https://img11.360buyimg.com/babel/jfs/t11626/159/792319039/67183/fa98149e/59f844eeN0d24ab15.jpg");
        }

        //自定义的图片加载器
        mBinding.banner.setImageLoader(new GlideImageLoader());
        //轮播图片的数据源
        mBinding.banner.setImages(bannerList);
        //开始调用的方法，启动轮播图
        mBinding.banner.start();
    }

    //判断当前是加急还是夜送
    private void loadStates() {
        // Sent without parameters; the response decides which delivery option is offered.
        showLoading();
        XUtil.Post("http://api.shop.example/Api/api/PurchaserOrder_judge_time", new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----判断当前加急或夜送----" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    String status = object.getString("re");
                    String getInfo = object.getString("info");
                    if ("1".equals(status)) {
                        // A type of "2" selects night delivery and shows only that row; any other
                        // type selects express delivery, so exactly one checkbox row is visible
                        // after a successful reply.
                        if ("2".equals(object.optJSONObject("info").optString("type"))) {
                            statesType = 2;
                            mBinding.llJiaji.setVisibility(View.GONE);
                            mBinding.llYesong.setVisibility(View.VISIBLE);
                        } else {
                            statesType = 1;
                            mBinding.llJiaji.setVisibility(View.VISIBLE);
                            mBinding.llYesong.setVisibility(View.GONE);
                        }
                    } else if ("-1".equals(status)) {
                        MyToast("登录过期，请重新登录!");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                MyApplication.getInstance().gotoLoginActivity();
                                launch(LoginActivity.class);
                            }
                        }, 1000);
                    } else {
                        // Other statuses only show the message and keep the default express mode.
                        MyToast(getInfo);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean
                    isOnCallback) {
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
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver that was registered in initWidget.
        BroadCastReceiverUtil.unRegisterBroadcastReceiver(this, broadcastReceiver);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Closes the page only for the payment-success action whose from extra marks a buyer-side
        // payment.
        if (intent.getAction().equals("com.leiapp.constants.update_chat_pay_success") && intent.getStringExtra("from").equals("我是采购商")) {
            finish();
        }
    }

    /**
     * position selects the follow-up action; unlike the other requests, this one shows no loading
     * indicator.
     */
    private void checkedGoods(final String goods_id, final String skuId, final int position) {
        if (getSendDoodDetailBean == null) return;
        final Map<String, Object> map = new HashMap<>();
        map.put("token", MyApplication.getInstance().getToken());
        map.put("goods_id", goods_id);
        map.put("sku_id", skuId);

        XUtil.Post("http://api.shop.example/Api/api/Ucenter_is_goods", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----判断商品是否失效----" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    // Keeps the validity status in the status field.
                    status = object.getString("re");
                    String getInfo = object.getString("info");
                    if ("1".equals(status)) {
                        if (position == 0) {
                            // Only the checkbox of the currently offered mode counts and the other
                            // flag is forced to false; the quantity is read from the text view and
                            // total is the last computed amount.
                            addToCar(goods_id, specification_id, total, mBinding.tvNum.getText().toString(),
                                    statesType == 1 ? mBinding.checkBoxJiaji.isChecked() : false,
                                    statesType == 2 ? mBinding.checkBoxYesong.isChecked() : false,
                                    getSendDoodDetailBean.getInfo().getOrder_num());
                        } else if (position == 1) {
                            // Goes to order confirmation with the same values plus from, without
                            // closing this page.
                            startActivity(ConfirmOrderActivity.createIntent(GoodDetailBuySendGoodActivity.this,
                                    goods_id, specification_id, total, mBinding.tvNum.getText().toString(),
                                    statesType == 1 ? mBinding.checkBoxJiaji.isChecked() : false,
                                    statesType == 2 ? mBinding.checkBoxYesong.isChecked() : false,
                                    from, getSendDoodDetailBean.getInfo().getOrder_num()));
                        }
                    } else if ("-1".equals(status)) {
                        MyToast("登录过期，请重新登录!");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                MyApplication.getInstance().gotoLoginActivity();
                                launch(LoginActivity.class);
                            }
                        }, 1000);
                    } else {
                        MyToast(getInfo);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Neither callback hides a loading indicator, because this request never showed one.
            @Override
            public void onError(Throwable ex, boolean
                    isOnCallback) {
                super.onError(ex, isOnCallback);
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }
        });
    }

    @Override
    protected String getTitleText() {
        // Title text for BaseActivity; the action bar itself is hidden in initWidget.
        return "商品";
    }
}
