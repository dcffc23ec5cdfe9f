/*
 * Shows a paged list of the customers who bought one goods item and specification, with a letter
 * index that filters the list. initWidget reads goods_id and specification_id from the launching
 * intent, wires pull-to-refresh and load-more, builds the adapter, and calls loadData, which posts
 * the page request and appends the results to beanList for the adapter. The fields paging and
 * initial hold the shared query state: page 0 clears the list first, and the letter index is built
 * only from an unfiltered first page. Broadcasts for two actions reload from page 0, and tapping a
 * row runs checkUserStatus before the account details open.
 */
package com.sellavel.shuangliang.store.home1;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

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
import com.sellavel.shuangliang.databinding.ActivityBuyedAccountBinding;
import com.sellavel.shuangliang.model.F1BuyedAccountListBean;
import com.sellavel.shuangliang.store.home4.AccountInfoActivity;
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
 * 已购买的账户
 */
public class BuyedAccountActivity extends BaseActivity implements View.OnClickListener, BroadCastReceiverUtil.OnReceiveBroadcast {
    /**
     * Read from the intent extra, sent to the server as goodsId, and passed on to the search
     * screen.
     */
    private String goods_id;
    private String specification_id;
    private ActivityBuyedAccountBinding mBinding;
    /**
     * Backing list shared with the adapter; it is cleared when page 0 is requested and appended to
     * on each successful page.
     */
    private List<F1BuyedAccountListBean.InfoBean> beanList = new ArrayList<>();
    private BaseRVAdapter adapter;
    /**
     * Next page index to request; it starts at 0, rises by one after each successful page, and is
     * reset to 0 by refresh, a letter tap and a broadcast.
     */
    private int paging = 0;
    /**
     * Letter index from the first unfiltered page; while it is null the letter list is never set
     * up.
     */
    private List<String> ziMuList;
    /**
     * Current letter filter; when empty, no "initial" parameter is sent and the full list loads.
     */
    private String initial = "";
    /**
     * Kept so onDestroy can unregister the same receiver that was registered.
     */
    private BroadcastReceiver broadcastReceiver;

    @Override
    protected String getTitleText() {
        return "购买过的客户";
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        setActionBarFunction(R.drawable.btn_search, this);
        // The binding must exist before any mBinding use below.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_buyed_account);
        goods_id = getIntent().getStringExtra("goods_id");
        specification_id = getIntent().getStringExtra("specification_id");
        mBinding.setOnClickListener(this);
        mBinding.refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        mBinding.refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // Both callbacks wait 1500 ms before loading; load-more keeps paging and initial, so it
        // fetches the next page under the same filter.
        mBinding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshlayout) {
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
                        // Refresh also clears the letter filter, so it returns to the full list
                        // and lets the letter index be rebuilt.
                        paging = 0;
                        initial = "";
                        loadData();
                    }
                }, 1500);
            }
        });
        // Must run before loadData, because loadData calls adapter.notifyDataSetChanged when
        // paging is 0 and the adapter would still be null.
        initRecycler();
        loadData();
        // A broadcast for either action reaches onReceive, which reloads from page 0 but keeps the
        // current letter filter.
        broadcastReceiver = BroadCastReceiverUtil.registerBroadcastReceiver(BuyedAccountActivity.this, new String[]{
                        "com.leiapp.constants.update_monthly_states",
                        "com.leiapp.constants.update_remake_name"},
                this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BroadCastReceiverUtil.unRegisterBroadcastReceiver(
                BuyedAccountActivity.this, broadcastReceiver);
    }

    /**
     * Builds the request from the current state and appends one page on success. Example: after an
     * unfiltered first page succeeds, paging is 1, so the next load-more sends page 1 with no
     * initial parameter.
     */
    private void loadData() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", MyApplication.getInstance().getToken());
        map.put("goodsId", goods_id);
        map.put("specification_id", specification_id);
        // The filter is added only when a letter is chosen.
        if (!TextUtils.isEmpty(initial)) {
            map.put("initial", initial);
        }
        map.put("page", paging);
        // Logs every parameter and masks the token value.
        for (String key : map.keySet()) {
            LogUtil.e("----已购买的客户--参数--" + key + ":" + ("token".equals(key) ? "***" : map.get(key)));
        }
        showLoading();
        // Page 0 means a fresh list: existing rows are dropped and the footer is reset, since an
        // earlier no-more-data result may have disabled load-more.
        if (paging == 0) {
            beanList.clear();
            adapter.notifyDataSetChanged();
            mBinding.refreshLayout.resetNoMoreData();
        }
        XUtil.Post("http://backstage.example/Api/api/MemberSupplier_clientList", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----已购买的客户----" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String re = jsonObject.getString("re");
                    // The value is unused; the call only sends a response without an info key into
                    // the catch block.
                    jsonObject.getString("info");
                    // "1" means success, "-1" means the login has expired, and any other value is
                    // treated as the end of the data.
                    if ("1".equals(re)) {
                        F1BuyedAccountListBean bean = new Gson().fromJson(result, F1BuyedAccountListBean.class);
                        beanList.addAll(bean.getInfo());
                        // The index is taken only from an unfiltered first page, so choosing a
                        // letter does not replace it with a filtered one.
                        if (TextUtils.isEmpty(initial) && paging == 0) {
                            ziMuList = bean.getInitial();
                            if (ziMuList != null) {
                                initRecyclerZiMu();
                            }
                        }
                        // Advanced only after success, so a failed page is requested again on the
                        // next load-more.
                        paging++;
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
                        // Stops both spinners and marks no more data; load-more stays off until a
                        // page-0 request calls resetNoMoreData.
                        mBinding.refreshLayout.finishRefresh();
                        mBinding.refreshLayout.finishLoadMore();
                        mBinding.refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } catch (JSONException e) {
                    // A parse failure only ends the spinners; paging and the list are left as they
                    // were.
                    e.printStackTrace();
                    mBinding.refreshLayout.finishRefresh();
                    mBinding.refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                hideLoading();
                mBinding.refreshLayout.finishRefresh();
                mBinding.refreshLayout.finishLoadMore();
            }

            @Override
            public void onFinished() {
                super.onFinished();
                if (beanList != null && beanList.size() > 0) {
                    mBinding.recycler.setVisibility(View.VISIBLE);
                    mBinding.emptyLayout.getRoot().setVisibility(View.GONE);
                    adapter.notifyDataSetChanged();
                } else {
                    mBinding.recycler.setVisibility(View.GONE);
                    mBinding.emptyLayout.getRoot().setVisibility(View.VISIBLE);
                    mBinding.emptyLayout.emptyLayoutText.setText("该商品还没成交过");
                }
                hideLoading();
            }
        });
    }

    /**
     * Each tap on a letter sets it as the filter, resets to page 0, and reloads; a new adapter is
     * set each time the index is rebuilt.
     */
    private void initRecyclerZiMu() {
        mBinding.recyclerZimu.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mBinding.recyclerZimu.setAdapter(new BaseRVAdapter(this, ziMuList) {
            @Override
            public void onBind(BaseViewHolder holder, final int position) {
                holder.setTextView(R.id.tv_zimu, ziMuList.get(position));
                holder.getTextView(R.id.tv_zimu).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        paging = 0;
                        initial = ziMuList.get(position);
                        loadData();
                    }
                });
            }

            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_zimu;
            }
        });
    }

    private void initRecycler() {
        mBinding.recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new BaseRVAdapter(this, beanList) {
            @Override
            public void onBind(BaseViewHolder holder, final int position) {
                // Glide first shows a thumbnail at 0.85 of the target size, then the full head
                // image.
                Glide.with(BuyedAccountActivity.this).load(beanList.get(position).getUser_arr().getHead_img()).thumbnail(0.85f).into(holder.getImageView(R.id.roundImageView));
                // An empty abbname shows a placeholder name, and an empty sum_price below shows
                // "0.00".
                holder.setTextView(R.id.tv_compty_name, TextUtils.isEmpty(beanList.get(position).getAbbname()) ? "未知用户" : beanList.get(position).getAbbname());
                holder.setTextView(R.id.tv_oneprice, beanList.get(position).getLast_price());
                holder.setTextView(R.id.tv_goumai_num, beanList.get(position).getOrder_num());
                holder.setTextView(R.id.tv_chengjiao_num, beanList.get(position).getSum_num());
                holder.setTextView(R.id.tv_chengjiao_money, TextUtils.isEmpty(beanList.get(position).getSum_price()) ? "0.00" : beanList.get(position).getSum_price());
                holder.setTextView(R.id.tv_time, "上次成交：" + beanList.get(position).getUpdate_time());
                // The monthly-statement tag, like the refund tag below, is visible only when the
                // field equals "1".
                holder.getTextView(R.id.tv_yuejie).setVisibility("1".equals(beanList.get(position).getIs_monthly_statement()) ? View.VISIBLE : View.GONE);

                if ("1".equals(beanList.get(position).getHav_refund())) {
                    holder.getTextView(R.id.hav_refund).setVisibility(View.VISIBLE);
                } else {
                    holder.getTextView(R.id.hav_refund).setVisibility(View.GONE);
                }
                // The listener is replaced on every bind, so each tap uses the row's current
                // position.
                holder.getView(R.id.item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        checkUserStatus(beanList.get(position).getMember_id(), position);
                    }
                });
            }

            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_f1_account;
            }
        };
        mBinding.recycler.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        // Only the search button acts; it forwards the same goods and specification ids.
        switch (v.getId()) {
            case R.id.tv_function:
                //搜索
                startActivity(new Intent(this, BuyedAccountSearchActivity.class)
                        .putExtra("goods_id", goods_id).putExtra("specification_id", specification_id));
                break;
            default:
                break;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Unlike pull-to-refresh, this keeps the letter filter set in initial.
        paging = 0;
        loadData();
    }

    /**
     * Holds the last "re" value from checkUserStatus; it is only read inside that callback.
     */
    private String status;

    /**
     * 判断用户是否冻结
     */
    public void checkUserStatus(final String memberId, final int position) {
        // The user id is read when the row is tapped, before the request, so it matches the row
        // that was tapped.
        final String userId = beanList.get(position).getUser_id();
        Map<String, Object> map = new HashMap<>();
        map.put("token", MyApplication.getInstance().getToken());
        map.put("member_id", memberId);
        for (String key : map.keySet()) {
            LogUtil.e("----判断用户是否冻结--" + key + ":" + ("token".equals(key) ? "***" : map.get(key)));
        }
        XUtil.Post("http://backstage.example/Api/api/Ucenter_is_member", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----判断用户是否冻结----" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    status = jsonObject.getString("re");
                    String info = jsonObject.getString("info");
                    // "1" opens AccountInfoActivity with the user id, "-1" sends the user to log
                    // in after 1000 ms, and any other value shows the server's info text.
                    if ("1".equals(status)) {
                        launch(AccountInfoActivity.class, userId);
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
}
