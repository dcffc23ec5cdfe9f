/*
 * Lists the customers the user has collected, one server page at a time, with an empty-state view
 * when the list is empty. The paging field is the next page to request. Pull-to-refresh and any of
 * three registered broadcasts reset it to 0, which makes loadData clear the list first, and each
 * successful page adds one to it. Tapping a row first asks the server about that member and opens
 * AccountInfoActivity only when the answer is "1". The delete button calls collect, which removes
 * the row locally once the server answers "1". The broadcast receiver is registered in initWidget
 * and unregistered in onDestroy.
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
import com.sellavel.shuangliang.databinding.ActivityMyCollectStoreBinding;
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

/**
 * Description 我的-收藏客户
 */
public class MyCollectStoreActivity extends BaseActivity implements View.OnClickListener, BroadCastReceiverUtil.OnReceiveBroadcast {

    private ActivityMyCollectStoreBinding mBinding;
    private List<F5CollectFuListBean.InfoBean.ListBean> beanList = new ArrayList<>();
    private BaseRVAdapter adapter;
    private BroadcastReceiver broadcastReceiver;
    /**
     * Holds the last "re" value from checkUserStatus and is read only inside that request's
     * callback.
     */
    private String status;
    /**
     * Next page index to request; 0 means the first page and makes loadData clear the list and
     * reset the no-more-data state.
     */
    private int paging = 0;

    @Override
    public void initWidget(Bundle savedInstanceState) {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_my_collect_store);

        //顶部右侧图片点击
        setActionBarFunction(R.drawable.btn_search, this);

        // onClick below only reacts to the view with id tv_function and opens the search screen.
        mBinding.setOnClickListener(this);
        // initRecycler also starts the first page load at its end.
        initRecycler();

        //注册广播
        broadcastReceiver = BroadCastReceiverUtil.registerBroadcastReceiver(this, new String[]{
                        "com.leiapp.constants.update_collect_list",
                        "com.leiapp.constants.update_monthly_states",
                        "com.leiapp.constants.update_remake_name"},
                this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Unregisters the receiver created in initWidget so that no broadcast calls onReceive
        // after the screen is destroyed.
        BroadCastReceiverUtil.unRegisterBroadcastReceiver(this, broadcastReceiver);
    }

    private void initRecycler() {
        mBinding.recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new BaseRVAdapter(this, beanList) {
            @Override
            public void onBind(BaseViewHolder holder, int position) {
                Glide.with(MyCollectStoreActivity.this).load(beanList.get(position).getHead_img()).into(holder.getImageView(R.id.roundImageView));
                holder.setTextView(R.id.tv_compty_name, beanList.get(position).getAbbname());
                // An empty count or sum is shown as "0", and an empty last-deal time is shown as
                // "暂无记录".
                holder.setTextView(R.id.tv_chenjiao_num, TextUtils.isEmpty(beanList.get(position).getBargain_count()) ? "0" : beanList.get(position).getBargain_count());
                holder.setTextView(R.id.tv_chenjiao_money, TextUtils.isEmpty(beanList.get(position).getBargain_sum()) ? "0" : beanList.get(position).getBargain_sum());
                holder.setTextView(R.id.tv_lase_time, "最后成交：" + (!TextUtils.isEmpty(beanList.get(position).getBargain_time()) ? beanList.get(position).getBargain_time() : "暂无记录"));

                //是否显示月结, 1是
                holder.getTextView(R.id.tv_yuejie).setVisibility("1".equals(beanList.get(position).getIs_monthly_statement()) ? View.VISIBLE : View.GONE);

                //点击列表
                holder.getView(R.id.item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //判断用户是否冻结
                        checkUserStatus(beanList.get(position).getPurchaser_id(), position);
                    }
                });
                //点击取消收藏
                holder.getView(R.id.btnDelete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the row's purchaser id and its position so that collect can
                        // remove that same index on success.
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

        //SmartRefreshLayout 刷新
        mBinding.refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        mBinding.refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        mBinding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) { //加载数据
                loadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {//刷新数据
                // Resetting to 0 makes loadData clear the list and request the first page again.
                paging = 0;
                loadData();
            }
        });

        loadData();
    }

    private void loadData() {
        Map<String, Object> map = new HashMap<>(); //上传到服务器的参数
        map.put("token", MyApplication.getInstance().getToken());
        map.put("paging", paging);

        showLoading();

        // Example: on refresh, paging is 0, so the list is cleared and the footer can load again.
        // A successful reply then sets paging to 1, and the next load-more sends paging 1 and
        // appends its results.
        if (paging == 0) {
            beanList.clear();
            mBinding.refreshLayout.resetNoMoreData();
        }

        XUtil.Post("http://api.example/Api/api/MemberSupplier_supplier_list", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----收藏列表----" + result);

                try {
                    JSONObject object = new JSONObject(result);
                    String re = object.getString("re"); //为1成功

                    // The value is not kept, but getString still throws when "info" is missing,
                    // which sends the reply to the catch.
                    object.getString("info");
                    if ("1".equals(re)) {
                        // Incremented only on success, so a page that failed is requested again
                        // with the same index.
                        paging += 1;

                        F5CollectFuListBean bean = new Gson().fromJson(result, F5CollectFuListBean.class);
                        beanList.addAll(bean.getInfo().getList());
                        mBinding.refreshLayout.finishRefresh(); //显示刷新成功
                        mBinding.refreshLayout.finishLoadMore(); //显示加载成功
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
                        mBinding.refreshLayout.finishRefresh(); //显示刷新成功
                        mBinding.refreshLayout.finishLoadMore(); //显示加载成功
                        // Any other "re" is treated as the end of the data: the footer shows no
                        // more data and load-more stays off until a refresh calls resetNoMoreData.
                        mBinding.refreshLayout.finishLoadMoreWithNoMoreData(); //显示全部加载完成，并且不能再次加载
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e, boolean isOnCallback) {
                super.onError(e, isOnCallback);

                mBinding.refreshLayout.finishRefresh(); //显示刷新成功
                mBinding.refreshLayout.finishLoadMore(); //显示加载成功
                // A network error also marks the list as fully loaded, so the user has to pull to
                // refresh to try again.
                mBinding.refreshLayout.finishLoadMoreWithNoMoreData(); //显示全部加载完成，并且不能再次加载

                hideLoading();
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Runs after success or error and switches between the list and the empty layout
                // based on how many rows remain.
                if (beanList != null && beanList.size() > 0) {
                    mBinding.recycler.setVisibility(View.VISIBLE);
                    mBinding.emptyLayout.getRoot().setVisibility(View.GONE);

                    adapter.notifyDataSetChanged();
                } else {
                    mBinding.recycler.setVisibility(View.GONE);
                    mBinding.emptyLayout.getRoot().setVisibility(View.VISIBLE);
                    mBinding.emptyLayout.emptyLayoutText.setText("您还没有收藏的客户");
                }

                hideLoading();
            }
        });
    }

    @Override
    protected String getTitleText() {
        return "收藏客户";
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_function) {
            launch(MyCollectStoreSearchActivity.class);
        }
    }

    /**
     * Posts the purchaser id to the set_collect endpoint. On "1" it deletes the row at the given
     * index and rechecks the empty state; on "-1" it sends the user to login; otherwise it shows
     * the server's "info".
     */
    private void collect(final String purchaserId, final int position) {
        Map<String, Object> map = new HashMap<>(); //上传到服务器的参数
        map.put("token", MyApplication.getInstance().getToken());
        map.put("purchaser_id", purchaserId);
        map.put("paging",0);

        showLoading();

        XUtil.Post("http://api.example/Api/api/MemberSupplier_set_collect", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----收藏接口----" + result);

                try {
                    JSONObject object = new JSONObject(result);
                    String re = object.getString("re"); //为1成功

                    String info = object.getString("info");
                    if ("1".equals(re)) {
                        // Removes by the index captured when the row was bound, then updates the
                        // view without reloading from the server.
                        beanList.remove(position); //删除当前项
                        adapter.notifyDataSetChanged();
                        //判断是否为空
                        if (beanList != null && beanList.size() > 0) {
                            mBinding.recycler.setVisibility(View.VISIBLE);
                            mBinding.emptyLayout.getRoot().setVisibility(View.GONE);

                            adapter.notifyDataSetChanged();
                        } else {
                            mBinding.recycler.setVisibility(View.GONE);
                            mBinding.emptyLayout.getRoot().setVisibility(View.VISIBLE);
                            mBinding.emptyLayout.emptyLayoutText.setText("您还没有收藏的客户");
                        }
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
                        MyToast(info);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e, boolean isOnCallback) {
                super.onError(e, isOnCallback);
                hideLoading();
            }

            @Override
            public void onFinished() {
                super.onFinished();
                hideLoading();
            }
        });
    }

    @Override
    public void onReceive(Context mContext, Intent intent) {
        // Any of the three registered actions reloads the list from the first page.
        paging = 0;
        loadData();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 点击返回键直接关闭当前页面
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true consumes the back key after finishing the screen, so the superclass
            // handler is not reached.
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    //判断用户是否冻结
    public void checkUserStatus(final String memberId, final int position) {
        // Posts the member id to the server and, only on "1", opens AccountInfoActivity for the
        // purchaser id of the row at the given position.
        Map<String, Object> map = new HashMap<>(); //上传到服务器的参数
        map.put("token", MyApplication.getInstance().getToken());
        map.put("member_id", memberId);

        for (String key : map.keySet()) {
            LogUtil.e("----判断用户是否冻结--" + key + ":" + map.get(key));
        }

        // Unlike the other requests, this one calls no showLoading, and its onError and onFinished
        // do nothing beyond calling super.
        XUtil.Post("http://api.example/Api/api/Ucenter_is_member", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----判断用户是否冻结----" + result);

                try {
                    JSONObject object = new JSONObject(result);
                    status = object.getString("re"); //为1成功
                    String info = object.getString("info");

                    if ("1".equals(status)) {
                        // Reads the row again by position and passes its purchaser id to the
                        // account screen.
                        launch(AccountInfoActivity.class, beanList.get(position).getPurchaser_id());
                    } else if ("-1".equals(status)) {//登录过期
                        MyToast("登录过期，请重新登录!");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                MyApplication.getInstance().gotoLoginActivity();

                                launch(LoginActivity.class);
                            }
                        }, 1000);
                    } else {
                        // For any "re" other than "1" or "-1", the server's "info" text is shown
                        // and no screen is opened.
                        MyToast(info);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e, boolean isOnCallback) {
                super.onError(e, isOnCallback);
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }
        });
    }
}
