/*
 * A fragment that lists a store's orders in a paged, pull-to-refresh list and lets the user remind
 * the platform to ship an order. initWidget builds an outer adapter over beanList, whose rows each
 * hold a nested adapter for that order's goods, then wires the refresh layout and requests the
 * first page. loadData posts the page number held in paging, appends the parsed orders to the
 * shared beanList and, in onFinished, either shows the list or the empty layout. remindStore posts
 * a single order id. Both requests send the user to the login screen after a one-second delay when
 * the server answers "-1".
 */
package com.sellavel.shuangliang.store.home5;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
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
import com.sellavel.shuangliang.buyer.home5.Login.LoginActivity;
import com.sellavel.shuangliang.databinding.FragmentOrderStoreBinding;
import com.sellavel.shuangliang.model.F5StoreOrderListBean;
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

public class OrderFragmentStore extends BaseFragment {

    /**
     * Set in initWidget from getActivity(); used for toasts and as the Glide context in the goods
     * rows.
     */
    private BaseActivity activity;

    /**
     * Assigned in createView, so createView must run before initWidget touches any view.
     */
    private FragmentOrderStoreBinding mBinding;

    /**
     * Created in initWidget over beanList and refreshed from onFinished after each request.
     */
    private BaseRVAdapter adapter;

    /**
     * Stays true until the first response parses, so a failure message from the very first load is
     * not toasted.
     */
    private boolean isFirstLoadData = true;
    /**
     * Order category taken from the fragment arguments; -1 means the "type" parameter is left out
     * of the request.
     */
    private int type = -1;

    /**
     * Backing list shared by the outer adapter, the click listeners and loadData, which clears it
     * on page 0 and appends to it on success.
     */
    private List<F5StoreOrderListBean.InfoBean> beanList = new ArrayList<>();

    /**
     * Next page number to request: it starts at 0 and rises by one per successful load, e.g. after
     * two loads it is 2, and a pull-to-refresh sets it back to 0.
     */
    private int paging = 0;

    @Override
    public View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment base class attaches the returned
        // root itself.
        mBinding = (FragmentOrderStoreBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_order_store, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        activity = (BaseActivity) getActivity();
        // getArguments() must be non-null here; a fragment created without arguments would fail on
        // this line.
        type = getArguments().getInt("type", -1);
        mBinding.recycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // Each outer row binds one order; the anonymous subclass supplies the row layout and the
        // binding logic.
        adapter = new BaseRVAdapter(getActivity(), beanList) {
            @Override
            public int getLayoutId(int i) {
                return R.layout.item_f5_order_store;
            }

            @Override
            public void onBind(BaseViewHolder holder, final int position) {
                holder.setTextView(R.id.tv_time, beanList.get(position).getOrder_time());
                // The tag is shown only when the order is flagged "1" for monthly statement; any
                // other value hides it.
                holder.getView(R.id.tv_yuejie).setVisibility("1".equals(beanList.get(position).getIs_monthly_statement()) ? View.VISIBLE : View.GONE);
                holder.setTextView(R.id.tv_money, "实付：" + beanList.get(position).getTotal_fee() + "元");

                // The remind button appears only for status "2" (paid, awaiting shipment), and
                // clicking it calls remindStore with this order's id.
                holder.getView(R.id.tv_tixing).setVisibility("2".equals(beanList.get(position).getOrder_status()) ? View.VISIBLE : View.GONE);
                // The listener is set on every bind, replacing the one from a recycled row, so the
                // click always uses the position passed to this bind.
                holder.getView(R.id.tv_tixing).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        remindStore(beanList.get(position).getO_id());
                    }
                });
                // The logistics button appears only for status "3" (shipped) and opens
                // LookLogisticsActivity with the order id.
                holder.getView(R.id.tv_chaxun).setVisibility("3".equals(beanList.get(position).getOrder_status()) ? View.VISIBLE : View.GONE);
                holder.getView(R.id.tv_chaxun).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //查看物流
                        launch(LookLogisticsActivity.class, beanList.get(position).getO_id());
                    }
                });

                final TimeViewComm timeViewComm = (TimeViewComm) holder.getView(R.id.timeViewComm);
                final TextView tv_states = holder.getTextView(R.id.tv_states);

                // Maps the numeric status string to a label; an unknown value clears the label so
                // text from a recycled row does not remain.
                switch (beanList.get(position).getOrder_status()) {
                    case "0":
                        tv_states.setText("订单已取消");
                        break;
                    case "1":
                        tv_states.setText("待付款");
                        break;
                    case "2":
                        tv_states.setText("已付款 待发货");
                        break;
                    case "3":
                        tv_states.setText("已发货 待收货");
                        break;
                    case "4":
                        tv_states.setText("已收货 待评价");
                        break;
                    case "5":
                        tv_states.setText("交易完成");
                        break;
                    case "6":
                        tv_states.setText("申请退款中");
                        break;
                    case "7":
                        tv_states.setText("已同意退款");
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

                //待付款且未过期的订单显示倒计时
                if ("1".equals(beanList.get(position).getOrder_status())) {
                    // An unexpired unpaid order shows a countdown; an expired one hides it and
                    // shows the expired label instead.
                    if ("0".equals(beanList.get(position).getIs_expire())) {
                        timeViewComm.setVisibility(View.VISIBLE);
                        String due_time = beanList.get(position).getDue_time();
                        if (!TextUtils.isEmpty(due_time)) {
                            // due_time is expected as hours:minutes:seconds, e.g. "01:30:05"
                            // splits into 1, 30 and 5 for startTime.
                            String strings[] = due_time.split(":");
                            if (strings.length == 3) {
                                // If the string does not split into exactly three parts, the
                                // countdown is left visible but never started.
                                timeViewComm.startTime(Integer.parseInt(strings[0]), Integer.parseInt(strings[1]), Integer.parseInt(strings[2]));
                                // When the countdown ends, the timer hides and the status label
                                // switches to expired without reloading the list.
                                timeViewComm.setOnTimeoutListener(new OnTimeoutListener() {
                                    @Override
                                    public void onTimeout() {
                                        timeViewComm.setVisibility(View.GONE);
                                        tv_states.setText("订单已过期");
                                    }

                                    @Override
                                    public void onTimePoint(String hour, String min, String second) {

                                    }
                                });
                            }
                        }
                    } else {
                        // Forces the status label visible, so a row reused after a timeout still
                        // shows the expired text.
                        tv_states.setVisibility(View.VISIBLE);
                        timeViewComm.setVisibility(View.GONE);
                        tv_states.setText("订单已过期");
                    }
                } else {
                    // Any status other than unpaid hides the countdown, so a recycled row does not
                    // keep a timer from an earlier order.
                    timeViewComm.setVisibility(View.GONE);
                }

                // Each order row nests its own vertical list of goods.
                RecyclerView recyclerInner = (RecyclerView) holder.getView(R.id.recycler_inner);

                final List<F5StoreOrderListBean.InfoBean.GoodsBean> goodsBeanList = beanList.get(position).getGoods();
                recyclerInner.setLayoutManager(new LinearLayoutManager(OrderFragmentStore.this.getContext(), LinearLayoutManager.VERTICAL, false));
                // A new inner adapter and layout manager are built on every bind; a click on any
                // goods line opens the same order detail as the outer row.
                BaseRVAdapter adapter = new BaseRVAdapter(OrderFragmentStore.this.getActivity(), goodsBeanList) {

                    @Override
                    public int getLayoutId(int i) {
                        return R.layout.item_f5_order_store_goods;
                    }

                    @Override
                    public void onBind(BaseViewHolder goodsHolder, int i) {
                        // The divider is hidden only under the last goods entry; for a list of
                        // three items, index 2 loses its line.
                        if (i == goodsBeanList.size() - 1) {
                            goodsHolder.getView(R.id.line).setVisibility(View.GONE);
                        } else {
                            goodsHolder.getView(R.id.line).setVisibility(View.VISIBLE);
                        }
                        Glide.with(activity).load(goodsBeanList.get(i).getGoods_pic()).into(goodsHolder.getImageView(R.id.img_goods_logo));
                        String goods_name = goodsBeanList.get(i).getGoods_name();
                        goodsHolder.setTextView(R.id.tv_good_name, TextUtils.isEmpty(goods_name) ? "商品" : goods_name);

                        // Urgent delivery wins over night delivery when both flags are "1"; with
                        // neither set, the label is empty.
                        goodsHolder.setTextView(R.id.tv_post_way, "1".equals(goodsBeanList.get(i).getIs_fast()) ? "加急" : "1".equals(goodsBeanList.get(i).getIs_night()) ? "夜送" : "");
                        String goods_nums = goodsBeanList.get(i).getGoods_nums();
                        // Empty counts and prices fall back to "0" and "0.00" so the labels never
                        // show a blank number.
                        goodsHolder.setTextView(R.id.tv_num, "采购数：" + (TextUtils.isEmpty(goods_nums) ? "0" : goods_nums) + "件");
                        String sum_price = goodsBeanList.get(i).getSum_price();
                        goodsHolder.setTextView(R.id.tv_total_price, "总价：" + (TextUtils.isEmpty(sum_price) ? "0.00" : sum_price) + "元");
                    }
                };
                adapter.addItemClickListener(new BaseRVAdapter.OnItemClickListener() {
                    @Override
                    public void itemSelect(int i) {
                        launch(OrderDetialStoreActivity.class, beanList.get(position).getO_id());
                    }
                });
                recyclerInner.setAdapter(adapter);
            }

        };

        // Clicking an outer row opens the order detail screen for that row's order id.
        adapter.addItemClickListener(new BaseRVAdapter.OnItemClickListener() {

            @Override
            public void itemSelect(int position) {
                launch(OrderDetialStoreActivity.class, beanList.get(position).getO_id());
            }
        });
        mBinding.recycler.setAdapter(adapter);

        mBinding.refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        mBinding.refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        // Both load-more and refresh wait 1.5 seconds before requesting; refresh also resets
        // paging so loadData clears the list first.
        mBinding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshlayout) {
                // Load-more keeps the current paging value, which already points at the next page
                // after the last success.
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadData();
                    }
                }, 1500);
            }

            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        paging = 0;
                        loadData();
                    }

                }, 1500);
            }
        });
        // The first page loads as soon as the widgets are set up.
        loadData();

    }

    /**
     * Sends a shipping reminder for one order; the server's info message is always toasted,
     * whatever the result code.
     */
    private void remindStore(String orderId) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", MyApplication.getInstance().getToken());
        map.put("orderId", orderId);

        // The loading indicator is hidden in onFinished, and also in onError.
        showLoading();
        XUtil.Post("http://api.shop.example/Api/api/ShopOrder_remindShipment", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----提醒平台发货----" + result);
                try {
                    JSONObject obj = new JSONObject(result);
                    String re = obj.getString("re");
                    String info = obj.getString("info");
                    activity.MyToast(info);

                    // A "-1" code means the session is no longer valid; after a one-second delay
                    // the app goes to the login flow and LoginActivity is launched.
                    if ("-1".equals(re)) {
                        activity.MyToast("登录过期，请重新登录!");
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
     * Builds the request from the token, the current page and, when set, the type, then appends
     * any returned orders to beanList.
     */
    private void loadData() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", MyApplication.getInstance().getToken());
        map.put("page", paging);
        if (type != -1) {
            map.put("type", type);
        }

        // Logs each request parameter, with the token value replaced by a mask.
        for (String key : map.keySet()) {
            LogUtil.e("----分类展示供应商部分订单列表--参数--" + key + ":" + ("token".equals(key) ? "***" : map.get(key)));
        }

        showLoading();

        // On page 0 the old list is cleared and shown empty before the request, and the refresh
        // footer's no-more-data state is reset so load-more works again.
        if (paging == 0) {
            beanList.clear();
            adapter.notifyDataSetChanged();
            mBinding.refreshLayout.resetNoMoreData();
        }

        XUtil.Post("http://api.shop.example/Api/api/ShopOrder_shopmyOrder", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----分类展示供应商部分订单列表----" + result);
                try {
                    JSONObject obj = new JSONObject(result);
                    String re = obj.getString("re");
                    String info = obj.getString("info");

                    // Only a "1" code advances paging, so a failed page is requested again on the
                    // next load-more.
                    if ("1".equals(re)) {
                        paging++;
                        Gson gson = new Gson();
                        F5StoreOrderListBean bean = gson.fromJson(result, F5StoreOrderListBean.class);
                        // New orders are appended here; the adapter is told about them later, in
                        // onFinished.
                        beanList.addAll(bean.getInfo());
                        mBinding.refreshLayout.finishRefresh();
                        mBinding.refreshLayout.finishLoadMore();
                    } else if ("-1".equals(re)) {
                        mBinding.refreshLayout.finishRefresh();
                        mBinding.refreshLayout.finishLoadMore();
                        activity.MyToast("登录过期，请重新登录!");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                MyApplication.getInstance().gotoLoginActivity();
                                launch(LoginActivity.class);
                            }
                        }, 1000);
                    } else {
                        // Any other code is treated as end of data: the message is toasted except
                        // on the first load, and load-more is disabled.
                        if (!isFirstLoadData) {
                            activity.MyToast(info);
                        }
                        mBinding.refreshLayout.finishRefresh();
                        mBinding.refreshLayout.finishLoadMore();
                        mBinding.refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    // Cleared after any parsed response, so only the very first answer is spared a
                    // toast.
                    isFirstLoadData = false;
                } catch (JSONException e) {
                    // A malformed response stops the refresh animations but leaves paging and the
                    // no-more-data state unchanged.
                    e.printStackTrace();
                    mBinding.refreshLayout.finishRefresh();
                    mBinding.refreshLayout.finishLoadMore();
                }
            }

            // A network or callback error also marks no more data, so the user has to pull to
            // refresh to try again.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                mBinding.refreshLayout.finishRefresh();
                mBinding.refreshLayout.finishLoadMore();
                mBinding.refreshLayout.finishLoadMoreWithNoMoreData();
                hideLoading();
            }

            // Runs after either outcome and decides between the list and the empty layout from the
            // current contents of beanList.
            @Override
            public void onFinished() {
                super.onFinished();
                // With no orders, for example when page 0 returns nothing, the recycler is hidden
                // and the empty layout shows its message.
                if (beanList != null && beanList.size() > 0) {
                    mBinding.recycler.setVisibility(View.VISIBLE);
                    mBinding.emptyLayout.getRoot().setVisibility(View.GONE);
                    adapter.notifyDataSetChanged();
                } else {
                    mBinding.recycler.setVisibility(View.GONE);
                    mBinding.emptyLayout.getRoot().setVisibility(View.VISIBLE);
                    mBinding.emptyLayout.emptyLayoutText.setText("暂无订单");
                }
                // The loading indicator started in loadData is hidden here after each request
                // finishes.
                hideLoading();
            }
        });
    }
}
