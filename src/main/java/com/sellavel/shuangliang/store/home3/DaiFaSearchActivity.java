/*
 * Searches the user's list of issuing addresses and lets the user edit or delete entries, with
 * pull-to-refresh and paged load-more. loadData posts the token, page index and optional keyword,
 * then appends the parsed rows to beanList, the list the adapter draws. paging and keyword are
 * shared by the refresh listener, the search action and the broadcast receiver; each sets paging
 * to 0 before calling loadData, and that clears the list first. A delete does not touch the list
 * directly. It sends the update broadcast, and this activity receives it and reloads from page 0.
 */
package com.sellavel.shuangliang.store.home3;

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
import com.sellavel.shuangliang.databinding.ActivityDaifaSearchBinding;
import com.sellavel.shuangliang.model.F3DaiFaListBean;
import com.sellavel.shuangliang.utils.BroadCastReceiverUtil;
import com.sellavel.shuangliang.utils.MyCallBack;
import com.sellavel.shuangliang.utils.ToastUtils;
import com.sellavel.shuangliang.utils.XUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

public class DaiFaSearchActivity extends BaseActivity implements View.OnClickListener, TextView.OnEditorActionListener, BroadCastReceiverUtil.OnReceiveBroadcast {

    private ActivityDaifaSearchBinding mBinding;
    /**
     * Next page index to request. Only a response with re "1" advances it, so a failed page is
     * requested again on the next load-more.
     */
    private int paging = 0;
    private List<F3DaiFaListBean.InfoBean> beanList = new ArrayList<>();
    private BaseRVAdapter adapter;
    private BroadcastReceiver broadcastReceiver;
    private int sort = 0;
    /**
     * Sent to the server only when non-empty. A search action changes it only when the input is
     * non-empty.
     */
    private String keyword;

    @Override
    public void initWidget(Bundle savedInstanceState) {
        hideActionBar();
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_daifa_search);
        mBinding.setOnClickListener(this);
        initRecycler();
        mBinding.etInput.setOnEditorActionListener(this);
        // Read before the first load, so an empty input means the first request carries no keyword
        // and lists everything.
        keyword = mBinding.etInput.getText().toString().trim();
        loadData();
        // Registered for the same action that deleteDaifa sends. Any sender of it makes this
        // screen reload; onDestroy unregisters it.
        broadcastReceiver = BroadCastReceiverUtil.registerBroadcastReceiver(this, new String[]{"com.leiapp.constants.update_daifa"}, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BroadCastReceiverUtil.unRegisterBroadcastReceiver(this, broadcastReceiver);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Restarting at page 0 makes loadData empty the list before refetching, so rows are not
        // duplicated.
        paging = 0;
        loadData();
    }

    private void initRecycler() {
        mBinding.recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new BaseRVAdapter(this, beanList) {
            @Override
            public void onBind(BaseViewHolder holder, final int position) {
                holder.setTextView(R.id.tv_person_name, "收件人：" + beanList.get(position).getUsername());
                holder.setTextView(R.id.tv_phone, beanList.get(position).getTelephone());
                // The address line is the province, city, district and place fields joined with no
                // separator after the label.
                holder.setTextView(R.id.tv_address, "收货地址：" + beanList.get(position).getProvince() + beanList.get(position).getCity() + beanList.get(position).getDistrict() + beanList.get(position).getPlace());
                holder.setTextView(R.id.tv_compty_name, beanList.get(position).getCompany());
                holder.getView(R.id.item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the edit screen with the tapped entry in the intent. The entry
                        // class must implement Serializable, or this cast throws
                        // ClassCastException.
                        startActivity(new Intent(DaiFaSearchActivity.this, AddDaiFaActivity.class).putExtra("title", "编辑代发").putExtra("bean", (Serializable) beanList.get(position)).putExtra("isEdit", true));
                    }
                });
                holder.getView(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the entry's issuing id. The row is not removed here; the list
                        // refreshes through the broadcast after the server confirms.
                        deleteDaifa(position, beanList.get(position).getIssuing_id());
                    }
                });
            }

            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_f3_address;
            }
        };
        mBinding.recycler.setAdapter(adapter);
        mBinding.refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        mBinding.refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        mBinding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                // Keeps paging as it is, since it already points at the page after the last
                // successful one.
                loadData();
            }

            @Override
            public void onRefresh(RefreshLayout layout) {
                paging = 0;
                loadData();
            }
        });
    }

    /**
     * Posts the token and issuing id to the delete endpoint. The response's info text is shown as
     * a toast whatever the result.
     */
    private void deleteDaifa(final int position, String mId) {
        Map<String, Object> param = new HashMap<>();
        param.put("token", MyApplication.getInstance().getToken());
        param.put("issuing_id", mId);
        for (String key : param.keySet())
            LogUtil.e("----删除代发地址--参数--" + key + ":" + ("token".equals(key) ? "***" : param.get(key)));
        showLoading();
        XUtil.Post("http://server.example/Api/api/Issuing_issuing_del", param, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----删除代发地址----" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    String re = object.getString("re");
                    String info = object.getString("info");
                    ToastUtils.showToast(DaiFaSearchActivity.this, info);

                    if ("1".equals(re)) {
                        // This activity receives the broadcast in onReceive and reloads from page
                        // 0, so the deleted row disappears.
                        BroadCastReceiverUtil.sendBroadcast(DaiFaSearchActivity.this, "com.leiapp.constants.update_daifa");
                    } else if ("-1".equals(re)) {
                        MyToast("登录过期，请重新登录!");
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
                // hideLoading is called from both onError and onFinished, so the spinner closes on
                // either path.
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
     * Builds the request from the current paging and keyword and shows loading. On page 0 it
     * resets the list. The callbacks then append rows, close the refresh header and footer, and
     * switch between the list and the empty layout.
     */
    private void loadData() {
        Map<String, Object> param = new HashMap<>();
        param.put("token", MyApplication.getInstance().getToken());
        param.put("page", paging);
        if (!TextUtils.isEmpty(keyword))
            param.put("keyword", keyword);
        for (String key : param.keySet())
            LogUtil.e("----代发模块接口--参数--" + key + ":" + ("token".equals(key) ? "***" : param.get(key)));
        showLoading();
        // Page 0 starts a fresh list: it is emptied and redrawn at once. The footer's no-more-data
        // state is also cleared, so load-more works again after an error switched it off.
        if (paging == 0) {
            beanList.clear();
            adapter.notifyDataSetChanged();
            mBinding.refreshLayout.resetNoMoreData();//重置是否加载到底
        }
        XUtil.Post("http://server.example/Api/api/IssuingOrder_issuing_address", param, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----代发模块接口----" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    String re = object.getString("re");
                    // The value is unused, but getString throws JSONException when info is
                    // missing, so such a response ends in the catch block.
                    object.getString("info");
                    if ("1".equals(re)) {
                        // Advances only after a good page. For example, the first success sends
                        // page 0 and stores 1, and the next load-more sends page 1.
                        paging++;
                        F3DaiFaListBean bean = new Gson().fromJson(result, F3DaiFaListBean.class);
                        // Rows are appended without notifying the adapter here; onFinished redraws
                        // the list.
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
                // After any request error, load-more is disabled until a page-0 load calls
                // resetNoMoreData.
                mBinding.refreshLayout.finishLoadMoreWithNoMoreData();
                hideLoading();
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Runs after success or failure. An empty list shows the empty layout with its
                // message; otherwise the list is shown and redrawn with the rows just appended.
                if (beanList == null || beanList.size() <= 0) {
                    mBinding.recycler.setVisibility(View.GONE);
                    mBinding.emptyLayout.getRoot().setVisibility(View.VISIBLE);
                    mBinding.emptyLayout.emptyLayoutText.setText("暂无代发");
                } else {
                    mBinding.recycler.setVisibility(View.VISIBLE);
                    mBinding.emptyLayout.getRoot().setVisibility(View.GONE);
                    adapter.notifyDataSetChanged();
                }
                hideLoading();
            }
        });
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Handles only the keyboard's search action. Returning false for other actions leaves them
        // to the default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String s = mBinding.etInput.getText().toString().trim();
            // An empty query leaves keyword, paging and the list unchanged and only shows a
            // prompt.
            if (!TextUtils.isEmpty(s)) {
                keyword = mBinding.etInput.getText().toString().trim();
                paging = 0;
                loadData();
            } else MyToast("请输入搜索内容");

            // The keyboard is hidden for every search action, whether or not a search ran, and
            // returning true consumes the action.
            InputMethodManager imm = (InputMethodManager)
                    mBinding.etInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            return true;
        }
        return false;
    }
}
