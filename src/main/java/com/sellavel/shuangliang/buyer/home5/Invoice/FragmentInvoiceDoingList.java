/*
 * Shows a paged, pull-to-refresh list of invoice records filtered by status, month and type, and
 * lets the user tick records whose money and counts are reported to the parent
 * FragmentInvoiceHome. newInstance packs the filters into arguments and onCreate reads them back;
 * createView inflates the binding and calls lazyLoad, which fetches the first page once the view
 * exists and the fragment is visible. loadData builds the request from the shared page counter,
 * loadOtherInvoice posts it and appends the results to infoBeans, and its onFinished advances page
 * after a successful parse. clearList resets the page, the list, the selection totals and the
 * parent's choice, and refreshData, changeInvoiceType and onDestroy all go through it.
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
import android.widget.ImageView;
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

public class FragmentInvoiceDoingList extends BaseFragment implements View.OnClickListener {


    /**
     * Compared with an item's getType(): type "1" routes a tick to the issue totals and
     * parent.chooseIssue, and any other type goes to parent.chooseLogistics; only type "2" adds to
     * the logistics totals.
     */
    public static final String ISSUIE = "1";
    public static final String LOGISTICS = "2";
    private static final String STATUS = "invoiceStatus";
    private static final String TIME = "invoiceTime";
    private static final String TYPE = "invoiceType";

    //页码
    private int page;

    /**
     * Page size: a successful response with fewer items than this ends load-more.
     */
    private int PAGE = 10;
    /**
     * Set after the first lazy load and cleared in onStop, so after a stop, becoming visible again
     * triggers no refresh.
     */
    private boolean isDataLoaded = false;
    private ArrayList<InvoiceOtherBean.InfoBean> infoBeans;
    private FragmentInvoiceListBinding mBinding;
    private int invoiceStatus;
    //筛选选择
    private String invoiceTime;
    private String invoiceType;


    private BaseActivity activity;

    private InvoiceOtherAdapter adapter;

    private FragmentInvoiceHome parent;

    /**
     * Time and type are also set directly on the new instance, and onCreate reads them again from
     * the arguments.
     */
    public static FragmentInvoiceDoingList newInstance(int invoiceStatus, String invoiceTime, String invoiceType) {
        Bundle bundle = new Bundle();
        bundle.putInt(STATUS, invoiceStatus);
        bundle.putString(TIME, invoiceTime);
        bundle.putString(TYPE, invoiceType);

        FragmentInvoiceDoingList fragment = new FragmentInvoiceDoingList();
        fragment.setArguments(bundle);

        fragment.setInvoiceTime(invoiceTime);
        fragment.setInvoiceType(invoiceType);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // A missing status becomes 0, which matches no case in initWidget, so the recharge
            // views stay visible.
            invoiceStatus = getArguments().getInt(STATUS, 0);

            invoiceTime = getArguments().getString(TIME);
            invoiceType = getArguments().getString(TYPE);

        }
    }

    @Override
    public View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_invoice_list, container, false);
        isViewCreated = true;
        lazyLoad();
        return mBinding.getRoot();
    }


    @Override
    public void initWidget(Bundle savedInstanceState) {
        activity = (BaseActivity) getActivity();
        parent = (FragmentInvoiceHome) getParentFragment();
        infoBeans = new ArrayList<>();
        mBinding.flConsumeList.setVisibility(View.VISIBLE);
        // Statuses 1 and 4 hide the recharge list, its title and the consume title.
        switch (invoiceStatus) {
            case 1:
                hideRechargeView();
                mBinding.llConsumeTitle.setVisibility(View.GONE);
                break;
            case 4:
                hideRechargeView();
                mBinding.llConsumeTitle.setVisibility(View.GONE);
                break;

        }

        // Selection totals start at zero for a freshly built list.
        issuie = 0;
        logistics = 0;
        issuiePage = 0;
        logisticsPage = 0;

        mBinding.flConsumeList.setEnableRefresh(true);

        mBinding.flRechargeList.setEnableRefresh(false);

        adapter = new InvoiceOtherAdapter(infoBeans, true);

        initRecyclerView(mBinding.rlConsumeList, adapter);


        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_invoice_choose:
                        // The flag is flipped before changePrice runs, so a newly ticked item is
                        // added to the totals and an unticked one subtracted.
                        InvoiceOtherBean.InfoBean bean = infoBeans.get(position);
                        if (bean.isChoose()) {
                            ((ImageView) view).setImageResource(R.drawable.invoice_unchoose);
                            infoBeans.get(position).setChoose(false);
                        } else {
                            ((ImageView) view).setImageResource(R.drawable.invoice_choose);
                            infoBeans.get(position).setChoose(true);
                        }
                        if (ISSUIE.equals(bean.getType())) {
                            parent.chooseIssue(bean.getInvoice_id());
                        } else {
                            parent.chooseLogistics(bean.getInvoice_id());
                        }
                        changePrice(bean);
                        adapter.notifyDataSetChanged();
                        break;
                }
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                KLog.d(infoBeans.get(position).getInvoice_id());
                Intent intent = new Intent(activity, InvoiceDetailList.class);

                intent.putExtra("str", infoBeans.get(position).getInvoice_id());
                // True only when the item's type is "2".
                intent.putExtra("boolean", LOGISTICS.equals(infoBeans.get(position).getType()));
                startActivity(intent);
            }
        });
        initRefreshView(mBinding.flConsumeList);

        adapter.setEmptyView(getEmptyView());
    }

    private View getEmptyView() {
        View view = getLayoutInflater().inflate(R.layout.empty_layout, null);
        view.findViewById(R.id.empty_layout).setVisibility(View.VISIBLE);
        ((TextView) view.findViewById(R.id.empty_layout_text)).setText("无开票申请记录");
        return view;
    }


    /**
     * Running sums of the ticked items: issuie and logistics hold money, and issuiePage and
     * logisticsPage hold how many items are ticked.
     */
    private float issuie, logistics;
    private int issuiePage, logisticsPage;


    // Adds or removes the item's amount and count from the running totals of its type
    private void changePrice(InvoiceOtherBean.InfoBean bean) {
        // Example: ticking a type "1" item with money 12.5 when issuie is 0 gives issuie 12.5 and
        // issuiePage 1, and unticking it returns both to 0. Items of other types leave the totals
        // unchanged, but the parent is still sent the current values.
        if (bean.isChoose()) {
            switch (bean.getType()) {
                case ISSUIE:
                    issuie += bean.getFMoney();
                    issuiePage++;
                    break;
                case LOGISTICS:
                    logistics += bean.getFMoney();
                    logisticsPage++;
                    break;
                default:
                    break;
            }
        } else {
            switch (bean.getType()) {
                case ISSUIE:
                    issuie -= bean.getFMoney();
                    issuiePage--;
                    break;
                case LOGISTICS:
                    logistics -= bean.getFMoney();
                    logisticsPage--;
                    break;
                default:
                    break;
            }
        }
        // Counts and prices are passed logistics first, then issue.
        parent.changeInvoiceNum(logisticsPage, issuiePage);

        parent.changeInvoicePrice(logistics, issuie);

    }

    private void initRecyclerView(RecyclerView view, InvoiceOtherAdapter adapter) {
        view.setLayoutManager(new LinearLayoutManager(activity));
        view.setAdapter(adapter);
    }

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
                refreshData();

            }
        });
    }

    /**
     * clearList sets page to 0, so the following load requests the first page and its onFinished
     * hands the list to the adapter again.
     */
    public void refreshData() {
        clearList();
        adapter.notifyDataSetChanged();
        loadData();

    }


    private void hideRechargeView() {
        mBinding.flRechargeList.setVisibility(View.GONE);
        mBinding.llRechargeTitle.setVisibility(View.GONE);
    }


    //防止出现Viewpager加载数据重复的问题
    private boolean isViewCreated;
    private boolean isUIVisible;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            isUIVisible = true;
            lazyLoad();
        } else {
            isUIVisible = false;
        }
    }

    /**
     * Reloads the list if it has already been loaded. The first fetch happens only when both flags
     * are set, and clearing them afterwards stops a later call from fetching twice.
     */
    private void lazyLoad() {
        page = 0;
        if (isDataLoaded) {
            refreshData();
        }
        if (isViewCreated && isUIVisible) {
            loadData();
            isViewCreated = false;
            isUIVisible = false;
            isDataLoaded = true;
        }
    }

    @Override
    public void onClick(View view) {
    }


    /**
     * A first-page request clears the list and the selection first, so results never append to
     * stale rows. Time and type are sent as they are, even when null.
     */
    public void loadData() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("token", MyApplication.getInstance().getToken());
        map.put("page", page);
        if (page == 0)
            clearList();
        map.put("status", invoiceStatus);
        map.put("month", invoiceTime);
        map.put("type", invoiceType);

        loadOtherInvoice(map);
    }

    private void loadOtherInvoice(Map<String, Object> map) {
        XUtil.Post("http://backstage.example/Api/api/MemberInvoice_get_invoice", map, new MyCallBack<String>() {
            // Per-request flag, true only after a response with re equal to "1" has been parsed.
            private boolean loaded;

            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                LogUtil.e("----发票其他状态列表----" + data);
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String re = jsonObject.getString("re");
                    String info = jsonObject.getString("info");
                    if ("1".equals(re)) {
                        InvoiceOtherBean myInvoiceBean = new Gson().fromJson(data, InvoiceOtherBean.class);

                        // The rows are appended; page stays unchanged until onFinished.
                        infoBeans.addAll(myInvoiceBean.getInfo());
                        loaded = true;
                        mBinding.flConsumeList.finishRefresh();
                        mBinding.flConsumeList.finishLoadMore();
                        // Example: with PAGE 10, a response of 7 items stops load-more, while
                        // exactly 10 leaves it on.
                        if (myInvoiceBean.getInfo().size() < PAGE) {
                            mBinding.flConsumeList.finishLoadMoreWithNoMoreData();
                        }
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
                        // For any other code, both indicators stop, load-more is disabled, and the
                        // server's info text is shown, or a fallback message when it is null.
                        mBinding.flConsumeList.finishRefresh();
                        mBinding.flConsumeList.finishLoadMore();
                        mBinding.flConsumeList.finishLoadMoreWithNoMoreData();
                        if (info == null) {
                            activity.MyToast("网络请求失败！");
                        } else {
                            activity.MyToast(info);
                        }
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
                if (page == 0) {
                    adapter.setNewData(infoBeans);
                }
                if (loaded) {
                    page++;
                }
                adapter.notifyDataSetChanged();
                hideLoading();
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the rows, resets the totals and clears the parent's selection when the fragment is
        // destroyed.
        clearList();
    }

    /**
     * resetNoMoreData turns load-more back on after a short page has disabled it.
     */
    private void clearList() {
        page = 0;
        if (infoBeans != null)
            infoBeans.clear();

        logisticsPage = 0;
        issuiePage = 0;
        logistics = 0;
        issuie = 0;
        mBinding.flConsumeList.resetNoMoreData();
        if (parent != null)
            parent.clearChoose();

    }

    /**
     * Only resets the two choose icons; the mBinding check covers calls made before the view is
     * inflated.
     */
    public void clearChoose() {
        if (mBinding != null) {
            mBinding.ivRechargeChoose.setImageResource(R.drawable.invoice_unchoose);
            mBinding.ivConsumeChoose.setImageResource(R.drawable.invoice_unchoose);
        }
    }


    public void setInvoiceTime(String invoiceTime) {
        this.invoiceTime = invoiceTime;
    }

    public void setInvoiceType(String invoiceType) {
        this.invoiceType = invoiceType;
    }

    /**
     * Applies the new type filter, then clears and reloads from page 0.
     */
    public void changeInvoiceType(String type) {
        invoiceType = type;
        clearList();
        loadData();

    }


    @Override
    public void onStop() {
        super.onStop();
        isDataLoaded = false;
    }
}
