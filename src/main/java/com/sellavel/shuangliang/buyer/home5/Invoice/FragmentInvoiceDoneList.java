/*
 * Shows one month's issued invoices for a given status as a paged, pull-to-refresh list inside a
 * FragmentInvoiceHome parent, and fetches from the backend only once the view exists and the page
 * is visible. onCreate reads status and month from the arguments; createView and
 * setUserVisibleHint each call lazyLoad, and lazyLoad starts the first page. loadData sends the
 * current page, status, month and the parent's type, and a successful reply appends rows, advances
 * the page and ends load-more when a short page arrives. Each time a list request finishes,
 * loadInfo fetches the issued totals and passes the counts and amounts to the parent.
 */
package com.sellavel.shuangliang.buyer.home5.Invoice;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.sellavel.shuangliang.MyApplication;
import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.adapter.InvoiceOtherAdapter;
import com.sellavel.shuangliang.base.BaseActivity;
import com.sellavel.shuangliang.base.BaseFragment;
import com.sellavel.shuangliang.buyer.home5.Login.LoginActivity;
import com.sellavel.shuangliang.databinding.FragmentInvoiceListBinding;
import com.sellavel.shuangliang.model.InvoiceDoneTotalBean;
import com.sellavel.shuangliang.model.InvoiceOtherBean;
import com.sellavel.shuangliang.utils.KLog;
import com.sellavel.shuangliang.utils.MyCallBack;
import com.sellavel.shuangliang.utils.XUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

/**
 * The adapter, the refresh callbacks and the network callbacks all read and write the same page
 * counter and infoBeans list.
 */
public class FragmentInvoiceDoneList extends BaseFragment implements View.OnClickListener {

    private static final String STATUS = "invoiceStatus";
    private static final String TIME = "invoiceTime";
    private static final String TYPE = "invoiceType";
    private static final String ISSUIE = "1";
    /**
     * A list item whose type equals this code opens the detail screen with its boolean extra set
     * to true.
     */
    private static final String LOGISTICS = "2";
    private FragmentInvoiceListBinding mBinding;

    private int invoiceStatus;// 发票状态
    private String invoiceTime;//发票时间
    /**
     * Zero-based page index sent to the server; it returns to 0 on refresh or clearList and goes
     * up by one after each successful reply.
     */
    private int page;
    private InvoiceOtherAdapter adapter;
    private ArrayList<InvoiceOtherBean.InfoBean> infoBeans;
    /**
     * lazyLoad loads only when both flags are true, so the first load waits for whichever comes
     * last: view creation or visibility.
     */
    private boolean isViewCreated, isUIVisible;
    private BaseActivity activity;
    private FragmentInvoiceHome parent;
    /**
     * Expected page size: a reply with fewer rows, for example 7 against 10, marks the list as
     * having no more data.
     */
    private static final int PAGE = 10;

    /**
     * The month is stored in the arguments and also set directly, so invoiceTime is filled even
     * before onCreate runs.
     */
    public static FragmentInvoiceDoneList newInstance(int invoiceStatus, String invoiceTime, String invoiceType) {
        Bundle args = new Bundle();
        args.putInt(STATUS, invoiceStatus);
        args.putString(TIME, invoiceTime);
        args.putString(TYPE, invoiceType);
        FragmentInvoiceDoneList fragment = new FragmentInvoiceDoneList();
        fragment.setArguments(args);
        fragment.setInvoiceTime(invoiceTime);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Falls back to status 0 if the argument is missing.
            invoiceStatus = getArguments().getInt(STATUS, 0);
            invoiceTime = getArguments().getString(TIME);
        }
    }

    @Override
    public View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = (FragmentInvoiceListBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_invoice_list, container, false);
        isViewCreated = true;
        // The parent must be a FragmentInvoiceHome, otherwise this cast throws ClassCastException;
        // loadData and initWidget both call into it.
        parent = (FragmentInvoiceHome) getParentFragment();
        activity = (BaseActivity) getActivity();
        lazyLoad();
        return mBinding.getRoot();
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        activity = (BaseActivity) getActivity();
        parent = (FragmentInvoiceHome) getParentFragment();
        hideRechargeView();
        infoBeans = new ArrayList<>();//消费订单列表数据
        //根据类型布局
        mBinding.llConsumeTitle.setVisibility(View.GONE);
        mBinding.flConsumeList.setVisibility(View.VISIBLE);
        //选中相应控件
        if (parent.hasChoose(invoiceTime, true)) {//判断是否选中发票
            mBinding.ivRechargeChoose.setImageResource(R.drawable.invoice_choose);
        }
        if (parent.hasChoose(invoiceTime, false)) {//判断是否选中发票
            mBinding.ivConsumeChoose.setImageResource(R.drawable.invoice_choose);
        }
        //初始化消费RecyclerView
        mBinding.flConsumeList.setEnableRefresh(true);
        mBinding.flRechargeList.setEnableRefresh(false);
        // The adapter holds infoBeans itself, so rows added to the list appear after the adapter
        // is notified.
        adapter = new InvoiceOtherAdapter(infoBeans, false);
        initRecyclerView(mBinding.rlConsumeList, adapter);
        initRefreshView(mBinding.flConsumeList);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                KLog.d(infoBeans.get(position).getInvoice_id());
                Intent intent = new Intent(activity, InvoiceDetailList.class);
                // The detail screen receives the invoice id under "str" and, under "boolean",
                // whether the item type equals LOGISTICS.
                intent.putExtra("str", infoBeans.get(position).getInvoice_id());
                intent.putExtra("boolean", LOGISTICS.equals(infoBeans.get(position).getType()));
                startActivity(intent);
            }
        });
        // Shown by the adapter whenever the list has no rows.
        adapter.setEmptyView(getEmptyView());
    }

    private View getEmptyView() {
        // Inflated with no parent, because the adapter attaches it as the empty view.
        View view = getLayoutInflater().inflate(R.layout.empty_layout, null);
        view.findViewById(R.id.empty_layout).setVisibility(View.VISIBLE);
        TextView textView = (TextView) view.findViewById(R.id.empty_layout_text);
        textView.setText("当前月份无开票记录");
        return view;
    }

    /**
     * 初始化列表
     *
     * @param recyclerView
     * @param adapter
     */
    private void initRecyclerView(RecyclerView recyclerView, InvoiceOtherAdapter adapter) {
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
    }

    /**
     * 初始化下拉刷新列表
     *
     * @param refreshLayout
     */
    private void initRefreshView(SmartRefreshLayout refreshLayout) {
        refreshLayout.setRefreshHeader(new ClassicsHeader(activity));
        refreshLayout.setRefreshFooter(new ClassicsFooter(activity));
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Setting page to 0 makes loadData clear the list and reset no-more-data before
                // the request goes out.
                page = 0;
                loadData();
            }
        });
    }

    /**
     * 隐藏充值列表视图
     */
    private void hideRechargeView() {
        mBinding.flRechargeList.setVisibility(View.GONE);
        mBinding.llRechargeTitle.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_consume_title:

                break;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // ViewPager-style hosts call this on page switches; becoming visible retries the lazy
        // load.
        if (isVisibleToUser) {
            isUIVisible = true;
            lazyLoad();
        } else {
            isUIVisible = false;
        }
    }

    /**
     * 加载网络数据
     */
    private void lazyLoad() {
        if (isViewCreated && isUIVisible) {
            page = 0;
            loadData();
            // Clearing the flag keeps a later createView call from loading again until the page is
            // shown anew.
            isUIVisible = false;
        }
    }

    private void loadData() {
        // Balanced by hideLoading in onFinished, and also in onError.
        showLoading();
        final Map<String, Object> params = new HashMap<>();
        params.put("token", MyApplication.getInstance().getToken());
        params.put("page", page);
        // A first-page request empties the current rows so the reply replaces them instead of
        // being appended.
        if (page == 0) {
            clearList();
        }
        params.put("status", invoiceStatus);
        params.put("month", invoiceTime);
        //分类开票类型
        params.put("type", parent.getType());
        loadOtherInvoice(params);
    }

    /**
     * 加载开票数据
     *
     * @param params
     */
    private void loadOtherInvoice(Map<String, Object> params) {
        // The reply has "re" as its status code: "1" success, "-1" expired login, anything else an
        // error with a message in "info".
        XUtil.Post("http://backstage.example/Api/api/MemberInvoice_get_invoice", params, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----发票其他状态列表----" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String re = jsonObject.getString("re");
                    // getString throws if "re" or "info" is absent; the catch below then only
                    // prints the trace, and the refresh indicators are not finished in that case.
                    String info = jsonObject.getString("info");
                    switch (re) {
                        case "1"://成功
                            InvoiceOtherBean bean = new Gson().fromJson(result, InvoiceOtherBean.class);
                            infoBeans.addAll(bean.getInfo());
                            // The page advances only here, so a failed load-more asks for the same
                            // page again.
                            page++;
                            mBinding.flConsumeList.finishRefresh();
                            mBinding.flConsumeList.finishLoadMore();
                            // With PAGE at 10, a reply of 10 rows leaves load-more enabled and a
                            // reply of 9 or fewer disables it.
                            if (bean.getInfo().size() < PAGE) {
                                mBinding.flConsumeList.finishLoadMoreWithNoMoreData();
                            }
                            break;
                        case "-1"://登录过期
                            activity.MyToast("登录过期，请重新登录!");
                            // After a 1000 ms delay the app's login reset runs, and then
                            // LoginActivity is launched.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    MyApplication.getInstance().gotoLoginActivity();
                                    launch(LoginActivity.class);
                                }
                            }, 1000);
                            break;
                        default:
                            mBinding.flConsumeList.finishRefresh();
                            mBinding.flConsumeList.finishLoadMore();
                            // Any other code also ends load-more, so the user can only retry by
                            // pulling to refresh.
                            mBinding.flConsumeList.finishLoadMoreWithNoMoreData();
                            if (info == null) {
                                activity.MyToast("网络请求失败！");
                            } else {
                                activity.MyToast(info);
                            }
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                mBinding.flConsumeList.finishRefresh();
                mBinding.flConsumeList.finishLoadMore();
                hideLoading();
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // page is still 0 here only when a first-page request did not reach the success
                // branch; the adapter is then given the list again so it shows its empty view.
                if (page == 0) {
                    adapter.setNewData(infoBeans);
                }
                adapter.notifyDataSetChanged();
                hideLoading();
                // Runs after every list request, successful or not, so the parent's totals update
                // each time.
                loadInfo();
            }
        });
    }

    /**
     * 获取已开票总计
     */
    public void loadInfo() {
        final Map<String, Object> params = new HashMap<>();
        params.put("token", MyApplication.getInstance().getToken());
        XUtil.Post("http://backstage.example/Api/api/MemberInvoice_invoice_money", params, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----获取已开票总计----" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String re = jsonObject.getString("re");
                    String info = jsonObject.getString("info");
                    switch (re) {
                        case "1":
                            InvoiceDoneTotalBean infoBean = new Gson().fromJson(result, InvoiceDoneTotalBean.class);
                            InvoiceDoneTotalBean.InfoBean totalBean = infoBean.getInfo();
                            // The logistics values come first and the issuie values second, in
                            // both the count and the amount calls.
                            parent.changeInvoiceNum(totalBean.getLogistics_count(), totalBean.getIssuie_count());
                            parent.changeInvoicePrice(totalBean.getLogistics_money(), totalBean.getIssuie_money());
                            break;
                        case "-1":
                            activity.MyToast("登录过期，请重新登录!");
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    MyApplication.getInstance().gotoLoginActivity();
                                    launch(LoginActivity.class);
                                }
                            }, 1000);
                            break;
                        default:
                            if (info == null) {
                                activity.MyToast("网络请求失败！");
                            } else {
                                activity.MyToast(info);
                            }
                            break;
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mBinding must still exist here, because clearList calls resetNoMoreData through it.
        clearList();
    }

    /**
     * 清空数据
     */
    private void clearList() {
        // Resets paging and re-enables load-more, which a short page or an error reply had
        // disabled.
        page = 0;
        if (infoBeans != null) {
            infoBeans.clear();
        }
        mBinding.flConsumeList.resetNoMoreData();
    }

    /**
     * 设置发票消费时间
     *
     * @param consumeTime
     */
    public void setInvoiceTime(String consumeTime) {
        // Changes only the month used by the next loadData; nothing is fetched here.
        this.invoiceTime = consumeTime;
    }

    /**
     * 切换发票类型时刷新数据
     *
     * @param invoiceType
     */
    public void changeInvoiceType(String invoiceType) {
        // The new type is not read from the argument; loadData fetches it again from the parent,
        // starting from page 0.
        clearList();
        loadData();
    }
}
