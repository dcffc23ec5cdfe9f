/*
 * Shows a buyer's after-sales order detail. The order id and session token are posted to a
 * backend, and the JSON reply is parsed with Gson into an info bean. When the request finishes,
 * that bean fills the text fields, a vertical goods list and a four-column grid of refund photos.
 * The info bean is shared state: setData and the contact click handler both read it, and they do
 * nothing until a successful reply has stored it. A broadcast for the order-list update action
 * reruns the same load, so the screen refreshes; the receiver is registered in initWidget and
 * unregistered in onDestroy.
 */
package com.sellavel.shuangliang.buyer.home5;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.sellavel.shuangliang.MyApplication;
import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.base.BaseActivity;
import com.sellavel.shuangliang.base.BaseRVAdapter;
import com.sellavel.shuangliang.base.BaseViewHolder;
import com.sellavel.shuangliang.buyer.home5.Login.LoginActivity;
import com.sellavel.shuangliang.databinding.ActivityShouHouDetailBinding;
import com.sellavel.shuangliang.model.F5OrderDetailShouHouBean;
import com.sellavel.shuangliang.utils.BroadCastReceiverUtil;
import com.sellavel.shuangliang.utils.GridSpacingItemDecoration;
import com.sellavel.shuangliang.utils.MyCallBack;
import com.sellavel.shuangliang.utils.Prefer;
import com.sellavel.shuangliang.utils.XUtil;
import com.sellavel.shuangliang.utils.showimgview.ShowImageDetail;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

/**
 * 售后详情
 */
public class ShouHouDetailActivity extends BaseActivity implements View.OnClickListener, BroadCastReceiverUtil.OnReceiveBroadcast {
    private ActivityShouHouDetailBinding mBinding;
    private String orderId;
    /**
     * Null until the first reply with re equal to "1". Only that branch assigns it, so a later
     * failed reload leaves the previous value in place.
     */
    private F5OrderDetailShouHouBean.InfoBean infoBean;
    /**
     * One shared instance, so initRecycler can remove it before adding it again on every reload.
     */
    private GridSpacingItemDecoration itemDecoration = new GridSpacingItemDecoration(4, 20, false);
    /**
     * Kept so anonymous listeners can reach the activity, since `this` inside them means the
     * listener.
     */
    private BaseActivity activity;
    private BroadcastReceiver broadcastReceiver;

    @Override
    public void initWidget(Bundle savedInstanceState) {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_shou_hou_detail);
        // Hands this activity to the layout as its click listener; onClick below reacts only to
        // the contact view.
        mBinding.setOnClickListener(this);
        activity = this;
        // Must be set before loadData, which sends it as the orderid parameter.
        orderId = getStringData();
        loadData();
        // The returned receiver is kept only so onDestroy can unregister the same instance.
        broadcastReceiver = BroadCastReceiverUtil.registerBroadcastReceiver(this, new String[]{"com.leiapp.constants.update_order_list"}, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BroadCastReceiverUtil.unRegisterBroadcastReceiver(this, broadcastReceiver);
    }

    /**
     * Binds one row per goods entry, reading each field from the list by position at bind time.
     */
    private void initRecycler_goods(final List<F5OrderDetailShouHouBean.InfoBean.GoodsBean> goods) {
        mBinding.recyclerGoods.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mBinding.recyclerGoods.setAdapter(new BaseRVAdapter(this, goods) {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_shouhou_goods;
            }

            @Override
            public void onBind(BaseViewHolder holder, int position) {
                Glide.with(ShouHouDetailActivity.this).load(goods.get(position).getGoods_pic()).into(holder.getImageView(R.id.img_goods_logo));
                holder.setTextView(R.id.tv_good_name, goods.get(position).getGoods_name());
                holder.setTextView(R.id.tv_sku, "规格：" + goods.get(position).getSpecification_name());
                holder.setTextView(R.id.tv_num, "购买量：" + goods.get(position).getGoods_nums() + "件");
                holder.setTextView(R.id.tv_total_price, "总价：" + goods.get(position).getSum_price() + "元");
                // is_fast "1" takes priority and shows 加急; otherwise is_night "1" shows 夜送;
                // anything else leaves the label empty. For example, is_fast "0" with is_night "1"
                // gives 夜送.
                holder.setTextView(R.id.tv_post_way, "1".equals(goods.get(position).getIs_fast()) ? "加急" : ("1".equals(goods.get(position).getIs_night()) ? "夜送" : ""));
            }
        });
    }

    /**
     * Fetches the detail for orderId. The UI is not touched in onSuccess; setData runs from
     * onFinished once infoBean is set.
     */
    private void loadData() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", MyApplication.getInstance().getToken());
        map.put("orderid", orderId);
        // The loading indicator is hidden again in both onError and onFinished.
        showLoading();
        XUtil.Post("http://backstage.example/Api/api/PurchaserOrder_saleDetail", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----订单详情----" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    String re = object.getString("re");
                    // getString throws JSONException if either key is absent; the catch below then
                    // shows 数据解析失败.
                    String info = object.getString("info");
                    // re "1" stores the parsed bean, "-1" means the session expired, and any other
                    // value shows the server's info text.
                    if ("1".equals(re)) {
                        Gson gson = new Gson();
                        F5OrderDetailShouHouBean bean = gson.fromJson(result, F5OrderDetailShouHouBean.class);
                        infoBean = bean.getInfo();
                    } else if ("-1".equals(re)) {
                        MyToast("登录过期，请重新登录!");
                        // The one-second delay lets the expiry toast show before moving to the
                        // login screen.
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
                    MyToast("数据解析失败");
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
                // onFinished runs after success or error. If a reload fails after an earlier
                // success, this redraws the previous bean.
                if (infoBean != null) {
                    setData();
                }
                hideLoading();
            }
        });

    }

    private void setData() {
        String order_status;
        // An empty or null remark is shown as 无.
        mBinding.tvRemake.setText(TextUtils.isEmpty(infoBean.getRemark()) ? "无" : infoBean.getRemark());
        mBinding.tvOrderNo.setText(infoBean.getOrder_no());
        mBinding.tvOrderTime.setText(infoBean.getOrder_time());
        String pay_way = infoBean.getPay_way();
        // Maps pay_way codes "1" to "4" to a payment name; any other value, including null, shows
        // 未知. For example, "3" gives 银行卡.
        mBinding.tvPayway.setText(TextUtils.equals("1", pay_way) ? "支付宝" : TextUtils.equals("2", pay_way) ? "微信" : TextUtils.equals("3", pay_way) ? "银行卡" : TextUtils.equals("4", pay_way) ? "余额" : "未知");
        mBinding.tvIsYuejie.setText(TextUtils.equals("1", infoBean.getIs_monthly_statement()) ? "月结" : "");
        // An empty fee falls back to "0.00". For example, "12.5" is shown as 实付：12.5元.
        mBinding.tvTotalPrice.setText("实付：" + (TextUtils.isEmpty(infoBean.getTotal_fee()) ? "0.00" : infoBean.getTotal_fee()) + "元");
        final List<F5OrderDetailShouHouBean.InfoBean.GoodsBean> goods = infoBean.getGoods();
        if (goods != null) {
            initRecycler_goods(goods);
        }
        List<F5OrderDetailShouHouBean.InfoBean.RefundBean> refund = infoBean.getRefund();

        // Only the first refund record supplies the photos and the reason; any further records are
        // ignored.
        if (refund != null && refund.size() > 0) {
            final List<String> pic = refund.get(0).getPic();
            if (pic != null) {
                initRecycler(pic);
            }
            mBinding.tvRefoundReson.setText("原因：" + refund.get(0).getRefund_content());
        }
        order_status = infoBean.getOrder_status();
        final TextView tvShouhou = mBinding.tvShouhou;
        // Made visible first, then each switch branch decides the final visibility.
        tvShouhou.setVisibility(View.VISIBLE);
        switch (order_status) {
            case "4":
            case "5":
                // For status 4 or 5 the button shows only when is_past is exactly "0"; any other
                // value, including null, hides it.
                tvShouhou.setVisibility("0".equals(infoBean.getIs_past()) ? View.VISIBLE : View.GONE );
                tvShouhou.setText(  "申请售后");
                tvShouhou.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<F5OrderDetailShouHouBean.InfoBean.GoodsBean> goods = infoBean.getGoods();
                        if (goods != null && goods.size() > 0) {
                            // Always passes the first goods line's order_goods_id with type 2, so
                            // the refund screen opens for that line only.
                            startActivity(new Intent(activity, RefoundActivity.class).putExtra("title","申请退货").putExtra("type", 2).putExtra("order_id", infoBean.getO_id()).putExtra("order_goods_id", goods.get(0).getOrder_goods_id()));
                        } else {
                            MyToast("没有可选商品");
                        }
                    }
                });
                break;
            default:
                tvShouhou.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Lays refund photos out in a vertical grid of four columns; tapping one opens a full-size
     * viewer.
     */
    private void initRecycler(final List<String> pic) {
        mBinding.recyclerPic.setLayoutManager(new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false));
        // Removing before adding keeps a single copy of the spacing when this runs again after a
        // broadcast-triggered reload.
        mBinding.recyclerPic.removeItemDecoration(itemDecoration);
        mBinding.recyclerPic.addItemDecoration(itemDecoration);
        mBinding.recyclerPic.setAdapter(new BaseRVAdapter(this, pic) {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_pic;
            }

            @Override
            public void onBind(BaseViewHolder holder, final int position) {
                Glide.with(activity).load(pic.get(position)).into(holder.getImageView(R.id.img));
                holder.getView(R.id.img).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // putStringArrayListExtra needs an ArrayList, so the URLs are copied into
                        // one; index makes the viewer start on the tapped photo.
                        ArrayList<String> images = new ArrayList<>();
                        images.clear();
                        images.addAll(pic);
                        Intent intent = new Intent(ShouHouDetailActivity.this, ShowImageDetail.class);
                        intent.putStringArrayListExtra("paths", images);
                        intent.putExtra("index", position);
                        startActivity(intent);
                    }
                });
            }
        });
    }

    @Override
    protected String getTitleText() {
        return "售后详情";
    }

    @Override
    public void onClick(View v) {
        // Only the contact view is handled; clicks on any other view do nothing.
        int id = v.getId();
        if (id == R.id.tv_contact_buyer) {
            // Ignored until a successful load has stored the detail.
            if (infoBean == null) {
                return;
            }
            String abbname = infoBean.getUser_arr().getSupplier().getAbbname();
            String supplier_id = infoBean.getUser_arr().getSupplier().getSupplier_id();
            String head_img = infoBean.getUser_arr().getSupplier().getHead_img();
            // Reads the same getter as abbname, so both variables always hold the same value.
            String supplierAbbname = infoBean.getUser_arr().getSupplier().getAbbname();
            if (!TextUtils.isEmpty(abbname)) {
                // A supplier name equal to the stored nickname blocks chatting with oneself and
                // shows a toast instead.
                if (abbname.equals(Prefer.getInstance().getNickname())) {
                    Toast.makeText(this, R.string.Cant_chat_with_yourself, Toast.LENGTH_SHORT).show();
                } else {
                    // 增加店铺浏览量
                    addLiuLanNum(supplier_id);
                    addChatFriend(abbname, supplier_id, head_img, supplierAbbname);
                }
            }
        }
    }

    /**
     * Posts the token and supplier id as member_id. The reply is only logged and parsed, and its
     * values are discarded.
     */
    private void addLiuLanNum(String supplier_id) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", MyApplication.getInstance().getToken());
        map.put("member_id", supplier_id);
        // Logs each request parameter, with the token value replaced by *** so it never reaches
        // the log.
        for (String key : map.keySet()) {
            LogUtil.e("----增加店铺浏览量--参数--" + key + ":" + ("token".equals(key) ? "***" : map.get(key)));
        }

        XUtil.Post("http://backstage.example/Api/api/Goods_browse", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----增加店铺浏览量---" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    // The values are read but unused; a missing key only lands in the catch below,
                    // which prints the stack trace.
                    object.getString("re");
                    object.getString("info");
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
    public void onReceive(Context context, Intent intent) {
        // This receiver was registered for one action only, so each update broadcast reloads the
        // detail, which onFinished then redraws.
        loadData();
    }
}
