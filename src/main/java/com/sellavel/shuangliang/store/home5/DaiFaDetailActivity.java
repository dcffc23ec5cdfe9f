/*
 * Shows the detail screen for one shipping-on-behalf order and lets the user act on it. loadData
 * posts the order id, keeps the parsed info, image list and address list in fields, then from
 * onFinished calls setData to fill the page. setData starts the price request and, for status "4"
 * and unknown statuses, the coupon request; both run later and redraw the bottom buttons through
 * changeButtonText. Button clicks are routed by a view tag to cancel, delete, remind, logistics,
 * phone or pay calls. Payment goes through the wallet, Alipay or WeChat; a broadcast or a handler
 * message then reloads the page.
 */
package com.sellavel.shuangliang.store.home5;

import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.sellavel.shuangliang.MyApplication;
import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.adapter.CouponAdapter;
import com.sellavel.shuangliang.base.BaseActivity;
import com.sellavel.shuangliang.base.BaseRVAdapter;
import com.sellavel.shuangliang.base.BaseViewHolder;
import com.sellavel.shuangliang.buyer.home5.Login.LoginActivity;
import com.sellavel.shuangliang.buyer.home5.SendCodeActivity;
import com.sellavel.shuangliang.databinding.ActivityDaiFaDetailBinding;
import com.sellavel.shuangliang.model.AddAddressBean;
import com.sellavel.shuangliang.model.CouponBean;
import com.sellavel.shuangliang.model.DaifaInfoBean;
import com.sellavel.shuangliang.model.F3DaiFaListBean;
import com.sellavel.shuangliang.model.F5DaiFaDetailBean;
import com.sellavel.shuangliang.model.WeiXinPayBean;
import com.sellavel.shuangliang.store.home3.AddDaiFaActivity;
import com.sellavel.shuangliang.store.home3.AddMapHandActivity;
import com.sellavel.shuangliang.utils.Base64Util;
import com.sellavel.shuangliang.utils.BroadCastReceiverUtil;
import com.sellavel.shuangliang.utils.MyCallBack;
import com.sellavel.shuangliang.utils.MyUtils;
import com.sellavel.shuangliang.utils.Prefer;
import com.sellavel.shuangliang.utils.ToastUtils;
import com.sellavel.shuangliang.utils.XUtil;
import com.sellavel.shuangliang.utils.alipay.PayResult;
import com.sellavel.shuangliang.utils.showimgview.ShowImageDetail;
import com.sellavel.shuangliang.view.pay.EnterCodeDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

/**
 * 代发详情
 */
public class DaiFaDetailActivity extends BaseActivity implements PayFragment.IPayDialog, BroadCastReceiverUtil.OnReceiveBroadcast {
    /**
     * Resource id used as the key for view tags; changeButtonText stores each button's action name
     * under it, and clickListener, updateMultiInfo and showORT2/showORT3 read it back.
     */
    private static final int TYPE = R.id.TYPE;
    /**
     * Request code passed to requestPermissions when asking for the call permission before
     * dialling customer service.
     */
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 10086;
    private BroadcastReceiver broadcastReceiver;
    /**
     * Order id read from the launching intent by getStringData; every request and every forwarded
     * intent uses it.
     */
    private String i_m_id;
    private F5DaiFaDetailBean.InfoBean infoBean;
    private List<F5DaiFaDetailBean.ImageBean> imgPaths;
    private List<F5DaiFaDetailBean.AddressListBean> address_list;
    /**
     * Becomes true once changeButtonText sees status "6"; it then makes the payment calls send the
     * price difference instead of the full fare, and sends type 1 to the wallet call.
     */
    private boolean isDiff = false;//未完成但需要结算
    private String couponId = null;
    /**
     * Discounted total from the price request; changeButtonText shows it on the pay button only
     * while it is above zero, so the button reads "支付运费" until the price arrives.
     */
    private double price = 0;
    /**
     * Money of the chosen coupon; it is subtracted from price for the status "4" pay button and
     * reset to zero on each successful reload.
     */
    private double couponPrice = 0;
    /**
     * Parsed from the order's price difference in setData for status "6" and shown on the pay
     * button for that status.
     */
    private double diffPrice = 0;
    private EnterCodeDialog enterCodeDialog;
    /**
     * Created on the first customer-service click and kept, so the phone number captured then is
     * reused by later clicks.
     */
    private Dialog call_up_dialog;
    private ActivityDaiFaDetailBinding mBinding;
    /**
     * Holds the left button's first background so later reloads can restore it after a picked-up
     * address has grayed the button out.
     */
    private Drawable leftBackground;

    @Override
    protected String getTitleText() {
        return "代发详情";
    }


    /**
     * Binds the layout, reads the order id and registers for the WeChat pay-success broadcast
     * before the first load. The receiver it returns is kept so onDestroy can unregister it.
     */
    @Override
    public void initWidget(Bundle savedInstanceState) {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_dai_fa_detail);
        i_m_id = getStringData();
        //注册广播监听微信支付成功事件
        broadcastReceiver = BroadCastReceiverUtil.registerBroadcastReceiver(this,
                new String[]{"com.leiapp.constants.update_weixin_pay_success"}, this);

        mBinding.refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        mBinding.refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // Pull-to-refresh waits 1500 ms before reloading; the header is closed by finishRefresh in
        // loadData's callbacks.
        mBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
                mBinding.refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadData();
                    }
                }, 1500);
            }
        });

        // Only refresh is used, since the page shows a single order and has no further pages.
        mBinding.refreshLayout.setEnableLoadMore(false);
        loadData();
    }


    /**
     * Fetches the order detail and stores it in infoBean, imgPaths and address_list. The page is
     * filled from onFinished, not onSuccess, so setData runs after every finished request while
     * infoBean is non-null. After a failed reload it rebinds the previous order. Calling this
     * before the first success leaves the page empty.
     */
    private void loadData() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", MyApplication.getInstance().getToken());
        params.put("issuie_id", i_m_id);
        showLoading();
        // Coupon strip and its progress bar are hidden on every reload; loadCouponInfo shows them
        // again only when coupons come back.
        mBinding.rlCoupon.setVisibility(View.GONE);
        mBinding.pb.setVisibility(View.GONE);
        XUtil.Post("http://backstage.example/Api/api/IssuingOrder_order_detail", params, new MyCallBack<String>() {

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----代发记录详情----" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String re = jsonObject.getString("re");
                    String info = jsonObject.getString("info");
                    // A "re" of "1" means success, "-1" an expired login, and anything else a
                    // message to toast. The same check appears in every request in this class.
                    if ("1".equals(re)) {
                        F5DaiFaDetailBean bean = new Gson().fromJson(result, F5DaiFaDetailBean.class);
                        infoBean = bean.getInfo();
                        imgPaths = bean.getImage();
                        address_list = bean.getAddress_list();
                        // A reload drops the chosen coupon, so the pay button and the payment
                        // requests go back to the full amount until a coupon is picked again.
                        couponPrice = 0;
                        couponId = null;
                        mBinding.refreshLayout.finishRefresh();
                    } else if ("-1".equals(re)) {
                        MyToast("登录过期，请重新登录!");
                        // The login screen opens after 1000 ms so the expiry toast can be seen
                        // first.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                //返回登录界面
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

            // finishRefresh is called here as well as on success, so the pull header closes even
            // when the request fails or "re" is not "1".
            @Override
            public void onFinished() {
                super.onFinished();
                if (infoBean != null) {
                    setData();
                }
                hideLoading();
                mBinding.refreshLayout.finishRefresh();
            }
        });
    }

    /**
     * Asks the server for the fare breakdown. With type "3" only the order id is sent, so the
     * server prices the existing order. Any other type sends the size, place, car and receipt
     * choices, and for multiple addresses a count of the extra ones. With 3 addresses,
     * address_count is 2. On success each line goes through setPriceInfo, price is set from
     * discounted_all, and the buttons are redrawn.
     */
    private void loadOrderPrice(String type) {
        Map<String, Object> params = new HashMap<>();
        params.put("token", MyApplication.getInstance().getToken());
        params.put("type", type);
        if ("3".equals(type)) {
            params.put("issuie_id", i_m_id);
        } else {
            params.put("size_id", infoBean.getSize_id());
            params.put("place_id", infoBean.getPlace_id());
            params.put("car_id", infoBean.getCar_id());
            params.put("receipt", infoBean.getReceipt());
            // address_count is only sent when there is more than one address; the count excludes
            // one address, so a single address sends nothing.
            if (address_list != null && address_list.size() > 1) {
                params.put("address_count", address_list.size() - 1);
            }
        }
        // The price block stays hidden until a valid response arrives; a JSON error hides it
        // again.
        mBinding.layoutPrice.setVisibility(View.GONE);
        XUtil.Post("http://backstage.example/Api/api/IssuingOrder_get_price", params, new MyCallBack<String>() {

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----获取价格信息----" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String re = jsonObject.getString("re");
                    String info = jsonObject.getString("info");
                    if ("1".equals(re)) {
                        // The "info" field is read twice: as a string above for the toast in other
                        // branches, and here as an object holding the price pairs.
                        JSONObject jo_info = jsonObject.getJSONObject("info");
                        mBinding.layoutPrice.setVisibility(View.VISIBLE);
                        setPriceInfo((TextView) mBinding.layoutPrice.findViewById(R.id.tv_goods_price_detail), jo_info.getString("original_base"), jo_info.getString("discounted_base"));
                        setPriceInfo((TextView) mBinding.layoutPrice.findViewById(R.id.tv_value_added_receipt_price), jo_info.getString("original_receipt"), jo_info.getString("discounted_receipt"));
                        setPriceInfo((TextView) mBinding.layoutPrice.findViewById(R.id.tv_value_added_place_price), jo_info.getString("original_place"), jo_info.getString("discounted_place"));
                        // The multi-address row is shown only when original_address is present and
                        // above zero; otherwise its views keep whatever visibility the layout
                        // gives them.
                        if (jo_info.has("original_address") && jo_info.getDouble("original_address") > 0) {
                            mBinding.layoutPrice.findViewById(R.id.tv_value_multi_place_price).setVisibility(View.VISIBLE);
                            mBinding.layoutPrice.findViewById(R.id.tv_value_multi_place_title).setVisibility(View.VISIBLE);
                            setPriceInfo((TextView) mBinding.layoutPrice.findViewById(R.id.tv_value_multi_place_price), jo_info.getString("original_address"), jo_info.getString("discounted_address"));
                        }
                        TextView tv_price_total_price = mBinding.layoutPrice.findViewById(R.id.tv_price_total_price);
                        String original_all = jo_info.getString("original_all");
                        String discounted_all = jo_info.getString("discounted_all");
                        // The resource string is filled with the original then the discounted
                        // total. The offsets below assume the original value starts the text and
                        // that two characters separate the two values.
                        String total_price = getString(R.string.rates_total_prices, original_all, discounted_all);
                        // Stored before changeButtonText so the status "4" button can show price
                        // minus couponPrice. For example, 30.00 minus a 5.00 coupon gives 25.00.
                        price = Double.parseDouble(discounted_all);
                        changeButtonText();
                        if (original_all.equals(discounted_all)) {
                            // When both totals match, only the discounted part is shown by
                            // skipping original_all.length() + 2 characters. For "30.00" that
                            // skips the first 7.
                            tv_price_total_price.setText(total_price.substring(original_all.length() + 2));
                        } else {
                            SpannableString spannableString = new SpannableString(total_price);
                            // When they differ, the original value and the character after it are
                            // struck through (0 to length+1, so 0 to 6 for "30.00"), and
                            // everything from length+2 to the end is drawn in red.
                            spannableString.setSpan(new StrikethroughSpan(), 0, original_all.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#E02020")), original_all.length() + 2, total_price.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            tv_price_total_price.setText(spannableString);
                        }
                    } else if ("-1".equals(re)) {
                        MyToast("登录过期，请重新登录!");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                //返回登录界面
                                MyApplication.getInstance().gotoLoginActivity();
                                launch(LoginActivity.class);
                            }
                        }, 1000);
                    } else {
                        MyToast(info);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    mBinding.layoutPrice.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                hideLoading();
            }
        });
    }

    /**
     * Fills one price line from the rates_prices resource with the original and discounted values.
     * The character offsets below depend on that resource's layout.
     */
    private void setPriceInfo(TextView textView, String original_price, String discount_price) {
        String price_str = getString(R.string.rates_prices, original_price, discount_price);
        if (original_price.equals(discount_price)) {
            // Equal prices show only the leading part: the last discount_price.length() + 5
            // characters are cut. With "12.00" for both values, the last 10 are dropped.
            textView.setText(price_str.substring(0, price_str.length() - discount_price.length() - 5));
        } else {
            SpannableString spannableString = new SpannableString(price_str);
            // The strike runs from index 3 to original_price.length() + 4, and the orange color
            // runs from original_price.length() + 8 to the end. For "12.00" that is a strike over
            // 3 to 9 and color from 13.
            spannableString.setSpan(new StrikethroughSpan(), 3, original_price.length() + 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#f5a51c")), original_price.length() + 8, price_str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(spannableString);
        }
    }

    /**
     * Compares the stored user type with "1"; the action-bar label depends on it.
     */
    private boolean isBuyer() {
        return "1".equals(Prefer.getInstance().getUserType());
    }

    /**
     * Binds the loaded order to the page and starts the requests that depend on its status.
     * changeButtonText must run before initUserInfo, because updateMultiInfo and showORT2/showORT3
     * read the left button's tag to decide whether to disable it. Left-button background and
     * enabled state are restored first, so a disable from a previous load does not stick when the
     * address state changes.
     */
    private void setData() {
        mBinding.tvStates.setText(infoBean.getStatus_message());
        //判断是否有拒绝或中断信息，并显示
        String message = null;
        // Status "1" shows the reject reason and status "6" shows the money reason. Every other
        // status shows the general status message.
        switch (infoBean.getStatus()) {
            case "1":  //拒绝
                message = infoBean.getReject_reason();
                break;
            case "6":  //未完成，需补差价
                message = infoBean.getMoney_reason();
                // The price-difference hint is colored orange from index 3 to its end, leaving the
                // first three characters of the formatted text plain.
                SpannableString priceText = new SpannableString(getString(R.string.order_pay_diff_price_hint, infoBean.getPrice_difference()));
                priceText.setSpan(new ForegroundColorSpan(Color.parseColor("#f5a51c")), 3, priceText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                mBinding.tvPriceDiff.setText(priceText);
                // Parsed here so changeButtonText can put the difference on the pay button. A
                // value that is not a number throws NumberFormatException.
                diffPrice = Double.parseDouble(infoBean.getPrice_difference());
                break;
            default:
                message = infoBean.getS_message();
        }
        // Finished or payment-stage orders (4 to 7) are priced from the stored order with type
        // "3". Not-yet-accepted or accepted orders (0 and 3) are priced from their size, place,
        // car and receipt with type "1". Statuses 1 and 2 get no price request.
        switch (infoBean.getStatus()) {
            case "4":
            case "5":
            case "6":
            case "7":
                loadOrderPrice("3");
                break;
            case "0":
            case "3":
                loadOrderPrice("1");
        }
        mBinding.tvDiffMessage.setText(message);
        // Called here with whatever price is stored so far; loadOrderPrice calls it again when the
        // real total arrives.
        changeButtonText();
        // The first call only records the original background, so it is never restored before it
        // is known.
        if (leftBackground == null) {
            leftBackground = mBinding.tvLeft.getBackground();
        } else {
            ViewCompat.setBackground(mBinding.tvLeft, leftBackground);
        }
        mBinding.tvLeft.setEnabled(true);
        // The start card shows the supplier side and the end card the receiver side; only the
        // start card shows the extra addresses.
        initUserInfo(mBinding.startUser, false);
        initUserInfo(mBinding.endUser, true);
        mBinding.tvCarType.setText(infoBean.getCar_name());
        mBinding.tvGoodsSize.setText(infoBean.getSize_name());
        // A receipt value of "1" is shown as "有" and any other value as "没有".
        mBinding.tvReceipt.setText("1".equals(infoBean.getReceipt()) ? "有" : "没有");
        mBinding.tvPlace.setText(infoBean.getPlace_name());
        // Shows only the first 10 characters of the start time, so a start time shorter than 10
        // characters throws.
        mBinding.tvOrderStart.setText(getString(R.string.order_time_start_title, infoBean.getStart_time().substring(0, 10)));
        ((TextView) mBinding.layoutPrice.findViewById(R.id.tv_value_added_place_title)).setText(getString(R.string.value_added_place_title, infoBean.getPlace_name()));

        // Sets the payment label from the status. Only status "4" and unknown statuses also start
        // the coupon request, since coupons apply only to an order awaiting payment.
        switch (infoBean.getStatus()) {
            case "0":  //未受理
            case "3": //已受理
            case "1": //已拒绝
            case "2": //已取消
            case "6": //未完成
                mBinding.tvPayment.setText("未支付");
                break;
            case "5": //已付款
            case "7": //已完成
                mBinding.tvPayment.setText("已支付");
                break;
            case "4": //未付款
            default:
                loadCouponInfo();
                mBinding.tvPayment.setText("未支付");
                break;
        }
        // Goods info is hidden unless present. When present, the text from MyUtils.getOrderInfo is
        // stripped of two characters at each end, HTML entities are decoded, and the result is
        // parsed as a JSON array.
        if (!TextUtils.isEmpty(infoBean.getGoods_info())) {
            mBinding.tvOrderInfo.setVisibility(View.VISIBLE);
            mBinding.tvOrderInfoTitle.setVisibility(View.VISIBLE);
            String goods_info = MyUtils.getOrderInfo(infoBean.getGoods_info());
            if (!TextUtils.isEmpty(goods_info)) {
                try {
                    // Each array element gives one line as name, " x", count, space and unit. An
                    // element with gn "Box", gc 2 and gu "pcs" becomes "Box x2 pcs". No newline
                    // follows the last line.
                    JSONArray arr = new JSONArray(translation(goods_info.substring(2, goods_info.length() - 2)));
                    StringBuilder stringBuilder = new StringBuilder();
                    for (int i = 0; i < arr.length(); i++) {
                        JSONObject jsonObject = arr.getJSONObject(i);
                        stringBuilder.append(jsonObject.get("gn"));
                        stringBuilder.append(" x");
                        stringBuilder.append(jsonObject.get("gc"));
                        stringBuilder.append(" ");
                        stringBuilder.append(jsonObject.get("gu"));
                        if (i < arr.length() - 1)
                            stringBuilder.append("\n");
                    }
                    mBinding.tvOrderInfo.setText(stringBuilder.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                    // If the text does not parse as a JSON array, the raw goods info is shown
                    // instead.
                    mBinding.tvOrderInfo.setText(infoBean.getGoods_info());
                }
            } else {
                mBinding.tvOrderInfo.setText(infoBean.getGoods_info());
            }
        }
        // Send types "2" and "3" clear the action-bar function that changeButtonText may have set
        // for status "0" or "3". This runs after changeButtonText, so it takes precedence.
        if ("2".equals(infoBean.getSend_type()) || "3".equals(infoBean.getSend_type()))
            setActionBarFunction("", null);
        // The photo grid is hidden before each bind and shown again only when images exist.
        mBinding.rlPhoto.setVisibility(View.GONE);
        if (imgPaths != null && imgPaths.size() > 0) {
            initPicList();
        }
        // Scrolls the content to y=1 after the page is rebuilt.
        mBinding.myScroll.smoothScrollTo(0, 1);
    }

    /**
     * 根据数据及权限显示按钮
     */
    private void changeButtonText() {
        // Rebuilds both bottom buttons from the order status. For each action it sets the visible
        // text and the TYPE tag; clickListener switches on that tag, so the two must stay
        // identical. Both buttons are first made visible and the mini buttons hidden, so an
        // earlier status's layout does not carry over between calls.
        TextView tv_states = mBinding.tvStates;
        TextView tv_left = mBinding.tvLeft;
        TextView tv_left_mini = mBinding.tvLeftMini;
        TextView tv_right_mini = mBinding.tvRightMini;
        TextView tv_right = mBinding.tvRight;
        tv_left.setVisibility(View.VISIBLE);
        tv_right.setVisibility(View.VISIBLE);
        tv_left_mini.setVisibility(View.GONE);
        tv_right_mini.setVisibility(View.GONE);

        switch (infoBean.getStatus()) {
            case "0":  //未受理
                tv_states.setText("未受理");
                tv_left.setText("取消订单");
                tv_left.setTag(R.id.TYPE, "取消订单");
                tv_right.setText("提醒平台");
                tv_right.setTag(R.id.TYPE, "提醒平台");
                // The action-bar shortcut to the return screens is only offered for send type "1".
                // Its label depends on whether the user is a buyer.
                if ("1".equals(infoBean.getSend_type())) {
                    setActionBarFunction(isBuyer() ? "顺路带样" : "顺路带回", logi_return_listener);
                }
                tv_left.setOnClickListener(clickListener);
                tv_right.setOnClickListener(clickListener);
                break;
            case "1":  //拒绝
                tv_states.setText("已拒绝");
                tv_left.setText("删除订单");
                tv_left.setTag(R.id.TYPE, "删除订单");
                tv_right.setText("联系客服");
                tv_right.setTag(R.id.TYPE, "联系客服");
                setActionBarFunction("", null);
                tv_left.setOnClickListener(clickListener);
                tv_right.setOnClickListener(clickListener);
                break;
            case "2":  //取消
                tv_states.setText("已取消");
                tv_left.setVisibility(View.INVISIBLE);
                tv_right.setText("删除订单");
                setActionBarFunction("", null);
                tv_right.setTag(R.id.TYPE, "删除订单");
                tv_right.setOnClickListener(clickListener);
                break;
            case "3":  //已受理
                tv_states.setText("已受理");
                tv_left.setText("通知取消");
                tv_left.setTag(R.id.TYPE, "通知取消");
                if ("1".equals(infoBean.getSend_type())) {
                    setActionBarFunction(isBuyer() ? "顺路带样" : "顺路带回", logi_return_listener);
                }
                tv_left.setOnClickListener(clickListener);
                tv_right.setText("提醒取货");
                tv_right.setTag(R.id.TYPE, "提醒取货");
                tv_right.setOnClickListener(clickListener);
                break;
            case "4":  //未支付
                tv_states.setText("未支付");
                tv_left.setText("查看物流");
                tv_left.setTag(R.id.TYPE, "查看物流");
                // With a price loaded, the button shows price minus couponPrice formatted by
                // MyUtils.pase2Double. For example, 30 minus 5 gives 25. Before the price request
                // returns, price is still 0 and the plain label is shown.
                if (price > 0) {
                    tv_right.setText(getString(R.string.order_pay_price_button, MyUtils.pase2Double(price - couponPrice)));
                } else {
                    tv_right.setText("支付运费");
                }
                tv_right.setTag(R.id.TYPE, "支付运费");
                setActionBarFunction("", null);
                tv_left.setOnClickListener(clickListener);
                tv_right.setOnClickListener(clickListener);
                break;
            case "5":  //已支付
                tv_states.setText("已支付");
                tv_right.setText("查看物流");
                tv_right.setTag(R.id.TYPE, "查看物流");
                setActionBarFunction("", null);
                tv_right.setOnClickListener(clickListener);
                tv_left.setVisibility(View.INVISIBLE);
                break;
            case "6":  //未完成
                tv_states.setText("未完成");
                // The difference label also waits for price to be positive, so it only appears
                // after the type "3" price request has returned.
                if (price > 0) {
                    tv_right.setText(getString(R.string.order_pay_diff_price_button, MyUtils.pase2Double(diffPrice)));
                } else {

                    tv_right.setText("支付运费");
                }
                tv_right.setTag(R.id.TYPE, "支付运费");
                // From here on the payment calls charge the price difference and use the
                // difference endpoints.
                isDiff = true;
                setActionBarFunction("", null);
                tv_right.setOnClickListener(clickListener);
                tv_left.setVisibility(View.INVISIBLE);
                break;
            case "7":  //已完成
                tv_states.setText("已完成");
                tv_left.setVisibility(View.INVISIBLE);
                tv_right.setText("删除订单");
                tv_right.setTag(R.id.TYPE, "删除订单");
                setActionBarFunction("", null);
                tv_right.setOnClickListener(clickListener);
                break;
        }
    }

    /**
     * Copies the receiver's address fields into the bean that the hand-carry map screen expects.
     * Area and area name both take the receiver area.
     */
    private DaifaInfoBean initHandBean() {
        DaifaInfoBean bean = new DaifaInfoBean();
        bean.setAdd_place(infoBean.getAdd_place());
        bean.setArea(infoBean.getReceiver_area());
        bean.setArea_name(infoBean.getReceiver_area());
        bean.setCity(infoBean.getReceiver_city());
        bean.setCompany(infoBean.getReceiver_company());
        bean.setDistrict(infoBean.getReceiver_district());
        bean.setAddress(infoBean.getReceiver_address());
        bean.setName(infoBean.getReceiver_name());
        bean.setPhone(infoBean.getReceiver_phone());
        bean.setProvince(infoBean.getReceiver_province());
        return bean;
    }

    /**
     * Builds the prefilled address for the return screen. A buyer (user type "1") gets the
     * supplier's address and coordinates. Any other user type gets the receiver's.
     */
    public F3DaiFaListBean.InfoBean initReturnBean() {
        F3DaiFaListBean.InfoBean bean = new F3DaiFaListBean.InfoBean();
        bean.setAdd_place(infoBean.getAdd_place());
        //如果是买家
        if ("1".equals(Prefer.getInstance().getUserType())) {
            bean.setArea_name(infoBean.getSupplier_area());
            bean.setCity(infoBean.getSupplier_city());
            bean.setCompany(infoBean.getSupplier_company());
            bean.setDistrict(infoBean.getSupplier_district());
            bean.setPlace(infoBean.getSupplier_address());
            bean.setUsername(infoBean.getSupplier_name());
            bean.setTelephone(infoBean.getSupplier_phone());
            bean.setProvince(infoBean.getSupplier_province());
            bean.setLatitude(infoBean.getSupplier_latitude());
            bean.setLongitude(infoBean.getSupplier_longitude());
        } else {
            bean.setArea(infoBean.getReceiver_area());
            bean.setArea_name(infoBean.getReceiver_area());
            bean.setCity(infoBean.getReceiver_city());
            bean.setCompany(infoBean.getReceiver_company());
            bean.setDistrict(infoBean.getReceiver_district());
            bean.setPlace(infoBean.getReceiver_address());
            bean.setUsername(infoBean.getReceiver_name());
            bean.setTelephone(infoBean.getReceiver_phone());
            bean.setProvince(infoBean.getReceiver_province());
            bean.setLatitude(infoBean.getReceiver_latitude());
            bean.setLongitude(infoBean.getReceiver_longitude());
        }
        return bean;
    }

    /**
     * Maps the receiver into an address bean. The receiver district goes into the bean's place
     * field.
     */
    public AddAddressBean.InfoBean initAddress() {
        AddAddressBean.InfoBean bean = new AddAddressBean.InfoBean();
        bean.setConsignee(infoBean.getReceiver_name());
        bean.setTelephone(infoBean.getReceiver_phone());
        bean.setProvince(infoBean.getReceiver_province());
        bean.setCity(infoBean.getReceiver_city());
        bean.setPlace(infoBean.getReceiver_district());
        bean.setAddress(infoBean.getReceiver_address());
        return bean;
    }

    /**
     * 跳转代发地址/代发带回界面
     */
    View.OnClickListener logi_return_listener = new View.OnClickListener() {
        // User type "2" opens the map hand-carry screen with the receiver bean. Every other type
        // opens the add-order screen with the return bean and receiver address. Both get the same
        // edit and return flags plus the order, car and place ids.
        @Override
        public void onClick(View view) {
            F3DaiFaListBean.InfoBean  bean=initReturnBean();
            Intent intent;
            if (TextUtils.equals("2", Prefer.getInstance().getUserType())) {
                intent = new Intent(DaiFaDetailActivity.this, AddMapHandActivity.class);
                intent.putExtra("title", "顺路带回").putExtra("bean", initHandBean());
            } else {
                intent = new Intent(DaiFaDetailActivity.this, AddDaiFaActivity.class);
                intent.putExtra("title", "顺路送样").putExtra("bean", bean).putExtra("addressBean", initAddress());
            }
            intent.putExtra("isEdit", true).putExtra("isReturn", true)
                    .putExtra("issuie_id", i_m_id)
                    .putExtra("car_id", infoBean.getCar_id())
                    .putExtra("place_id", infoBean.getPlace_id());
            startActivity(intent);
        }
    };

    /**
     * Loads the coupons usable for this order and hands them to initCouponList. Failures other
     * than an expired login only show the server message, so the coupon strip stays hidden.
     */
    private void loadCouponInfo() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", MyApplication.getInstance().getToken());
        params.put("issuie_id", i_m_id);
        XUtil.Post("http://backstage.example/Api/api/IssuingOrder_get_coupon", params, new MyCallBack<String>() {

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----优惠券列表----" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String re = jsonObject.getString("re");
                    String info = jsonObject.getString("info");
                    if ("1".equals(re)) {
                        CouponBean bean = new Gson().fromJson(result, CouponBean.class);
                        initCouponList(bean);
                    } else if ("-1".equals(re)) {
                        MyToast("登录过期，请重新登录!");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                //返回登录界面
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

    /**
     * Fills one party card from infoBean. The arrow toggles the card's detail block between
     * visible and gone and swaps the icon to match. The receiver card gets a blue top and
     * "发往"/"收件人" labels. The supplier card also shows the extra addresses.
     */
    private void initUserInfo(View view, boolean isReceiver) {
        final ImageView iv_retail_detail_switch = view.findViewById(R.id.iv_retail_detail_switch);
        iv_retail_detail_switch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View source) {
                View user_detail = view.findViewById(R.id.cl_user_detail);
                if (user_detail.getVisibility() == View.VISIBLE) {
                    user_detail.setVisibility(View.GONE);
                    iv_retail_detail_switch.setImageResource(R.drawable.open_list);
                } else {
                    user_detail.setVisibility(View.VISIBLE);
                    iv_retail_detail_switch.setImageResource(R.drawable.close_list);
                }
            }
        });
        if (isReceiver) {
            view.findViewById(R.id.ll_shop_top).setBackgroundResource(R.drawable.shape_top_corner_blue);
            setInfoText(view.findViewById(R.id.tv_shop_type_title), "发往");
            setInfoText(view.findViewById(R.id.tv_shop_owner), "收件人");
        } else {
            // Only the supplier card shows the extra addresses, and this runs after
            // changeButtonText has tagged the left button.
            updateMultiInfo(view);
        }
        String shop_name = isReceiver ? infoBean.getReceiver_company() : infoBean.getSupplier_company();
        String shop_user = isReceiver ? infoBean.getReceiver_name() : infoBean.getSupplier_name();
        String shop_phone = isReceiver ? infoBean.getReceiver_phone() : infoBean.getSupplier_phone();
        String shop_area = isReceiver ? infoBean.getReceiver_area() : infoBean.getSupplier_area();
        String shop_address_top = isReceiver ? infoBean.getReceiver_province() + infoBean.getReceiver_city() + infoBean.getReceiver_district() : infoBean.getSupplier_province() + infoBean.getSupplier_city() + infoBean.getSupplier_district();
        String shop_address_bottom = isReceiver ? infoBean.getReceiver_address() : infoBean.getSupplier_address();

        setInfoText(view.findViewById(R.id.tv_shop_name), shop_name);
        setInfoText(view.findViewById(R.id.tv_owner_name), shop_user);
        setInfoText(view.findViewById(R.id.tv_phone), shop_phone);
        setInfoText(view.findViewById(R.id.tv_area_name), shop_area);
        setInfoText(view.findViewById(R.id.tv_address_top), shop_address_top);
        // The added place is appended with a leading "-" only when non-empty. For send type "1" it
        // goes after the receiver's address. For any other send type it goes after the supplier's.
        String add_place = "";
        if (!TextUtils.isEmpty(infoBean.getAdd_place())) {
            add_place = "-" + infoBean.getAdd_place();
        }
        if ("1".equals(infoBean.getSend_type())) {
            if (isReceiver) {
                setInfoText(view.findViewById(R.id.tv_receipt_address_bottom), shop_address_bottom + add_place);
            } else {
                setInfoText(view.findViewById(R.id.tv_receipt_address_bottom), shop_address_bottom);
            }
        } else {
            if (isReceiver) {
                setInfoText(view.findViewById(R.id.tv_receipt_address_bottom), shop_address_bottom);
            } else {
                setInfoText(view.findViewById(R.id.tv_receipt_address_bottom), shop_address_bottom + add_place);
            }
        }
    }

    /**
     * 显示多地址：第一个非主地址显示在第二行，其余显示在第三行；
     * 已取货时禁用“通知取消”按钮
     */
    private void updateMultiInfo(View view) {
        // Needs address_list set, which loadData does before setData. With one address nothing is
        // drawn.
        if (address_list.size() > 1) {
            // Flag that is false until the first non-main address has gone to row 2. Later
            // non-main addresses go to row 3, each one replacing the previous, so row 3 shows the
            // last of them.
            boolean first = false;
            for (F5DaiFaDetailBean.AddressListBean bean : address_list) {
                if (!"1".equals(bean.getIs_main())) {
                    if (first) {
                        showORT3(view, bean);

                    } else {
                        showORT2(view, bean);
                        first = true;
                    }
                } else {
                    // Once the main address is marked "2", the left button is grayed and disabled
                    // if it is currently the "通知取消" action. setData restores it on the next load.
                    if ("2".equals(bean.getIs_get())) {
                        if ("通知取消".equals(mBinding.tvLeft.getTag(TYPE))) {
                            mBinding.tvLeft.setBackgroundResource(R.drawable.shape_gray200_round);
                            mBinding.tvLeft.setEnabled(false);
                        }
                    }
                }
            }
        }

    }

    /**
     * Tints the address icon light gray to mark an address with an is_get value of "2".
     */
    private void setMultiIconGet(ImageView view) {
        view.setColorFilter(Color.rgb(207, 207, 207));
    }

    private void setInfoText(TextView shop_name, String shop_user) {
        shop_name.setText(shop_user);
    }

    /**
     * Shows the order photos in a 3-column grid. The adapter reports at most 3 items, so only the
     * first three are drawn. The full-screen viewer still receives every image path.
     */
    private void initPicList() {
        mBinding.rlPhoto.setVisibility(View.VISIBLE);
        mBinding.rlPhoto.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
        BaseRVAdapter adapter = new BaseRVAdapter(this, imgPaths) {

            @Override
            public int getItemCount() {
                int itemCount = super.getItemCount();
                if (itemCount > 3) {
                    return 3;
                } else {
                    return itemCount;
                }
            }

            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_image_daifa_goods;
            }

            @Override
            public void onBind(BaseViewHolder holder, final int position) {
                ImageView iv_pic = holder.getImageView(R.id.item_publishTask_image);
                ImageView iv_delete = holder.getImageView(R.id.iv_delete);
                // The image bean is compared with the string "1"; otherwise the image is loaded
                // from its URL with Glide. The delete icon is hidden in both branches, so its
                // remove handler below cannot be clicked.
                if ("1".equals(imgPaths.get(position))) {
                    iv_pic.setImageResource(R.drawable.bg_pic_add_faxian);
                    iv_delete.setVisibility(View.GONE);
                } else {
                    Glide.with(DaiFaDetailActivity.this).load(imgPaths.get(position).getShowImageUrl()).into(iv_pic);
                    iv_delete.setVisibility(View.GONE);
                    iv_delete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            imgPaths.remove(position);
                            notifyDataSetChanged();
                        }
                    });
                }

                iv_pic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Collects every image URL, not just the three shown, and opens the viewer
                        // at the tapped position.
                        final ArrayList<String> paths = new ArrayList<>();
                        paths.clear();
                        for (F5DaiFaDetailBean.ImageBean s : imgPaths) {
                            paths.add(s.getShowImageUrl());
                        }
                        Intent intent = new Intent(DaiFaDetailActivity.this, ShowImageDetail.class);
                        intent.putStringArrayListExtra("paths", paths);
                        intent.putExtra("index", position);
                        startActivity(intent);
                    }
                });
            }
        };
        mBinding.rlPhoto.setAdapter(adapter);
    }

    /**
     * Shows the coupon strip only when the list is non-empty. The progress bar tracks how far the
     * strip has been scrolled: max is the coupon count, and progress is the last visible index
     * plus one. With 5 coupons and 2 visible it reads 2 of 5.
     */
    private void initCouponList(final CouponBean bean) {
        if (bean.getInfo().size() > 0) {
            mBinding.rlCoupon.setVisibility(View.VISIBLE);
            mBinding.pb.setVisibility(View.VISIBLE);

            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);//如果方向不设置，默认是竖直方向
            mBinding.rlCoupon.setLayoutManager(layoutManager);
            final CouponAdapter adapter = new CouponAdapter(bean.getInfo());
            mBinding.rlCoupon.setAdapter(adapter);
            mBinding.pb.setMax(bean.getInfo().size());
            mBinding.pb.setProgress(1);
            mBinding.rlCoupon.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager) {
                        LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
                        int lastItem = linearManager.findLastVisibleItemPosition();
                        mBinding.pb.setProgress(lastItem + 1);
                    }
                }
            });
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    CouponAdapter adapter1 = (CouponAdapter) adapter;
                    int choosePosition = adapter1.getChoosePosition();
                    // Tapping the already chosen coupon clears the choice; tapping another stores
                    // its id and money. changeButtonText then updates the status "4" pay amount.
                    if (choosePosition == position) {
                        couponId = null;
                        couponPrice = 0;
                    } else {
                        couponId = bean.getInfo().get(position).getCoupon_id();
                        couponPrice = bean.getInfo().get(position).getMoney();
                    }
                    changeButtonText();
                    adapter1.setChoosePosition(position);
                    // The old and new positions are both refreshed so only the new choice shows as
                    // selected.
                    adapter.notifyItemChanged(choosePosition);
                    adapter.notifyItemChanged(position);
                }
            });
        }
    }

    /**
     * 支付运费
     */
    private void getPayInfo() {
        // Opens the payment-method sheet; the chosen method comes back through getPayInfo(int,
        // float).
        PayFragment t1 = PayFragment.newInstance(this);
        t1.show(getSupportFragmentManager(), "Pay");
    }

    /**
     * 取消/删除，1:取消 2:删除
     */
    private void cancelDaiFa(String type, String i_m_id) {
        // Type "1" cancels the order and any other value deletes it. On success an order-update
        // broadcast goes out and the screen closes. A server refusal shows its message and reloads
        // the order.
        Map<String, Object> params = new HashMap<>();
        String url;
        params.put("token", MyApplication.getInstance().getToken());
        params.put("i_m_id", i_m_id);
        if (type.equals("1")) {
            url = "http://backstage.example/Api/api/IssuieUnAccept_Cancel";
        } else {
            url = "http://backstage.example/Api/api/IssuieStatus_Delete_Order";
        }
        // Logs each request parameter, including the token, before sending.
        Set<String> strings = params.keySet();
        for (String s : strings) {
            LogUtil.e("----删除/取消代发记录--参数--" + s + ":" + params.get(s));
        }
        LogUtil.e("----调用接口--" + url);
        showLoading();
        XUtil.Post(url, params, new MyCallBack<String>() {

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----删除/取消代发记录----" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String re = jsonObject.getString("re");
                    String info = jsonObject.getString("info");
                    if ("1".equals(re)) {
                        BroadCastReceiverUtil.sendBroadcast(DaiFaDetailActivity.this, "com.leiapp.constants.update_daifa_order");
                        finish();
                    } else if ("-1".equals(re)) {
                        MyToast("登录过期，请重新登录!");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                //返回登录界面
                                MyApplication.getInstance().gotoLoginActivity();
                                launch(LoginActivity.class);
                            }
                        }, 1000);
                    } else {
                        MyToast(info);
                        loadData();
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
     * 提醒代发，
     */
    private void remindDaiFa(String type, String i_m_id) {
        Map<String, Object> params = new HashMap<>();
        String url;
        params.put("token", MyApplication.getInstance().getToken());
        params.put("i_m_id", i_m_id);
        // Type "1" notifies the platform, "2" asks for pickup, and any other value sends a cancel
        // request. The server message is always toasted, and onFinished reloads the order whatever
        // the outcome.
        switch (type) {
            case "1":
                url = "http://backstage.example/Api/api/IssuieUnAccept_Noti_Admin";
                break;
            case "2":
                url = "http://backstage.example/Api/api/IssuieAccept_Noti_Pickup";
                break;
            default:
                url = "http://backstage.example/Api/api/IssuieAccept_Noti_Cancel";
                break;
        }
        Set<String> strings = params.keySet();
        for (String s : strings) {
            LogUtil.e("----提醒平台/提醒取货--参数--" + s + ":" + params.get(s));
        }
        LogUtil.e("----调用接口--" + url);
        showLoading();
        XUtil.Post(url, params, new MyCallBack<String>() {

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----提醒平台/提醒取货----" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String re = jsonObject.getString("re");
                    String info = jsonObject.getString("info");
                    ToastUtils.showToast(DaiFaDetailActivity.this, info);
                    if ("1".equals(re)) {
                        BroadCastReceiverUtil.sendBroadcast(DaiFaDetailActivity.this, "com.leiapp.constants.update_daifa_order");
                    } else if ("-1".equals(re)) {
                        MyToast("登录过期，请重新登录!");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                //返回登录界面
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
                // The reload runs even after a failure, so the buttons always reflect the server's
                // current status.
                loadData();
                hideLoading();
            }
        });
    }

    /**
     * 确认收货
     */
    private void confirmDaifa(String i_m_id) {
        // Confirms delivery for the order. On success it broadcasts an order update and closes the
        // screen. On any other non-expired reply it reloads.
        Map<String, Object> params = new HashMap<>();
        params.put("token", MyApplication.getInstance().getToken());
        params.put("i_m_id", i_m_id);
        Set<String> strings = params.keySet();
        for (String s : strings) {
            LogUtil.e("----确认收货--参数--" + s + ":" + params.get(s));
        }
        showLoading();
        XUtil.Post("http://backstage.example/Api/api/Ucenter_confirm", params, new MyCallBack<String>() {

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----确认收货----" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String re = jsonObject.getString("re");
                    String info = jsonObject.getString("info");
                    MyToast(info);
                    if ("1".equals(re)) {
                        BroadCastReceiverUtil.sendBroadcast(DaiFaDetailActivity.this, "com.leiapp.constants.update_daifa_order");
                        finish();
                    } else if ("-1".equals(re)) {
                        MyToast("登录过期，请重新登录!");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                //返回登录界面
                                MyApplication.getInstance().gotoLoginActivity();
                                launch(LoginActivity.class);
                            }
                        }, 1000);
                    } else {
                        loadData();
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
     * 支付方式选择回调
     */
    @Override
    public void getPayInfo(int type, float price) {
        // Called by the payment sheet with the chosen method. Method 1 is Alipay (pay_way 0) and 2
        // is WeChat (pay_way 1). Method 3 is the wallet, where the float argument is the balance
        // checked against the amount due.
        switch (type) {
            case 1:
                payThird(type, 0);
                break;
            case 2:
                payThird(type, 1);
                break;
            case 3:
                // A stored transaction-password flag of "0" sends the user to SendCodeActivity
                // with request 5 instead of paying.
                if ("0".equals(Prefer.getInstance().getJiaoyiPwd())) {
                    launch(SendCodeActivity.class, 5);
                    return;
                }
                // The amount checked is the price difference for an unfinished order and the
                // order's pay field otherwise. The coupon is not subtracted here. For example, a
                // pay of 30 with a balance of 20 shows the insufficient-balance toast and stops.
                if (isDiff) {
                    if (Float.valueOf(infoBean.getPrice_difference()) > price) {
                        MyToast("钱包余额不足！");
                        return;
                    }
                } else {
                    if (Float.valueOf(infoBean.getPay()) > price) {
                        MyToast("钱包余额不足！");
                        return;
                    }
                }

                // The code dialog passes the entered password to payWallet; its forget link opens
                // SendCodeActivity with request 51.
                enterCodeDialog = new EnterCodeDialog(this, new EnterCodeDialog.OnEnterCompleted() {
                    @Override
                    public void OnEnterCompleted(String code) {
                        payWallet(code);
                    }
                }, new EnterCodeDialog.OnButtonClick() {
                    @Override
                    public void onCancleBtnClick() {
                        enterCodeDialog.dismiss();
                    }
                }, new EnterCodeDialog.OnForgetClick() {
                    @Override
                    public void forgetPwdClick() {
                        launch(SendCodeActivity.class, 51);
                    }
                });
                enterCodeDialog.show();
                break;
        }
    }

    /**
     * Pays from the wallet with the entered password. On success it broadcasts the pay-success
     * action and reloads. A "re" of "0" shows the server message.
     */
    private void payWallet(String jyPassword) {
        Map<String, Object> params = new HashMap<>();
        params.put("token", MyApplication.getInstance().getToken());
        params.put("order_id", i_m_id);
        // Money is the price difference when isDiff is set and the pay field otherwise, parsed as
        // a float. The coupon id is added only when one is chosen.
        params.put("money", isDiff ? Float.valueOf(infoBean.getPrice_difference()) : Float.valueOf(infoBean.getPay()));
        if (!TextUtils.isEmpty(couponId)) {
            params.put("coupon_id", couponId);
        }
        params.put("type", isDiff ? 1 : 0);
        // The password is sent Base64-encoded, and the log loop below prints it as "***".
        params.put("password", Base64Util.encodedString(jyPassword));
        Set<String> strings = params.keySet();
        for (String s : strings) {
            LogUtil.e("----代发钱包支付--参数--" + s + ":" + ("password".equals(s) ? "***" : params.get(s)));
        }
        showLoading();
        XUtil.Post("http://backstage.example/Api/api/IssuieStatus_Wallet_Pay", params, new MyCallBack<String>() {

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----代发支付----" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String re = jsonObject.getString("re");
                    String info = jsonObject.getString("info");
                    if ("1".equals(re)) {
                        BroadCastReceiverUtil.sendBroadcast(DaiFaDetailActivity.this, "com.leiapp.constants.update_pay_success");
                        loadData();
                    } else if ("-1".equals(re)) {
                        MyToast("登录过期，请重新登录!");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                //返回登录界面
                                MyApplication.getInstance().gotoLoginActivity();
                                launch(LoginActivity.class);
                            }
                        }, 1000);
                    } else if ("0".equals(re)) {
                        ToastUtils.showToast(DaiFaDetailActivity.this, info);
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
     * type selects how the response is handled (1 Alipay, 2 WeChat), and pay_way is the code sent
     * to the server. isDiff picks between the difference endpoint and the normal one. onFinished
     * reloads whatever the outcome, so the page refreshes again when the payment result arrives.
     */
    private void payThird(final int type, final int pay_way) {
        Map<String, Object> params = new HashMap<>();
        String url;
        params.put("token", MyApplication.getInstance().getToken());
        //1-微信 0-支付宝
        params.put("issue_id", i_m_id);
        // pay_way uses the opposite numbering from type: type 1 sends 0 and type 2 sends 1.
        params.put("type", pay_way);
        params.put("money", isDiff ? Float.valueOf(infoBean.getPrice_difference()) : Float.valueOf(infoBean.getPay()));
        if (!TextUtils.isEmpty(couponId)) {
            params.put("coupon_id", couponId);
        }
        if (isDiff) {
            url = "http://backstage.example/Api/api/IssuieUnFinish_Pay_Diffrent_Money";
        } else {
            url = "http://backstage.example/Api/api/IssuieDistribution_Pay_Money";
        }
        Set<String> strings = params.keySet();
        for (String s : strings) {
            LogUtil.e("----代发支付--参数--" + s + ":" + params.get(s));
        }
        showLoading();
        XUtil.Post(url, params, new MyCallBack<String>() {

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----代发支付----" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String re = jsonObject.getString("re");
                    String info = jsonObject.getString("info");
                    if ("1".equals(re)) {
                        switch (type) {
                            case 1:
                                // For Alipay the server's info string is passed unchanged as the
                                // order string to payV2.
                                payV2(info);
                                break;
                            case 2:
                                Gson gson = new Gson();
                                Log.e("==微信支付", jsonObject.toString());
                                // For WeChat the info string is parsed into the prepay fields. The
                                // request is only sent when WeChat is installed and reports at
                                // least the required API level.
                                WeiXinPayBean weixinpay = gson.fromJson(info, WeiXinPayBean.class);
                                IWXAPI api = WXAPIFactory.createWXAPI(DaiFaDetailActivity.this, null);
                                api.registerApp("YOUR_WECHAT_APP_ID");
                                boolean isAppInstalled = api.isWXAppInstalled();
                                // 支持支付的最低微信版本
                                boolean isPaySupported = api.getWXAppSupportAPI() >= 570425345;
                                if (!(isAppInstalled && isPaySupported)) {
                                    ToastUtils.showToast(DaiFaDetailActivity.this, "未安装微信，无法使用微信支付");
                                    return;
                                }
                                // Copies the server's signed fields into the request. The package
                                // value is the fixed "Sign=WXPay" the WeChat SDK expects. The
                                // timestamp is turned into a string.
                                PayReq payReq = new PayReq();
                                payReq.appId = weixinpay.getAppid();
                                payReq.partnerId = weixinpay.getPartnerid();
                                payReq.prepayId = weixinpay.getPrepayid();
                                payReq.nonceStr = weixinpay.getNoncestr();
                                payReq.timeStamp = weixinpay.getTimestamp() + "";
                                payReq.packageValue = "Sign=WXPay";
                                payReq.sign = weixinpay.getSign();
                                // An empty prepay id means there is nothing to pay, so the order
                                // is reloaded instead. Otherwise the request is sent through the
                                // application's shared API instance, and the result comes back as
                                // the broadcast handled in onReceive.
                                if (TextUtils.isEmpty(payReq.prepayId)) {
                                    loadData();
                                } else {
                                    MyApplication.getInstance().api.sendReq(payReq);
                                }
                                break;
                        }
                    } else if ("-1".equals(re)) {
                        MyToast("登录过期，请重新登录!");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                //返回登录界面
                                MyApplication.getInstance().gotoLoginActivity();
                                launch(LoginActivity.class);
                            }
                        }, 1000);
                    } else {
                        if ("0".equals(re)) {
                            ToastUtils.showToast(DaiFaDetailActivity.this, info);
                        } else {
                            ToastUtils.showToast(DaiFaDetailActivity.this, "订单状态已更改，请重试");
                        }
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
                loadData();
                hideLoading();
            }
        });
    }

    /**
     * Message code used to route the Alipay result from the worker thread to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * 支付宝支付
     */
    public void payV2(final String orderinfo) {
        LogUtil.d("payV2: orderinfo-----" + orderinfo);
        //支付宝集成调用

        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread. Its
                // result map is handed to mHandler as SDK_PAY_FLAG to reach the main thread.
                PayTask alipay = new PayTask(DaiFaDetailActivity.this);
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

    /**
     * Created with the no-argument Handler constructor while the activity is constructed, so it is
     * bound to that thread's looper and runs the Alipay result on it.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // A result status of "9000" broadcasts pay success with type 1 and shows a
                    // toast. Every result, success or not, reloads the order so the page shows the
                    // server's status.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    LogUtil.e(":" + resultInfo + "---" + resultStatus);
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        //发送支付成功广播
                        BroadCastReceiverUtil.sendBroadcast(DaiFaDetailActivity.this, "com.leiapp.constants.update_pay_success", "type", 1);
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        ToastUtils.showToast(DaiFaDetailActivity.this, "支付成功");
                        loadData();
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        loadData();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };


    /**
     * Runs the action named by the clicked view's TYPE tag. The tags are the exact strings set in
     * changeButtonText. Cancel, delete and confirm ask first in a dialog; the other actions run at
     * once. A tag with no matching case does nothing.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch ((String) v.getTag(R.id.TYPE)) {
                case "取消订单":
                    new AlertDialog.Builder(DaiFaDetailActivity.this).setTitle("确定取消该订单？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            cancelDaiFa("1", i_m_id);
                        }
                    }).setNegativeButton("取消", null).create().show();
                    break;
                case "删除订单":
                    new AlertDialog.Builder(DaiFaDetailActivity.this).setTitle("确定删除该订单？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            cancelDaiFa("2", i_m_id);
                        }
                    }).setNegativeButton("取消", null).create().show();
                    break;
                case "提醒平台":
                    remindDaiFa("1", i_m_id);
                    break;
                case "提醒取货":
                    remindDaiFa("2", i_m_id);
                    break;
                case "通知取消":
                    remindDaiFa("3", i_m_id);
                    break;
                case "查看物流":
                    launch(LookLogisticsDaiFaActivity.class, i_m_id);
                    break;
                case "联系客服":
                    String servise_phone = Prefer.getInstance().getServicePhone();
                    if (!TextUtils.isEmpty(servise_phone)) {
                        // The dial dialog is built once with the number read at that time and
                        // reused on later clicks.
                        if (call_up_dialog == null) {
                            call_up_dialog = MyUtils.callUpdialDialog(DaiFaDetailActivity.this, servise_phone, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // On API 23 and above the call permission is requested if
                                    // missing. The dialler intent is started right away without
                                    // waiting for the permission result.
                                    if (Build.VERSION.SDK_INT >= 23) {
                                        if (ContextCompat.checkSelfPermission(DaiFaDetailActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                            ActivityCompat.requestPermissions(DaiFaDetailActivity.this, new String[]{Manifest.permission.CALL_PHONE}, MY_PERMISSIONS_REQUEST_CALL_PHONE);
                                        }
                                    }
                                    Intent intent = new Intent(Intent.ACTION_DIAL);//调系统拨号盘
                                    intent.setData(Uri.parse("tel:" + servise_phone));
                                    startActivity(intent);
                                    call_up_dialog.dismiss();
                                }
                            });
                        }
                        call_up_dialog.show();
                    } else {
                        ToastUtils.showToast(DaiFaDetailActivity.this, "该商户没有联系方法");
                    }
                    break;
                case "支付运费":
                    getPayInfo();
                    break;
                // Confirm arrival asks first, then calls confirmDaifa, which closes the screen on
                // success.
                case "确认到达":
                    new AlertDialog.Builder(DaiFaDetailActivity.this).setTitle("确定该订单已送达？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            confirmDaifa(i_m_id);
                        }
                    }).setNegativeButton("取消", null).create().show();
                    break;
            }
        }
    };


    /**
     * The WeChat pay-success broadcast registered in initWidget shows a toast and reloads the
     * order so its new status appears.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        if ("com.leiapp.constants.update_weixin_pay_success".equals(intent.getAction())) {
            ToastUtils.showToast(DaiFaDetailActivity.this, "支付成功");
            loadData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver created in initWidget so it no longer calls this activity's
        // onReceive.
        BroadCastReceiverUtil.unRegisterBroadcastReceiver(this, broadcastReceiver);
    }

    /**
     * 转换特殊字符
     */
    private String translation(String description) {
        // Decodes five HTML entities with plain string replacements. The order matters: "&amp;" is
        // decoded after "&lt;" and "&gt;", so "&amp;lt;" becomes "&lt;" and not "<".
        String stringfriendly = description.replace("&lt;", "<");
        stringfriendly = stringfriendly.replace("&gt;", ">");
        stringfriendly = stringfriendly.replace("&amp;", "&");
        stringfriendly = stringfriendly.replace("&quot;", "\"");
        stringfriendly = stringfriendly.replace("&copy;", "©");
        return stringfriendly;
    }

    /**
     * Shows one extra address in the second row: province, city and country on top, place below.
     * An is_get value of "2" grays the row's icon and disables the left button when it is the
     * "通知取消" action.
     */
    private void showORT2(View view, F5DaiFaDetailBean.AddressListBean addressListBean) {
        view.findViewById(R.id.iv_ort2).setVisibility(View.VISIBLE);
        view.findViewById(R.id.view_ort2).setVisibility(View.VISIBLE);
        TextView tv_address_title = (TextView) view.findViewById(R.id.tv_address_title_ort2);
        TextView tv_receipt_address_bottom = (TextView) view.findViewById(R.id.tv_receipt_address_bottom_ort2);
        tv_address_title.setVisibility(View.VISIBLE);
        tv_receipt_address_bottom.setVisibility(View.VISIBLE);
        tv_address_title.setText(addressListBean.getProvince() + addressListBean.getCity() + addressListBean.getCountry());
        tv_receipt_address_bottom.setText(addressListBean.getPlace());
        if ("2".equals(addressListBean.getIs_get())) {
            setMultiIconGet((ImageView) view.findViewById(R.id.iv_ort2));
            if ("通知取消".equals(mBinding.tvLeft.getTag(TYPE))) {
                mBinding.tvLeft.setBackgroundResource(R.drawable.shape_gray200_round);
                mBinding.tvLeft.setEnabled(false);
            }
        }
    }

    /**
     * Same as showORT2 but for the third row. Each call replaces the previous text, so this row
     * keeps the last address passed to it.
     */
    private void showORT3(View view, F5DaiFaDetailBean.AddressListBean addressListBean) {
        view.findViewById(R.id.iv_ort3).setVisibility(View.VISIBLE);
        view.findViewById(R.id.view_ort3).setVisibility(View.VISIBLE);
        TextView tv_address_title = (TextView) view.findViewById(R.id.tv_address_title_ort3);
        TextView tv_receipt_address_bottom = (TextView) view.findViewById(R.id.tv_receipt_address_bottom_ort3);
        tv_address_title.setVisibility(View.VISIBLE);
        tv_receipt_address_bottom.setVisibility(View.VISIBLE);
        tv_address_title.setText(addressListBean.getProvince() + addressListBean.getCity() + addressListBean.getCountry());
        tv_receipt_address_bottom.setText(addressListBean.getPlace());
        if ("2".equals(addressListBean.getIs_get())) {
            setMultiIconGet((ImageView) view.findViewById(R.id.iv_ort3));
            if ("通知取消".equals(mBinding.tvLeft.getTag(TYPE))) {
                mBinding.tvLeft.setBackgroundResource(R.drawable.shape_gray200_round);
                mBinding.tvLeft.setEnabled(false);
            }
        }
    }

}
