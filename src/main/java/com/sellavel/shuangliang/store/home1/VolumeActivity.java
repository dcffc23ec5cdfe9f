/*
 * Shows a seller's trade totals and a paged list of completed orders, fetched by POST from a
 * backend endpoint. initWidget binds the layout, builds the list adapter over beanList, then calls
 * loadData. The pull-to-refresh header resets paging to 0 and the load-more footer asks for the
 * next page, both through loadData. The response handler fills the three header totals from the
 * first page and appends order rows to beanList, and its finishing callback swaps between the list
 * and an empty view. paging and beanList are shared by the adapter, the refresh listener and the
 * callback.
 */
package com.sellavel.shuangliang.store.home1;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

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
import com.sellavel.shuangliang.databinding.ActivityVolumeBinding;
import com.sellavel.shuangliang.model.F1VolumeListBean;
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

public class VolumeActivity extends BaseActivity implements View.OnClickListener {
    private ActivityVolumeBinding mBinding;
    private BaseRVAdapter adapter;
    /**
     * Backing list for the adapter; it is only cleared and appended to, never reassigned, so the
     * adapter built in initRecycler sees every change.
     */
    private List<F1VolumeListBean.OrderBean> beanList = new ArrayList<>();
    /**
     * Totals block from the first page of the latest load; kept so later pages do not overwrite
     * the header.
     */
    private F1VolumeListBean.InfoBean infoBean;
    /**
     * Zero-based page index sent as page; it advances only after a successful response, so a
     * failed load-more asks for the same page again.
     */
    private int paging = 0;

    @Override
    public void initWidget(Bundle savedInstanceState) {
        hideActionBar();
        StatusBarUtil.immersive(this);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_volume);
        mBinding.setOnClickListener(this);

        // initRecycler must run first, because the response handler calls
        // adapter.notifyDataSetChanged and the adapter must exist by then.
        initRecycler();
        loadData();
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    private void loadData() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", MyApplication.getInstance().getToken());
        params.put("page", paging);
        for (String key : params.keySet()) {
            // the session token is masked in the log
            LogUtil.e("----采购商商品库--参数--" + key + ":" + ("token".equals(key) ? "***" : params.get(key)));
        }
        showLoading();
        // A page-0 request is a fresh load: old rows are dropped at once and the footer's
        // no-more-data state is cleared so load-more works again.
        if (paging == 0) {
            beanList.clear();
            mBinding.refreshLayout.resetNoMoreData();
        }
        XUtil.Post("http://backstage.example/Api/api/Goods_makeRecord", params, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----采购商商品库----" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String re = jsonObject.getString("re");
                    // getString throws JSONException when info is missing, which skips all
                    // handling below; only onFinished then updates the view.
                    jsonObject.getString("info");
                    if ("1".equals(re)) {
                        // Example: the first response arrives with paging 0, so paging becomes 1
                        // and the header is filled; a load-more then sends page 1, paging becomes
                        // 2 and only rows are appended.
                        paging++;
                        F1VolumeListBean bean = new Gson().fromJson(result, F1VolumeListBean.class);
                        // Header totals are taken from the first page, or whenever none are stored
                        // yet; later pages only add rows.
                        if (infoBean == null || paging == 1) {
                            infoBean = bean.getInfo();
                            mBinding.tvMoney.setText(TextUtils.isEmpty(infoBean.getSum_price())?"0.00":infoBean.getSum_price());//累计交易额
                            mBinding.tvLiulanNum.setText(TextUtils.isEmpty(infoBean.getVisitor())?"0":infoBean.getVisitor());//累计浏览量
                            mBinding.tvJiaoyiMoney.setText(TextUtils.isEmpty(infoBean.getVolume())?"0":infoBean.getVolume());//商品交易量
                        }
                        beanList.addAll(bean.getOrder());

                        mBinding.refreshLayout.finishRefresh();
                        mBinding.refreshLayout.finishLoadMore();
                    } else if ("-1".equals(re)) {
                        // A re of -1 shows a toast and, 1000 ms later, runs the app's login reset
                        // and opens LoginActivity.
                        MyToast("登录过期，请重新登录!");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                MyApplication.getInstance().gotoLoginActivity();
                                launch(LoginActivity.class);
                            }
                        }, 1000);
                    } else {
                        // Any other re ends both spinners and marks the list complete, so the
                        // footer stops asking for pages until a refresh resets it.
                        mBinding.refreshLayout.finishRefresh();
                        mBinding.refreshLayout.finishLoadMore();
                        mBinding.refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // A network failure also marks no more data; pulling to refresh resets paging and
                // the footer state.
                mBinding.refreshLayout.finishRefresh();
                mBinding.refreshLayout.finishLoadMore();
                mBinding.refreshLayout.finishLoadMoreWithNoMoreData();
                hideLoading();
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // The adapter is notified only when beanList has rows; otherwise the empty view
                // with its placeholder text replaces the list.
                if (beanList != null && beanList.size() > 0) {
                    mBinding.recycler.setVisibility(View.VISIBLE);
                    mBinding.emptyLayout.getRoot().setVisibility(View.GONE);
                    adapter.notifyDataSetChanged();
                } else {
                    mBinding.recycler.setVisibility(View.GONE);
                    mBinding.emptyLayout.getRoot().setVisibility(View.VISIBLE);
                    mBinding.emptyLayout.emptyLayoutText.setText("暂无记录");
                }
                hideLoading();
            }
        });
    }


    private void initRecycler() {
        mBinding.recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new BaseRVAdapter(this, beanList) {
            @Override
            public void onBind(BaseViewHolder holder, int i) {
                // Each row reads its order from beanList by position, showing name, receive time
                // and a labelled total price.
                holder.setTextView(R.id.tv_compty_name, beanList.get(i).getAbbname());
                holder.setTextView(R.id.tv_time, beanList.get(i).getReceive_time());
                holder.setTextView(R.id.tv_money, "成交额：" + beanList.get(i).getTotal_price());
            }

            @Override
            public int getLayoutId(int i) {
                return R.layout.item_f1_volume;
            }
        };
        mBinding.recycler.setAdapter(adapter);

        mBinding.refreshLayout.setRefreshHeader(new ClassicsHeader(getBaseContext()));
        mBinding.refreshLayout.setRefreshFooter(new ClassicsFooter(getBaseContext()));
        // Load-more keeps paging as advanced by the last success; refresh sets it to 0 so loadData
        // starts over.
        mBinding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                loadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                paging = 0;
                loadData();
            }
        });
    }


    @Override
    public void onClick(View v) {
        // img_back closes this screen; tv_mingxi opens the transaction detail list.
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;

            case R.id.tv_mingxi:
                launch(VolumeDetailActivity.class);
                break;
        }
    }


}
