/*
 * Searches and lists the seller's customers page by page, with a sort selector, a keyword box and
 * pull-to-refresh or load-more. Every trigger (creation, sort tap, search action, refresh,
 * load-more, broadcast) sets `sort`, `keyword` or `paging` and then calls loadData. loadData posts
 * those three values and appends the returned page to `beanList`, the list the adapter reads.
 * Setting `paging` to 0 before loadData is what makes it clear the list and start again, rather
 * than append. Tapping a row first checks the customer's account status on the server and opens
 * the account screen only if the check returns "1".
 */
package com.sellavel.shuangliang.store.home4;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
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
import com.sellavel.shuangliang.base.BaseRVAdapter;
import com.sellavel.shuangliang.base.BaseViewHolder;
import com.sellavel.shuangliang.buyer.home5.Login.LoginActivity;
import com.sellavel.shuangliang.databinding.ActivityKehuSearchBinding;
import com.sellavel.shuangliang.model.F4HomeKeFuListBean;
import com.sellavel.shuangliang.utils.BroadCastReceiverUtil;
import com.sellavel.shuangliang.utils.MyCallBack;
import com.sellavel.shuangliang.utils.XUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

/**
 * Also listens for broadcasts, such as the monthly-statement change that MonthlyBalanceActivity
 * sends, so the list reloads from page 0 when it comes back to this screen.
 */
public class KeHuSearchActivity extends BaseActivity implements View.OnClickListener, TextView.OnEditorActionListener, BroadCastReceiverUtil.OnReceiveBroadcast {

    private ActivityKehuSearchBinding mBinding;
    /**
     * Shared backing list for the adapter. loadData clears it on page 0 and appends to it on later
     * pages, and onBind and the row click index into it.
     */
    private List<F4HomeKeFuListBean.InfoBean> beanList = new ArrayList<>();
    private BaseRVAdapter adapter;
    /**
     * Next page to request. It starts at 0 and goes up by one after each successful page, so after
     * two pages a load-more asks for page 2.
     */
    private int paging = 0;
    /**
     * Sort mode sent as "type": 0 and 1 come from the first two tabs, and 2 and 3 are the two
     * directions of the third tab.
     */
    private int sort = 0;
    private String keyword;
    /**
     * Holds the last "re" code from checkUserStatus; nothing else in this class reads it.
     */
    private String status;
    private BroadcastReceiver broadcastReceiver;

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        hideActionBar();
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_kehu_search);
        mBinding.setOnClickListener(this);

        initRecycler();
        mBinding.etInput.setOnEditorActionListener(this);
        // Takes the keyword from the input as it stands at creation; an empty value leaves
        // "keyword" out of the first request.
        keyword = mBinding.etInput.getText().toString().trim();

        loadData();

        // Reload the list when the monthly state or remark name of a customer changes
        broadcastReceiver = BroadCastReceiverUtil.registerBroadcastReceiver(this, new String[]{"com.leiapp.constants.update_monthly_states", "com.leiapp.constants.update_remake_name"}, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BroadCastReceiverUtil.unRegisterBroadcastReceiver(this,broadcastReceiver);
    }

    private void initRecycler() {
        mBinding.recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        adapter = new BaseRVAdapter(this, beanList) {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_f4_kehu;
            }

            @Override
            public void onBind(BaseViewHolder holder, final int position) {
                Glide.with(KeHuSearchActivity.this)
                        .load(beanList.get(position).getHead_img())
                        .into(holder.getImageView(R.id.roundImageView));

                holder.setTextView(R.id.tv_compty_name, beanList.get(position).getEasemob_name());
                holder.setTextView(R.id.tv_chenjiao_num, !TextUtils.isEmpty(beanList.get(position).getOrder_num()) ? beanList.get(position).getOrder_num() : "0");
                holder.setTextView(R.id.tv_chenjiao_money, !TextUtils.isEmpty(beanList.get(position).getTotal_price()) ? beanList.get(position).getTotal_price() : "0");
                holder.setTextView(R.id.tv_lase_time, "最后成交:" + (!TextUtils.isEmpty(beanList.get(position).getOrder_time()) ? beanList.get(position).getOrder_time() : "暂无记录"));
                holder.getView(R.id.tv_yuejie).setVisibility("1".equals(beanList.get(position).getIs_monthly_statement()) ? View.VISIBLE : View.GONE);

                holder.getView(R.id.item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        checkUserStatus(beanList.get(position).getPurchaser_id(), position);
                    }
                });
            }
        };
        mBinding.recycler.setAdapter(adapter);

        mBinding.refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        mBinding.refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // Load-more keeps the current `paging` so the next page is appended. Refresh resets it to
        // 0 so loadData clears the list and its no-more-data state first.
        mBinding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                paging = 0;
                loadData();
            }
        });
    }

    /**
     * Builds the request from `sort`, `paging` and an optional keyword, and logs every parameter
     * except the token. It then clears the list when `paging` is 0, posts the request, and redraws
     * or shows the empty view in onFinished.
     */
    private void loadData() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", MyApplication.getInstance().getToken());
        map.put("type", sort);
        map.put("page", paging);
        if (!TextUtils.isEmpty(keyword)) {
            map.put("keyword", keyword);
        }
        for (String key : map.keySet()) {
            if ("token".equals(key)) {
                continue;
            }
            LogUtil.e("----客户列表--参数--" + key + ":" + map.get(key));
        }
        showLoading();
        // The clear has to happen here, before the response, so a page-0 result replaces the list
        // instead of being added after stale rows.
        if (paging == 0) {
            beanList.clear();
            mBinding.refreshLayout.resetNoMoreData();
        }
        XUtil.Post("http://backstage.shop.example/Api/api/MemberSupplier_client", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----客户列表----" + result);
                try {
                    JSONObject json = new JSONObject(result);
                    String re = json.getString("re");
                    // getString throws when "info" is absent, so such a response lands in the
                    // catch and nothing is appended.
                    json.getString("info");
                    if ("1".equals(re)) {
                        // `paging` only advances on "1", so a failed or empty response leaves the
                        // next load-more asking for the same page.
                        paging++;
                        F4HomeKeFuListBean bean = new Gson().fromJson(result, F4HomeKeFuListBean.class);
                        beanList.addAll(bean.getInfo());

                        mBinding.refreshLayout.finishRefresh();
                        mBinding.refreshLayout.finishLoadMore();
                    } else if ("-1".equals(re)) {
                        MyToast("登录过期，请重新登录!");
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
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                mBinding.refreshLayout.finishLoadMore();
                mBinding.refreshLayout.finishRefresh();
                mBinding.refreshLayout.finishLoadMoreWithNoMoreData();
                hideLoading();
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Runs after success or error. A non-empty list is shown and the adapter notified;
                // otherwise the recycler is hidden and the empty layout shows its text.
                if (beanList != null && beanList.size() > 0) {
                    mBinding.recycler.setVisibility(View.VISIBLE);
                    mBinding.emptyLayout.getRoot().setVisibility(View.GONE);
                    adapter.notifyDataSetChanged();
                } else {
                    mBinding.recycler.setVisibility(View.GONE);
                    mBinding.emptyLayout.getRoot().setVisibility(View.VISIBLE);
                    mBinding.emptyLayout.emptyLayoutText.setText("暂无客户");
                }
                hideLoading();
            }
        });
    }

    /**
     * Each sort tab resets `paging` to 0 so the new order starts from a fresh list, and setStates
     * recolours the tabs.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_item1:
                sort = 0;
                paging = 0;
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
                // The third tab switches between 2 and 3 on repeat taps, and comes from any other
                // mode as 2. So from 1 it gives 2, then 3, then 2.
                sort = sort == 2 ? 3 : 2;
                paging = 0;
                setStates();
                loadData();
                break;
        }
    }

    /**
     * Highlights the selected tab. For the third tab, mode 3 picks sort_up1 and mode 2 picks
     * sort_down1, with the other arrow in its alternate image.
     */
    private void setStates() {
        mBinding.tvItem1.setTextColor(sort == 0 ? getResources().getColor(R.color.colorPrimary) : getResources().getColor(R.color.black));
        mBinding.tvItem2.setTextColor(sort == 1 ? getResources().getColor(R.color.colorPrimary) : getResources().getColor(R.color.black));
        mBinding.tvItem3Text.setTextColor((sort == 2 || sort == 3) ? getResources().getColor(R.color.colorPrimary) : getResources().getColor(R.color.black));
        mBinding.item3Up.setImageResource(sort == 3 ? R.drawable.sort_up1 : R.drawable.sort_up2);
        mBinding.item3Down.setImageResource(sort == 2 ? R.drawable.sort_down1 : R.drawable.sort_down2);
    }

    /**
     * Acts only on the IME search action. Non-empty input becomes the new keyword and reloads from
     * page 0, while empty input keeps the old keyword and shows a prompt.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (!TextUtils.isEmpty(mBinding.etInput.getText().toString().trim())) {
                keyword = mBinding.etInput.getText().toString().trim();
                paging = 0;
                loadData();
            } else {
                MyToast("请输入搜索内容");
            }
            InputMethodManager imm = (InputMethodManager) mBinding.etInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // Hides the soft keyboard using the focused view's window token, then returns true so
            // the search action counts as handled.
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            return true;
        }
        return false;
    }

    /**
     * Called for either registered action. It reloads from page 0 so changed monthly flags or
     * remark names show up.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        paging = 0;
        loadData();
    }

    /**
     * Asks the server about the tapped customer. On "1" it opens AccountInfoActivity with that
     * row's purchaser_id, on "-1" it sends the user to login, and on other codes it shows the
     * server's "info" text.
     */
    public void checkUserStatus(String keFuId, final int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", MyApplication.getInstance().getToken());
        map.put("member_id", keFuId);
        for (String key : map.keySet()) {
            if ("token".equals(key)) {
                continue;
            }
            LogUtil.e("----判断用户是否冻结--" + key + ":" + map.get(key));
        }
        XUtil.Post("http://backstage.shop.example/Api/api/Ucenter_is_member", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----判断用户是否冻结----" + result);
                try {
                    JSONObject json = new JSONObject(result);
                    status = json.getString("re");
                    String info = json.getString("info");
                    if ("1".equals(status)) {
                        // Reads `beanList` at `position` when the response arrives, so it takes
                        // whatever row sits at that index at that moment.
                        launch(AccountInfoActivity.class,beanList.get(position).getPurchaser_id());
                    } else if ("-1".equals(status)) {
                        MyToast("登录过期，请重新登录!");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                MyApplication.getInstance().gotoLoginActivity();
                                launch(LoginActivity.class);
                            }
                        }, 1000);
                    } else {
                        MyToast(info);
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
}
