/*
 * Shows a searchable list of the user's collected stores, paged from the server into beanList and
 * drawn by a RecyclerView adapter. loadData sends the current paging and keyword. It clears
 * beanList when paging is 0 and increments paging only after a successful reply, so
 * pull-to-refresh and a new search restart at page 0 while load-more continues. Each row can
 * expand its goods tags, remove the store through collect, or, for a logged-in and verified user,
 * record a browse and start a chat. beanList, paging and keyword are shared by the adapter, the
 * refresh listener, the search box and the network callbacks.
 */
package com.sellavel.shuangliang.buyer.home5;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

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
import com.sellavel.shuangliang.databinding.ActivityMyCollectSearchBinding;
import com.sellavel.shuangliang.model.F5CollectStoreListBean;
import com.sellavel.shuangliang.utils.BroadCastReceiverUtil;
import com.sellavel.shuangliang.utils.MyCallBack;
import com.sellavel.shuangliang.utils.NetworkUtils;
import com.sellavel.shuangliang.utils.Prefer;
import com.sellavel.shuangliang.utils.ToastUtils;
import com.sellavel.shuangliang.utils.XUtil;
import com.sellavel.shuangliang.view.RatingBar;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

/**
 * 收藏店铺搜索
 */
public class MyCollectSearchActivity extends BaseActivity implements View.OnClickListener,TextView.OnEditorActionListener {

    private ActivityMyCollectSearchBinding mBinding;
    /**
     * Backing list for the adapter, filled by loadData and shrunk by collect; each bean also
     * stores its own open flag, so a row's expanded state survives rebinding.
     */
    private List<F5CollectStoreListBean.InfoBean.ListBean> beanList = new ArrayList<>();
    /**
     * Page index sent to the server. Refresh sets it to 0, a successful reply raises it to 1, and
     * the next load-more then requests page 1.
     */
    private int paging = 0;
    /**
     * Search term; when null or empty, loadData omits the keyword parameter and asks for the whole
     * collection.
     */
    private String keyword;
    private BaseRVAdapter adapter;

    @Override
    protected String getTitleText() {
        return "";
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        hideActionBar();
        // The binding must be created before initRecycler and the listener calls below, since they
        // all reach the views through mBinding.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_my_collect_search);
        // The layout routes its clicks to onClick, which only handles tv_cancel.
        mBinding.setOnClickListener(this);
        // The adapter must exist before loadData runs, because the request callbacks call
        // adapter.notifyDataSetChanged.
        initRecycler();

        mBinding.etInput.setOnEditorActionListener(this);
        // The first load uses whatever text the field starts with; if it is empty, no keyword is
        // sent.
        keyword=mBinding.etInput.getText().toString().trim();
        loadData();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_cancel:
                finish();
                break;
        }
    }

    private void initRecycler() {
        mBinding.recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new BaseRVAdapter(MyCollectSearchActivity.this, beanList) {

            @Override
            public void onBind(BaseViewHolder holder, final int position) {
                // Keeps this holder out of the recycle pool, so the listeners and flow-layout
                // adapter set below stay tied to the row they were bound for.
                holder.setIsRecyclable(false);
                Glide.with(MyCollectSearchActivity.this).load(beanList.get(position).getHead_img()).into(holder.getImageView(R.id.img_logo));
                holder.setTextView(R.id.tv_name, beanList.get(position).getAbbname());
                holder.setTextView(R.id.tv_address, beanList.get(position).getIndustrial_name());
                View imageView = holder.getView(R.id.imageView);
                // The icon next to the industrial name is hidden when that name is empty, so an
                // empty row does not show a bare icon.
                imageView.setVisibility(TextUtils.isEmpty(beanList.get(position).getIndustrial_name()) ? View.GONE : View.VISIBLE);
                RatingBar star2 = (RatingBar)holder.getView(R.id.star2);
                //          评星===================================/
                if (!TextUtils.isEmpty(beanList.get(position).getStar())) {
                    float star = Float.parseFloat(beanList.get(position).getStar());
                    star2.setStar(star);
                }

                List<F5CollectStoreListBean.InfoBean.ListBean.GoodsListBean> goodList = beanList.get(position).getGoods_list();
                final TagFlowLayout flowLayout = (TagFlowLayout) holder.getView(R.id.id_flowlayout);
                final List<F5CollectStoreListBean.InfoBean.ListBean.GoodsListBean> dataList = new ArrayList<>();
                final TextView tvOpen = holder.getTextView(R.id.tv_open);
                // With a null goods list, no tags are set and the expand toggle gets no listener.
                if (goodList != null) {
                    // Only lists longer than three get a collapsed form. With five goods, dataList
                    // holds goods 0 to 2 and the toggle is shown; with three or fewer, dataList is
                    // a full copy and the toggle is hidden.
                    if (goodList.size() > 3) {
                        dataList.clear();
                        dataList.add(goodList.get(0));
                        dataList.add(goodList.get(1));
                        dataList.add(goodList.get(2));
                        tvOpen.setVisibility(View.VISIBLE);

                    } else {
                        dataList.clear();
                        dataList.addAll(goodList);
                        tvOpen.setVisibility(View.GONE);
                    }
                    // The label reads 收起 (collapse) while the row is open and 展开 (expand) while it
                    // is closed.
                    holder.setTextView(R.id.tv_open, beanList.get(position).isOpen() ? "收起" : "展开");

                    // A closed row shows the trimmed dataList and an open row shows the full
                    // goodList, so the same bean renders either three tags or all of them.
                    flowLayout.setAdapter(new TagAdapter<F5CollectStoreListBean.InfoBean.ListBean.GoodsListBean>(!beanList.get(position).isOpen() ? dataList : goodList) {
                        @Override
                        public View getView(FlowLayout parent, int position,F5CollectStoreListBean.InfoBean.ListBean.GoodsListBean s) {
                            TextView view = (TextView) LayoutInflater.from(MyCollectSearchActivity.this).inflate(R.layout.item_f1_store_goods, flowLayout, false);
                            view.setText(s.getGoods_name());
                            return view;
                        }
                    });

                    tvOpen.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Flips the flag on the bean rather than on the view, then rebinds
                            // every row, so onBind picks the matching tag list and label again.
                            beanList.get(position).setOpen(!beanList.get(position).isOpen());
                            notifyDataSetChanged();
                        }
                    });
                }

                holder.getView(R.id.btnDelete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The supplier id and the position captured at bind time go to collect,
                        // which removes that index from beanList when the server answers "1".
                        collect(beanList.get(position).getSupplier_id(),position);
                    }
                });

                holder.getView(R.id.item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An empty token means no login, so the user is sent to LoginActivity
                        // instead.
                        if (TextUtils.isEmpty(MyApplication.getInstance().getToken())) {
                            launch(LoginActivity.class);
                        } else {
                            // The chat path continues only when the stored status string equals
                            // "2"; any other value shows the verification toast and stops.
                            if (!TextUtils.equals("2", Prefer.getInstance().getRenZhenStatus())) {
                                MyToast("亲，您还没有完成注册信息认证");
                                return;
                            }
                            String loginName = beanList.get(position).getAbbname();
                            String supplier_id = beanList.get(position).getSupplier_id();
                            String headImg = beanList.get(position).getHead_img();
                            String abbname = beanList.get(position).getAbbname();
                            // The store's abbname is compared with the stored nickname, and a
                            // match blocks chatting with oneself.
                            if (loginName.equals(Prefer.getInstance().getNickname())) {
                                Toast.makeText(MyCollectSearchActivity.this, R.string.Cant_chat_with_yourself, Toast.LENGTH_SHORT).show();
                            } else {
                                // The browse is recorded first, then the row's name, id and head
                                // image are handed to addChatFriend.
                                addLiuLanNum(beanList.get(position).getSupplier_id());
                                addChatFriend(loginName, supplier_id, headImg, abbname);
                            }
                        }
                    }
                });

            }

            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_f5_collect;
            }
        };
        mBinding.recycler.setAdapter(adapter);

        mBinding.refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        mBinding.refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // Load-more keeps the current paging so the next page is appended. Refresh resets it to 0,
        // which makes loadData clear the list first.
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

    }

    /**
     * 增加浏览量
     */
    private void addLiuLanNum(final String member_id) {
        // Posts the token and the given id, which callers pass as the supplier id, to the
        // browse-count endpoint; the reply is only logged and parsed.
        Map<String, Object> map = new HashMap<>();
        map.put("token", MyApplication.getInstance().getToken());
        map.put("member_id", member_id);
        Set<String> strings = map.keySet();
        for (String key : strings) {
            // The token's value is replaced by *** in the log, so only the other parameters appear
            // in clear text.
            LogUtil.e("----增加店铺浏览量--参数--" + key + ":" + ("token".equals(key) ? "***" : map.get(key)));
        }
        XUtil.Post("http://backstage.example/Api/api/Goods_browse", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----增加店铺浏览量---"+result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String re = jsonObject.getString("re");
                    String info = jsonObject.getString("info");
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
     * Posts the supplier id with the token. On re "1" it broadcasts the update_collect_cancel
     * action, drops the row at position and switches between the list and the empty view.
     */
    private void collect(String supplier_id,final int position) {
        // Without a network connection, a dialog is shown and no request is made.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showNetWorkDialog();
            return;
        }
        Map<String,Object> map = new HashMap<>();
        map.put("token", MyApplication.getInstance().getToken());
        map.put("supplier_id",supplier_id);
        map.put("paging", 0);
        showLoading();
        XUtil.Post("http://backstage.example/Api/api/MemberPurchaser_set_collect", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----收藏接口----" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String re = jsonObject.getString("re");
                    String info = jsonObject.getString("info");

                    // The server's info text is shown whatever re is, so failures also reach the
                    // user as a toast.
                    ToastUtils.showToast(MyCollectSearchActivity.this, info);

                    if ("1".equals(re)) {
                        BroadCastReceiverUtil.sendBroadcast(MyCollectSearchActivity.this, "com.leiapp.constants.update_collect_cancel");
                        // Removing by index shifts every later row up by one, and the full notify
                        // rebinds them so their click handlers capture the new positions.
                        beanList.remove(position);
                        adapter.notifyDataSetChanged();
                        // After the last row is removed, the list is hidden and the empty view
                        // shows 您还没有收藏的商铺.
                        if (beanList != null && beanList.size() > 0) {
                            mBinding.recycler.setVisibility(View.VISIBLE);
                            mBinding.emptyLayout.getRoot().setVisibility(View.GONE);
                            adapter.notifyDataSetChanged();
                        } else {
                            mBinding.recycler.setVisibility(View.GONE);
                            mBinding.emptyLayout.getRoot().setVisibility(View.VISIBLE);
                            mBinding.emptyLayout.emptyLayoutText.setText("您还没有收藏的商铺");
                        }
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
     * Builds the request from the token, paging and keyword, then posts it. The reply decides
     * whether rows are appended, the user is sent to login, or the refresh animations stop.
     */
    private void loadData() {
        Map<String,Object> map = new HashMap<>();
        map.put("token", MyApplication.getInstance().getToken());
        map.put("paging", paging);
        if (!TextUtils.isEmpty(keyword)){
            map.put("keyword",keyword);
        }
        showLoading();
        // On page 0 the old rows are dropped before the request, so a refresh or a new search
        // replaces the list instead of appending to it. The screen updates only when onFinished
        // notifies the adapter.
        if (paging==0){
            beanList.clear();
        }
        XUtil.Post("http://backstage.example/Api/api/MemberPurchaser_supplier_list", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----收藏列表----" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String re = jsonObject.getString("re");
                    String info = jsonObject.getString("info");
                    // Only re "1" appends rows and advances paging, so a failed page is requested
                    // again on the next load-more.
                    if ("1".equals(re)) {
                        paging++;
                        F5CollectStoreListBean bean = new Gson().fromJson(result, F5CollectStoreListBean.class);
                        beanList.addAll(bean.getInfo().getList());
                    }else if ("-1".equals(re)){
                        MyToast("登录过期，请重新登录!");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                MyApplication.getInstance().gotoLoginActivity();
                                launch(LoginActivity.class);
                            }
                        },1000);

                    }else {
                        // Any other re value only stops the refresh and load-more animations; the
                        // list is left as it was.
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

                // Both refresh states are ended so the header or footer does not keep spinning
                // after a failed request.
                mBinding.refreshLayout.finishRefresh();
                mBinding.refreshLayout.finishLoadMore();
                hideLoading();
            }

            @Override
            public void onFinished() {
                // Runs after both success and error, so the empty view and adapter refresh always
                // match beanList once a request ends.
                super.onFinished();

                // A list left empty by a page-0 clear or a failed first page shows the empty view
                // with 您还没有收藏的商铺.
                if (beanList != null && beanList.size() > 0) {
                    mBinding.recycler.setVisibility(View.VISIBLE);
                    mBinding.emptyLayout.getRoot().setVisibility(View.GONE);
                    adapter.notifyDataSetChanged();
                } else {
                    mBinding.recycler.setVisibility(View.GONE);
                    mBinding.emptyLayout.getRoot().setVisibility(View.VISIBLE);
                    mBinding.emptyLayout.emptyLayoutText.setText("您还没有收藏的商铺");
                }
                mBinding.refreshLayout.finishRefresh();
                mBinding.refreshLayout.finishLoadMore();

                hideLoading();
            }
        });
    }





    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the keyboard's search action is handled. Trimmed, non-empty text becomes the
        // keyword and restarts at page 0; empty text shows 请输入搜索内容 and keeps the previous keyword
        // and list.
        if (actionId == EditorInfo.IME_ACTION_SEARCH){
            if (!TextUtils.isEmpty(mBinding.etInput.getText().toString().trim())){
                keyword=mBinding.etInput.getText().toString().trim();
                paging=0;
                loadData();
            }else {
                MyToast("请输入搜索内容");
            }
            // The keyboard is hidden after either branch, using the window token of the currently
            // focused view.
            InputMethodManager imm = (InputMethodManager) mBinding.etInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            //关闭软键盘
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

            // Returning true consumes the search action, so the editor does no default handling of
            // it.
            return true;
        }


        // Other editor actions are left to the default handling.
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity directly and consumes the key; all other keys go to the base
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
