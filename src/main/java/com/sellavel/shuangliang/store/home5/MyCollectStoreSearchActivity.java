/*
 * Shows a keyword-searchable, paged list of collected purchasers, loaded from a server list
 * endpoint, and lets the user open an entry or remove it from the collection. The request sends
 * the token, the page index in paging and the keyword. Successful pages are appended to beanList,
 * which is the same list the adapter renders. A pull-to-refresh, a search from the keyboard or any
 * of the three registered broadcasts resets paging to 0 and reloads. A load-more request asks for
 * the next page. Removing an entry posts to a collect endpoint and deletes that row locally once
 * the server answers "1".
 */
package com.sellavel.shuangliang.store.home5;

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
import com.sellavel.shuangliang.databinding.ActivityMyCollectStoreSearchBinding;
import com.sellavel.shuangliang.model.F4HomeKeFuListBean;
import com.sellavel.shuangliang.model.F5CollectFuListBean;
import com.sellavel.shuangliang.store.home4.AccountInfoActivity;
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

public class MyCollectStoreSearchActivity extends BaseActivity implements View.OnClickListener, TextView.OnEditorActionListener, BroadCastReceiverUtil.OnReceiveBroadcast {


    private ActivityMyCollectStoreSearchBinding mBinding;
    /**
     * This list instance is handed to the adapter, so clear, addAll and remove show on screen only
     * after notifyDataSetChanged; reassigning the field would detach it from the adapter.
     */
    private List<F5CollectFuListBean.InfoBean.ListBean> beanList = new ArrayList<>();
    private BaseRVAdapter adapter;
    private BroadcastReceiver broadcastReceiver;
    private String keyword;
    /**
     * Index of the next page to request. At 0, loadData empties the list first. It is increased
     * only when the server answers "1", so after two successful loads it is 2 and a load-more asks
     * for page 2.
     */
    private int paging = 0;

    @Override
    public void initWidget(Bundle savedInstanceState) {
        hideActionBar();
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_my_collect_store_search);
        mBinding.setOnClickListener(this);

        // The adapter must exist before loadData, because loadData calls
        // adapter.notifyDataSetChanged when paging is 0.
        initRecycler();
        mBinding.etInput.setOnEditorActionListener(this);
        // The first load uses whatever text the field holds at creation; later searches overwrite
        // the keyword in onEditorAction.
        keyword = mBinding.etInput.getText().toString().trim();
        loadData();
        /*注册广播*/
        String[] actions = {"com.leiapp.constants.update_collect_list", "com.leiapp.constants.update_monthly_states",
                "com.leiapp.constants.update_remake_name"};
        // The returned receiver is kept so onDestroy can unregister the same instance.
        broadcastReceiver = BroadCastReceiverUtil.registerBroadcastReceiver(this, actions, this);
    }

    /**
     * 销毁广播接收器
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        BroadCastReceiverUtil.unRegisterBroadcastReceiver(this, broadcastReceiver);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        paging = 0;
        loadData();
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
    protected String getTitleText() {
        return "";
    }

    private void initRecycler() {
        mBinding.recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Binds each row from beanList by position, so the list and the adapter must stay in step.
        adapter = new BaseRVAdapter(this, beanList) {
            @Override
            public void onBind(BaseViewHolder holder, int position) {
                Glide.with(MyCollectStoreSearchActivity.this).load(beanList.get(position).getHead_img()).into(holder.getImageView(R.id.roundImageView));
                holder.setTextView(R.id.tv_compty_name, beanList.get(position).getAbbname());
                // An empty bargain count, and the bargain sum on the next line, fall back to "0"
                // instead of leaving the text blank.
                holder.setTextView(R.id.tv_chenjiao_num, TextUtils.isEmpty(beanList.get(position).getBargain_count()) ? "0" : beanList.get(position).getBargain_count());
                holder.setTextView(R.id.tv_chenjiao_money, TextUtils.isEmpty(beanList.get(position).getBargain_sum()) ? "0" : beanList.get(position).getBargain_sum());
                // The last-trade label gets the bargain time, or a fixed placeholder when that
                // time is empty.
                holder.setTextView(R.id.tv_lase_time, "最后成交：" + (!TextUtils.isEmpty(beanList.get(position).getBargain_time()) ? beanList.get(position).getBargain_time() : "暂无记录"));
                // The monthly-statement tag is shown only when the field is exactly the string
                // "1"; null or any other value hides it.
                holder.getView(R.id.tv_yuejie).setVisibility("1".equals(beanList.get(position).getIs_monthly_statement()) ? View.VISIBLE : View.GONE);
                holder.getView(R.id.item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        F4HomeKeFuListBean.InfoBean bean = new F4HomeKeFuListBean.InfoBean();
                        F5CollectFuListBean.InfoBean.ListBean listBean = beanList.get(position);
                        bean.setEasemob_name(listBean.getEasemob_name());
                        bean.setAbbname(listBean.getAbbname());
                        bean.setHead_img(listBean.getHead_img());
                        bean.setCompanyname(listBean.getCompanyname());
                        bean.setPurchaser_id(listBean.getPurchaser_id());
                        // Opens the account screen, passing only the purchaser id as its argument.
                        launch(AccountInfoActivity.class, beanList.get(position).getPurchaser_id());
                    }
                });
                holder.getView(R.id.btnDelete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Hands collect the bound position so the row can be removed by index once
                        // the server confirms.
                        collect(beanList.get(position).getPurchaser_id(), position);
                    }
                });
            }

            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_f5_store_collect;
            }
        };
        mBinding.recycler.setAdapter(adapter);
        mBinding.refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        mBinding.refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // Load-more keeps the current paging value, so the next page is appended. Refresh resets
        // paging to 0 so loadData clears the list first.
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
     * Posts token, purchaser_id and a paging of 0 to the collect endpoint. On re "1" it removes
     * the row at position and switches between the list and the empty view. On "-1" it treats the
     * login as expired. Any other code shows the server's info text. The loading indicator is
     * hidden in both onError and onFinished.
     */
    private void collect(String id, final int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", MyApplication.getInstance().getToken());
        map.put("purchaser_id", id);
        map.put("paging", 0);
        showLoading();
        XUtil.Post("http://backstage.example/Api/api/MemberSupplier_set_collect", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----收藏接口----" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    String re = object.getString("re");
                    String info = object.getString("info");
                    if ("1".equals(re)) {
                        // Removal is by index, so position must still point at the same entry as
                        // when the row was bound.
                        beanList.remove(position);
                        adapter.notifyDataSetChanged();
                        if (beanList == null || beanList.size() <= 0) {
                            mBinding.recycler.setVisibility(View.GONE);
                            mBinding.emptyLayout.getRoot().setVisibility(View.VISIBLE);
                            mBinding.emptyLayout.emptyLayoutText.setText("您还没有收藏的客户");
                        } else {
                            mBinding.recycler.setVisibility(View.VISIBLE);
                            mBinding.emptyLayout.getRoot().setVisibility(View.GONE);
                            adapter.notifyDataSetChanged();
                        }
                    } else if ("-1".equals(re)) {
                        MyToast("登录过期，请重新登录!");
                        // The 1000 ms delay lets the expiry toast show before the app moves to the
                        // login screen.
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
     * Builds the request from the current paging and keyword. On re "1" the page is appended and
     * paging advances. onFinished then chooses between the list and the empty view and stops both
     * refresh indicators.
     */
    private void loadData() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", MyApplication.getInstance().getToken());
        map.put("paging", paging);
        map.put("keyword", keyword);
        showLoading();
        // Clearing only for page 0 makes refresh and search replace the rows, while load-more adds
        // to them.
        if (paging == 0) {
            beanList.clear();
            adapter.notifyDataSetChanged();
        }
        XUtil.Post("http://backstage.example/Api/api/MemberSupplier_supplier_list", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----收藏列表----" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    String re = object.getString("re");
                    String info = object.getString("info");
                    if ("1".equals(re)) {
                        // The page counter moves on only after a successful answer, so a failed
                        // load-more retries the same page.
                        paging++;
                        F5CollectFuListBean fuListBean = new Gson().fromJson(result, F5CollectFuListBean.class);
                        // Pages are appended in arrival order; the data change is announced in
                        // onFinished.
                        beanList.addAll(fuListBean.getInfo().getList());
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
                        // For any other result code the indicators are stopped here, and again in
                        // onFinished.
                        mBinding.refreshLayout.finishRefresh();
                        mBinding.refreshLayout.finishLoadMore();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                mBinding.refreshLayout.finishRefresh();
                mBinding.refreshLayout.finishLoadMore();
                hideLoading();
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // An empty list shows the empty layout with its message instead of the recycler.
                if (beanList == null || beanList.size() <= 0) {
                    mBinding.recycler.setVisibility(View.GONE);
                    mBinding.emptyLayout.getRoot().setVisibility(View.VISIBLE);
                    mBinding.emptyLayout.emptyLayoutText.setText("您还没有收藏的客户");
                } else {
                    mBinding.recycler.setVisibility(View.VISIBLE);
                    mBinding.emptyLayout.getRoot().setVisibility(View.GONE);
                    adapter.notifyDataSetChanged();
                }
                // Both indicators are finished, because the same callback serves both refresh and
                // load-more.
                mBinding.refreshLayout.finishRefresh();
                mBinding.refreshLayout.finishLoadMore();
                hideLoading();
            }
        });
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            //点击搜索要执行的方法
            if (!TextUtils.isEmpty(mBinding.etInput.getText().toString().trim())) {
                keyword = mBinding.etInput.getText().toString().trim();
                paging = 0;
                loadData();
            } else {
                MyToast("请输入搜索内容");
            }
            InputMethodManager manager = (InputMethodManager) mBinding.etInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);// 隐藏软键盘
            manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
            return true;
        }
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the screen directly and consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
