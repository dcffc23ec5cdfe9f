/*
 * Shows a searchable, paged list of customers who bought one goods item and specification, both
 * taken from the launching intent. loadData posts the filters and page number, appends the
 * returned rows to beanList, and its onFinished callback switches between the list and the empty
 * view. Pull-to-refresh, the search key and either registered broadcast reset paging to 0 and
 * reload. Load-more keeps paging and fetches the next page. Tapping a row first asks the server
 * about that member and opens the account detail screen only when the reply's "re" is "1".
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
import com.sellavel.shuangliang.databinding.ActivityBuyedAccountSearchBinding;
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
 * 已购买客户搜索
 */
public class BuyedAccountSearchActivity extends BaseActivity implements View.OnClickListener, TextView.OnEditorActionListener, BroadCastReceiverUtil.OnReceiveBroadcast {
    private ActivityBuyedAccountSearchBinding mBinding;
    /**
     * The same list instance backs the adapter, so rows change by editing this list and calling
     * notifyDataSetChanged. A page-0 load clears it and each successful response appends to it.
     */
    private List<F1BuyedAccountListBean.InfoBean> beanList = new ArrayList<>();// 列表
    private BaseRVAdapter adapter;
    /**
     * Sent as "page". It rises only after a response whose "re" is "1": the first load asks for
     * page 0 and then holds 1, so the next load-more asks for page 1.
     */
    private int paging = 0; //分页
    private String goods_id;
    private String specification_id;
    /**
     * Written by checkUserStatus's callback; loadData declares a local of the same name, so it
     * never touches this field.
     */
    private String status;
    /**
     * Sent only when non-empty; replaced only by a non-blank search.
     */
    private String keyword;
    /**
     * Kept so onDestroy can unregister the same receiver.
     */
    private BroadcastReceiver broadcastReceiver;


    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        hideActionBar();
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_buyed_account_search);
        mBinding.setOnClickListener(this);
        initRecycler();
        mBinding.etInput.setOnEditorActionListener(this);
        goods_id = getIntent().getStringExtra("goods_id");
        specification_id = getIntent().getStringExtra("specification_id");
        // Read before the first load, so that load filters by whatever text the field already
        // holds, or by nothing if it is blank.
        keyword = mBinding.etInput.getText().toString().trim();
        loadData();
        // Registered after the first load starts.
        broadcastReceiver = BroadCastReceiverUtil.registerBroadcastReceiver(this, new String[]{
                /*月结状态更新*/
                "com.leiapp.constants.update_monthly_states",
                /*备注名更新*/
                "com.leiapp.constants.update_remake_name"
        }, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BroadCastReceiverUtil.unRegisterBroadcastReceiver(this, broadcastReceiver);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The intent's action is not checked, so either registered action triggers the same full
        // reload from page 0.
        paging = 0;
        loadData();
    }

    private void initRecycler() {
        mBinding.recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new BaseRVAdapter(this, beanList) {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_f1_account;
            }

            @Override
            public void onBind(BaseViewHolder holder, int position) {
                // Each binding reads beanList by position. The click listener captures the
                // position at bind time and looks the row up when tapped.
                Glide.with(BuyedAccountSearchActivity.this).load(beanList.get(position).getUser_arr().getHead_img()).into(holder.getImageView(R.id.roundImageView));
                // An empty abbreviated name falls back to a placeholder, and an empty total price
                // shows "0.00".
                holder.setTextView(R.id.tv_compty_name, TextUtils.isEmpty(beanList.get(position).getAbbname()) ? "未知用户" : beanList.get(position).getAbbname());
                holder.setTextView(R.id.tv_oneprice, beanList.get(position).getLast_price());
                holder.setTextView(R.id.tv_goumai_num, beanList.get(position).getOrder_num());
                holder.setTextView(R.id.tv_chengjiao_num, beanList.get(position).getSum_num());
                holder.setTextView(R.id.tv_chengjiao_money, TextUtils.isEmpty(beanList.get(position).getSum_price()) ? "0.00" : beanList.get(position).getSum_price());
                holder.setTextView(R.id.tv_time, "上次成交：" + beanList.get(position).getUpdate_time());
                // The monthly-statement tag shows only when the flag is exactly the string "1";
                // any other value or null hides it.
                holder.getView(R.id.tv_yuejie).setVisibility("1".equals(beanList.get(position).getIs_monthly_statement()) ? View.VISIBLE : View.GONE);
                holder.getView(R.id.item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        checkUserStatus(beanList.get(position).getMember_id(), position);
                    }
                });
            }
        };
        mBinding.recycler.setAdapter(adapter);
        mBinding.refreshLayout.setRefreshHeader(new ClassicsHeader(this)); //设置 Header 为经典 Header
        mBinding.refreshLayout.setRefreshFooter(new ClassicsFooter(this)); //设置 Footer 为经典 Footer
        mBinding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // paging is not reset here, so this requests the page after the last one that
                // loaded.
                loadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                paging = 0;
                loadData();
            }
        });

    }

    /*加载数据*/
    private void loadData() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", MyApplication.getInstance().getToken());
        params.put("goodsId", goods_id);/*商品id*/
        params.put("specification_id", specification_id);/*商品规格*/
        if (!TextUtils.isEmpty(keyword)) params.put("keyword", keyword);/*搜索关键字*/
        // paging is an int here, so the map takes Object values.
        params.put("page", paging);

        for (String key : params.keySet()) {
            // The token value is masked in the log; every other parameter is printed as is.
            LogUtil.e("----已购买的客户--参数--" + key + ":" + ("token".equals(key) ? "***" : params.get(key)));
        }
        showLoading();
        // Clearing and notifying before the request removes stale rows at once, so a page-0 result
        // replaces the list instead of adding to it.
        if (paging == 0) {
            beanList.clear();
            adapter.notifyDataSetChanged();
        }
        XUtil.Post("http://api.example/Api/api/MemberSupplier_clientList", params, new MyCallBack<String>() {
            // Each loadData call builds a new callback, so this flag starts false on every
            // request.
            private boolean parseFailed;

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----已购买的客户----" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String status = jsonObject.getString("re");
                    // The value is unused, but getString throws when "info" is missing, so such a
                    // reply goes to the catch block and counts as a parse failure.
                    jsonObject.getString("info");
                    if ("1".equals(status)) {
                        // The page counter advances before Gson parses the body. The new rows
                        // reach the screen when onFinished calls notifyDataSetChanged.
                        paging++;
                        F1BuyedAccountListBean bean = new Gson().fromJson(result, F1BuyedAccountListBean.class);
                        beanList.addAll(bean.getInfo());
                    } else if ("-1".equals(status)) {
                        MyToast("登录过期，请重新登录!");
                        // Navigation to login runs 1000 ms later, after the expiry toast has been
                        // shown.
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                MyApplication.getInstance().gotoLoginActivity();
                                launch(LoginActivity.class);
                            }
                        }, 1000);
                    } else {
                        // For any other status no rows are added. onFinished stops the refresh and
                        // load-more animations again as well.
                        mBinding.refreshLayout.finishRefresh();
                        mBinding.refreshLayout.finishLoadMore();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    parseFailed = true;
                    MyToast("数据加载失败");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // Hides the loading indicator on a request error; onFinished also hides it.
                hideLoading();
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // With no rows, the empty view shows the load-failure text only if this request's
                // JSON failed to parse. Otherwise it shows the "never sold" text.
                if (beanList == null || beanList.size() <= 0) {
                    mBinding.recycler.setVisibility(View.GONE);
                    mBinding.emptyLayout.getRoot().setVisibility(View.VISIBLE);
                    mBinding.emptyLayout.emptyLayoutText.setText(parseFailed ? "数据加载失败" : "该商品还没成交过");
                } else {
                    mBinding.recycler.setVisibility(View.VISIBLE);
                    mBinding.emptyLayout.getRoot().setVisibility(View.GONE);
                    adapter.notifyDataSetChanged();
                }
                mBinding.refreshLayout.finishRefresh();
                mBinding.refreshLayout.finishLoadMore();
                hideLoading();
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the search key is handled and consumed. Other editor actions return false and get
        // default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (!TextUtils.isEmpty(mBinding.etInput.getText().toString().trim())) {
                // A blank field shows a toast and keeps the previous keyword and rows. A non-blank
                // one restarts from page 0 with the new keyword.
                keyword = mBinding.etInput.getText().toString().trim();
                paging = 0;
                loadData();
            } else {
                MyToast("请输入搜索内容");
            }
            // The keyboard is hidden in both branches, whether or not a search ran.
            InputMethodManager imm = (InputMethodManager) mBinding.etInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);//隐藏输入法
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            return true;
        }
        return false;
    }


    // 判断用户是否已经被冻结
    public void checkUserStatus(String memberId, final int position) {
        Map<String, Object> params = new HashMap<>();
        params.put("token", MyApplication.getInstance().getToken());
        params.put("member_id", memberId);
        // The user id is read from the list before the request, while position still indexes the
        // row that was tapped.
        final String userId = beanList.get(position).getUser_id();
        for (String key : params.keySet()) {
            LogUtil.e("----判断用户是否冻结--" + key + ":" + ("token".equals(key) ? "***" : params.get(key)));
        }
        XUtil.Post("http://api.example/Api/api/Ucenter_is_member", params, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----判断用户是否冻结----" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    status = jsonObject.getString("re");
                    String info = jsonObject.getString("info");
                    if ("1".equals(status)) {
                        // Status "1" opens the detail screen with the row's user id, not the
                        // member id sent in the request.
                        launch(AccountInfoActivity.class, userId);
                    } else if ("-1".equals(status)) {
                        MyToast("登录过期，请重新登录!");
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                MyApplication.getInstance().gotoLoginActivity();
                                launch(LoginActivity.class);
                            }
                        }, 1000);
                    } else {
                        // Any other status shows the server's info text as a toast.
                        MyToast(info);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A failed request only passes the error to super; nothing on screen changes.
                super.onError(ex, isOnCallback);
            }

            @Override
            public void onFinished() {
                super.onFinished();

            }
        });
    }

}
