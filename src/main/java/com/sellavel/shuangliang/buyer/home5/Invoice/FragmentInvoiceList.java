/*
 * Shows, for one month, two lists of invoiceable records, 代发消费 orders and 物流充值 recharges, with a
 * total for each, and lets the user tick either category as chosen in the parent
 * FragmentInvoiceHome. Loading starts from lazyLoad or refreshData. loadData and loadCanInvoice
 * fill the shared ConsumeList and RechargeList page by page, and loadPrice fills the totals. When
 * a request finishes, onFinished advances the page and sets which sections show, using the
 * parent's type "1", "2" or "3" through changeInvoiceShow. The ticks and the totals are kept in
 * the parent through hasChoose, saveChoose and delChoose, keyed by month and category.
 */
package com.sellavel.shuangliang.buyer.home5.Invoice;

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
import com.sellavel.shuangliang.adapter.InvoiceShowAdapter;
import com.sellavel.shuangliang.base.BaseActivity;
import com.sellavel.shuangliang.base.BaseFragment;
import com.sellavel.shuangliang.buyer.home5.Login.LoginActivity;
import com.sellavel.shuangliang.buyer.home5.WelletDetailActivity;
import com.sellavel.shuangliang.databinding.FragmentInvoiceListBinding;
import com.sellavel.shuangliang.model.InvoiceBean;
import com.sellavel.shuangliang.model.InvoiceListBean;
import com.sellavel.shuangliang.model.InvoicePriceBean;
import com.sellavel.shuangliang.store.home5.DaiFaDetailActivity;
import com.sellavel.shuangliang.utils.MyCallBack;
import com.sellavel.shuangliang.utils.XUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

/**
 * 发票信息
 */

public class FragmentInvoiceList extends BaseFragment implements View.OnClickListener {

    /**
     * Host activity, used for toasts and as the context for the refresh header and footer.
     */
    private BaseActivity activity;
    private FragmentInvoiceListBinding mBinding;
    private InvoiceShowAdapter ConsumeAdapter;
    private InvoiceShowAdapter RechargeAdapter;
    /**
     * Backing lists shared by the adapters and the loaders. clearList empties them, and
     * loadCanInvoice appends to them. initWidget creates them only when invoiceStatus is -1 or 4.
     */
    private ArrayList<InvoiceBean> ConsumeList;
    private ArrayList<InvoiceBean> RechargeList;
    /**
     * Zero-based page sent to the server. Page 0 clears the lists and sends type "1". The page
     * advances in onFinished only after a successful response.
     */
    private int page;
    /**
     * Page size threshold. A returned list shorter than this ends load-more for that list.
     */
    private int PAGE = 10;
    /**
     * isUIVisible and isViewCreated gate lazyLoad. A first fetch needs both to be true, and both
     * are reset after it.
     */
    private boolean isUIVisible;
    private boolean isViewCreated;
    private static final String STATUS = "invoiceStatus";
    private static final String TIME = "invoiceTime";
    private static final String TYPE = "invoiceType";
    /**
     * -1 shows both sections, and 4 shows consumption only.
     */
    private int invoiceStatus;            //订单发票状态
    private String invoiceTime;
    /**
     * Owner of the chosen-month state and of the display type. It is read as soon as the view
     * exists.
     */
    private FragmentInvoiceHome parent;
    /**
     * Monthly totals from loadPrice. They stay 0 until it succeeds and are passed to the parent as
     * the amount when a category is ticked.
     */
    private float logistics;
    private float issuie;
    /**
     * Set by any parseable list response and cleared in onStop. When true, a later visibility
     * change triggers refreshData.
     */
    private boolean isDataLoaded = false;

    /**
     * Puts status, month and type into the arguments. It also sets invoiceTime directly, so the
     * field holds the month before onCreate reads the arguments.
     */
    public static FragmentInvoiceList newInstance(int status, String time, String type) {
        Bundle args = new Bundle();
        args.putInt(STATUS, status);
        args.putString(TIME, time);
        args.putString(TYPE, type);
        FragmentInvoiceList fragment = new FragmentInvoiceList();
        fragment.setArguments(args);
        fragment.setInvoiceTime(time);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            invoiceStatus = getArguments().getInt(STATUS, 0);
            invoiceTime = getArguments().getString(TIME);
        }
    }

    @Override
    public View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Marks the view as created and resolves parent and activity before lazyLoad. This way, a
        // fragment that is already visible fetches right away.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_invoice_list, container, false);
        isViewCreated = true;
        parent = (FragmentInvoiceHome) getParentFragment();
        activity = (BaseActivity) getActivity();
        lazyLoad();
        return mBinding.getRoot();
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        // Status -1 keeps both lists. Status 4 creates only the consumption list, hides the
        // recharge section and also hides the consumption title.
        switch (invoiceStatus) {
            case -1:
                ConsumeList = new ArrayList<>();
                RechargeList = new ArrayList<>();
                break;
            case 4:
                hideRechargeView();
                ConsumeList = new ArrayList<>();
                mBinding.llConsumeTitle.setVisibility(View.GONE);
                break;
        }

        mBinding.ivConsumeChoose.setOnClickListener(this);
        mBinding.ivConsumeSwitch.setOnClickListener(this);
        mBinding.ivRechargeChoose.setOnClickListener(this);
        mBinding.ivRechargeSwitch.setOnClickListener(this);

        // Titles show 0 amounts until loadPrice replaces them.
        initTitle(0f,0f);
        // Restores the tick state from the parent. The flag true means recharge and false means
        // consumption, the same convention onClick uses.
        if (parent.hasChoose(invoiceTime, true)) {
            mBinding.ivRechargeChoose.setImageResource(R.drawable.invoice_choose);
        }

        if (parent.hasChoose(invoiceTime, false)) {
            mBinding.ivConsumeChoose.setImageResource(R.drawable.invoice_choose);
        }

        // Pull-to-refresh is off on both lists, and load-more is off on the recharge list. Paging
        // is therefore driven only from the consumption footer, though each page request fetches
        // both lists.
        mBinding.flConsumeList.setEnableRefresh(false);
        mBinding.flRechargeList.setEnableRefresh(false);
        mBinding.flRechargeList.setEnableLoadMore(false);

        ConsumeAdapter = new InvoiceShowAdapter(ConsumeList, false);
        ConsumeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the order detail with the tapped record's order id.
                launch(DaiFaDetailActivity.class, ConsumeList.get(position).getOrder_id());
            }
        });

        RechargeAdapter = new InvoiceShowAdapter(RechargeList, true);
        RechargeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Every recharge row opens the wallet detail with the same argument 2, whichever
                // row is tapped.
                launch(WelletDetailActivity.class, 2);
            }
        });

        initRecyclerView(mBinding.rlConsumeList, ConsumeAdapter);
        initRecyclerView(mBinding.rlRechargeList, RechargeAdapter);

        initRefreshView(mBinding.flConsumeList);
        initRefreshView(mBinding.flRechargeList);

        ConsumeAdapter.setEmptyView(getEmptyView(false));
        RechargeAdapter.setEmptyView(getEmptyView(true));
    }

    /**
     * Inflates a fresh empty view on each call, so each adapter gets its own instance; a view can
     * have only one parent. The flag only picks the text.
     */
    private View getEmptyView(boolean isRecharge) {
        View view = getLayoutInflater().inflate(R.layout.empty_layout, null);
        view.findViewById(R.id.empty_layout).setVisibility(View.VISIBLE);
        TextView textView = view.findViewById(R.id.empty_layout_text);
        if (isRecharge) {
            textView.setText("无物流充值记录");
        } else {
            textView.setText("无代发消费记录");
        }
        return view;
    }

    /**
     * onRefresh is empty because pull-to-refresh is disabled. Load-more calls loadData, which
     * requests the current page.
     */
    private void initRefreshView(SmartRefreshLayout refreshView) {
        refreshView.setRefreshHeader(new ClassicsHeader(activity));
        refreshView.setRefreshFooter(new ClassicsFooter(activity));
        refreshView.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadData();
            }
        });
    }

    /**
     * The format string takes the month label, the category name and the amount. The consumption
     * total goes to the consumption line and the recharge total to the recharge line.
     */
    private void initTitle(float consumePrice, float rechargePrice) {
        mBinding.tvRechargeInfo.setText(getString(
                R.string.invoice_list_type_title, changeDateString(invoiceTime), "物流充值", rechargePrice));
        mBinding.tvConsumeInfo.setText(getString(
                R.string.invoice_list_type_title, changeDateString(invoiceTime), "代发消费", consumePrice));
    }


    /**
     * Gives the list a vertical layout and attaches the adapter. Fixed size tells the RecyclerView
     * that item changes do not resize it.
     */
    private void initRecyclerView(RecyclerView rl, InvoiceShowAdapter adapter) {
        rl.setLayoutManager(new LinearLayoutManager(activity));
        adapter.bindToRecyclerView(rl);
        rl.setHasFixedSize(true);
        rl.setAdapter(adapter);
    }

    /**
     * Hides both the list and the header, unlike changeRechargeList, which folds only the list.
     */
    private void hideRechargeView() {
        mBinding.flRechargeList.setVisibility(View.GONE);
        mBinding.llRechargeTitle.setVisibility(View.GONE);
    }

    private void showRechargeView() {
        mBinding.flRechargeList.setVisibility(View.VISIBLE);
        mBinding.llRechargeTitle.setVisibility(View.VISIBLE);
    }
    private void hideConsumeView() {
        mBinding.flConsumeList.setVisibility(View.GONE);
        mBinding.llConsumeTitle.setVisibility(View.GONE);
    }

    /**
     * Shows the consumption header but leaves its list hidden. changeInvoiceShow and
     * changeConsumeList make the list visible where they need it.
     */
    private void showConsumeView() {
        mBinding.flConsumeList.setVisibility(View.GONE);
        mBinding.llConsumeTitle.setVisibility(View.VISIBLE);
    }

    /**
     * Turns a yyyy-MM month into yyyy年MM月. Every '-' becomes 年, and 月 is appended.
     */
    private String changeDateString(String invoiceTime) {
        return invoiceTime.replace("-", "年") + "月";
    }

    @Override
    public void onClick(View v) {
        // For each category, the choose buttons toggle that category's entry in the parent and
        // pass the current total. The switch buttons collapse the open list, or expand it while
        // collapsing the other one.
        switch (v.getId()) {
            case R.id.iv_consume_choose://代发详情选择
                // Unticking passes the current total too, which is 0 if loadPrice has not yet
                // succeeded.
                if (parent.hasChoose(invoiceTime, false)) {
                    parent.delChoose(invoiceTime, issuie, false);
                    mBinding.ivConsumeChoose.setImageResource(R.drawable.invoice_unchoose);
                } else {
                    parent.saveChoose(invoiceTime, issuie, false);
                    mBinding.ivConsumeChoose.setImageResource(R.drawable.invoice_choose);
                }
                break;
            case R.id.iv_consume_switch://代发详情折叠
                if (mBinding.flConsumeList.getVisibility() == View.VISIBLE) {
                    // Collapses the consumption list when it is open. Opening it also folds the
                    // recharge list, so these buttons never leave both lists expanded.
                    changeConsumeList(true);
                } else {
                    changeConsumeList(false);
                    changeRechargeList(true);
                }
                break;
            case R.id.iv_recharge_choose://物流充值选择
                if (parent.hasChoose(invoiceTime, true)) {
                    parent.delChoose(invoiceTime, logistics, true);
                    mBinding.ivRechargeChoose.setImageResource(R.drawable.invoice_unchoose);
                } else {
                    parent.saveChoose(invoiceTime, logistics, true);
                    mBinding.ivRechargeChoose.setImageResource(R.drawable.invoice_choose);
                }
                break;
            case R.id.iv_recharge_switch://物流充值折叠
                if (mBinding.flRechargeList.getVisibility() == View.VISIBLE) {
                    changeRechargeList(true);
                } else {
                    changeRechargeList(false);
                    changeConsumeList(true);
                }
                break;
        }
    }

    /**
     * true collapses the recharge list and shows the open icon. false expands it and shows the
     * close icon.
     */
    private void changeRechargeList(boolean isHide) {
        if (isHide) {
            mBinding.flRechargeList.setVisibility(View.GONE);
            mBinding.ivRechargeSwitch.setImageResource(R.drawable.invoice_switch_open);
        } else {
            mBinding.flRechargeList.setVisibility(View.VISIBLE);
            mBinding.ivRechargeSwitch.setImageResource(R.drawable.invoice_switch_close);
        }
    }

    private void changeConsumeList(boolean isHide) {
        if (isHide) {
            mBinding.flConsumeList.setVisibility(View.GONE);
            mBinding.ivConsumeSwitch.setImageResource(R.drawable.invoice_switch_open);
        } else {
            mBinding.flConsumeList.setVisibility(View.VISIBLE);
            mBinding.ivConsumeSwitch.setImageResource(R.drawable.invoice_switch_close);
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // This callback can arrive before createView. In that case, parent is still null and
        // lazyLoad does nothing, because isViewCreated is false.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            isUIVisible = true;
            lazyLoad();
            if (parent != null) {
                changeInvoiceShow(parent.getType());
            }
        } else {
            isUIVisible = false;
        }
    }

    /**
     * Example of the first show: once both flags are true, the first condition is false and the
     * second one fetches the list and totals, then clears the flags. On a later show,
     * isViewCreated stays false. If a load has succeeded since the last onStop, refreshData runs;
     * otherwise nothing reloads.
     */
    private void lazyLoad() {
        page = 0;
        if (isDataLoaded && !(isViewCreated && isUIVisible)) {
            refreshData();
        }
        if (isViewCreated && isUIVisible) {
            loadData();
            if (invoiceStatus == -1 || invoiceStatus == 4) {
                loadPrice();
            }
            isViewCreated = false;
            isUIVisible = false;
        }
    }

    /**
     * Reloads from page 0 and always fetches totals, whatever the invoiceStatus.
     */
    public void refreshData() {
        page = 0;
        loadData();
        loadPrice();
    }

    /**
     * 获取发票价格
     */
    public void loadPrice() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", MyApplication.getInstance().getToken());
        params.put("month", invoiceTime);
        XUtil.Post("http://backstage.example/Api/api/MemberInvoice_order_price", params, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----发票价格获取----" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String re = jsonObject.getString("re");
                    String info = jsonObject.getString("info");
                    if ("1".equals(re)) {
                        // The Gson bean is read only after re equals "1", since only then does
                        // info hold the price object instead of a message.
                        InvoicePriceBean invoicePriceBean = new Gson().fromJson(result, InvoicePriceBean.class);
                        issuie = invoicePriceBean.getInfo().getIssuie_price();
                        logistics = invoicePriceBean.getInfo().getLogistics_price();
                        initTitle(issuie, logistics);
                    } else if ("-1".equals(re)) {
                        activity.MyToast("登录过期，请重新登录!");
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                MyApplication.getInstance().gotoLoginActivity();
                                //编码延迟执行的代码
                                launch(LoginActivity.class);
                            }
                        }, 1000);
                    } else {
                        if (info == null) {
                            activity.MyToast("网络请求失败！");
                        } else {
                            activity.MyToast(info);
                        }
                    }
                } catch (JSONException e) {
                    // A body that cannot be parsed is only logged, so the titles keep their
                    // previous amounts.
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
     * 可开发票信息
     */

    public void loadData() {
        // On page 0, the lists are cleared before the request and type "1" is sent. Later pages
        // send type "2". Both also carry the token and the month.
        Map<String, Object> params = new HashMap<>();
        params.put("token", MyApplication.getInstance().getToken());
        params.put("page", page);
        if (page == 0) {
            clearList();
            params.put("type", "1");
        } else {
            params.put("type", "2");
        }
        params.put("month", invoiceTime);
        loadCanInvoice(params);
    }

    /**
     * Shows the loading indicator. Each request gets its own callback, whose loaded flag records
     * whether this response appended rows.
     */
    private void loadCanInvoice(Map<String, Object> params) {
        showLoading();
        XUtil.Post("http://backstage.example/Api/api/MemberInvoice_order_list", params, new MyCallBack<String>() {
            private boolean loaded;

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----可开发票列表----" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String re = jsonObject.getString("re");
                    String info = jsonObject.getString("info");
                    hideLoading();
                    // Set even for error codes. In that case refreshData can still run on the next
                    // visibility change.
                    isDataLoaded = true;
                    if ("1".equals(re)) {
                        InvoiceListBean invoiceListBean = new Gson().fromJson(result, InvoiceListBean.class);
                        // Appends, not replaces, so later pages accumulate. The page 0 clear in
                        // loadData stops an earlier month or type from leaking in.
                        ConsumeList.addAll(invoiceListBean.getInfo().getIssuie_list());
                        RechargeList.addAll(invoiceListBean.getInfo().getLogistics_list());
                        loaded = true;
                        mBinding.flRechargeList.finishRefresh();
                        mBinding.flRechargeList.finishLoadMore();
                        mBinding.flConsumeList.finishRefresh();
                        mBinding.flConsumeList.finishLoadMore();
                        // Each list ends independently. For example, 7 consumption rows end its
                        // footer, while 10 recharge rows would leave that list open.
                        if (invoiceListBean.getInfo().getIssuie_list().size() < PAGE) {
                            mBinding.flConsumeList.finishLoadMoreWithNoMoreData();
                        }
                        if (invoiceListBean.getInfo().getLogistics_list().size() < PAGE) {
                            mBinding.flRechargeList.finishLoadMoreWithNoMoreData();
                        }
                    } else if ("-1".equals(re)) {
                        activity.MyToast("登录过期，请重新登录!");
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                MyApplication.getInstance().gotoLoginActivity();
                                //编码延迟执行的代码
                                launch(LoginActivity.class);
                            }
                        }, 1000);
                    } else {
                        // For any other error code, both footers are marked as having no more
                        // data. clearList re-enables load-more later.
                        mBinding.flRechargeList.finishRefresh();
                        mBinding.flRechargeList.finishLoadMore();
                        mBinding.flRechargeList.finishLoadMoreWithNoMoreData();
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
                    // Parse failures hide the loading indicator and show a generic failure toast.
                    e.printStackTrace();
                    hideLoading();
                    activity.MyToast("网络请求失败！");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // Only the consumption footer is stopped here, because it is the only list with
                // load-more enabled.
                mBinding.flConsumeList.finishLoadMore();
                hideLoading();
            }

            @Override
            public void onFinished() {
                // Runs after both success and error. Page 0 is checked before page is incremented,
                // so it detects the first load.
                super.onFinished();

                if (page == 0) {
                    // Applies the type layout, then refines it by emptiness. Example: type "1"
                    // with no recharges hides the recharge section and title and expands
                    // consumption. Type "3" hides the consumption title.
                    changeInvoiceShow(parent.getType());
                    ConsumeAdapter.setNewData(ConsumeList);
                    RechargeAdapter.setNewData(RechargeList);
                    if (RechargeList.size() == 0 || parent.getType().equals("2")) {
                        mBinding.llRechargeTitle.setVisibility(View.GONE);
                    } else {
                        mBinding.llRechargeTitle.setVisibility(View.VISIBLE);
                    }
                    if (RechargeList.size() == 0 && !parent.getType().equals("3")) {
                        hideRechargeView();
                        changeConsumeList(false);
                    }
                    if (ConsumeList.size() == 0 || parent.getType().equals("3")) {
                        mBinding.llConsumeTitle.setVisibility(View.GONE);
                    } else {
                        mBinding.llConsumeTitle.setVisibility(View.VISIBLE);
                    }
                }
                // The page advances only when rows were appended. A failed load-more asks for the
                // same page next time.
                if (loaded) {
                    page += 1;
                }
                ConsumeAdapter.notifyDataSetChanged();
                RechargeAdapter.notifyDataSetChanged();
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Empties the shared lists and resets the footers when the fragment is destroyed.
        clearList();
    }

    /**
     * Resets the page and the no-more-data state so the consumption footer can load again after a
     * new first page.
     */
    private void clearList() {
        page = 0;
        if (ConsumeList != null) {
            ConsumeList.clear();
        }
        if (RechargeList != null) {
            RechargeList.clear();
        }
        mBinding.flRechargeList.resetNoMoreData();
        mBinding.flConsumeList.resetNoMoreData();
    }

    /**
     * Resets only the icons, not the parent's stored choices. mBinding is checked because the
     * parent may call this before the view exists.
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

    /**
     * Reapplies the section layout for the new type, then reloads from page 0. onFinished lays the
     * sections out again once data arrives.
     */
    public void changeInvoiceType(String type) {
        changeInvoiceShow(type);
        clearList();
        loadData();
    }

    /**
     * "1" shows both sections, and if there are no recharges it hides them and expands
     * consumption. "2" shows consumption only, expanded. "3" shows recharge only. Other values
     * leave the layout as it is.
     */
    private void changeInvoiceShow(String type) {
        switch (type) {
            case "1":
                showRechargeView();
                showConsumeView();
                if (RechargeList.size() == 0) {
                    hideRechargeView();
                    mBinding.flConsumeList.setVisibility(View.VISIBLE);
                }
                break;
            case "2":
                hideRechargeView();
                showConsumeView();
                mBinding.flConsumeList.setVisibility(View.VISIBLE);
                break;
            case "3":
                showRechargeView();
                hideConsumeView();
                break;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Clearing this means lazyLoad will not refresh on the next visibility change until a list
        // response arrives again.
        isDataLoaded = false;
    }
}
