/*
 * Shows the user's 代发 address list with search, pull-to-refresh and paged loading, plus status
 * panels that are each filled by their own POST request. initWidget wires the binding, registers
 * an update broadcast, builds the list and starts loadData and loadHelper. Each loadData call also
 * starts the unpaid-order check, the in-delivery order panel and the distance hint. Shared fields
 * carry state between the async callbacks: paging and keyword shape each list request, allow_order
 * gates adding, returning and editing, and rule_url/title gate the timetable link. A delete
 * broadcast, a pull-to-refresh, a new search or a cancelled search each set paging to 0 and reload
 * from the first page.
 */
package com.sellavel.shuangliang.store.home3;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.sellavel.shuangliang.MyApplication;
import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.activity.WebViewActivity;
import com.sellavel.shuangliang.adapter.HomeFragment3InfoAdapter;
import com.sellavel.shuangliang.base.BaseActivity;
import com.sellavel.shuangliang.base.BaseFragment;
import com.sellavel.shuangliang.base.BaseRVAdapter;
import com.sellavel.shuangliang.base.BaseViewHolder;
import com.sellavel.shuangliang.buyer.home5.Login.LoginActivity;
import com.sellavel.shuangliang.databinding.FragmentHomeFragment3StoreBinding;
import com.sellavel.shuangliang.model.DeliverOrderInfoBean;
import com.sellavel.shuangliang.model.F3DaiFaListBean;
import com.sellavel.shuangliang.model.F5HelpListBean;
import com.sellavel.shuangliang.store.home5.DaiFaDetailActivity;
import com.sellavel.shuangliang.store.home5.DaiFaListActivity;
import com.sellavel.shuangliang.store.home5.StoreWuLiuWalletActivity;
import com.sellavel.shuangliang.utils.BroadCastReceiverUtil;
import com.sellavel.shuangliang.utils.MyCallBack;
import com.sellavel.shuangliang.utils.NetworkUtils;
import com.sellavel.shuangliang.utils.Prefer;
import com.sellavel.shuangliang.utils.XUtil;
import com.sellavel.shuangliang.view.SimpleDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

/**
 * 代发首页
 */
public class StoreHomeFragment3 extends BaseFragment implements View.OnClickListener, BroadCastReceiverUtil.OnReceiveBroadcast,
        TextView.OnEditorActionListener {
    /**
     * Request code sent with the combined location and storage permission request, so the host
     * activity can match the answer.
     */
    private static final int REQUEST_PERMISSION_FRAGMENT3 = 103;
    /**
     * Host activity, cast once in initWidget and then used for toasts, dialogs, permission checks
     * and preferences, so it must be set before any request callback runs.
     */
    private BaseActivity activity;
    // 未支付订单页
    private int unPayPage = 3;
    /**
     * Filled by checkUnPay from the server. Only the exact string "0" blocks adding, returning or
     * editing. While it is still null, before the first check answers, those actions are allowed.
     */
    private String allow_order; // allow_order: 0=不允许
    private FragmentHomeFragment3StoreBinding mBinding;
    /**
     * Built in initRecycler over beanList; loadData changes the list and then calls
     * notifyDataSetChanged on this adapter.
     */
    private BaseRVAdapter adapter;
    /**
     * Backing list shared by reference with adapter. It is cleared when a page-0 load starts and
     * appended to after each successful page.
     */
    private List<F3DaiFaListBean.InfoBean> beanList = new ArrayList<>();
    /**
     * Index of the next page to request. 0 means start over, and it only advances when the server
     * answers re "1".
     */
    private int paging = 0;
    /**
     * Empty means no filter, because loadData only adds a keyword parameter when this is
     * non-empty.
     */
    private String keyword = "";
    /**
     * Registered in initWidget and unregistered in onDetach.
     */
    private BroadcastReceiver broadcastReceiver;
    /**
     * Created on the first successful in-delivery response; later responses only replace its data.
     */
    private HomeFragment3InfoAdapter infoAdapter;
    /**
     * Looked up inside the in-delivery panel on the first initServeList call. The iv_switch click
     * case relies on it, which holds because the click listener is attached in that same step.
     */
    private ImageView ivSwitch;
    /**
     * In-delivery order list inside the panel. It starts hidden and is toggled by iv_switch.
     */
    private RecyclerView recyclerView;

    @Override
    public View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating through data binding lets later code reach views as mBinding fields.
        // attachToRoot is false because the fragment framework attaches the returned root itself.
        mBinding = (FragmentHomeFragment3StoreBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_home_fragment3_store,
                container, false);
        return mBinding.getRoot();
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        // On API 19 and later a placeholder view is shown and given the status bar's height, so
        // the content starts below the status bar.
        if (Build.VERSION.SDK_INT >= 19) {
            mBinding.viewStates.setVisibility(View.VISIBLE);
            int statusBarHeight = ((BaseActivity) getActivity()).getStatusBarHeight();
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mBinding.viewStates.getLayoutParams();
            layoutParams.height = statusBarHeight;
            mBinding.viewStates.setLayoutParams(layoutParams);
        }
        // Tints the search icon opaque white.
        mBinding.imgSearch.setColorFilter(0xffffffff);
        activity = (BaseActivity) getActivity();
        // Clicks routed through the binding all arrive in onClick, which dispatches on the view
        // id.
        mBinding.setOnClickListener(this);
        // Listens for the update_daifa action. deleteDaifa sends it, and onReceive answers by
        // reloading from page 0.
        broadcastReceiver = BroadCastReceiverUtil.registerBroadcastReceiver(getContext(), new String[]{"com.leiapp.constants" +
                ".update_daifa"}, this);
        if (isBuyer()) mBinding.tvReturn.setText("新建送样");
        requestNeedPermissions();
        // initRecycler must run before loadData, because a page-0 load calls
        // adapter.notifyDataSetChanged straight away.
        initRecycler();
        loadData();
        loadHelper();
        mBinding.etInput.setOnEditorActionListener(this);
    }

    private void requestNeedPermissions() {
        // Asks for both permissions together whenever either is missing; the request goes through
        // the activity, not the fragment.
        if (!checkPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                || !checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest
                    .permission.WRITE_EXTERNAL_STORAGE}, REQUEST_PERMISSION_FRAGMENT3);
        }
    }

    /**
     * 检查权限
     *
     * @param perm 权限
     * @return true=已有权限 false=未有权限
     */
    public boolean checkPermission(@NonNull String perm) {
        int checkSelfPermission = ActivityCompat.checkSelfPermission(activity, perm);
        // Any result other than PERMISSION_GRANTED counts as not granted.
        return checkSelfPermission == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Shows the in-delivery panel only when the response holds at least one order. The first call
     * builds the list and its click handling; later calls only swap in the new data.
     */
    private void initServeList(final DeliverOrderInfoBean bean) {
        final View piceOrderInfo = mBinding.piceOrderInfo;
        if (bean.getInfo().size() > 0) piceOrderInfo.setVisibility(View.VISIBLE);
        else piceOrderInfo.setVisibility(View.GONE);
        if (infoAdapter == null) {
            ivSwitch = piceOrderInfo.findViewById(R.id.iv_switch);
            ivSwitch.setOnClickListener(this);
            recyclerView = piceOrderInfo.findViewById(R.id.rl_content);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            infoAdapter = new HomeFragment3InfoAdapter(bean.getInfo());
            infoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // Reads the row from the adapter's current data, so taps follow the latest
                    // setNewData rather than the first bean.
                    DeliverOrderInfoBean.InfoBean bean1 = infoAdapter.getData().get(position);
                    switch (view.getId()) {
                        case R.id.view_company: // 快递公司
                            // Tapping the company area opens the detail screen for that order's
                            // issuie id.
                            launch(DaiFaDetailActivity.class, bean1.getIssuie_id());
                            break;
                        case R.id.view_phone: // 拨打电话
                            // ACTION_DIAL only opens the dialer with the number filled in and does
                            // not place the call, so no call permission is needed.
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            Uri data = Uri.parse("tel:" + bean1.getCharge_phone());
                            intent.setData(data);
                            startActivity(intent);
                            break;
                    }
                }
            });
            recyclerView.setAdapter(infoAdapter);
            // The list starts collapsed; iv_switch expands and collapses it.
            recyclerView.setVisibility(View.GONE);
        } else infoAdapter.setNewData(bean.getInfo());
        // Runs after both branches, so the list redraws whether the adapter was just created or
        // had its data replaced.
        infoAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Pairs with the registration in initWidget, so update broadcasts stop reaching the
        // fragment once it is detached.
        BroadCastReceiverUtil.unRegisterBroadcastReceiver(getContext(), broadcastReceiver);
    }

    /**
     * rule_url and title are set by loadHelper when the help list has a 区域时刻表 entry. The
     * tv_jump_help click needs both to be non-empty.
     */
    String rule_url;
    String title;
    /**
     * month, distance and price are filled by loadDistance and formatted into the hint text by
     * showDistanceHint.
     */
    private String month;
    private int distance;
    private String price;

    /**
     * Requests one page of addresses using paging and the optional keyword. When offline it shows
     * the network dialog and returns before any request is sent, including the three side requests
     * at the end.
     */
    private void loadData() {
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            activity.showNetWorkDialog();
            return;
        }
        final Map<String, Object> map = new HashMap<>();
        map.put("token", Prefer.getInstance().getToken());
        map.put("page", paging);
        if (!TextUtils.isEmpty(keyword)) map.put("keyword", keyword);
        // Logs each request parameter but prints the token as "***".
        for (Map.Entry<String, Object> entry : map.entrySet() //集合遍历器
                ) {
            LogUtil.e("----代发模块接口--参数--" + entry.getKey() + ":"
                    + ("token".equals(entry.getKey()) ? "***" : entry.getValue()));
        }
        // On page 0 the list is emptied and redrawn at once so old rows disappear. The
        // no-more-data state is also reset, because an earlier last page may have turned load-more
        // off.
        if (paging == 0) { // 下拉刷新
            beanList.clear();
            adapter.notifyDataSetChanged();
            mBinding.refreshLayout.resetNoMoreData();
        }
        // The side requests after this call start right away without waiting for the list answer.
        // They run on every loadData call, including each load-more.
        XUtil.Post("http://backstage.example/Api/api/IssuingOrder_issuing_address", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----代发模块接口----" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String re = jsonObject.getString("re");
                    // getString throws JSONException when "info" is absent, so such a response
                    // skips every branch below and only reaches the catch.
                    jsonObject.getString("info");
                    if ("1".equals(re)) {
                        // Advances only on success, so a page that fails is asked for again on the
                        // next load-more.
                        paging++;
                        F3DaiFaListBean bean = new Gson().fromJson(result, F3DaiFaListBean.class);
                        // Appends the new rows. The adapter is redrawn in onFinished rather than
                        // here.
                        beanList.addAll(bean.getInfo());
                        mBinding.refreshLayout.finishRefresh();
                        mBinding.refreshLayout.finishLoadMore();
                    } else if ("-1".equals(re)) { // 登录过期
                        // re "-1" means the login has expired: a toast is shown, and 1000 ms later
                        // the app's login handler runs and LoginActivity is opened.
                        activity.MyToast("登录过期，请重新登录!");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                MyApplication.getInstance().gotoLoginActivity();
                                launch(LoginActivity.class);
                            }
                        }, 1000);
                    } else {
                        // Any other re code is treated as the end of the list.
                        // finishLoadMoreWithNoMoreData turns load-more off until the next page-0
                        // load resets it.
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
                // A failed request stops both indicators and turns load-more off, so the user has
                // to pull to refresh to try again.
                mBinding.refreshLayout.finishRefresh();
                mBinding.refreshLayout.finishLoadMore();
                mBinding.refreshLayout.finishLoadMoreWithNoMoreData();
                hideLoading();
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // onFinished runs after both success and error. It switches between the list and
                // the "暂无代发" placeholder depending on whether beanList has rows, and redraws the
                // adapter when it does.
                if (beanList == null || beanList.size() <= 0) {
                    mBinding.recycler.setVisibility(View.GONE);
                    mBinding.emptyLayout.getRoot().setVisibility(View.VISIBLE);
                    mBinding.emptyLayout.emptyLayoutText.setText("暂无代发");
                } else {
                    mBinding.recycler.setVisibility(View.VISIBLE);
                    mBinding.emptyLayout.getRoot().setVisibility(View.GONE);
                    adapter.notifyDataSetChanged();
                }
            }
        });
        // 检查是否有未支付订单
        checkUnPay();
        // 获取配送中订单
        getDeliverOrder();
        // 新增的代发的距离
        loadDistance();
    }

    /**
     * 配送中订单
     */
    private void getDeliverOrder() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", Prefer.getInstance().getToken());
        // Sends only the token. On re "1" the response is parsed into DeliverOrderInfoBean and
        // passed to initServeList; any other answer leaves the panel as it was.
        XUtil.Post("http://backstage.example/Api/api/IssuingOrder_distribution_order", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----代发配送中订单----" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String re = jsonObject.getString("re");
                    // A response without "info" throws here and skips the update below.
                    jsonObject.getString("info");
                    if ("1".equals(re)) {
                        DeliverOrderInfoBean bean = new Gson().fromJson(result, DeliverOrderInfoBean.class);
                        initServeList(bean);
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

    /**
     * 检查是否有未支付订单
     */
    private void checkUnPay() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", Prefer.getInstance().getToken());
        // Sends only the token. On re "1" it updates the unpaid banner, allow_order and the
        // delivery count in the panel title.
        XUtil.Post("http://backstage.example/Api/api/IssuingOrder_issuie_prompt", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----未支付订单----" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String re = jsonObject.getString("re");
                    jsonObject.getString("info");
                    if ("1".equals(re)) {
                        // Fields are read in order. If unpaid_order is missing, getString throws
                        // before allow_order is reassigned, so the previous allow_order stays in
                        // force.
                        String unpaid_order = jsonObject.getJSONObject("info").getString("unpaid_order");
                        allow_order = jsonObject.getJSONObject("info").getString("allow_order");
                        // Only the string "1" shows the unpaid-order banner; any other value hides
                        // it.
                        if ("1".equals(unpaid_order)) mBinding.tvOrderUnpay.setVisibility(View.VISIBLE);
                        else mBinding.tvOrderUnpay.setVisibility(View.GONE);
                        String deliver_order = jsonObject.getJSONObject("info").getString("deliver_order");
                        TextView textView = mBinding.piceOrderInfo.findViewById(R.id.tv_title);
                        // Puts the server's deliver_order count into the panel title through a
                        // format string resource.
                        textView.setText(getString(R.string.deliver_order_num_title, deliver_order));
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

    /**
     * 新增的代发的距离
     */
    private void loadDistance() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", Prefer.getInstance().getToken());
        // Fetches distance, money and month for the 代发 hint. On re "1" it stores the formatted
        // values and shows the hint at once.
        XUtil.Post("http://backstage.example/Api/api/IssuingOrder_get_distance", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----订单距离----" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String re = jsonObject.getString("re");
                    jsonObject.getString("info");
                    if ("1".equals(re)) {
                        double distance_0 = jsonObject.getJSONObject("info").getDouble("distance");
                        double money = jsonObject.getJSONObject("info").getDouble("money");
                        month = jsonObject.getJSONObject("info").getString("month");
                        // Divides by 1000 and rounds up to a whole number: 2300 gives 3, 2000
                        // gives 2, and 0 gives 0, which selects the distance_hint_none text.
                        distance = (int) Math.ceil(distance_0 / 1000);
                        // Two decimals in the default locale: 12.5 becomes "12.50", or "12,50" in
                        // locales that use a decimal comma.
                        price = String.format(Locale.getDefault(), "%.2f", money);
                        // The hint appears automatically each time distance data arrives, which
                        // includes every loadData call.
                        showDistanceHint();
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

    private boolean isBuyer() {
        // userType: 1=买家
        return "1".equals(Prefer.getInstance().getUserType());
    }

    private void initRecycler() {
        mBinding.recycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // Labels are chosen once when the list is built: buyers see sender and pickup-address
        // titles, everyone else sees recipient and delivery-address titles.
        final String nameTitle = isBuyer() ? "发件人：" : "收件人：";
        final String addressTitle = isBuyer() ? "揽件地址：" : "收货地址：";
        adapter = new BaseRVAdapter(getActivity(), beanList) {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_f3_address;
            }

            @Override
            public void onBind(BaseViewHolder holder, final int position) {
                // Each row is read from beanList by position; this is the same list object the
                // adapter was built with.
                holder.setTextView(R.id.tv_person_name, nameTitle + beanList.get(position).getUsername());
                holder.setTextView(R.id.tv_phone, beanList.get(position).getTelephone());
                // Province, city, district and place are joined with no separator after the title.
                holder.setTextView(R.id.tv_address, addressTitle + beanList.get(position).getProvince()
                        + beanList.get(position).getCity()
                        + beanList.get(position).getDistrict()
                        + beanList.get(position).getPlace());
                holder.setTextView(R.id.tv_compty_name, beanList.get(position).getCompany());
                View view = holder.getView(R.id.item);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // When allow_order is "0", a row tap opens a dialog instead. Its positive
                        // button opens DaiFaListActivity with unPayPage, and the negative button
                        // only closes it. Otherwise the edit/return sheet for that row opens.
                        if ("0".equals(allow_order)) {
                            new SimpleDialog(activity, "您还有尚未支付的订单，为了避免影响您的使用，请先前往支付", "稍后查看", "前往查看",
                                    new SimpleDialog.OnButtonClick() {
                                        @Override
                                        public void onPosBtnClick() {
                                            launch(DaiFaListActivity.class, unPayPage);
                                        }

                                        @Override
                                        public void onNegBtnClick() {
                                        }
                                    }).show();
                            return;
                        }
                        showReturnDialog(beanList.get(position));
                    }
                });
                View viewById = holder.getView(R.id.tv_delete);
                viewById.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sends the row's issuing id. The row is not removed locally; the list
                        // reloads through the broadcast sent after a successful delete.
                        deleteDaifa(position, beanList.get(position).getIssuing_id());
                    }
                });
            }
        };
        mBinding.recycler.setAdapter(adapter);
        // The classic header and footer give the pull-to-refresh and load-more indicators that
        // loadData's finish calls stop.
        mBinding.refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        mBinding.refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        mBinding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshlayout) {
                // Load-more waits 1500 ms and then calls loadData with the current paging, which
                // after a success is the next page.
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
                        // paging is reset inside the delayed runnable, so loadData clears the list
                        // and starts again from page 0.
                        paging = 0;
                        loadData();
                    }
                }, 1500);
            }
        });
    }

    /**
     * Opens a bottom sheet with two actions for one entry. Both open AddDaiFaMapActivity for user
     * type "2" and AddDaiFaActivity otherwise, passing the entry with isEdit true; the right-hand
     * action also sets isReturn. Title and right-button text depend on isBuyer.
     */
    public void showReturnDialog(final F3DaiFaListBean.InfoBean infoBean) {
        final BottomSheetDialog dialog = new BottomSheetDialog(activity);
        View view1 = View.inflate(activity, R.layout.dialog_return, null);
        TextView tvTitle = view1.findViewById(R.id.tv_title);
        TextView tvLeft = view1.findViewById(R.id.tv_left);
        TextView tvRight = view1.findViewById(R.id.tv_right);
        if (isBuyer()) tvTitle.setText(R.string.text_return_buyer_dialog_address);
        else tvTitle.setText(R.string.text_return_dialog_address);
        tvLeft.setText(R.string.text_return_dialog_post);
        tvLeft.setBackgroundResource(R.drawable.shape_yellow165_22);
        if (isBuyer()) tvRight.setText("送样");
        else tvRight.setText(R.string.text_return_dialog_return);
        tvRight.setBackgroundResource(R.drawable.shape_blue49_round);
        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent;
                if (TextUtils.equals("2", Prefer.getInstance().getUserType())) {
                    intent = new Intent(getContext(), AddDaiFaMapActivity.class);
                } else {
                    intent = new Intent(getContext(), AddDaiFaActivity.class);
                }
                intent
                        .putExtra("title", "编辑代发")
                        .putExtra("bean", infoBean).putExtra("isEdit", true);
                startActivity(intent);

                // The sheet is closed after the edit screen is started, so it is gone when the
                // user comes back.
                dialog.dismiss();
            }
        });
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent;
                if (TextUtils.equals("2", Prefer.getInstance().getUserType())) {
                    intent = new Intent(getContext(), AddDaiFaMapActivity.class);
                } else {
                    intent = new Intent(getContext(), AddDaiFaActivity.class);
                }
                // Same extras as the left button plus isReturn true, which is what tells the
                // opened screen this is a return.
                intent.putExtra("title", "编辑代发")
                        .putExtra("bean", infoBean)
                        .putExtra("isEdit", true)
                        .putExtra("isReturn", true);
                startActivity(intent);
                dialog.dismiss();
            }
        });
        dialog.setContentView(view1);
        dialog.show();
    }

    /**
     * Posts the entry's issuing id with the token from MyApplication. The loading indicator stays
     * up until the request finishes.
     */
    private void deleteDaifa(final int position, String issuing_id) {
        final Map<String, Object> map = new HashMap<>();
        map.put("token", MyApplication.getInstance().getToken());
        map.put("issuing_id", issuing_id);
        for (Map.Entry<String, Object> entry : map.entrySet() //集合遍历器
                ) {
            LogUtil.e("----删除代发地址--参数--" + entry.getKey() + ":"
                    + ("token".equals(entry.getKey()) ? "***" : entry.getValue()));
        }
        showLoading();
        XUtil.Post("http://backstage.example/Api/api/IssuingOrder_issuing_address_del", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----删除代发地址----" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    final String re = jsonObject.getString("re");
                    final String info = jsonObject.getString("info");
                    if ("1".equals(re)) {
                        // On success the server's message is shown and update_daifa is broadcast,
                        // which reaches this fragment's onReceive and reloads from page 0.
                        activity.MyToast(info);
                        // 刷新代发列表
                        BroadCastReceiverUtil.sendBroadcast(activity, "com.leiapp.constants.update_daifa");
                    } else if ("-1".equals(re)) { // 登录过期
                        activity.MyToast("登录过期，请重新登录!");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                MyApplication.getInstance().gotoLoginActivity();
                                launch(LoginActivity.class);
                            }
                        }, 1000);
                    } else {
                        // Any other code shows the server's own message and leaves the list
                        // unchanged.
                        activity.MyToast(info);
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
                // onFinished hides the loading indicator on every path that completes the request.
                hideLoading();
            }
        });
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.tv_wallet: // 钱包
                launch(StoreWuLiuWalletActivity.class);
                break;
            case R.id.tv_order_unpay: // 未支付订单
                launch(DaiFaListActivity.class, unPayPage);
                break;
            case R.id.iv_switch: // 配送列表开关
                // ivSwitch's selected state tracks whether the list is expanded. When selected,
                // the list is visible and the icon shows close_list; a tap flips both.
                if (ivSwitch.isSelected()) {
                    ivSwitch.setImageResource(R.drawable.open_list);
                    recyclerView.setVisibility(View.GONE);
                    ivSwitch.setSelected(false);
                } else {
                    ivSwitch.setImageResource(R.drawable.close_list);
                    recyclerView.setVisibility(View.VISIBLE);
                    ivSwitch.setSelected(true);
                }
                break;
            case R.id.textView4: // 当前代发订单距离，送快递所需费用
                // A tap shows the hint again with the last distance values and schedules another
                // 60-second hide.
                showDistanceHint();
                break;
            case R.id.tv_jump_help: // 区域时刻表
                // Works only once loadHelper has found the timetable entry; until then, or if it
                // never appears, a toast is shown.
                if (TextUtils.isEmpty(rule_url) || TextUtils.isEmpty(title)) {
                    activity.MyToast("暂无区域时刻表");
                    return;
                }
                startActivity(WebViewActivity.creatIntent(activity, rule_url, "区域时刻表"));
                break;
            case R.id.tv_add: // + 图标
                // Same unpaid-order gate as a row tap: the dialog replaces the add flow when
                // allow_order is "0".
                if ("0".equals(allow_order)) {
                    new SimpleDialog(activity, "您还有尚未支付的订单，为了避免影响您的使用，请先前往支付", "稍后查看", "前往查看",
                            new SimpleDialog.OnButtonClick() {
                                @Override
                                public void onPosBtnClick() {
                                    launch(DaiFaListActivity.class, unPayPage);
                                }

                                @Override
                                public void onNegBtnClick() {
                                }
                            }).show();
                    return;
                }

                // 在此验证用户是否已完善用户信息
                if (!TextUtils.equals("2", Prefer.getInstance().getRenZhenStatus())) {
                    // Only RenZhenStatus "2" passes the verification check; any other value,
                    // including null, stops here.
                    activity.MyToast("亲，您还没有完成注册信息认证");
                    return;
                }

                // User type "2" gets the map-based add screen, and every other type gets the plain
                // form.
                if (TextUtils.equals("2", Prefer.getInstance().getUserType())) {
                    launch(AddDaiFaMapActivity.class);
                } else {
                    launch(AddDaiFaActivity.class);
                }
                break;
            case R.id.tv_return:
                if ("0".equals(allow_order)) {
                    new SimpleDialog(activity, "您还有尚未支付的订单，为了避免影响您的使用，请先前往支付", "稍后查看", "前往查看",
                            new SimpleDialog.OnButtonClick() {
                                @Override
                                public void onPosBtnClick() {
                                    launch(DaiFaListActivity.class, unPayPage);
                                }

                                @Override
                                public void onNegBtnClick() {
                                }
                            }).show();
                    return;
                }

                // 在此验证用户是否已完善用户信息
                if (!TextUtils.equals("2", Prefer.getInstance().getRenZhenStatus())) {
                    activity.MyToast("亲，您还没有完成注册信息认证");
                    return;
                }
                if (TextUtils.equals("2", Prefer.getInstance().getUserType())) {
                    intent = new Intent(getContext(), AddDaiFaMapActivity.class);
                } else {
                    intent = new Intent(getContext(), AddDaiFaActivity.class);
                }
                // Starts a new entry in return mode. Unlike the sheet path, no bean and no isEdit
                // flag are passed.
                intent.putExtra("isReturn", true);
                startActivity(intent);
                break;
            case R.id.tv_history: // 历史代发
                // Opened without a page argument, unlike the unpaid paths that pass unPayPage.
                launch(DaiFaListActivity.class);
                break;
            case R.id.tv_cancel:
                // 取消搜索，刷新
                keyword = "";
                // Cancelling the search empties keyword, resets paging, hides the search bar and
                // reloads the unfiltered list from page 0.
                paging = 0;
                mBinding.topBar.setVisibility(View.GONE);
                loadData();
                break;
            case R.id.img_search:
                // The search icon only shows the search bar; the search itself starts from the
                // keyboard's search action in onEditorAction.
                mBinding.topBar.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void showDistanceHint() {
        // A distance of 0 selects the "none" text. Otherwise month, distance in whole units and
        // the two-decimal price fill the distance_hint format.
        if (distance == 0) mBinding.tvDistanceHint.setText(R.string.distance_hint_none);
        else mBinding.tvDistanceHint.setText(getString(R.string.distance_hint, month, distance, price));
        final Animation animation_show = AnimationUtils.loadAnimation(getContext(), R.anim.push_up_in);
        final Animation mHiddenAction = AnimationUtils.loadAnimation(getContext(), R.anim.push_up_out);
        // 显示距离提示
        if (mBinding.tvDistanceHint.getVisibility() == View.GONE) {
            // Slides in only when the hint is hidden, so repeat calls while it is visible update
            // the text without replaying the animation.
            mBinding.tvDistanceHint.setVisibility(View.VISIBLE);
            mBinding.tvDistanceHint.startAnimation(animation_show);
        }
        if (mBinding.tvDistanceHint.getVisibility() == View.VISIBLE) {
            // Each call schedules its own hide after 60,000 ms, so several calls leave several
            // hides pending.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // 60秒后隐藏
                    mBinding.tvDistanceHint.setVisibility(View.GONE);
                    mBinding.tvDistanceHint.startAnimation(mHiddenAction);
                }
            }, 1000 * 60);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtil.e("----代发地址列表更新广播----");
        paging = 0;
        loadData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            checkUnPay();
            getDeliverOrder();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        checkUnPay();
        getDeliverOrder();
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        if (i == EditorInfo.IME_ACTION_SEARCH) {
            // 执行搜索逻辑
            if (!TextUtils.isEmpty(mBinding.etInput.getText().toString().trim())) {
                keyword = mBinding.etInput.getText().toString().trim();
                paging = 0;
                loadData();
            } else activity.MyToast("请输入搜索内容");
            // 键盘收起
            InputMethodManager imm = (InputMethodManager) mBinding.etInput.getContext().getSystemService(Context
                    .INPUT_METHOD_SERVICE);
            // The keyboard is hidden after both the search and the empty-input toast.
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            return true;
        }
        return false;
    }

    private boolean isLoaded() {
        return activity.getSharedPreferences("guide", 0).getBoolean("isLoaded", false);
    }

    private void load() {
        SharedPreferences guide = activity.getSharedPreferences("guide", 0);
        SharedPreferences.Editor edit = guide.edit();
        edit.putBoolean("isLoaded", true);
        edit.apply();
    }

    private void loadHelper() {
        // Requests the help list without a token. On re "1" it scans for the first item titled
        // 区域时刻表 and stores its title and URL for the timetable link; other codes show the server's
        // message.
        XUtil.Post("http://backstage.example/Api/api/Ucenter_helpList", new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----帮助中心----" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    final String re = jsonObject.getString("re");
                    final String info = jsonObject.getString("info");
                    if ("1".equals(re)) {
                        F5HelpListBean bean = new Gson().fromJson(result, F5HelpListBean.class);
                        for (F5HelpListBean.InfoBean item :
                                bean.getInfo()) {
                            // Stops at the first match. If no item matches, title and rule_url
                            // keep their earlier values.
                            if ("区域时刻表".equals(item.getTitle())) {
                                title = item.getTitle();
                                rule_url = item.getRule_url();
                                break;
                            }
                        }
                    } else activity.MyToast(info);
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
}
