/*
 * Searches the buyer's order history by a typed keyword and shows the matching orders in a paged,
 * pull-to-refresh list. initWidget builds the list, then runs a first load with whatever the input
 * field holds. loadData posts the token, page and keyword, appends the parsed orders to beanList,
 * and advances the shared paging counter only when a page succeeds. Pull-to-refresh and the
 * keyboard search action reset paging to 0, which makes loadData clear the list before posting,
 * while load-more keeps the counter. Each order row nests its own list of goods, and tapping
 * either the row or one of its goods opens that order's detail screen.
 */
package com.sellavel.shuangliang.buyer.home4;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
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
import com.sellavel.shuangliang.databinding.ActivityOrderSearchBinding;
import com.sellavel.shuangliang.model.F5StoreOrderListBean;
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
 * 搜索(历史订单)
 */
public class OrderSearchActivity extends BaseActivity implements View.OnClickListener, TextView.OnEditorActionListener {

    private ActivityOrderSearchBinding mBinding;
    /**
     * keyword is the search term sent as "name"; after the first load it changes only when a
     * search action has non-empty input.
     */
    private String classify_id, keyword;
    /**
     * The adapters hold this same list instance, so loadData must clear and addAll into it rather
     * than assign a new list.
     */
    private List<F5StoreOrderListBean.InfoBean> beanList = new ArrayList<>();
    private BaseRVAdapter adapter;
    /**
     * paging is the next page number to request; the value 0 also tells loadData to clear beanList
     * first.
     */
    private int paging = 0, sort = 0;

    @Override
    public void initWidget(Bundle savedInstanceState) {
        hideActionBar();
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_order_search);
        mBinding.setOnClickListener(this);

        initRecycler();


        mBinding.etInput.setOnEditorActionListener(this);
        // The first load searches with this initial text, trimmed.
        keyword = mBinding.etInput.getText().toString().trim();

        // Must run after initRecycler, because loadData calls adapter.notifyDataSetChanged when
        // paging is 0 and adapter would otherwise still be null.
        loadData();
    }

    @Override
    protected String getTitleText() {
        return "";
    }

    @Override
    public void onClick(View v) {
        // Only the cancel view is handled; it closes the screen.
        switch (v.getId()) {
            case R.id.tv_cancel:
                finish();
                break;

        }
    }

    private void initRecycler() {
        mBinding.recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new BaseRVAdapter(this, beanList) {
            @Override
            public void onBind(BaseViewHolder holder, int position) {
                if (beanList == null) return;
                // 更新订单状态、下单时间、实付、运费
                holder.setTextView(R.id.tv_time, "下单时间：" + beanList.get(position).getOrder_time());
                holder.setTextView(R.id.tv_money, "实付：" + beanList.get(position).getPay_price() + "元");
                holder.setTextView(R.id.tv_yunfei, "运费：" + beanList.get(position).getExpress_fee() + "元");
                // Status codes are compared as strings; an empty status or any code outside "0" to
                // "10" sets no state text.
                if (!TextUtils.isEmpty(beanList.get(position).getOrder_status())) {
                    switch (beanList.get(position).getOrder_status()) {
                        case "0":// 已取消
                            holder.setTextView(R.id.tv_states, "已取消");
                            break;
                        case "1":// 待付款
                            holder.setTextView(R.id.tv_states, "待付款");
                            break;
                        case "2":// 待发货
                            holder.setTextView(R.id.tv_states, "待发货");
                            break;
                        case "3":// 待收货
                            holder.setTextView(R.id.tv_states, "待收货");
                            break;
                        case "4":// 待评价
                            holder.setTextView(R.id.tv_states, "待评价");
                            break;
                        case "5":// 已完成
                            holder.setTextView(R.id.tv_states, "已完成");
                            break;
                        case "6":// 申请退款中
                            holder.setTextView(R.id.tv_states, "申请退款中");
                            break;
                        case "7":// 同意退款
                            holder.setTextView(R.id.tv_states, "同意退款");
                            break;
                        case "8":// 退款完成
                            holder.setTextView(R.id.tv_states, "退款完成");
                            break;
                        case "9":// 拒绝退款
                            holder.setTextView(R.id.tv_states, "拒绝退款");
                            break;
                        case "10":// 前台订单删除
                            holder.setTextView(R.id.tv_states, "前台订单删除");
                            break;
                    }
                }
                // 关联商品信息
                RecyclerView recyclerInner = ((RecyclerView) holder.getView(R.id.recycler_inner));
                // Each bind gives the inner list a new layout manager and a new adapter built from
                // this order's goods.
                recyclerInner.setLayoutManager(new LinearLayoutManager(OrderSearchActivity.this, LinearLayoutManager.VERTICAL, false));
                List<F5StoreOrderListBean.InfoBean.GoodsBean> goods = beanList.get(position).getGoods();
                // This local adapter shadows the outer field inside the block; pos indexes goods,
                // while the captured position still indexes the parent order.
                BaseRVAdapter adapter = new BaseRVAdapter(OrderSearchActivity.this, goods) {
                    @Override
                    public void onBind(BaseViewHolder holder, int pos) {
                        Glide.with(OrderSearchActivity.this)
                                .load(goods.get(pos).getGoods_pic())
                                .into(holder.getImageView(R.id.img_goods_logo));
                        // 商品标题、单价、规格、数目
                        holder.setTextView(R.id.tv_good_name, goods.get(pos).getGoods_name());
                        holder.setTextView(R.id.tv_sku, "规格：" + goods.get(pos).getSpecification_name());
                        holder.setTextView(R.id.tv_num, "购买量：" + goods.get(pos).getGoods_nums());
                        holder.setTextView(R.id.tv_price, "单价：" + goods.get(pos).getGoods_price() + "元");
                        holder.setTextView(R.id.tv_total_price, "总价：" + goods.get(pos).getSum_price() + "元");
                        // The night-delivery label comes from the parent order's is_night flag:
                        // "1" shows 夜送, any other value shows blank, the same on every goods row
                        // of that order.
                        holder.setTextView(R.id.tv_post_way,
                                "1".equals(beanList.get(position).getIs_night()) ? "夜送" :
                                        "");

                        holder.getView(R.id.item_goods)
                                .setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // A tap on a goods item opens the parent order's detail
                                        // with its O_id, the same target as tapping the whole row.
                                        launch(OrderDetialActivity.class, beanList.get(position).getO_id());
                                    }
                                });
                    }

                    @Override
                    public int getLayoutId(int position) {
                        return R.layout.item_f4_order_goods;
                    }
                };
                recyclerInner.setAdapter(adapter);

            }

            @Override
            public int getLayoutId(int position) {
                return R.layout.item_f4_order;
            }
        };
        // A tap on an order row opens OrderDetialActivity with that order's O_id.
        adapter.addItemClickListener(new BaseRVAdapter.OnItemClickListener() {
            @Override
            public void itemSelect(int position) {
                launch(OrderDetialActivity.class, beanList.get(position).getO_id());
            }
        });
        mBinding.recycler.setAdapter(adapter);
        mBinding.refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        mBinding.refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        mBinding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load-more leaves paging alone, since it already points past the last page that
                // succeeded.
                loadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to 0 makes loadData clear the list and request the first page again.
                paging = 0;
                loadData();
            }
        });
    }

    /**
     * 历史订单展示
     */
    private void loadData() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", MyApplication.getInstance().getToken());
        map.put("page", paging);
        map.put("name", keyword);
        // Logs each request parameter, printing *** in place of the token.
        for (String key : map.keySet()) {
            // 不输出登录凭证
            LogUtil.e("----历史订单展示--参数--" + key + ":" + ("token".equals(key) ? "***" : map.get(key)));
        }
        showLoading();
        // On a first-page request the old results are cleared at once, before the response
        // arrives; later pages append.
        if (paging == 0) {
            beanList.clear();
            adapter.notifyDataSetChanged();
        }
        XUtil.Post("http://api.shop.example/Api/api/PurchaserOrder_Purchaser_history_order", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----历史订单展示----" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    // getString throws JSONException when "re" or "info" is missing; the catch
                    // below shows a data-error toast.
                    String re = object.getString("re");
                    String info = object.getString("info");
                    if ("1".equals(re)) {
                        // 更新数据操作
                        paging++;
                        F5StoreOrderListBean orderListBean = new Gson().fromJson(result, F5StoreOrderListBean.class);
                        // The new orders are appended here without a notify call; onFinished
                        // refreshes the adapter.
                        beanList.addAll(orderListBean.getInfo());
                    } else if ("-1".equals(re)) {
                        MyToast("登录过期，请重新登录!");
                        // Waits one second so the expiry toast shows before the login screen
                        // opens.
                        new Handler()
                                .postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        MyApplication.getInstance().gotoLoginActivity();
                                        launch(LoginActivity.class);
                                    }
                                }, 1000);
                    } else {
                        // Other re values stop both refresh indicators; onFinished stops them
                        // again afterwards.
                        mBinding.refreshLayout.finishRefresh();
                        mBinding.refreshLayout.finishLoadMore();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    MyToast("数据异常，请稍后重试");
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
                // Runs after every outcome: a non-empty list is shown and refreshed, otherwise the
                // empty layout appears with its no-orders text.
                if (beanList != null && beanList.size() > 0) {
                    mBinding.recycler.setVisibility(View.VISIBLE);
                    mBinding.emptyLayout.getRoot().setVisibility(View.GONE);
                    adapter.notifyDataSetChanged();
                } else {
                    mBinding.recycler.setVisibility(View.GONE);
                    mBinding.emptyLayout.getRoot().setVisibility(View.VISIBLE);
                    mBinding.emptyLayout.emptyLayoutText.setText("您暂无成交过的订单");
                }

                mBinding.refreshLayout.finishRefresh();
                mBinding.refreshLayout.finishLoadMore();

                hideLoading();
            }
        });
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        switch (actionId) {
            case EditorInfo.IME_ACTION_SEARCH:
                // Blank input shows a toast and keeps the previous keyword and results.
                if (!TextUtils.isEmpty(mBinding.etInput.getText().toString().trim())) {
                    keyword = mBinding.etInput.getText().toString().trim();
                    paging = 0;
                    loadData();// 更新历史订单
                } else {
                    MyToast("请输入搜索内容");
                }
                // 隐藏软键盘
                InputMethodManager imm = (InputMethodManager) mBinding.etInput.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                // The keyboard is hidden after any search action, whether the query was accepted
                // or not.
                imm.hideSoftInputFromWindow(
                        getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
                // Returning true consumes the search action; every other action returns false and
                // keeps its default handling.
                return true;
            default:
                return false;
        }
    }
}
