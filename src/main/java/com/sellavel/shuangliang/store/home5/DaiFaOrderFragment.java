/*
 * A fragment that shows a paged, pull-to-refresh list of DaiFa orders fetched by POST requests,
 * with one pair of action buttons per row chosen from the order's status code. Data loads lazily:
 * the first request runs once the views exist and the page is visible, and refresh, every action
 * callback, broadcasts and payment results all reset paging to 0 and reload. Each row button
 * carries its position and an action label as view tags, which a shared click listener uses to
 * call cancel, delete, remind, confirm or pay requests. Paying goes through fields shared across
 * several callbacks: the clicked order is stored, a coupon check may come first, then the pay
 * sheet calls back with a method that routes to Alipay, WeChat or the wallet.
 */
package com.sellavel.shuangliang.store.home5;

import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.sellavel.shuangliang.MyApplication;
import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.base.BaseActivity;
import com.sellavel.shuangliang.base.BaseFragment;
import com.sellavel.shuangliang.base.BaseRVAdapter;
import com.sellavel.shuangliang.base.BaseViewHolder;
import com.sellavel.shuangliang.buyer.home5.Login.LoginActivity;
import com.sellavel.shuangliang.buyer.home5.SendCodeActivity;
import com.sellavel.shuangliang.databinding.FragmentBaseListBinding;
import com.sellavel.shuangliang.model.CouponBean;
import com.sellavel.shuangliang.model.F5DaiFaListBean;
import com.sellavel.shuangliang.model.WeiXinPayBean;
import com.sellavel.shuangliang.utils.Base64Util;
import com.sellavel.shuangliang.utils.BroadCastReceiverUtil;
import com.sellavel.shuangliang.utils.KLog;
import com.sellavel.shuangliang.utils.MyCallBack;
import com.sellavel.shuangliang.utils.MyUtils;
import com.sellavel.shuangliang.utils.Prefer;
import com.sellavel.shuangliang.utils.ToastUtils;
import com.sellavel.shuangliang.utils.XUtil;
import com.sellavel.shuangliang.utils.alipay.PayResult;
import com.sellavel.shuangliang.view.SimpleDialog;
import com.sellavel.shuangliang.view.pay.EnterCodeDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

/**
 * Implements the broadcast callback so order-update and pay-success actions reload the list, and
 * PayFragment.IPayDialog so the pay sheet shown by getPayInfo() can call back with the chosen
 * method and the wallet balance.
 */
public class DaiFaOrderFragment extends BaseFragment implements BroadCastReceiverUtil.OnReceiveBroadcast,
        PayFragment.IPayDialog {


    /**
     * Request code sent with the CALL_PHONE permission request made before dialing customer
     * service.
     */
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 10086;
    private FragmentBaseListBinding mBinding;
    /**
     * Set true only at the end of view setup, so setUserVisibleHint never loads before the adapter
     * and refresh layout exist.
     */
    private boolean isInit = false;
    /**
     * Guards the lazy first load: whichever of initWidget or setUserVisibleHint runs loadData
     * first sets it, so the first load happens only once.
     */
    private boolean isDataLoad = false;
    /**
     * Tab filter read from the "type" argument: -1 adds no filter, 1 sends send_type "1", 2 sends
     * send_type "2,3", 3 sends status "4,6"; it also picks the empty-list text.
     */
    private int Type;
    /**
     * Resource ids used as keys for View.setTag(int, Object), which requires an application
     * resource id as key; INDEX holds the row position and TYPE the action label the click
     * listener switches on.
     */
    private static final int INDEX = R.id.INDEX;
    private static final int TYPE = R.id.TYPE;
    private BaseRVAdapter adapter;
    /**
     * Backing list shared by the adapter and the network callbacks; it is cleared only when a
     * page-0 load starts and grows by appending each returned page.
     */
    private List<F5DaiFaListBean.InfoBean> beanList = new ArrayList<>();
    /**
     * Next page number to request; it starts at 0, is reset to 0 for every full reload, and rises
     * by one only after a response with re "1".
     */
    private int paging = 0;
    /**
     * Built lazily on the first customer-service click and reused afterwards, so it keeps the
     * phone number it was created with.
     */
    private Dialog call_up_dialog;
    private BaseActivity activity;
    private BroadcastReceiver broadcastReceiver;
    /**
     * Id of the order whose payment is in progress; set when "支付运费" is clicked and read by the
     * coupon check and both payment requests.
     */
    private String i_m_id;
    /**
     * True when the order being paid has status "6", so the amount charged is the price difference
     * instead of the normal pay amount and the difference endpoints are used.
     */
    private boolean isDiff = false;
    /**
     * Message.what used to hand the Alipay result from the worker thread to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Whole record of the order being paid; its pay and price-difference strings are parsed as
     * floats for the balance check and the money parameter.
     */
    private F5DaiFaListBean.InfoBean infoBean;
    /**
     * Kept as a field so its own cancel callback can dismiss it.
     */
    private EnterCodeDialog enterCodeDialog;

    @Override
    public View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned root view itself.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_base_list, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        activity = (BaseActivity) getActivity();
        // Registers for the three actions handled in onReceive; the same receiver is unregistered
        // in onDestroy, so registration and removal stay paired over the fragment's lifetime.
        broadcastReceiver = BroadCastReceiverUtil.registerBroadcastReceiver(activity,
                new String[]{"com.leiapp.constants.update_daifa_order", "com.leiapp.constants.update_pay_success",
                        "com.leiapp.constants.update_weixin_pay_success"}, this);
        // Arguments must be supplied when the fragment is created; getInt is called on the Bundle
        // directly, so a fragment without arguments fails here.
        Bundle arguments = getArguments();
        Type = arguments.getInt("type", -1);
        isInit = true;
        mBinding.recycler.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.

                VERTICAL, false));
        // The adapter reads beanList directly, so any change to the list must be followed by a
        // notify call before the rows reflect it.
        adapter = new BaseRVAdapter(activity, beanList) {

            @Override
            public void onBind(BaseViewHolder holder, int position) {
                String person_name;
                String address;
                if (isBuyer() && !isReturn(position)) {
                    person_name = beanList.get(position).getSupplier_name();
                } else {
                    person_name = beanList.get(position).getReceiver_name();
                }
                if (isBuyer() && !isReturn(position)) {
                    address = beanList.get(position).getSupplier_company();
                } else {
                    address = beanList.get(position).getReceiver_company();
                }
                // Picks the party shown on the row from the user role and the send type. For a
                // buyer (user type "1") a normal order shows the supplier as "发件人" and a return
                // order (send_type "2" or "3") the receiver as "收件人"; for any other user the roles
                // swap, e.g. a return order shows the supplier labelled "发件人". The address follows
                // the same party.
                String person;
                if (isBuyer()) {
                    if (isReturn(position)) {
                        person = beanList.get(position).getReceiver_name();
                    } else {
                        person = beanList.get(position).getSupplier_name();
                    }
                    if (isReturn(position)) {
                        address = beanList.get(position).getReceiver_company();
                    } else {
                        address = beanList.get(position).getSupplier_company();
                    }
                    if (isReturn(position)) {
                        person = "收件人：" + person;
                    } else {
                        person = "发件人：" + person;

                    }
                } else {
                    if (isReturn(position)) {
                        person = beanList.get(position).getSupplier_name();
                    } else {
                        person = beanList.get(position).getReceiver_name();
                    }
                    if (isReturn(position)) {
                        address = beanList.get(position).getSupplier_company();
                    } else {
                        address = beanList.get(position).getReceiver_company();
                    }
                    if (isReturn(position)) {
                        person = "发件人：" + person;
                    } else {
                        person = "收件人：" + person;
                    }
                }
                holder.setTextView(R.id.tv_person_name, person);
                holder.setTextView(R.id.tv_address, address);
                holder.setTextView(R.id.tv_time, beanList.get(position).getCreate_at());

                TextView tv_state = holder.getTextView(R.id.tv_states);
                TextView tv_left = holder.getTextView(R.id.tv_left);
                TextView tv_right = holder.getTextView(R.id.tv_right);
                // Rows are recycled, so visibility and the position tag are reset on every bind; a
                // view last bound as status "2" would otherwise keep its left button hidden.
                tv_left.setVisibility(View.VISIBLE);
                tv_right.setVisibility(View.VISIBLE);
                tv_left.setTag(INDEX, position);
                tv_right.setTag(INDEX, position);
                // Maps the status code to a label and the button actions; the label and the TYPE
                // tag are set to the same text because the click listener switches on the tag.
                // Statuses "3" to "5" format the pay amount into the label and "6" formats the
                // price difference; "2", "5", "6" and "7" show only the right button.
                switch (beanList.get(position).getStatus()) {
                    case "0":
                        tv_state.setText("未受理");
                        tv_left.setText("取消订单");
                        tv_left.setTag(TYPE, "取消订单");
                        tv_right.setText("提醒平台");
                        tv_right.setTag(TYPE, "提醒平台");
                        tv_left.setOnClickListener(clickListener);
                        tv_right.setOnClickListener(clickListener);
                        break;
                    case "1":
                        tv_state.setText("已拒绝");
                        tv_left.setText("删除订单");
                        tv_left.setTag(TYPE, "删除订单");
                        tv_right.setText("联系客服");
                        tv_right.setTag(TYPE, "联系客服");
                        tv_left.setOnClickListener(clickListener);
                        tv_right.setOnClickListener(clickListener);
                        break;
                    case "2":
                        tv_state.setText("已取消");
                        tv_left.setVisibility(View.INVISIBLE);
                        tv_right.setText("删除订单");
                        tv_right.setTag(TYPE, "删除订单");
                        tv_right.setOnClickListener(clickListener);
                        break;
                    case "3":
                        // "通知取消" later calls remindDaiFa("3"), which falls to the default URL
                        // there, while "提醒取货" sends "2".
                        tv_state.setText(getString(R.string.post_status3, beanList.get(position).getPay()));
                        tv_left.setText("通知取消");
                        tv_left.setTag(TYPE, "通知取消");
                        tv_left.setOnClickListener(clickListener);
                        tv_right.setText("提醒取货");
                        tv_right.setTag(TYPE, "提醒取货");
                        tv_right.setOnClickListener(clickListener);
                        break;
                    case "4":
                        tv_state.setText(getString(R.string.post_status4, beanList.get(position).getPay()));
                        tv_left.setText("查看物流");
                        tv_left.setTag(TYPE, "查看物流");
                        // "支付运费" is offered for status "4" and "6"; the click handler treats only
                        // "6" as a price-difference payment.
                        tv_right.setText("支付运费");
                        tv_right.setTag(TYPE, "支付运费");
                        tv_left.setOnClickListener(clickListener);
                        tv_right.setOnClickListener(clickListener);
                        break;
                    case "5":
                        tv_state.setText(getString(R.string.post_status5, beanList.get(position).getPay()));
                        tv_right.setText("查看物流");
                        tv_right.setTag(TYPE, "查看物流");
                        tv_right.setOnClickListener(clickListener);
                        tv_left.setVisibility(View.INVISIBLE);
                        break;
                    case "6":
                        tv_state.setText(getString(R.string.post_status6, beanList.get(position).getPrice_difference()));
                        tv_right.setText("支付运费");
                        tv_right.setTag(TYPE, "支付运费");
                        tv_right.setOnClickListener(clickListener);
                        tv_left.setVisibility(View.INVISIBLE);
                        break;
                    case "7":
                        tv_state.setText("已完成");
                        tv_left.setVisibility(View.INVISIBLE);
                        tv_right.setText("删除订单");
                        tv_right.setTag(TYPE, "删除订单");
                        tv_right.setOnClickListener(clickListener);
                        break;
                }
                // Tapping anywhere else on the row opens the detail screen with the order id; the
                // position used is the one captured at bind time.
                holder.getView(R.id.item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        launch(DaiFaDetailActivity.class, beanList.get(position).getI_m_id());
                    }
                });
            }

            // Send types "2" and "3" count as the return direction, matching the "2,3" filter used
            // by tab 2 in loadData.
            private boolean isReturn(int position) {
                String type = beanList.get(position).getSend_type();
                return "2".equals(type) || "3".equals(type);
            }

            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_f5_daifa;
            }
        };

        mBinding.recycler.setAdapter(adapter);
        mBinding.refreshLayout.setRefreshHeader(new ClassicsHeader(activity));
        mBinding.refreshLayout.setRefreshFooter(new ClassicsFooter(activity));
        // Load-more requests the current value of paging; refresh sets it to 0 first, which also
        // makes loadData clear the list before the request.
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
        // When the fragment is already visible at setup the first page loads now; otherwise the
        // first visible setUserVisibleHint call triggers it.
        if (getUserVisibleHint()) {
            isDataLoad = true;
            loadData();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // setUserVisibleHint can run before initWidget, when isInit is still false; that call does
        // nothing, and initWidget's own visibility check covers the load instead.
        if (isVisibleToUser && isInit && !isDataLoad) {
            isDataLoad = true;
            loadData();

        }
    }

    /**
     * One listener serves both buttons of every row; it reads the position and action label that
     * onBind stored as tags.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The position is made final so the confirm dialogs can use it when their positive
            // button is pressed later.
            final int position = (int) v.getTag(INDEX);
            switch ((String) v.getTag(TYPE)) {
                // Cancel and delete both use cancelDaiFa after a confirmation dialog: "1" selects
                // the cancel URL and "2" the delete URL.
                case "取消订单":
                    new AlertDialog.Builder(activity)
                            .setTitle("确定取消该订单？")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    cancelDaiFa("1", beanList.get(position).getI_m_id());
                                }
                            })
                            .setNegativeButton("取消", null)
                            .create()
                            .show();
                    break;
                case "提醒平台":
                    remindDaiFa("1", beanList.get(position).getI_m_id());
                    break;
                case "删除订单":
                    new AlertDialog.Builder(activity)
                            .setTitle("确定删除该订单？")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    cancelDaiFa("2", beanList.get(position).getI_m_id());
                                }
                            })
                            .setNegativeButton("取消", null)
                            .create()
                            .show();
                    break;
                case "联系客服":
                    // The number comes from stored preferences; when it is empty only a toast is
                    // shown and no dialog is built.
                    String service_phone = Prefer.getInstance().getServicePhone();
                    if (!TextUtils.isEmpty(service_phone)) {
                        final String finalService_phone = service_phone;
                        if (call_up_dialog == null) {
                            call_up_dialog = MyUtils.callUpdialDialog(activity, service_phone, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // On API 23 and above the CALL_PHONE permission is requested
                                    // when missing; ACTION_DIAL only opens the dialer with the
                                    // number filled in, so the intent is started whether or not
                                    // the permission is granted.
                                    if (Build.VERSION.SDK_INT >= 23) {
                                        if (ContextCompat.checkSelfPermission(activity,
                                                Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CALL_PHONE},
                                                    MY_PERMISSIONS_REQUEST_CALL_PHONE);
                                        }
                                    }
                                    Intent intent = new Intent(Intent.ACTION_DIAL);
                                    Uri data = Uri.parse("tel:" + finalService_phone);
                                    intent.setData(data);
                                    startActivity(intent);
                                    call_up_dialog.dismiss();
                                }
                            });
                        }
                        call_up_dialog.show();

                    } else {
                        ToastUtils.showToast(activity, "该商户没有联系方法");
                    }
                    break;
                case "查看物流":
                    launch(LookLogisticsDaiFaActivity.class, beanList.get(position).getI_m_id());
                    break;
                case "通知取消":
                    remindDaiFa("3", beanList.get(position).getI_m_id());
                    break;
                case "提醒取货":
                    remindDaiFa("2", beanList.get(position).getI_m_id());
                    break;
                // Asks for confirmation, then posts the order id through confirmDaifa, which
                // reloads the list when it finishes.
                case "确认到达":
                    new AlertDialog.Builder(activity)
                            .setTitle("确定该订单已送达？")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    confirmDaifa(beanList.get(position).getI_m_id());
                                }
                            })
                            .setNegativeButton("取消", null)
                            .create()
                            .show();
                    break;
                // Stores the clicked order for the payment callbacks that follow, then checks
                // coupons first; the pay sheet opens only from loadCouponInfo's result.
                case "支付运费":
                    i_m_id = beanList.get(position).getI_m_id();
                    isDiff = beanList.get(position).getStatus().equals("6");
                    infoBean = beanList.get(position);
                    loadCouponInfo();
                    break;

            }
        }
    };


    /**
     * Only the stored user type "1" counts as a buyer; any other value, including an empty one,
     * takes the non-buyer branch in onBind.
     */
    private boolean isBuyer() {
        return "1".equals(Prefer.getInstance().getUserType());
    }

    /**
     * Builds the request from the token, the current page and the tab filter, posts it, and
     * appends the returned page. Example: Type 2 on a fresh refresh sends page 0 with send_type
     * "2,3"; a successful reply moves paging to 1, so the next load-more asks for page 1.
     */
    private void loadData() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", MyApplication.getInstance().getToken());
        map.put("page", paging);
        if (Type != -1) {
            switch (Type) {
                case 1:
                    map.put("send_type", "1");
                    break;
                case 2:
                    map.put("send_type", "2,3");
                    break;
                case 3:
                    map.put("status", "4,6");
                    break;

            }
        }
        // Logs every request parameter, one line per key.
        for (String key : map.keySet()) {
            LogUtil.e("----代发记录列表--参数--" + key + ":" + map.get(key));
        }
        showLoading();
        // A page-0 load empties the list before the reply so old rows do not mix with the new
        // first page, and resetNoMoreData re-enables load-more after an earlier
        // finishLoadMoreWithNoMoreData.
        if (paging == 0) {
            beanList.clear();
            adapter.notifyDataSetChanged();
            mBinding.refreshLayout.resetNoMoreData();
        }
        XUtil.Post("http://api.store.example/Api/api/IssuingOrder_get_list", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----代发记录列表----" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    String re = object.getString("re");
                    String info = object.getString("info");
                    if ("1".equals(re)) {
                        // paging advances only on re "1", so a failed page is requested again with
                        // the same number next time.
                        paging += 1;
                        F5DaiFaListBean loginBean = new Gson().fromJson(result, F5DaiFaListBean.class);
                        List<F5DaiFaListBean.InfoBean> list = loginBean.getInfo();
                        // Rows are only appended here; the notify that shows them is done in
                        // onFinished.
                        beanList.addAll(list);
                        mBinding.refreshLayout.finishRefresh();
                        mBinding.refreshLayout.finishLoadMore();
                    } else if ("-1".equals(re)) {
                        activity.MyToast("登录过期，请重新登录!");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                MyApplication.getInstance().gotoLoginActivity();
                                launch(LoginActivity.class);
                            }
                        }, 1000L);
                    } else {
                        // Any other re stops both indicators and marks no more data, so load-more
                        // stays off until the next page-0 load resets it; the server's info text
                        // is shown.
                        mBinding.refreshLayout.finishRefresh();
                        mBinding.refreshLayout.finishLoadMore();
                        mBinding.refreshLayout.finishLoadMoreWithNoMoreData();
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
                // A network error also disables further load-more until the next refresh resets
                // it.
                mBinding.refreshLayout.finishRefresh();
                mBinding.refreshLayout.finishLoadMore();
                mBinding.refreshLayout.finishLoadMoreWithNoMoreData();
                hideLoading();
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Chooses between the list and the empty layout from the list size after the
                // request, and refreshes the adapter when rows exist.
                if (beanList != null && beanList.size() > 0) {
                    mBinding.recycler.setVisibility(View.VISIBLE);
                    mBinding.emptyLayout.getRoot().setVisibility(View.GONE);
                    adapter.notifyDataSetChanged();
                } else {
                    mBinding.recycler.setVisibility(View.GONE);
                    mBinding.emptyLayout.getRoot().setVisibility(View.VISIBLE);
                    // The empty text depends on the tab: -1 gets its own text, 1 to 3 each get
                    // one, and any other Type leaves the previous text in place.
                    if (Type != -1) {
                        switch (Type) {
                            case 1:
                                mBinding.emptyLayout.emptyLayoutText.setText("您还没有代发订单");
                                break;
                            case 2:
                                mBinding.emptyLayout.emptyLayoutText.setText("您还没有带回订单");
                                break;
                            case 3:
                                mBinding.emptyLayout.emptyLayoutText.setText("您没有未支付代发订单");
                                break;

                        }
                    } else {
                        mBinding.emptyLayout.emptyLayoutText.setText("您还没有添加代发");
                    }
                }
                // Loading is hidden one second later instead of at once.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                    }
                }, 1000L);
            }
        });
    }

    /**
     * Posts the order id to the cancel URL when type is "1" and to the delete URL for any other
     * value; the server's info text is shown for every reply.
     */
    private void cancelDaiFa(String type, String id) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", MyApplication.getInstance().getToken());
        map.put("i_m_id", id);
        String url;
        if (type.equals("1")) {
            url = "http://api.store.example/Api/api/IssuieUnAccept_Cancel";
        } else {
            url = "http://api.store.example/Api/api/IssuieStatus_Delete_Order";
        }

        for (String key : map.keySet()) {
            LogUtil.e("----删除/取消代发记录--参数--" + key + ":" + map.get(key));
        }
        LogUtil.e("----调用接口--" + url);
        XUtil.Post(url, map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----删除/取消代发记录----" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    String re = object.getString("re");
                    String info = object.getString("info");
                    ToastUtils.showToast(activity, info);
                    // Success needs no handling here because onFinished reloads the list for every
                    // outcome.
                    if ("1".equals(re)) {
                    } else if ("-1".equals(re)) {
                        activity.MyToast("登录过期，请重新登录!");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                MyApplication.getInstance().gotoLoginActivity();
                                launch(LoginActivity.class);
                            }
                        }, 1000L);
                    } else {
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
                // Reloads from page 0 after every request, so the row reflects the server's new
                // status whether the call succeeded or not.
                paging = 0;
                loadData();
                hideLoading();
            }
        });
    }

    /**
     * Sends one of three notices for an order: "1" notifies the platform, "2" asks for pickup, and
     * any other value, "3" from the button, requests cancellation. The reply's info text is
     * toasted and the list reloads when the request finishes.
     */
    private void remindDaiFa(String type, String id) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", MyApplication.getInstance().getToken());
        map.put("i_m_id", id);
        String url;
        switch (type) {
            case "1":
                url = "http://api.store.example/Api/api/IssuieUnAccept_Noti_Admin";
                break;
            case "2":
                url = "http://api.store.example/Api/api/IssuieAccept_Noti_Pickup";
                break;
            default:
                url = "http://api.store.example/Api/api/IssuieAccept_Noti_Cancel";
                break;
        }
        for (String key : map.keySet()) {
            LogUtil.e("----提醒平台/提醒取货/提醒平台取消--参数--" + key + ":" + map.get(key));
        }
        LogUtil.e("----调用接口--" + url);
        showLoading();
        XUtil.Post(url, map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----提醒平台/提醒取货----" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    String re = object.getString("re");
                    String info = object.getString("info");
                    ToastUtils.showToast(activity, info);
                    if ("1".equals(re)) {
                    } else if ("-1".equals(re)) {
                        activity.MyToast("登录过期，请重新登录!");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                MyApplication.getInstance().gotoLoginActivity();
                                launch(LoginActivity.class);
                            }
                        }, 1000L);
                    } else {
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
                // Reloads from page 0 whatever the result, as in cancelDaiFa.
                paging = 0;
                loadData();
                hideLoading();
            }
        });
    }

    /**
     * Posts the order id to the confirm URL, shows the server message, and reloads the list once
     * the request finishes.
     */
    private void confirmDaifa(String id) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", MyApplication.getInstance().getToken());
        map.put("i_m_id", id);
        for (String key : map.keySet()) {
            LogUtil.e("----确认收货--参数--" + key + ":" + map.get(key));
        }
        showLoading();
        XUtil.Post("http://api.store.example/Api/api/Ucenter_confirm", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----确认收货----" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    String re = object.getString("re");
                    String info = object.getString("info");
                    activity.MyToast(info);
                    if ("1".equals(re)) {
                    } else if ("-1".equals(re)) {
                        activity.MyToast("登录过期，请重新登录!");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                MyApplication.getInstance().gotoLoginActivity();
                                launch(LoginActivity.class);
                            }
                        }, 1000L);
                    } else {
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
                paging = 0;
                loadData();
                hideLoading();
            }
        });
    }

    /**
     * Opens the pay sheet in the child fragment manager with this fragment as its callback; the
     * sheet reports back through getPayInfo(int, float).
     */
    private void getPayInfo() {
        PayFragment.newInstance(this).show(getChildFragmentManager(), "Pay");
    }

    /**
     * Routes the chosen method: 1 goes to payThird with type 0, whose success path runs Alipay; 2
     * goes to payThird with type 1, whose success path runs WeChat; 3 pays from the wallet after a
     * few checks. Any other value does nothing.
     */
    @Override
    public void getPayInfo(int payType, float balance) {
        switch (payType) {
            case 1:
                payThird(payType, 0);
                break;
            case 2:
                payThird(payType, 1);
                break;
            case 3:
                // When the stored value is "0", SendCodeActivity opens with argument 5 and no
                // payment is made.
                if ("0".equals(Prefer.getInstance().getJiaoyiPwd())) {
                    launch(SendCodeActivity.class, 5);
                    return;
                }
                // The amount is parsed from the order's text with Float.valueOf, so a non-numeric
                // value throws. Example: pay "12.5" with balance 10.0 shows the
                // insufficient-balance toast and returns before any password is asked.
                if (isDiff) {
                    if (Float.valueOf(infoBean.getPrice_difference()) > balance) {
                        activity.MyToast("钱包余额不足！");
                        return;
                    }
                } else if (Float.valueOf(infoBean.getPay()) > balance) {
                    activity.MyToast("钱包余额不足！");
                    return;
                }
                // The dialog collects the password: completion posts the wallet payment, cancel
                // closes it, and the forget link opens SendCodeActivity with 51.
                enterCodeDialog = new EnterCodeDialog(activity, new EnterCodeDialog.OnEnterCompleted() {
                    @Override
                    public void OnEnterCompleted(String pwd) {
                        payWallet(pwd);
                    }
                }, new EnterCodeDialog.OnButtonClick() {
                    @Override
                    public void onCancleBtnClick() {
                        enterCodeDialog.dismiss();
                    }
                }, new EnterCodeDialog.OnForgetClick() {
                    @Override
                    public void forgetPwdClick() {
                        launch(SendCodeActivity.class, 51);
                    }
                });
                enterCodeDialog.show();
                break;
        }

    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // All three actions reload from page 0; the two pay-success actions also show a success
        // toast.
        if ("com.leiapp.constants.update_daifa_order".equals(intent.getAction())) {
            paging = 0;
            loadData();
        } else if ("com.leiapp.constants.update_weixin_pay_success".equals(intent.getAction())) {
            ToastUtils.showToast(activity, "支付成功");
            paging = 0;
            loadData();
        } else if ("com.leiapp.constants.update_pay_success".equals(intent.getAction())) {
            ToastUtils.showToast(activity, "支付成功");
            paging = 0;
            loadData();
        }

    }

    /**
     * Pays from the wallet for the stored order. The money is the price difference when isDiff is
     * set and the pay amount otherwise, type is 1 or 0 to match, and the password is encoded with
     * Base64Util before sending.
     */
    private void payWallet(String pwd) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", MyApplication.getInstance().getToken());
        map.put("order_id", i_m_id);
        map.put("money", isDiff ? Float.valueOf(infoBean.getPrice_difference()) : Float.valueOf(infoBean.getPay()));
        map.put("type", isDiff ? 1 : 0);
        map.put("password", Base64Util.encodedString(pwd));
        for (String key : map.keySet()) {
            // The password value is masked in the log while every other parameter is printed.
            LogUtil.e("----代发钱包支付--参数--" + key + ":" + ("password".equals(key) ? "***" : map.get(key)));
        }
        showLoading();
        XUtil.Post("http://api.store.example/Api/api/IssuieStatus_Wallet_Pay", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----代发钱包支付----" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    String re = object.getString("re");
                    String info = object.getString("info");
                    if ("1".equals(re)) {
                    } else if ("-1".equals(re)) {
                        activity.MyToast("登录过期，请重新登录!");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                MyApplication.getInstance().gotoLoginActivity();
                                launch(LoginActivity.class);
                            }
                        }, 1000L);
                    } else if ("0".equals(re)) {
                        ToastUtils.showToast(activity, info);
                    } else {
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
                hideLoading();
                // The list is reloaded from page 0 whatever the result.
                paging = 0;
                loadData();
            }
        });
    }

    /**
     * Asks the server for third-party payment data for the stored order. The URL depends on
     * isDiff; type is 0 for Alipay and 1 for WeChat as passed by getPayInfo. On re "1" the info
     * field carries the payment data: an order string for Alipay, a JSON object for WeChat.
     */
    private void payThird(final int payType, final int type) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", MyApplication.getInstance().getToken());
        map.put("issue_id", i_m_id);
        map.put("type", type);
        map.put("money", isDiff ? Float.valueOf(infoBean.getPrice_difference()) : Float.valueOf(infoBean.getPay()));
        String url = isDiff ? "http://api.store.example/Api/api/IssuieUnFinish_Pay_Diffrent_Money"
                : "http://api.store.example/Api/api/IssuieDistribution_Pay_Money";
        for (String key : map.keySet()) {
            LogUtil.e("----代发支付--参数--" + key + ":" + map.get(key));
        }
        showLoading();
        XUtil.Post(url, map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----代发支付----" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    String re = object.getString("re");
                    String info = object.getString("info");
                    if ("1".equals(re)) {
                        switch (payType) {
                            case 1:
                                // For Alipay the info string is passed unchanged to payV2.
                                payV2(info);
                                break;
                            case 2:
                                Gson gson = new Gson();
                                Log.e("==微信支付", object.toString());
                                // info is itself a JSON string, parsed separately from the outer
                                // response into the WeChat payment fields.
                                WeiXinPayBean bean = gson.fromJson(info, WeiXinPayBean.class);
                                // This instance only checks that WeChat is installed and new
                                // enough; the request itself is sent through the application's
                                // shared api instance.
                                IWXAPI api = WXAPIFactory.createWXAPI(activity, null);
                                api.registerApp("YOUR_WX_APP_ID");
                                // minimum WeChat SDK version that supports payment
                                boolean isPaySupported = api.isWXAppInstalled() && api.getWXAppSupportAPI() >= 570425345;
                                if (!isPaySupported) {
                                    ToastUtils.showToast(activity, "未安装微信，无法使用微信支付");
                                    return;
                                }
                                PayReq req = new PayReq();
                                req.appId = bean.getAppid();
                                req.partnerId = bean.getPartnerid();
                                req.prepayId = bean.getPrepayid();
                                req.nonceStr = bean.getNoncestr();
                                // The SDK field is a String, so the numeric timestamp is turned
                                // into text by concatenation.
                                req.timeStamp = "" + bean.getTimestamp();
                                // Fixed value the WeChat app-payment request expects in this
                                // field.
                                req.packageValue = "Sign=WXPay";
                                req.sign = bean.getSign();
                                // Without a prepay id no request is sent and the list is reloaded
                                // instead.
                                if (TextUtils.isEmpty(req.prepayId)) {
                                    paging = 0;
                                    loadData();
                                } else {
                                    MyApplication.getInstance().api.sendReq(req);
                                }
                                break;
                        }
                    } else if ("-1".equals(re)) {
                        activity.MyToast("登录过期，请重新登录!");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                MyApplication.getInstance().gotoLoginActivity();
                                launch(LoginActivity.class);
                            }
                        }, 1000L);
                    } else if ("0".equals(re)) {
                        ToastUtils.showToast(activity, info);
                    } else {
                        ToastUtils.showToast(activity, "订单状态已更改，请重试");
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
                // This reload runs as soon as the request finishes, before the user completes
                // payment; the payment result triggers another reload later through the handler or
                // a broadcast.
                hideLoading();
                paging = 0;
                loadData();
            }
        });
    }

    //支付宝
    public void payV2(final String orderinfo) {
        // PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread; the result
        // map is posted to mHandler, which reads it on the thread that created the fragment.
        LogUtil.d("payV2: orderinfo-----" + orderinfo);
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(activity);
                // 调用支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(orderinfo, true);
                Log.i("msp", result.toString());
                // The result map travels in msg.obj and is cast back to Map<String, String> in
                // handleMessage.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Built with the no-argument Handler constructor, so it uses the looper of the thread that
     * creates the fragment, which lets the result code touch views and show toasts.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    LogUtil.e(":" + resultInfo + "---" + resultStatus);
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // Sends the pay-success action that this fragment registered for in
                        // initWidget, with extra "type" set to 1.
                        BroadCastReceiverUtil.sendBroadcast(activity, "com.leiapp.constants.update_pay_success", "type", 1);
                        ToastUtils.showToast(activity, "支付成功");
                    } else {
                        // Any status other than the success code reloads from page 0 so the row
                        // shows the server's current state.
                        paging = 0;
                        loadData();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the receiver registered in initWidget, using the same activity it was registered
        // with.
        BroadCastReceiverUtil.unRegisterBroadcastReceiver(activity, broadcastReceiver);
    }

    /**
     * Checks whether coupons apply to the stored order before paying. If the reply has re "1" and
     * a non-empty list, a dialog offers to pay directly, which opens the pay sheet, or to open the
     * detail screen for the order; an empty list, any other re, or a JSON error goes straight to
     * the pay sheet.
     */
    private void loadCouponInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", MyApplication.getInstance().getToken());
        map.put("issuie_id", i_m_id);
        showLoading();
        XUtil.Post("http://api.store.example/Api/api/IssuingOrder_get_coupon", map, new MyCallBack
                <String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----优惠券列表----" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    String re = object.getString("re");
                    String info = object.getString("info");
                    if ("1".equals(re)) {
                        CouponBean couponBean = new Gson().fromJson(result, CouponBean.class);
                        if (couponBean.getInfo().size() > 0) {
                            KLog.d("有优惠券提示");
                            new SimpleDialog(activity, "您的有优惠券可以使用，是否前往？", "直接付款", "前往使用",
                                    new SimpleDialog.OnButtonClick() {
                                        @Override
                                        public void onNegBtnClick() {
                                            getPayInfo();
                                        }

                                        @Override
                                        public void onPosBtnClick() {
                                            launch(DaiFaDetailActivity.class, i_m_id);
                                        }
                                    }).show();
                        } else {
                            getPayInfo();
                        }
                    } else {
                        getPayInfo();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    getPayInfo();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On a network error no pay sheet is opened; onFinished only hides the loading
                // view.
                super.onError(ex, isOnCallback);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                hideLoading();
            }
        });
    }
}
