/*
 * Shows the buyer's after-sale order list, fetched from the server one page at a time. Each order
 * row has a status-dependent action label and a nested list of its goods. initWidget creates the
 * binding and the outer adapter over beanList, requests the first page and registers a broadcast
 * receiver. Pull-to-refresh, load-more and that broadcast all end in loadData, which uses the
 * shared paging counter to decide whether to reset the list or append to it. onFinished then shows
 * either the list or the empty view, and onDestroy unregisters the receiver.
 */
package com.sellavel.shuangliang.buyer.home5;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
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
import com.sellavel.shuangliang.base.BaseRVAdapter;
import com.sellavel.shuangliang.base.BaseViewHolder;
import com.sellavel.shuangliang.buyer.home5.Login.LoginActivity;
import com.sellavel.shuangliang.databinding.ActivityShouHouBinding;
import com.sellavel.shuangliang.model.F5MyOrderShouHouListBean;
import com.sellavel.shuangliang.utils.BroadCastReceiverUtil;
import com.sellavel.shuangliang.utils.MyCallBack;
import com.sellavel.shuangliang.utils.XUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

/**
 * Implements OnReceiveBroadcast so this activity itself is the callback for the receiver
 * registered in initWidget.
 */
public class ShouHouActivity extends BaseActivity implements BroadCastReceiverUtil.OnReceiveBroadcast {

    private ActivityShouHouBinding mBinding;
    /**
     * The outer adapter holds this same list instance, so clear and addAll change what it shows
     * once notifyDataSetChanged runs.
     */
    private List<F5MyOrderShouHouListBean.InfoBean> beanList = new ArrayList<>();
    private BaseRVAdapter adapter;
    /**
     * Number of the next page to request. Zero means a fresh load that clears the list first, and
     * the counter only advances after a successful response.
     */
    private int paging = 0;
    private BroadcastReceiver broadcastReceiver;


    @Override
    public void initWidget(Bundle savedInstanceState) {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_shou_hou);
        // Must run before loadData, because a page-0 load calls adapter.notifyDataSetChanged and
        // the adapter is created here.
        initRecycler();
        loadData();
        // On the update_order_list action, onReceive reloads the list from page 0.
        broadcastReceiver = BroadCastReceiverUtil.registerBroadcastReceiver(this, new String[]{ "com.leiapp.constants.update_order_list"}, this);
    }

    @Override
    protected String getTitleText() {
        return "售后";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initWidget so the receiver does not outlive the activity.
        BroadCastReceiverUtil.unRegisterBroadcastReceiver(this,broadcastReceiver);
    }

    /**
     * Posts token, page and a fixed type of 1, then handles the reply as success, expired login or
     * end of data.
     */
    private void loadData() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", MyApplication.getInstance().getToken());
        params.put("page", paging);
        params.put("type", 1);
        for (String key : params.keySet()) {
            // the token is not written to the log
            LogUtil.e("----我的订单列表（采购商）--参数--" + key + ":" + ("token".equals(key) ? "***" : params.get(key)));
        }
        showLoading();
        // On a fresh load the old rows are removed straight away, and resetNoMoreData lets
        // load-more run again after an earlier finishLoadMoreWithNoMoreData.
        if (paging == 0) {
            beanList.clear();
            adapter.notifyDataSetChanged();
            mBinding.refreshLayout.resetNoMoreData();
        }
        XUtil.Post("http://api.example/Api/api/PurchaserOrder_afterSale", params, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----我的订单列表（采购商）----" + result);
                try {
                    JSONObject obj = new JSONObject(result);
                    String re = obj.getString("re");
                    obj.getString("info");
                    if ("1".equals(re)) {
                        // Only a "1" reply advances the page, so a failed load-more asks for the
                        // same page again. For example, after the first success paging is 1, and
                        // the next load-more requests page 1.
                        paging++;
                        F5MyOrderShouHouListBean bean = new Gson().fromJson(result, F5MyOrderShouHouListBean.class);
                        // Rows are appended here but only redrawn when onFinished calls
                        // notifyDataSetChanged.
                        beanList.addAll(bean.getInfo());
                        mBinding.refreshLayout.finishRefresh();
                        mBinding.refreshLayout.finishLoadMore();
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
                        // Any other re value is treated as the end of the list. Load-more stays
                        // disabled until the next page-0 load resets it.
                        mBinding.refreshLayout.finishRefresh();
                        mBinding.refreshLayout.finishLoadMore();
                        mBinding.refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } catch (JSONException e) {
                    // Unparseable JSON stops the spinners but leaves load-more enabled, so the
                    // user can try again.
                    e.printStackTrace();
                    mBinding.refreshLayout.finishRefresh();
                    mBinding.refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // A request error also marks no more data, so only a refresh, which resets to page
                // 0, can load again.
                mBinding.refreshLayout.finishRefresh();
                mBinding.refreshLayout.finishLoadMore();
                mBinding.refreshLayout.finishLoadMoreWithNoMoreData();
                hideLoading();
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Chooses between the list and the empty layout from the accumulated rows, after
                // success and failure alike.
                if (beanList != null && beanList.size() > 0) {
                    mBinding.recycler.setVisibility(View.VISIBLE);
                    mBinding.emptyLayout.getRoot().setVisibility(View.GONE);
                    adapter.notifyDataSetChanged();
                } else {
                    mBinding.recycler.setVisibility(View.GONE);
                    mBinding.emptyLayout.getRoot().setVisibility(View.VISIBLE);
                    mBinding.emptyLayout.emptyLayoutText.setText("暂无订单");
                }
                hideLoading();
            }
        });
    }

    private void initRecycler() {
        // Builds the outer list adapter and connects refresh and load-more to loadData.
        mBinding.recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new BaseRVAdapter(this, beanList) {
            @Override
            public void onBind(BaseViewHolder holder, final int position) {
                holder.setTextView(R.id.tv_time, beanList.get(position).getOrder_time());

                String is_payment = beanList.get(position).getIs_past();
                TextView tv_shouhou_guoqi = holder.getTextView(R.id.tv_shouhou_guoqi);
                String status = beanList.get(position).getOrder_status();
                final TextView tv_shouhou = holder.getTextView(R.id.tv_shouhou);
                // Both labels are hidden before the switch because row views are recycled and may
                // still show a previous row's state.
                tv_shouhou_guoqi.setVisibility(View.GONE);
                tv_shouhou.setVisibility(View.GONE);
                // Switching on a String throws NullPointerException if getOrder_status returns
                // null.
                switch (status) {
                    case "4":
                    case "5":
                        // For status 4 or 5, is_payment "1" shows tv_shouhou_guoqi and hides the
                        // button; any other value shows the button instead.
                        tv_shouhou_guoqi.setVisibility("1".equals(is_payment) ? View.VISIBLE : View.GONE);
                        tv_shouhou.setVisibility("1".equals(is_payment) ? View.GONE : View.VISIBLE);
                        tv_shouhou.setText("申请售后");
                        tv_shouhou.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Only the first goods item's order_goods_id is sent to
                                // RefoundActivity, together with the order id and type 2.
                                List<F5MyOrderShouHouListBean.InfoBean.GoodsBean> goodsBeanList = beanList.get(position).getGoods();
                                if (goodsBeanList != null && goodsBeanList.size() > 0) {
                                    startActivity(new Intent(ShouHouActivity.this, RefoundActivity.class)
                                            .putExtra("title", "申请退货")
                                            .putExtra("type", 2)
                                            .putExtra("order_id", beanList.get(position).getO_id())
                                            .putExtra("order_goods_id", goodsBeanList.get(0).getOrder_goods_id()));
                                } else {
                                    MyToast("没有可选商品");
                                }
                            }
                        });
                        break;
                    case "6":
                        tv_shouhou_guoqi.setVisibility(View.GONE);
                        tv_shouhou.setVisibility(View.VISIBLE);
                        tv_shouhou.setText("申请退款中");
                        // The listener is cleared because a recycled view may still carry the
                        // click handler set for status 4 or 5.
                        tv_shouhou.setOnClickListener(null);
                        break;
                    case "7":
                        tv_shouhou_guoqi.setVisibility(View.GONE);
                        tv_shouhou.setVisibility(View.VISIBLE);
                        tv_shouhou.setText("已同意退款");
                        tv_shouhou.setOnClickListener(null);
                        break;
                    case "8":
                        tv_shouhou_guoqi.setVisibility(View.GONE);
                        tv_shouhou.setVisibility(View.VISIBLE);
                        tv_shouhou.setText("退款完成");
                        tv_shouhou.setOnClickListener(null);
                        break;
                    case "10":
                        tv_shouhou_guoqi.setVisibility(View.GONE);
                        tv_shouhou.setVisibility(View.VISIBLE);
                        tv_shouhou.setText("申请退货中");
                        tv_shouhou.setOnClickListener(null);
                        break;
                    case "11":
                        tv_shouhou_guoqi.setVisibility(View.GONE);
                        tv_shouhou.setVisibility(View.VISIBLE);
                        tv_shouhou.setText("已同意退货");
                        tv_shouhou.setOnClickListener(null);
                        break;
                    case "12":
                        tv_shouhou_guoqi.setVisibility(View.GONE);
                        tv_shouhou.setVisibility(View.VISIBLE);
                        tv_shouhou.setText("退货完成");
                        tv_shouhou.setOnClickListener(null);
                        break;
                    default:
                        // Unlisted statuses show neither label.
                        tv_shouhou_guoqi.setVisibility(View.GONE);
                        tv_shouhou.setVisibility(View.GONE);
                        break;
                }
                //商品
                final List<F5MyOrderShouHouListBean.InfoBean.GoodsBean> goodsBeanList = beanList.get(position).getGoods();
                RecyclerView rv = (RecyclerView) holder.getView(R.id.recycler_inner);
                // A new layout manager and adapter are created on every bind of the outer row.
                rv.setLayoutManager(new LinearLayoutManager(ShouHouActivity.this, LinearLayoutManager.VERTICAL, false));
                BaseRVAdapter adapter = new BaseRVAdapter(ShouHouActivity.this, goodsBeanList) {
                    @Override
                    public int getLayoutId(int viewType) {
                        return R.layout.item_f5_order_store_shouhou_goods;
                    }

                    @Override
                    public void onBind(BaseViewHolder holder, int pos) {
                        // Hides the divider under the last goods item only. With 3 goods, pos 2
                        // hides it and pos 0 and 1 show it.
                        if (pos == goodsBeanList.size() - 1) {
                            holder.getView(R.id.line).setVisibility(View.GONE);
                        } else {
                            holder.getView(R.id.line).setVisibility(View.VISIBLE);
                        }
                        Glide.with(ShouHouActivity.this).load(goodsBeanList.get(pos).getGoods_pic()).into(holder.getImageView(R.id.img_goods_logo));
                        holder.setTextView(R.id.tv_good_name, goodsBeanList.get(pos).getGoods_name());
                        // An empty count is shown as 0.
                        holder.setTextView(R.id.tv_num, "采购数：" + (TextUtils.isEmpty(goodsBeanList.get(pos).getGoods_nums()) ? "0" : goodsBeanList.get(pos).getGoods_nums()) + "件");
                        // The monthly-statement flag comes from the outer order, so every goods
                        // item in that order shows the same marker.
                        holder.getView(R.id.tv_is_yuejie).setVisibility("1".equals(beanList.get(position).getIs_monthly_statement()) ? View.VISIBLE : View.INVISIBLE);
                        // If both flags are "1", is_fast takes precedence; with neither flag the
                        // text is empty.
                        holder.setTextView(R.id.tv_post_way, "1".equals(goodsBeanList.get(pos).getIs_fast()) ? "加急" : "1".equals(goodsBeanList.get(pos).getIs_night()) ? "夜送" : "");
                        // An empty sum_price is shown as 0.
                        holder.setTextView(R.id.tv_total_price, "总价：" + (TextUtils.isEmpty(goodsBeanList.get(pos).getSum_price()) ? "0" : goodsBeanList.get(pos).getSum_price()) + "元");
                    }
                };
                rv.setAdapter(adapter);
                // A tap on a goods item opens the same order detail as a tap on the row.
                adapter.addItemClickListener(new OnItemClickListener() {
                    @Override
                    public void itemSelect(int i) {
                        launch(ShouHouDetailActivity.class, beanList.get(position).getO_id());
                    }
                });
                //点击事件
                holder.getView(R.id.item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        launch(ShouHouDetailActivity.class, beanList.get(position).getO_id());
                    }
                });
            }

            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_f5_order_store_shouhou;
            }
        };
        mBinding.recycler.setAdapter(adapter);
        mBinding.refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        mBinding.refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        mBinding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh starts again from page 0, which makes loadData clear the list.
                paging = 0;
                loadData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more requests whatever page paging currently holds.
                loadData();
            }
        });
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Resets to page 0 so the broadcast triggers a full reload rather than an append.
        paging = 0;
        //刷新
        loadData();
    }
}
