/*
 * Shows a paged, pull-to-refresh list of customer entries fetched from a server, with sort tabs, a
 * letter index, keyword search and a per-row status check. The fields paging, sort, initial and
 * keyword hold the query state. Clicks, search, letter taps and broadcasts change that state,
 * reset paging to 0 and call loadData. loadData clears beanList on page 0, posts the query,
 * appends the results and advances paging. Its onFinished switches between the list and the empty
 * view. Tapping a row runs checkUserStatus, which opens AccountInfoActivity; a "-1" reply from
 * either request sends the user to login after one second.
 */
package com.sellavel.shuangliang.store.home4;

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
import android.text.TextUtils;
import android.util.Log;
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
import com.sellavel.shuangliang.databinding.FragmentHomeFragment4StoreBinding;
import com.sellavel.shuangliang.model.F4HomeKeFuListBean;
import com.sellavel.shuangliang.utils.BroadCastReceiverUtil;
import com.sellavel.shuangliang.utils.MyCallBack;
import com.sellavel.shuangliang.utils.NetworkUtils;
import com.sellavel.shuangliang.utils.Prefer;
import com.sellavel.shuangliang.utils.XUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

public class StoreHomeFragment4 extends BaseFragment implements View.OnClickListener,BroadCastReceiverUtil.OnReceiveBroadcast,TextView.OnEditorActionListener {
    private FragmentHomeFragment4StoreBinding mBinding;
    private BaseActivity activity;
    private BaseRVAdapter adapter;
    /**
     * Backing list for the customer adapter; it is cleared and refilled in place so the adapter
     * created in initWidget keeps the same reference.
     */
    private List<F4HomeKeFuListBean.InfoBean> beanList = new ArrayList<>();
    /**
     * Page index sent with the next request; 0 means a fresh query and makes loadData clear the
     * list, and it only advances after a non-empty successful page.
     */
    private int paging = 0;
    /**
     * Sent as "type": 0 and 1 belong to the first two tabs, while the third tab toggles between 2
     * and 3, which setStates shows as a highlighted down or up arrow.
     */
    private int sort = 0;
    /**
     * Letter filter from the index list; while it is empty the first page also refreshes the
     * letter index itself.
     */
    private String initial = "";
    private List<String> ziMuList;
    private BroadcastReceiver broadcastReceiver;
    /**
     * Search text; it stays null until the first search and is left out of the request while null
     * or empty.
     */
    private String keyword;
    /**
     * Last "re" value from the status check, read inside its callback to choose login, a plain
     * open or an open with a message.
     */
    private String status;

    @Override
    public View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_home_fragment4_store, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        // From API 19 on, the spacer view is shown and sized to the status bar height so the
        // content starts below the bar.
        if (Build.VERSION.SDK_INT >= 19) {
            mBinding.viewStates.setVisibility(View.VISIBLE);
            int height = ((BaseActivity) getActivity()).getStatusBarHeight();
            ConstraintLayout.LayoutParams p = (ConstraintLayout.LayoutParams) mBinding.viewStates.getLayoutParams();
            p.height = height;
            mBinding.viewStates.setLayoutParams(p);
        }
        mBinding.setOnClickListener(this);
        activity = (BaseActivity) getActivity();
        mBinding.recycler.setLayoutManager(new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false));
        // Resetting paging and the list here makes the first loadData below a fresh page-0 query.
        paging = 0;
        beanList.clear();
        adapter = new BaseRVAdapter(getActivity(), beanList) {
            @Override
            public void onBind(BaseViewHolder holder, final int position) {
                // Each row reads beanList at the bound position; empty counts and totals show "0"
                // and a missing last order time shows "暂无记录".
                Glide.with(activity).load(beanList.get(position).getHead_img()).thumbnail(0.85f).into(holder.getImageView(R.id.roundImageView));
                holder.setTextView(R.id.tv_compty_name, beanList.get(position).getAbbname());
                holder.setTextView(R.id.tv_chenjiao_num, TextUtils.isEmpty(beanList.get(position).getOrder_num()) ? "0" : beanList.get(position).getOrder_num());
                holder.setTextView(R.id.tv_chenjiao_money, TextUtils.isEmpty(beanList.get(position).getTotal_price()) ? "0" : beanList.get(position).getTotal_price());
                holder.setTextView(R.id.tv_lase_time, "最后成交:" + (TextUtils.isEmpty(beanList.get(position).getOrder_time()) ? "暂无记录" : beanList.get(position).getOrder_time()));
                // The monthly tag is visible only when the flag is exactly "1"; any other value,
                // null included, hides it.
                holder.getTextView(R.id.tv_yuejie).setVisibility("1".equals(beanList.get(position).getIs_monthly_statement()) ? View.VISIBLE : View.GONE);
                holder.getView(R.id.item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The position is captured when the row is bound, and checkUserStatus uses
                        // it again when its reply arrives.
                        checkUserStatus(beanList.get(position).getPurchaser_id(),position);
                    }
                });
            }

            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_f4_kehu;
            }
        };
        mBinding.recycler.setAdapter(adapter);
        mBinding.refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        mBinding.refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        mBinding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load-more waits 1500 ms and then requests the current paging value, which the
                // last non-empty page already advanced.
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadData();
                    }
                }, 1500);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Pull-to-refresh resets paging so loadData clears the list and starts
                        // again from page 0.
                        paging = 0;
                        loadData();
                    }
                }, 1500);
            }
        });
        loadData();
        // Either action makes onReceive reload from page 0; the returned receiver is kept so
        // onDetach can unregister it.
        broadcastReceiver = BroadCastReceiverUtil.registerBroadcastReceiver(getContext(), new String[]{"com.leiapp.constants.update_monthly_states", "com.leiapp.constants.update_remake_name"}, this);
        mBinding.etInput.setOnEditorActionListener(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        BroadCastReceiverUtil.unRegisterBroadcastReceiver(getContext(), broadcastReceiver);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The search icon only reveals the bar; the query does not change until a search is
            // submitted.
            case R.id.img_search:
                mBinding.topBar.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_cancel:
                mBinding.topBar.setVisibility(View.GONE);
                // Cancel clears both the keyword and the letter filter, so the reload shows the
                // full list under the current sort.
                paging = 0;
                keyword = "";
                initial = "";
                loadData();
                break;
            // The first tab also drops the letter filter, while the second and third tabs keep the
            // current letter.
            case R.id.tv_item1:
                sort = 0;
                paging = 0;
                initial = "";
                loadData();
                setStates();
                break;
            case R.id.tv_item2:
                sort = 1;
                paging = 0;
                setStates();
                loadData();
                break;
            case R.id.tv_item3:
                // Example: with sort 2 a tap gives 3; from 0, 1 or 3 it gives 2, so the first tap
                // always selects 2 and later taps switch between 2 and 3.
                sort = sort == 2 ? 3 : 2;
                paging = 0;
                setStates();
                loadData();
                break;
        }
    }

    private void setStates() {
        mBinding.tvItem1.setTextColor(sort == 0 ? getResources().getColor(R.color.colorPrimary) : getResources().getColor(R.color.black));
        mBinding.tvItem2.setTextColor(sort == 1 ? getResources().getColor(R.color.colorPrimary) : getResources().getColor(R.color.black));
        mBinding.tvItem3Text.setTextColor(sort == 2 || sort == 3 ? getResources().getColor(R.color.colorPrimary) : getResources().getColor(R.color.black));
        mBinding.item3Up.setImageResource(sort == 3 ? R.drawable.sort_up1 : R.drawable.sort_up2);
        mBinding.item3Down.setImageResource(sort == 2 ? R.drawable.sort_down1 : R.drawable.sort_down2);
    }

    /**
     * With no network it shows the network dialog and returns without sending a request.
     */
    private void loadData() {
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            activity.showNetWorkDialog();
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("token", Prefer.getInstance().getToken());
        params.put("type", sort);
        params.put("page", paging);
        // Letter and keyword are added only when non-empty, so they can be combined with each
        // other and with any sort.
        if (!TextUtils.isEmpty(initial)) {
            params.put("initial", initial);
        }
        if (!TextUtils.isEmpty(keyword)) {
            params.put("keyword", keyword);
        }

        Set<String> keys = params.keySet();
        for (String key : keys) {
            // Every parameter is logged, with the token value masked.
            LogUtil.e("----客户列表--参数--" + key + ":" + ("token".equals(key) ? "***" : params.get(key)));
        }
        // Clearing happens before the request is sent, and resetNoMoreData lets the footer load
        // more again after an earlier end of data.
        if (paging == 0) {
            beanList.clear();
            mBinding.refreshLayout.resetNoMoreData();
        }
        XUtil.Post("http://backstage.example/Api/api/MemberSupplier_client", params, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----客户列表----" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String re = jsonObject.getString("re");
                    // This read throws JSONException when "info" is missing, which lands in the
                    // catch and skips all parsing of the reply.
                    jsonObject.getString("info");
                    if ("1".equals(re)) {
                        F4HomeKeFuListBean bean = new Gson().fromJson(result, F4HomeKeFuListBean.class);
                        // Example: after pages 0 and 1 come back non-empty, paging is 2, so the
                        // next load-more asks for page 2.
                        if (bean.getInfo().size() > 0) {
                            beanList.addAll(bean.getInfo());
                            // The index is taken only from the first page of an unletter-filtered
                            // query, so choosing a letter does not shrink the index to that
                            // letter.
                            if (paging == 0 && TextUtils.isEmpty(initial)) {
                                ziMuList = bean.getInitial();
                                if (ziMuList != null) {
                                    initRecyclerZiMu();
                                }
                            }
                            paging++;
                            mBinding.refreshLayout.finishLoadMore();
                            mBinding.refreshLayout.finishRefresh();
                        } else {
                            mBinding.refreshLayout.finishRefresh();
                            mBinding.refreshLayout.finishLoadMore();
                            mBinding.refreshLayout.finishLoadMoreWithNoMoreData();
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
                    }
                }catch (JSONException e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // On error both indicators stop and the footer shows no more data until a later
                // page-0 load resets it.
                mBinding.refreshLayout.finishLoadMore();
                mBinding.refreshLayout.finishRefresh();
                mBinding.refreshLayout.finishLoadMoreWithNoMoreData();
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // onFinished runs after either success or error and picks the empty view or the
                // list; only the list branch notifies the adapter.
                if (beanList == null || beanList.size() <= 0) {
                    mBinding.recycler.setVisibility(View.GONE);
                    mBinding.emptyLayout.getRoot().setVisibility(View.VISIBLE);
                    mBinding.emptyLayout.emptyLayoutText.setText("暂无客户");
                } else {
                    Log.e("====客户列表的数据===", beanList.size() + "");
                    mBinding.recycler.setVisibility(View.VISIBLE);
                    mBinding.emptyLayout.getRoot().setVisibility(View.GONE);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The intent's content is ignored; both registered actions just reload from page 0 with
        // the current sort, letter and keyword.
        paging = 0;
        loadData();
    }

    /**
     * A new adapter is built on each call; tapping a letter sets it as the filter and reloads from
     * page 0 while keeping the keyword.
     */
    private void initRecyclerZiMu() {
        mBinding.recyclerZimu.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        mBinding.recyclerZimu.setAdapter(new BaseRVAdapter(activity, ziMuList) {
            @Override
            public void onBind(BaseViewHolder holder, final int position) {
                holder.setTextView(R.id.tv_zimu, ziMuList.get(position));
                holder.getTextView(R.id.tv_zimu).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        initial = ziMuList.get(position);
                        paging = 0;
                        loadData();
                    }
                });
            }

            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_zimu;
            }
        });
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the search action is handled and reports true; other actions return false so the
        // default handling applies.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // Blank input only shows a toast and loads nothing; otherwise the trimmed text
            // replaces the keyword and clears the letter filter.
            if (!TextUtils.isEmpty(mBinding.etInput.getText().toString().trim())) {
                keyword = mBinding.etInput.getText().toString().trim();
                paging = 0;
                initial = "";
                loadData();
            } else {
                activity.MyToast("请输入搜索内容");
            }
            // The keyboard is hidden after any search action, whether or not a search ran.
            InputMethodManager imm = (InputMethodManager) mBinding.etInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            // 响应键盘上的搜索操作
            return true;
        }
        return false;
    }

    //检查当前用户状态是否冻结
    public void checkUserStatus(final String str,final int position) {
        // Sends the row's member id to the server, then opens AccountInfoActivity with that row's
        // purchaser id when the reply arrives.
        Map<String, Object> params = new HashMap<>();
        params.put("token", MyApplication.getInstance().getToken());
        params.put("member_id", str);
        Set<String> keys = params.keySet();
        for (String key : keys) {
            // The token is masked in the log as in loadData.
            LogUtil.e("----判断用户是否冻结--" + key + ":" + ("token".equals(key) ? "***" : params.get(key)));
        }
        XUtil.Post("http://backstage.example/Api/api/Ucenter_is_member", params, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----判断用户是否冻结----" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    status=jsonObject.getString("re");
                    String info=jsonObject.getString("info");
                    // "-1" means the login has expired: the same toast and one-second delayed jump
                    // to login as in loadData, and no account screen.
                    if ("-1".equals(status)) {
                        activity.MyToast("登录过期，请重新登录!");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                MyApplication.getInstance().gotoLoginActivity();
                                launch(LoginActivity.class);
                            }
                        }, 1000);
                        return;
                    }
                    // The purchaser id is read again from beanList at the captured position when
                    // the reply arrives.
                    Intent intent = new Intent(activity, AccountInfoActivity.class);
                    intent.putExtra("str", beanList.get(position).getPurchaser_id());
                    // A status of "1" opens the screen without a message; any other value except
                    // "-1" passes the server's info text as "msg".
                    if (!status.equals("1")) {
                        intent.putExtra("msg", info);
                    }
                    startActivity(intent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Request errors add nothing beyond the base callback, so no account screen opens.
                super.onError(ex, isOnCallback);
            }

            @Override
            public void onFinished() {
                super.onFinished();

            }
        });
    }
}
