/*
 * Loads and lists one page of a purchaser's transaction records, reading the period type,
 * purchaser id and an optional time range from its arguments. Each request posts those filters
 * plus a page counter, then appends the Gson-parsed rows to beanList, which a BaseRVAdapter shows.
 * Pull-to-refresh and the activity's search and YueJie broadcasts all reset paging to 0, which
 * clears the list before the request. Load-more keeps the current counter, and the counter
 * advances only on a success code. The broadcast receiver is registered in initWidget and removed
 * in onDetach.
 */
package com.sellavel.shuangliang.store.home4;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.sellavel.shuangliang.MyApplication;
import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.base.BaseActivity;
import com.sellavel.shuangliang.base.BaseFragment;
import com.sellavel.shuangliang.base.BaseRVAdapter;
import com.sellavel.shuangliang.base.BaseViewHolder;
import com.sellavel.shuangliang.buyer.home5.Login.LoginActivity;
import com.sellavel.shuangliang.databinding.FragmentTransactionRecordBinding;
import com.sellavel.shuangliang.model.F4TransactonListBean;
import com.sellavel.shuangliang.store.home5.OrderDetialStoreActivity;
import com.sellavel.shuangliang.utils.BroadCastReceiverUtil;
import com.sellavel.shuangliang.utils.MyCallBack;
import com.sellavel.shuangliang.utils.XUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

/**
 * 交易记录单item
 */
public class TransactionRecordFragment extends BaseFragment implements BroadCastReceiverUtil.OnReceiveBroadcast {

    private FragmentTransactionRecordBinding mBinding;
    /**
     * The adapter holds this same list instance, so clear and addAll show up after
     * notifyDataSetChanged.
     */
    private List<F4TransactonListBean.InfoBean> beanList = new ArrayList<>();
    private BaseRVAdapter adapter;
    /**
     * Tab index 0–4 from the arguments; sent only when no custom range is active.
     */
    private int type;
    private BaseActivity activity;
    /**
     * Null until the first search broadcast and empty after cancel; in both cases the keyword
     * parameter is left out.
     */
    private String keywords;
    private String purchaser_id;
    private BroadcastReceiver broadcastReceiver;
    private boolean isOnlyYueJie = false;
    private boolean isChoseTime = false;
    /**
     * The "" defaults are replaced in initWidget, and tab fragments without range arguments end up
     * with null here; these values are sent only when isChoseTime is true.
     */
    private String starttime = "";
    private String endtime = "";
    /**
     * Page number sent as "page"; 0 means a fresh load that clears existing rows.
     */
    private int paging = 0;

    @Override
    public View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_transaction_record, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        type = getArguments().getInt("type", 0);
        purchaser_id = getArguments().getString("purchaser_id");
        starttime = getArguments().getString("startTime");
        endtime = getArguments().getString("endTime");
        isChoseTime = getArguments().getBoolean("isChoseTime", false);
        activity = (BaseActivity) getActivity();
        // The recycler must exist before loadData, because a page-0 load calls
        // adapter.notifyDataSetChanged.
        initRecycler();
        loadData();
        // Both actions arrive in onReceive, and every attached fragment, including the range
        // fragment, registers separately.
        broadcastReceiver = BroadCastReceiverUtil.registerBroadcastReceiver(activity,
                new String[]{"com.leiapp.constants.action_transction_search", "com.leiapp.constants.action_transction_yue_jie"}, this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Unregisters against the same activity used for registration.
        BroadCastReceiverUtil.unRegisterBroadcastReceiver(activity, broadcastReceiver);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A search broadcast replaces only keywords, and a toggle replaces only isOnlyYueJie, so
        // the other filter carries over into the reload.
        if ("com.leiapp.constants.action_transction_search".equals(intent.getAction())) {
            keywords = intent.getStringExtra("keywords");
        } else if ("com.leiapp.constants.action_transction_yue_jie".equals(intent.getAction())) {
            isOnlyYueJie = intent.getBooleanExtra("isOnlyYueJie", false);
        }
        // Any broadcast restarts from page 0, which clears the rows and the no-more-data state.
        paging = 0;
        loadData();
    }

    private void loadData() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", MyApplication.getInstance().getToken());
        map.put("user_id", purchaser_id);

        // Range mode forces type 0 so the chosen dates alone bound the query.
        if (isChoseTime) {
            map.put("starttime", starttime);
            map.put("endtime", endtime);
            map.put("type", 0);
        } else {
            map.put("type", type);
        }
        if (!TextUtils.isEmpty(keywords)) {
            map.put("keyword", keywords);
        }
        // For example, the first load sends page 0, and after a success paging becomes 1, so
        // load-more asks for page 1.
        map.put("page", paging);
        // is_month is sent as "1" only while the toggle is on and is omitted otherwise.
        if (isOnlyYueJie) {
            map.put("is_month", "1");
        }
        Set<String> keySet = map.keySet();
        // Every parameter is logged, with the token value masked.
        for (String s : keySet) {
            // the token is masked so it never reaches the log
            LogUtil.e("----采购商商品库--参数--" + s + ":" + ("token".equals(s) ? "***" : map.get(s)));
        }

        showLoading();
        // On a fresh load, old rows go before the response arrives, and the footer's no-more-data
        // state is reset so load-more works again.
        if (paging == 0) {
            beanList.clear();
            adapter.notifyDataSetChanged();
            mBinding.refreshLayout.resetNoMoreData();
        }
        XUtil.Post("http://backstage.example/Api/api/MemberSupplier_clientRecord", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----客户交易记录----" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    // "re" selects the branch: "1" is success, "-1" is an expired login, and
                    // anything else is treated as no more data. getString throws if "re" or "info"
                    // is missing, which lands in the catch below.
                    String code = object.getString("re");
                    object.getString("info");
                    if ("1".equals(code)) {
                        // Only a success advances the counter, so a failed or empty response
                        // repeats the same page on the next load-more.
                        paging++;
                        F4TransactonListBean f4TransactonListBean = new Gson().fromJson(result, F4TransactonListBean.class);
                        // Rows are appended, never replaced; a page-0 load already cleared the
                        // list.
                        beanList.addAll(f4TransactonListBean.getInfo());
                        LogUtil.e("----客户交易记录--总成交额--" + f4TransactonListBean.getSum().getS_price());
                        LogUtil.e("----客户交易记录--总成量--" + f4TransactonListBean.getSum().getNum());
                        // If either total is empty, both labels fall back to "0.00" and "0"
                        // together.
                        if (f4TransactonListBean == null || TextUtils.isEmpty(f4TransactonListBean.getSum().getS_price()) || TextUtils.isEmpty(f4TransactonListBean.getSum().getNum())) {
                            mBinding.totalPrice.setText("0.00");
                            mBinding.totalNumber.setText(0 + "");
                        } else {
                            mBinding.totalPrice.setText(f4TransactonListBean.getSum().getS_price());
                            mBinding.totalNumber.setText(f4TransactonListBean.getSum().getNum());
                        }
                        mBinding.refreshLayout.finishRefresh();
                        mBinding.refreshLayout.finishLoadMore();
                    }else if ("-1".equals(code)){
                        activity.MyToast("登录过期，请重新登录!");
                        // The login screen opens after a 1000 ms delay so the expiry toast can be
                        // seen first.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                MyApplication.getInstance().gotoLoginActivity();
                                launch(LoginActivity.class);
                            }
                        },1000);
                    } else {
                        // Rows from earlier pages stay in place; only the totals are zeroed, and
                        // the footer stops offering more pages.
                        mBinding.totalPrice.setText("0.00");
                        mBinding.totalNumber.setText(0 + "");
                        mBinding.refreshLayout.finishRefresh();
                        mBinding.refreshLayout.finishLoadMore();
                        mBinding.refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A parse failure ends the spinners without marking no more data, so load-more
                    // can retry the same page.
                    mBinding.refreshLayout.finishRefresh();
                    mBinding.refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                mBinding.refreshLayout.finishRefresh();
                mBinding.refreshLayout.finishLoadMore();
                // After a network error the footer stops offering more pages until the next page-0
                // load calls resetNoMoreData.
                mBinding.refreshLayout.finishLoadMoreWithNoMoreData();
                hideLoading();
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Visibility is decided from the whole list, so an earlier page still shows even
                // when the latest request returned nothing.
                if (beanList != null && beanList.size() > 0) {
                    mBinding.recycler.setVisibility(View.VISIBLE);
                    mBinding.emptyLayout.getRoot().setVisibility(View.GONE);
                    adapter.notifyDataSetChanged();
                } else {
                    mBinding.recycler.setVisibility(View.GONE);
                    mBinding.emptyLayout.getRoot().setVisibility(View.VISIBLE);
                    mBinding.emptyLayout.emptyLayoutText.setText("您还没有成交记录");
                }
                hideLoading();
            }
        });

    }

    private void initRecycler() {
        mBinding.recycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        adapter = new BaseRVAdapter(getActivity(), beanList) {
            @Override
            public void onBind(BaseViewHolder holder, int position) {
                // The thumbnail call loads an 85%-size version first, then the full image.
                Glide.with(activity).load(beanList.get(position).getGoods_pic()).thumbnail(0.85f).into(holder.getImageView(R.id.img_goods_logo));

                holder.setTextView(R.id.tv_good_name, beanList.get(position).getGoods_name());
                holder.setTextView(R.id.tv_sku, "规格：" + beanList.get(position).getSpecification_name());
                holder.setTextView(R.id.tv_pingpai, "品牌：" + beanList.get(position).getBrand());
                holder.setTextView(R.id.tv_time, "日期：" + beanList.get(position).getOrder_time());
                // Rows with refund_status "1" show their total with a minus sign.
                if ("1".equals(beanList.get(position).getRefund_status())) {
                    holder.setTextView(R.id.tv_total_price, "总价：-" + beanList.get(position).getSum_price() + "元");
                } else {
                    holder.setTextView(R.id.tv_total_price, "总价：" + beanList.get(position).getSum_price() + "元");
                }
                holder.setTextView(R.id.tv_num, "数量：" + beanList.get(position).getGoods_nums() + "件");
                // The YueJie tag appears only for rows whose is_monthly_statement is "1".
                holder.getTextView(R.id.tv_is_yuejie).setVisibility(TextUtils.equals("1", beanList.get(position).getIs_monthly_statement()) ? View.VISIBLE : View.GONE);

                holder.getView(R.id.item_goods).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the order detail for this row's order_id, using the position
                        // captured when the row was bound.
                        launch(OrderDetialStoreActivity.class, beanList.get(position).getOrder_id());
                    }
                });

            }

            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_f4_transaction;
            }
        };
        mBinding.recycler.setAdapter(adapter);

        mBinding.refreshLayout.setRefreshHeader(new ClassicsHeader(activity));
        mBinding.refreshLayout.setRefreshFooter(new ClassicsFooter(activity));
        mBinding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more keeps paging, so it fetches the next page and appends it; refresh
                // resets to 0 and rebuilds the list.
                loadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                paging = 0;
                loadData();
            }
        });


    }


}
