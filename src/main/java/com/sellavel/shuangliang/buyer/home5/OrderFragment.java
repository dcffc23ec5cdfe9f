/*
 * Shows the buyer's orders in a paged, pull-to-refresh list, optionally filtered by a "type"
 * argument, and gives each order row the buttons its status allows: pay, cancel, remind the store,
 * cancel shipment, track, confirm receipt, review or request a return. loadData posts the token,
 * page and type to the order-list endpoint and appends the parsed InfoBean entries to beanList,
 * which the outer adapter reads on every bind. cancelOrder and confirmOrder broadcast the
 * order-list update action on success. This fragment listens for that action and the pay-success
 * action, and onReceive resets paging to 0 and reloads. So a change made from a row, or a payment
 * finished elsewhere, rebuilds the list from the first page. The receiver is registered at the end
 * of initWidget and released in onDetach.
 */
package com.sellavel.shuangliang.buyer.home5;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.sellavel.shuangliang.MyApplication;
import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.base.BaseActivity;
import com.sellavel.shuangliang.base.BaseFragment;
import com.sellavel.shuangliang.base.BaseRVAdapter;
import com.sellavel.shuangliang.base.BaseViewHolder;
import com.sellavel.shuangliang.buyer.PayActivity;
import com.sellavel.shuangliang.buyer.home4.OrderDetialActivity;
import com.sellavel.shuangliang.buyer.home5.Login.LoginActivity;
import com.sellavel.shuangliang.databinding.FragmentOrderBinding;
import com.sellavel.shuangliang.model.F5MyOrderListBean;
import com.sellavel.shuangliang.store.home5.LookLogisticsActivity;
import com.sellavel.shuangliang.utils.BroadCastReceiverUtil;
import com.sellavel.shuangliang.utils.MyCallBack;
import com.sellavel.shuangliang.utils.XUtil;
import com.sellavel.shuangliang.view.OnTimeoutListener;
import com.sellavel.shuangliang.view.TimeViewComm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

/**
 * Implements OnReceiveBroadcast so that BroadCastReceiverUtil can deliver the registered actions
 * to onReceive.
 */
public class OrderFragment extends BaseFragment implements BroadCastReceiverUtil.OnReceiveBroadcast {
    private FragmentOrderBinding mBinding;
    private BaseActivity activity;
    /**
     * Suppresses the server's info toast for the first response that is neither success ("1") nor
     * login-expired ("-1"), such as an empty first page. It is cleared only in that branch, so
     * later responses of that kind do show their toast.
     */
    private boolean isFirstLoadData = true;
    /**
     * Order-list filter read from the fragment arguments. The default -1 means no filter, and
     * loadData then leaves the "type" parameter out of the request.
     */
    private int type = -1;
    /**
     * Handle returned by registration, kept so that onDetach can unregister the same receiver.
     */
    private BroadcastReceiver broadcastReceiver;

    @Override
    public View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned root view to the
        // container itself.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_order, container, false);
        return mBinding.getRoot();
    }

    private BaseRVAdapter adapter;
    /**
     * Rows shown by the outer adapter, which reads this list directly in onBind. loadData clears
     * it for page 0 and appends each successful page to it.
     */
    private List<F5MyOrderListBean.InfoBean> beanList = new ArrayList<>();
    /**
     * Index of the next page to request. 0 means first page, and loadData then clears beanList
     * first. It is incremented only after a successful response, and it is reset to 0 by
     * pull-to-refresh and by onReceive.
     */
    private int paging = 0;


    @Override
    public void initWidget(Bundle savedInstanceState) {
        activity = (BaseActivity) getActivity();

        Bundle arguments = getArguments();
        // Falls back to -1, meaning unfiltered, when the caller did not put "type" in the
        // arguments.
        type = arguments.getInt("type", -1);

        mBinding.recycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

        // Outer adapter that binds one order card per beanList entry. Each card's buttons are
        // shown or hidden by the order_status string, and each card holds its own nested goods
        // list.
        adapter = new BaseRVAdapter(getActivity(), beanList) {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_f4_order;
            }

            @Override
            public void onBind(BaseViewHolder holder, int position) {
                holder.setTextView(R.id.tv_time, beanList.get(position).getOrder_time());
                holder.setTextView(R.id.tv_yunfei, "运费：" + beanList.get(position).getExpress_fee() + "元");
                holder.getView(R.id.tv_yuejie).setVisibility("1".equals(beanList.get(position).getIs_monthly_statement()) ? View.VISIBLE : View.GONE);
                holder.setTextView(R.id.tv_money, "实付：" + beanList.get(position).getTotal_fee() + "元");
                // Read once per bind. Every button's visibility and the status label below are
                // chosen from this value, so a row's look follows only the server's status string.
                final String order_status = beanList.get(position).getOrder_status();

                //支付
                holder.getView(R.id.tv_pay).setVisibility("1".equals(order_status) ? View.VISIBLE : View.GONE);
                // Listeners are set again on every bind, so a recycled view always acts on the
                // order it currently shows.
                holder.getView(R.id.tv_pay).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens payment with the order id, the fixed value 2 and the order's total
                        // fee. The button is only visible for status "1".
                        startActivity(PayActivity.createIntent(activity
                                , beanList.get(position).getO_id()
                                , 2
                                , beanList.get(position).getTotal_fee()));
                    }
                });
                //取消订单
                holder.getView(R.id.tv_cancel_order).setVisibility("1".equals(order_status) ? View.VISIBLE : View.GONE);
                holder.getView(R.id.tv_cancel_order).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The cancel request is sent only after the user confirms in the dialog.
                        // The negative button just closes it.
                        new AlertDialog.Builder(activity)
                                .setTitle("确认取消该订单？")
                                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        cancelOrder(beanList.get(position).getO_id());
                                    }
                                })
                                .setNegativeButton("取消", null)
                                .create().show();
                    }
                });
                //催单
                holder.getView(R.id.tv_cuidan).setVisibility("2".equals(order_status) ? View.VISIBLE : View.GONE);
                // Reminding the store needs no confirmation; remindStore posts at once and toasts
                // the server's message.
                holder.getView(R.id.tv_cuidan).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        remindStore(beanList.get(position).getO_id());
                    }
                });
                //取消发货
                holder.getView(R.id.tv_tuikuan).setVisibility("2".equals(order_status) ? View.VISIBLE : View.GONE);
                holder.getView(R.id.tv_tuikuan).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancelling shipment works on the first goods item only (index 0). With
                        // no goods the click does nothing.
                        List<F5MyOrderListBean.InfoBean.GoodsBean> goods = beanList.get(position).getGoods();
                        if (goods != null && goods.size() > 0)
                            startActivity(new Intent(activity, RefoundActivity.class)
                                    .putExtra("title", "取消发货")
                                    .putExtra("type", 1)
                                    .putExtra("order_id", beanList.get(position).getO_id())
                                    .putExtra("order_goods_id", beanList.get(position).getGoods().get(0).getOrder_goods_id()));
                    }
                });
                //查询
                holder.getView(R.id.tv_chaxun).setVisibility("3".equals(order_status) ? View.VISIBLE : View.GONE);
                holder.getView(R.id.tv_chaxun).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the logistics screen for this order, with the order id passed
                        // through the base fragment's launch helper.
                        launch(LookLogisticsActivity.class, beanList.get(position).getO_id());
                    }
                });
                //确认收货
                holder.getView(R.id.tv_shouhuo).setVisibility("3".equals(order_status) ? View.VISIBLE : View.GONE);
                holder.getView(R.id.tv_shouhuo).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Receipt is confirmed only after the dialog's positive button. On
                        // success, confirmOrder's broadcast reloads this list.
                        new AlertDialog.Builder(activity)
                                .setTitle("确认已收到货？")
                                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        confirmOrder(beanList.get(position).getO_id());
                                    }
                                })
                                .setNegativeButton("取消", null)
                                .create().show();
                    }
                });
                //评价
                holder.getView(R.id.tv_pingjia).setVisibility("4".equals(order_status) ? View.VISIBLE : View.GONE);
                holder.getView(R.id.tv_pingjia).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The review screen gets both the order id and the member id of this
                        // order.
                        startActivity(new Intent(activity, PingJiaActivity.class)
                                .putExtra("orderId", beanList.get(position).getO_id())
                                .putExtra("member_id", beanList.get(position).getMember_id()));
                    }
                });

                //售后所有
                boolean b1 = ("4".equals(order_status) || "5".equals(order_status)) && "0".equals(beanList.get(position).getIs_past());
                // After-sale is offered for statuses "4" and "5" only while is_past is "0". For
                // example, status "5" with is_past "1" gives b1 false, and the button is hidden.
                holder.getView(R.id.tv_shouhou).setVisibility(b1 ? View.VISIBLE : View.GONE);
                holder.getView(R.id.tv_shouhou).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Like cancel-shipment, the return request uses only the first goods
                        // item's order_goods_id.
                        List<F5MyOrderListBean.InfoBean.GoodsBean> goods = beanList.get(position).getGoods();
                        if (goods != null && goods.size() > 0)
                            startActivity(new Intent(activity, RefoundActivity.class)
                                    .putExtra("title", "申请退货")
                                    .putExtra("type", 2)
                                    .putExtra("order_id", beanList.get(position).getO_id())
                                    .putExtra("order_goods_id", goods.get(0).getOrder_goods_id()));
                        else {
                            // Unlike the cancel-shipment button, an order without goods gives
                            // feedback here instead of silently ignoring the click.
                            activity.MyToast("没有可选商品");
                        }
                    }
                });

                final TextView tv_states = holder.getTextView(R.id.tv_states);
                tv_states.setText(beanList.get(position).getOrder_message());
                // For unpaid orders the label is hidden because the countdown takes its place. The
                // timeout and expired branches below show it again.
                tv_states.setVisibility("1".equals(order_status) ? View.GONE : View.VISIBLE);

                final TimeViewComm timeViewComm = (TimeViewComm) holder.getView(R.id.timeViewComm);
                // The countdown is used only for status "1". It runs when is_expire is "0";
                // otherwise the row shows the expired text at once.
                if ("1".equals(order_status)) {
                    if ("0".equals(beanList.get(position).getIs_expire())) {
                        timeViewComm.setVisibility(View.VISIBLE);
                        String due_time = beanList.get(position).getDue_time();
                        if (!TextUtils.isEmpty(due_time)) {
                            // due_time is expected as "H:M:S". For example, "01:05:30" splits into
                            // three parts and starts the timer with 1, 5 and 30. An empty value,
                            // or one with any other number of parts, leaves the countdown view
                            // visible but not started.
                            String[] ss = due_time.split(":");
                            if (ss.length == 3) {
                                timeViewComm.startTime(Integer.parseInt(ss[0])
                                        , Integer.parseInt(ss[1]), Integer.parseInt(ss[2]));
                                // Only onTimeout does work. When the countdown ends, it swaps the
                                // countdown for the expired label on this row's views.
                                timeViewComm.setOnTimeoutListener(new OnTimeoutListener() {
                                    @Override
                                    public void onTimePoint(String hour, String min, String sec) {
                                    }

                                    @Override
                                    public void onTimeout() {
                                        tv_states.setVisibility(View.VISIBLE);
                                        timeViewComm.setVisibility(View.GONE);
                                        tv_states.setText("已过期");
                                    }
                                });
                            }
                        }

                    } else {
                        // The server already marks this unpaid order as expired, so no countdown
                        // is shown.
                        tv_states.setVisibility(View.VISIBLE);
                        timeViewComm.setVisibility(View.GONE);
                        tv_states.setText("已过期");
                    }
                } else {
                    // Hiding the countdown for every other status matters because recycled views
                    // may still hold the visible timer from an unpaid row.
                    timeViewComm.setVisibility(View.GONE);
                }

                // Sets the label text from the status code and overrides the text set from
                // order_message above. For "1" the text depends on is_expire again, which keeps it
                // in line with the expired branch. Any status not listed gets an empty label.
                switch (order_status) {
                    case "0":
                        tv_states.setText("订单已取消");
                        break;
                    case "1":
                        tv_states.setText("0".equals(beanList.get(position).getIs_expire()) ? "待付款" : "已过期");
                        break;
                    case "2":
                        tv_states.setText("待发货");
                        break;
                    case "3":
                        tv_states.setText("待收货");
                        break;
                    case "4":
                        tv_states.setText("待评价");
                        break;
                    case "5":
                        tv_states.setText("交易完成");
                        break;
                    case "6":
                        tv_states.setText("申请退款中");
                        break;
                    case "7":
                        tv_states.setText("同意退款");
                        break;
                    case "8":
                        tv_states.setText("退款完成");
                        break;
                    case "9":
                        tv_states.setText("订单已删除");
                        break;
                    case "10":
                        tv_states.setText("申请退货中");
                        break;
                    case "11":
                        tv_states.setText("同意退货");
                        break;
                    case "12":
                        tv_states.setText("退货完成");
                        break;
                    default:
                        tv_states.setText("");
                        break;
                }

                // The nested list gets a new layout manager and adapter on every bind, so it
                // always reflects the current order's goods.
                RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.recycler_inner);
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                final List<F5MyOrderListBean.InfoBean.GoodsBean> goodsBeanList = beanList.get(position).getGoods();
                // Local adapter for the goods of this one order. It shadows the fragment's adapter
                // field inside this block.
                BaseRVAdapter adapter = new BaseRVAdapter(getActivity(), goodsBeanList) {
                    @Override
                    public int getLayoutId(int viewType) {
                        return R.layout.item_f5_order_store_goods;
                    }

                    @Override
                    public void onBind(BaseViewHolder holder, int position) {
                        // The divider is hidden on the last goods row only, so a single-item order
                        // shows no divider.
                        if (position == goodsBeanList.size() - 1)
                            holder.getView(R.id.line).setVisibility(View.GONE);
                        else
                            holder.getView(R.id.line).setVisibility(View.VISIBLE);
                        //商品logo
                        Glide.with(activity)
                                .load(goodsBeanList.get(position).getGoods_pic())
                                .into(holder.getImageView(R.id.img_goods_logo));
                        //商品名字
                        String goods_name = goodsBeanList.get(position).getGoods_name();
                        holder.setTextView(R.id.tv_good_name, TextUtils.isEmpty(goods_name) ? "商品" : goods_name);
                        //加急或夜送
                        String s = "";
                        // Urgent delivery takes priority over night delivery. When neither flag is
                        // "1", the tag text is empty.
                        if ("1".equals(goodsBeanList.get(position).getIs_fast())) {
                            s = "加急";
                        } else if ("1".equals(goodsBeanList.get(position).getIs_night())) {
                            s = "夜送";
                        }
                        holder.setTextView(R.id.tv_post_way, s);

                        //采购数
                        String goods_nums = goodsBeanList.get(position).getGoods_nums();
                        // An empty quantity is shown as 0, and an empty sum price is shown as 0.00
                        // below.
                        holder.setTextView(R.id.tv_num, "采购数：" + (TextUtils.isEmpty(goods_nums) ? "0" : goods_nums) + "件");
                        //总价
                        String sum_price = goodsBeanList.get(position).getSum_price();
                        holder.setTextView(R.id.tv_total_price, "总价：" + (TextUtils.isEmpty(sum_price) ? "0.00" : sum_price) + "元");
                    }
                };
                recyclerView.setAdapter(adapter);
                // A click on any goods row opens the detail of the enclosing order
                adapter.addItemClickListener(new BaseRVAdapter.OnItemClickListener() {
                    @Override
                    public void itemSelect(int goodsPosition) {
                        launch(OrderDetialActivity.class, beanList.get(position).getO_id());
                    }
                });

            }
        };
        // A tap anywhere on an order card opens its detail screen, the same target as a tap on a
        // goods row.
        adapter.addItemClickListener(new BaseRVAdapter.OnItemClickListener() {
            @Override
            public void itemSelect(int position) {
                launch(OrderDetialActivity.class, beanList.get(position).getO_id());
            }
        });
        mBinding.recycler.setAdapter(adapter);

        mBinding.refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        mBinding.refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        // Load-more keeps paging, so it requests the next page and appends. Refresh sets paging to
        // 0 first, so loadData clears the list and starts again.
        mBinding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                paging = 0;
                loadData();
            }
        });

        // The first load is started before the receiver is registered, so updates broadcast before
        // registration do not reach this fragment.
        loadData();

        broadcastReceiver = BroadCastReceiverUtil.registerBroadcastReceiver(activity
                , new String[]{"com.leiapp.constants.update_order_list"
                        , "com.leiapp.constants.update_pay_success"}
                , this);

    }

    /*采购商催单*/
    private void remindStore(String orderid) {
        // Posts the token and order id. The server's info text is toasted whatever the re value
        // is. If either "re" or "info" is missing, getString throws, the exception is only logged,
        // and no toast appears.
        final String url = "http://api.orders.example/Api/api/PurchaserOrder_reminder";
        Map<String, Object> map = new HashMap<>();
        map.put("token", MyApplication.getInstance().getToken());
        map.put("orderId", orderid);

        // The loading indicator shown here is hidden again in onError and in onFinished.
        showLoading();
        XUtil.Post(url, map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----采购商催单----" + result);

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    jsonObject.getString("re");
                    String info = jsonObject.getString("info");
                    activity.MyToast(info);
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
    public void onDetach() {
        super.onDetach();
        // Releases the receiver saved in initWidget so that broadcasts no longer reach a detached
        // fragment.
        BroadCastReceiverUtil.unRegisterBroadcastReceiver(activity, broadcastReceiver);
    }

    //取消订单
    private void cancelOrder(String o_id) {
        // Posts the token and order id. The server's info is always toasted when it parses.
        final String url = "http://api.orders.example/Api/api/PurchaserOrder_cancelOrder";
        Map<String, Object> map = new HashMap<>();
        map.put("token", MyApplication.getInstance().getToken());
        map.put("order_id", o_id);

        showLoading();
        XUtil.Post(url, map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----取消订单----" + result);

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String re = jsonObject.getString("re");
                    String info = jsonObject.getString("info");
                    activity.MyToast(info);
                    // Only re "1" sends the update broadcast. onReceive in this fragment then
                    // reloads from page 0, so the cancelled order shows its new status.
                    if ("1".equals(re)) {
                        BroadCastReceiverUtil.sendBroadcast(activity, "com.leiapp.constants.update_order_list");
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

    //确定收货
    private void confirmOrder(String o_id) {
        // Same request and response pattern as cancelOrder, against the confirm-receipt endpoint.
        final String url = "http://api.orders.example/Api/api/PurchaserOrder_confirm";
        Map<String, Object> map = new HashMap<>();
        map.put("token", MyApplication.getInstance().getToken());
        map.put("order_id", o_id);

        showLoading();
        XUtil.Post(url, map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----确认收货----" + result);

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String re = jsonObject.getString("re");
                    String info = jsonObject.getString("info");
                    activity.MyToast(info);

                    if ("1".equals(re)) {
                        // On success the broadcast reloads the list, so the order moves from the
                        // receive status to the next one.
                        BroadCastReceiverUtil.sendBroadcast(activity, "com.leiapp.constants.update_order_list");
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
     * Requests the page held in paging, with the optional type filter, and appends the result to
     * beanList. Success advances paging. Re "-1" sends the user to login. Any other code, or a
     * network error, marks the list as having no more data. onFinished then switches between the
     * list and the empty view.
     */
    private void loadData() {
        final String url = "http://api.orders.example/Api/api/PurchaserOrder_Purchaser_order";

        Map<String, Object> map = new HashMap<>();
        map.put("token", MyApplication.getInstance().getToken());
        map.put("page", paging);
        if (type != -1) {
            map.put("type", type);
        }
        // Logs every request parameter, with the token masked.
        for (String key : map.keySet()) {
            LogUtil.e("----我的订单列表（采购商）--参数--" + key + ":" + ("token".equals(key) ? "***" : map.get(key)));
        }

        showLoading();
        // A first-page load empties the list and clears the footer's no-more-data state before
        // posting. This is what turns a refresh into a replacement instead of an append.
        if (paging == 0) {
            beanList.clear();
            adapter.notifyDataSetChanged();
            mBinding.refreshLayout.resetNoMoreData();
        }
        XUtil.Post(url, map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----我的订单列表（采购商）----" + result);

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String re = jsonObject.getString("re");
                    String info = jsonObject.getString("info");
                    if ("1".equals(re)) {
                        // paging advances only here. For example, a refresh sends page 0, success
                        // sets paging to 1, and the next load-more sends page 1.
                        paging++;

                        F5MyOrderListBean bean = new Gson().fromJson(result, F5MyOrderListBean.class);
                        beanList.addAll(bean.getInfo());

                        mBinding.refreshLayout.finishRefresh();
                        mBinding.refreshLayout.finishLoadMore();
                    } else if ("-1".equals(re)) {
                        activity.MyToast("登录过期，请重新登录!");

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                MyApplication.getInstance().gotoLoginActivity();
                                launch(LoginActivity.class);
                            }
                        }, 1000);
                    } else {
                        // Any other code is treated as the end of the list.
                        // finishLoadMoreWithNoMoreData stops further load-more until the next
                        // first-page load calls resetNoMoreData.
                        if (!isFirstLoadData) {
                            activity.MyToast(info);
                        }
                        isFirstLoadData = false;

                        mBinding.refreshLayout.finishRefresh();
                        mBinding.refreshLayout.finishLoadMore();
                        mBinding.refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A response that cannot be parsed only stops the indicators. Unlike the
                    // branches above, it does not set no-more-data, so load-more can be tried
                    // again.
                    mBinding.refreshLayout.finishRefresh();
                    mBinding.refreshLayout.finishLoadMore();
                }

            }

            // On a failed request the indicators stop and the footer is marked as having no more
            // data.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                mBinding.refreshLayout.finishRefresh();
                mBinding.refreshLayout.finishLoadMore();
                mBinding.refreshLayout.finishLoadMoreWithNoMoreData();

                hideLoading();
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // After every request, whatever the outcome, an empty list swaps the RecyclerView
                // for the empty layout. Otherwise the list is shown and rebinds, which also
                // displays rows appended in onSuccess.
                if (null == beanList || beanList.size() <= 0) {
                    mBinding.recycler.setVisibility(View.GONE);
                    mBinding.emptyLayout.getRoot().setVisibility(View.VISIBLE);
                    mBinding.emptyLayout.emptyLayoutText.setText("暂无订单");
                } else {
                    mBinding.recycler.setVisibility(View.VISIBLE);
                    mBinding.emptyLayout.getRoot().setVisibility(View.GONE);

                    adapter.notifyDataSetChanged();
                }

                hideLoading();
            }
        });

    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Each registered broadcast reloads from the first page, which clears the old rows before
        // the request goes out.
        paging = 0;
        loadData();
    }
}
