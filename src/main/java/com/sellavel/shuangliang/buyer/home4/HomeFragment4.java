/*
 * Shows the signed-in buyer's order history as a paged, searchable list. initWidget builds a
 * two-level RecyclerView (one row per order, each holding a nested list of its goods), wires
 * pull-to-refresh and load-more, registers for an update broadcast and starts the first load.
 * loadData posts the stored token, optional keyword and page number, appends the parsed orders to
 * beanList and advances paging on success, while onFinished switches between the list and the
 * empty view. Search, cancel, refresh and the broadcast all reset paging to 0 before calling
 * loadData, which then clears the list first.
 */
package com.sellavel.shuangliang.buyer.home4;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.sellavel.shuangliang.base.BaseFragment;
import com.sellavel.shuangliang.base.BaseRVAdapter;
import com.sellavel.shuangliang.base.BaseViewHolder;
import com.sellavel.shuangliang.buyer.home5.Login.LoginActivity;
import com.sellavel.shuangliang.databinding.FragmentHomeFragment4Binding;
import com.sellavel.shuangliang.model.F5StoreOrderListBean;
import com.sellavel.shuangliang.utils.BroadCastReceiverUtil;
import com.sellavel.shuangliang.utils.MyCallBack;
import com.sellavel.shuangliang.utils.NetworkUtils;
import com.sellavel.shuangliang.utils.Prefer;
import com.sellavel.shuangliang.utils.XUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

public class HomeFragment4 extends BaseFragment implements View.OnClickListener, BroadCastReceiverUtil.OnReceiveBroadcast, TextView.OnEditorActionListener {

    /**
     * Inflated in createView; initWidget and every later load read views through it, so createView
     * must run first.
     */
    private FragmentHomeFragment4Binding mBinding;

    /**
     * Backing list shared by the outer adapter and every click handler; it is cleared on page 0
     * and grows by one page per successful response, so adapter positions index it directly.
     */
    private List<F5StoreOrderListBean.InfoBean> beanList = new ArrayList<>();
    private BaseRVAdapter adapter;
    /**
     * Next page index sent to the server; 0 means a fresh load. It only advances after a response
     * whose re is "1", so a page that failed is requested again on the next load-more.
     */
    private int paging = 0;
    /**
     * Sent as the "name" parameter only when non-empty.
     */
    private String keyword = "";//搜索的关键字
    /**
     * Host activity cached in initWidget and used for the network dialog, toasts, Glide and
     * receiver registration.
     */
    private BaseActivity activity;
    /**
     * Receiver returned by the registration in initWidget, kept so onDetach can unregister the
     * same instance.
     */
    private BroadcastReceiver broadcastReceiver;

    @Override
    public View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToParent is false because the fragment returns the root view itself.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_home_fragment4, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        activity = ((BaseActivity) getActivity());
        // On KitKat and above the spacer view is shown and sized to the status bar height reported
        // by the host activity, so the content below it starts under the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mBinding.viewStates.setVisibility(View.VISIBLE);
            int statusHeight = ((BaseActivity) getActivity()).getStatusBarHeight();
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) mBinding.viewStates.getLayoutParams();
            lp.height = statusHeight;
            mBinding.viewStates.setLayoutParams(lp);
        }
        // One listener serves every clickable view bound in the layout; onClick dispatches by view
        // id.
        mBinding.setOnClickListener(this);

        mBinding.recycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // The adapter holds a reference to beanList itself, so later clear or addAll followed by
        // notifyDataSetChanged is enough to redraw.
        adapter = new BaseRVAdapter(getActivity(), beanList) {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_f4_order_history;
            }

            @Override
            public void onBind(BaseViewHolder holder, final int position) {
                if (beanList == null) return;

                holder.setTextView(R.id.tv_time, "下单时间：" + beanList.get(position).getOrder_time());
                holder.setTextView(R.id.tv_money, "实付：" + beanList.get(position).getPay_price() + "元");
                holder.setTextView(R.id.tv_yunfei, "运费：" + beanList.get(position).getExpress_fee() + "元");
                holder.setTextView(R.id.tv_states, beanList.get(position).getOrder_message());
                // The monthly-statement tag shows only when the field is exactly "1"; any other
                // value, including null, hides it.
                holder.getView(R.id.tv_yuejie).setVisibility("1".equals(beanList.get(position).getIs_monthly_statement()) ? View.VISIBLE : View.GONE);

                // Each bind installs a fresh layout manager and adapter on the row's nested list,
                // so a recycled row always shows the goods of the order now at this position.
                RecyclerView recycler = (RecyclerView) holder.getView(R.id.recycler_inner);
                recycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                final List<F5StoreOrderListBean.InfoBean.GoodsBean> goods = beanList.get(position).getGoods();
                recycler.setAdapter(new BaseRVAdapter(getActivity(), goods) {
                    @Override
                    public int getLayoutId(int viewType) {
                        return R.layout.item_f4_order_goods;
                    }

                    @Override
                    public void onBind(BaseViewHolder holder, final int index) {
                        Glide.with(activity).load(goods.get(index).getGoods_pic()).into(holder.getImageView(R.id.img_goods_logo));
                        holder.setTextView(R.id.tv_good_name, goods.get(index).getGoods_name());
                        holder.setTextView(R.id.tv_sku, "规格：" + goods.get(index).getSpecification_name());
                        holder.setTextView(R.id.tv_num, "购买量：" + goods.get(index).getGoods_nums() + "件");
                        holder.setTextView(R.id.tv_price, "单价：" + goods.get(index).getGoods_price() + "元");
                        holder.setTextView(R.id.tv_total_price, "总价：" + goods.get(index).getSum_price() + "元");
                        // The delivery label comes from the parent order, so every goods row of
                        // one order shows the same text: the night label for "1", otherwise empty.
                        holder.setTextView(R.id.tv_post_way, "1".equals(beanList.get(position).getIs_night()) ? "夜送" : "");
                        // Tapping a goods row opens the same detail screen as tapping the order
                        // row, passing the parent order's o_id captured from the outer bind
                        // position.
                        holder.getView(R.id.item_goods).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                launch(OrderDetialHistoryActivity.class, beanList.get(position).getO_id());
                            }
                        });
                    }
                });
            }
        };
        // Whole-row click opens the detail screen for that order's o_id.
        adapter.addItemClickListener(new BaseRVAdapter.OnItemClickListener() {
            @Override
            public void itemSelect(int position) {
                launch(OrderDetialHistoryActivity.class, beanList.get(position).getO_id());
            }
        });
        mBinding.recycler.setAdapter(adapter);

        mBinding.refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        mBinding.refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        // Both callbacks wait 1500 ms before loading; refresh sets paging to 0 inside the
        // runnable, right before loadData, so loadData clears the list and fetches the first page.
        mBinding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadData();
                    }
                }, 1500);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        paging = 0;
                        loadData();
                    }
                }, 1500);
            }
        });

        // First load runs with paging still 0.
        loadData();

        // Subscribes to the history-update action; onReceive reloads from page 0 when it arrives.
        broadcastReceiver = BroadCastReceiverUtil.registerBroadcastReceiver(activity, new String[]{"com.leiapp.constants.updat_history_order_list"}, HomeFragment4.this);

        mBinding.etInput.setOnEditorActionListener(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Pairs with the registration in initWidget.
        BroadCastReceiverUtil.unRegisterBroadcastReceiver(activity, broadcastReceiver);//注销广播
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Runs only when the fragment becomes visible, not when it is hidden.
        if (!hidden)
            loadSystemMessage();//界面显示时加载系统消息
        super.onHiddenChanged(hidden);
    }

    /**
     * Fetches one page of history. With no network it shows the dialog and sends nothing; with an
     * empty token it stops both refresh indicators and returns, leaving the list untouched.
     */
    private void loadData() {
        boolean hasNet = NetworkUtils.isNetworkAvailable(activity);
        if (!hasNet) {
            activity.showNetWorkDialog();
            return;
        }
        Map<String, Object> map = new HashMap<>();
        String token = Prefer.getInstance().getToken();

        if (TextUtils.isEmpty(token)) {
            mBinding.refreshLayout.finishRefresh();
            mBinding.refreshLayout.finishLoadMore();
            return;
        }
        map.put("token", token);
        if (!TextUtils.isEmpty(keyword)) map.put("name", keyword);
        map.put("page", paging);
        // A page-0 load empties the list and re-enables load-more before the request, undoing any
        // earlier no-more-data state so the new results replace the old ones.
        if (paging == 0) {
            beanList.clear();
            adapter.notifyDataSetChanged();
            mBinding.refreshLayout.resetNoMoreData();
        }

        XUtil.Post("http://backend.example/Api/api/PurchaserOrder_Purchaser_history_order", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----历史订单展示----" + result);
                try {
                    JSONObject obj = new JSONObject(result);
                    // re selects the branch; getString("info") throws JSONException when the key
                    // is missing, which lands in the catch and only stops the indicators.
                    final String re = obj.getString("re");
                    obj.getString("info");
                    if ("1".equals(re)) {
                        // Example: after page 0 succeeds paging becomes 1, so the next load-more
                        // asks for page 1.
                        paging++;
                        F5StoreOrderListBean bean = new Gson().fromJson(result, F5StoreOrderListBean.class);
                        // The adapter is not notified here; onFinished does that once the request
                        // completes.
                        beanList.addAll(bean.getInfo());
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
                        }, 1000);
                    } else {
                        mBinding.refreshLayout.finishRefresh();
                        mBinding.refreshLayout.finishLoadMore();
                        mBinding.refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    mBinding.refreshLayout.finishRefresh();
                    mBinding.refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                mBinding.refreshLayout.finishRefresh();
                mBinding.refreshLayout.finishLoadMore();
            }

            // Runs after success or error and chooses the view from beanList's size. Example: a
            // search with no matches clears the list on page 0, gets a non-"1" reply, leaves the
            // list empty and so shows the empty layout with its message.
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
                    mBinding.emptyLayout.emptyLayoutText.setText("您暂无成交过的订单");
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The search icon only reveals the top bar; cancel hides it, drops the keyword and reloads
        // page 0 without a filter.
        switch (v.getId()) {
            case R.id.img_search:
                mBinding.topBar.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_cancel:
                mBinding.topBar.setVisibility(View.GONE);
                paging = 0;
                keyword = "";
                loadData();
                break;
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the search action is handled; other actions return false so the default editor
        // handling continues.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // Trimmed input becomes the keyword; if it trims to empty, loadData sends no name and
            // the full history is loaded.
            keyword = mBinding.etInput.getText().toString().trim();
            beanList.clear();
            adapter.notifyDataSetChanged();
            paging = 0;
            loadData();

            // 隐藏软键盘
            InputMethodManager imm = (InputMethodManager) mBinding.etInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // The keyboard is hidden using the window token of the activity's focused view.
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            return true;
        }
        return false;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A matching broadcast reloads the history from page 0, keeping the current keyword.
        if (intent.getAction().equals("com.leiapp.constants.updat_history_order_list")) {
            paging = 0;
            loadData();
        }
    }

    /**
     * Asks for new system messages only to detect an expired login: a "-1" reply triggers the same
     * toast and login redirect as loadData, while every other reply, parse error or failure is
     * ignored. It sends nothing when offline or when no token is stored.
     */
    private void loadSystemMessage() {
        boolean hasNet = NetworkUtils.isNetworkAvailable(activity);
        if (!hasNet) {
            activity.showNetWorkDialog();
            return;
        }

        Map<String, Object> map = new HashMap<>();
        String token = Prefer.getInstance().getToken();
        if (TextUtils.isEmpty(token)) return;
        map.put("token", Prefer.getInstance().getToken());
        XUtil.Post("http://backend.example/Api/api/Ucenter_newSystemMessage", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    JSONObject obj = new JSONObject(result);
                    final String re = obj.getString("re");
                    obj.getString("info");
                    if ("-1".equals(re)) {
                        activity.MyToast("登录过期，请重新登录!");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                MyApplication.getInstance().gotoLoginActivity();
                                launch(LoginActivity.class);
                            }
                        }, 1000);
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
            }
        });
    }
}
