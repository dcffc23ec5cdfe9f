/*
 * Shows a paged list of income and expense records that three tabs can filter, fetched by POST
 * from a backend endpoint. initWidget binds the layout, builds the adapter over beanList, then
 * calls loadData. Tab clicks set type, reset paging to 0, recolour the tabs through setStates and
 * reload, while the refresh header and load-more footer reuse loadData with or without a reset.
 * Each request takes a sequence number from requestSeq, and the success handler drops any response
 * that is not from the newest request. type, paging, requestSeq and beanList are shared by the
 * click handler, the listeners and the callback.
 */
package com.sellavel.shuangliang.store.home1;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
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
import com.sellavel.shuangliang.databinding.ActivityVolumeDetailBinding;
import com.sellavel.shuangliang.model.F1VolumeDetailListBean;
import com.sellavel.shuangliang.model.F5WuLiuWelletDetailListBean;
import com.sellavel.shuangliang.utils.MyCallBack;
import com.sellavel.shuangliang.utils.XUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

public class VolumeDetailActivity extends BaseActivity implements View.OnClickListener {
    private ActivityVolumeDetailBinding mBinding;
    private BaseRVAdapter adapter;
    /**
     * Backing list for the adapter; cleared and appended in place so the adapter keeps the same
     * instance.
     */
    private List<F1VolumeDetailListBean.InfoBean> beanList = new ArrayList<>();
    private List<F5WuLiuWelletDetailListBean.InfoBean> beanList2 = new ArrayList<>();
    /**
     * Zero-based page sent as page; it advances only on a successful, current response.
     */
    private int paging = 0;
    private int type = 0;//0是全部，1是收入，2是支出
    /**
     * Counter of started requests; each loadData takes the next value, and only the response
     * matching the latest value is applied.
     */
    private int requestSeq = 0;

    @Override
    protected String getTitleText() {
        return "交易明细";
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_volume_detail);
        mBinding.setOnClickListener(this);

        initRecycler();
        loadData();
    }

    private void initRecycler() {
        mBinding.recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new BaseRVAdapter(this, beanList) {
            @Override
            public void onBind(BaseViewHolder holder, int i) {
                // The amount gets + when the record's type is 1 and - for any other value,
                // including null.
                holder.setTextView(R.id.tv_num, ("1".equals(beanList.get(i).getType()) ? "+" : "-") + beanList.get(i).getAmount());
                String is_month = beanList.get(i).getIs_month();
                String cate = beanList.get(i).getCate();
                // is_month equal to 1 adds a suffix to the category label; cate values 1 to 6 each
                // pick a label, and any other cate sets no text on tv_msg.
                String is_month_str = "1".equals(is_month) ? "(月结)" : "";
                if ("1".equals(cate)) {
                    holder.setTextView(R.id.tv_msg, "充值" + is_month_str);
                } else if ("2".equals(cate)) {
                    holder.setTextView(R.id.tv_msg, "提现" + is_month_str);
                } else if ("3".equals(cate)) {
                    holder.setTextView(R.id.tv_msg, "退款" + is_month_str);
                } else if ("4".equals(cate)) {
                    holder.setTextView(R.id.tv_msg, "支付" + is_month_str);
                } else if ("5".equals(cate)) {
                    holder.setTextView(R.id.tv_msg, "收款" + is_month_str);
                } else if ("6".equals(cate)) {
                    holder.setTextView(R.id.tv_msg, "退货退款" + is_month_str);
                }
                holder.setTextView(R.id.tv_time, beanList.get(i).getAdd_time());
                String pay_way = beanList.get(i).getPay_way();
                // pay_way 1, 2 and 3 map to their own labels; any other value, including null,
                // falls through to the last label.
                holder.setTextView(R.id.tv_money, "1".equals(pay_way) ? "支付宝" : "2".equals(pay_way) ? "微信" : "3".equals(pay_way) ? "银行卡" : "余额");
            }

            @Override
            public int getLayoutId(int i) {
                return R.layout.item_f5_wellet_detail;
            }
        };
        mBinding.recycler.setAdapter(adapter);

        mBinding.refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        mBinding.refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // Load-more keeps the current type and paging; refresh resets only paging, so the selected
        // tab's filter stays in force.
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
        switch (v.getId()) {
            // Each tab sets its filter, restarts from page 0 and reloads; tapping the tab that is
            // already selected also reloads from the first page.
            case R.id.tv_item1:
                type = 0;
                paging = 0;
                setStates();
                loadData();
                break;

            case R.id.tv_item2:
                type = 1;
                paging = 0;
                setStates();
                loadData();
                break;

            case R.id.tv_item3:
                type = 2;
                paging = 0;
                setStates();
                loadData();
                break;
        }
    }

    private void setStates() {
        // Exactly one tab gets colorPrimary, since type is only ever set to 0, 1 or 2; the others
        // are black.
        mBinding.tvItem1.setTextColor(type == 0 ? getResources().getColor(R.color.colorPrimary) : getResources().getColor(R.color.black));
        mBinding.tvItem2.setTextColor(type == 1 ? getResources().getColor(R.color.colorPrimary) : getResources().getColor(R.color.black));
        mBinding.tvItem3.setTextColor(type == 2 ? getResources().getColor(R.color.colorPrimary) : getResources().getColor(R.color.black));
    }

    private void loadData() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", MyApplication.getInstance().getToken());
        // With type 0 no type parameter is sent, so the all tab sends only token and page; 1 and 2
        // are sent as they are.
        if (type != 0) {
            params.put("type", type);
        }
        params.put("page", paging);
        for (String key : params.keySet()) {
            // the session token is masked in the log
            LogUtil.e("----收入支出明细展示--参数--" + key + ":" + ("token".equals(key) ? "***" : params.get(key)));
        }
        showLoading();
        // Example: a tab tap starts request 2 while request 1 is still pending; when request 1
        // answers, seq 1 differs from requestSeq 2, so its rows are not appended to the freshly
        // cleared list.
        final int seq = ++requestSeq;
        // Page 0 empties the list before the request goes out and clears the footer's no-more-data
        // state, so rows from the previous filter are gone at once.
        if (paging == 0) {
            beanList.clear();
            mBinding.refreshLayout.resetNoMoreData();
        }
        XUtil.Post("http://backstage.example/Api/api/Ucenter_marketRecord", params, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // Only this handler checks the sequence; onError and onFinished below still run
                // for superseded requests.
                if (seq != requestSeq) {
                    return;
                }
                LogUtil.e("----收入支出明细展示----" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String re = jsonObject.getString("re");
                    // A missing info key throws JSONException and skips the handling below.
                    jsonObject.getString("info");
                    if ("1".equals(re)) {
                        // paging moves forward only here, so a failed load-more requests the same
                        // page again.
                        paging++;
                        F1VolumeDetailListBean bean = new Gson().fromJson(result, F1VolumeDetailListBean.class);
                        beanList.addAll(bean.getInfo());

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
                        // Any other re ends both spinners and marks the list complete until a
                        // page-0 load resets it.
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
                // A failure also marks no more data; a refresh or tab tap clears that state
                // through resetNoMoreData.
                mBinding.refreshLayout.finishRefresh();
                mBinding.refreshLayout.finishLoadMore();
                mBinding.refreshLayout.finishLoadMoreWithNoMoreData();
                hideLoading();
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // A list with rows is shown and the adapter notified; an empty list swaps in the
                // empty view with its placeholder text.
                if (beanList != null && beanList.size() > 0) {
                    mBinding.recycler.setVisibility(View.VISIBLE);
                    mBinding.emptyLayout.getRoot().setVisibility(View.GONE);
                    adapter.notifyDataSetChanged();
                } else {
                    mBinding.recycler.setVisibility(View.GONE);
                    mBinding.emptyLayout.getRoot().setVisibility(View.VISIBLE);
                    mBinding.emptyLayout.emptyLayoutText.setText("暂无记录");
                }
                // Stopping both spinners here also covers the -1 path and superseded responses,
                // which skip the calls in onSuccess.
                mBinding.refreshLayout.finishLoadMore();
                mBinding.refreshLayout.finishRefresh();
                hideLoading();
            }
        });
    }

}
