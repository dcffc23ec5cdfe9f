/*
 * Shows a supplier's goods as a searchable, paged list from a server, where each row has a
 * horizontal strip of specifications the user can pick from. initWidget binds the layout, reads
 * the purchaser id, builds the nested adapters and then calls loadData for the first page.
 * loadData posts the page index and an optional keyword. A successful response appends to beanList
 * and advances paging, and onFinished then shows either the list or the empty view. A search
 * action or pull-to-refresh sets paging back to 0, which makes loadData clear the list before it
 * sends the request. beanList, paging and keyword are shared by the adapter, the listeners and the
 * network callbacks.
 */
package com.sellavel.shuangliang.store.home4;

import android.content.res.Resources;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.sellavel.shuangliang.base.BaseRVItemAdapter;
import com.sellavel.shuangliang.base.BaseViewHolder;
import com.sellavel.shuangliang.buyer.home5.Login.LoginActivity;
import com.sellavel.shuangliang.databinding.ActivityHistoryGoodsSearchBinding;
import com.sellavel.shuangliang.model.F3GoodListBean;
import com.sellavel.shuangliang.utils.MyCallBack;
import com.sellavel.shuangliang.utils.XUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

public class HistoryGoodsSearchActivity extends BaseActivity implements
        View.OnClickListener, TextView.OnEditorActionListener {
    private ActivityHistoryGoodsSearchBinding mBinding;
    /**
     * Row adapter over beanList. loadData and its callbacks refresh it after they change the list.
     */
    private BaseRVAdapter adapter;
    /**
     * Backing list for the row adapter. It is cleared only when a load starts at page 0 and grows
     * by one server page on each successful response.
     */
    private List<F3GoodListBean.InfoBean> beanList = new ArrayList<>();
    /**
     * Zero-based page index sent as "page". It goes up by one only after a response with re "1",
     * so a failed or malformed load asks for the same page again.
     */
    private int paging = 0;//分页加载
    private int sort = 0;
    /**
     * Holds the last "re" code returned by checkedGoods.
     */
    private String status;
    private String purchaser_id, classify_id;
    /**
     * Sent to the server only when non-empty. A search action replaces it, but an empty search box
     * leaves the previous keyword in place.
     */
    private String keyword;

    /**
     * The order matters: initRecycler needs mBinding, and loadData needs the adapter, because page
     * 0 calls adapter.notifyDataSetChanged. If the input box is empty at this point, the first
     * request carries no keyword.
     */
    @Override
    public void initWidget(Bundle savedInstanceState) {
        hideActionBar();
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_history_goods_search);
        mBinding.setOnClickListener(this);
        purchaser_id = getStringData();
        initRecycler();
        mBinding.etInput.setOnEditorActionListener(this);
        keyword = mBinding.etInput.getText().toString().trim();
        loadData();
    }

    private void initRecycler() {
        //----------------------------------供应链商品库---------------------------------
        //适配器
        mBinding.recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Each bind creates a new specification adapter and new click listeners that capture this
        // row's position and specification list.
        adapter = new BaseRVAdapter(this, beanList) {
            @Override
            public void onBind(BaseViewHolder holder, int position) {
                //商品图片
                Glide.with(HistoryGoodsSearchActivity.this).load(beanList.get(position).getGoods_img()).into(holder.getImageView(R.id.img_goods_logo));
                holder.setTextView(R.id.tv_product_name, "产品名：" + beanList.get(position).getGoods_name());
                //商品名字
                holder.setTextView(R.id.tv_product_name, beanList.get(position).getGoods_name());
                //商品规格
                RecyclerView recycler_sku = (RecyclerView) holder.getView(R.id.recycler_sku);
                recycler_sku.setLayoutManager(new LinearLayoutManager(HistoryGoodsSearchActivity.this, LinearLayoutManager.HORIZONTAL, false));
                List<F3GoodListBean.InfoBean.GoodsPecificationBean> goods_pecification = beanList.get(position).getGoods_pecification();
                if (goods_pecification != null && goods_pecification.size() > 0) {
                    // Chooses the first checked specification, or index 0 if none is checked. For
                    // example, with specs [A, B, C] and B checked, checkedPos is 1. With none
                    // checked it is 0, and A is then marked checked, so the shown price and the
                    // highlight stay in step.
                    int checkedPos = 0;
                    for (int i = 0; i < goods_pecification.size(); i++) {
                        if (goods_pecification.get(i).isChecked()) {
                            checkedPos = i;
                            break;
                        }
                    }
                    goods_pecification.get(checkedPos).setChecked(true);
                    holder.setTextView(R.id.tv_product_price, "最近成交价：" + goods_pecification.get(checkedPos).getLast_price() + "元");
                }
                //子适配器商品规格
                BaseRVItemAdapter skuAdapter = new BaseRVItemAdapter(HistoryGoodsSearchActivity.this, goods_pecification) {
                    @Override
                    public void onBind(BaseViewHolder skuHolder, int skuPosition) {
                        skuHolder.setTextView(R.id.tv_sku, goods_pecification.get(skuPosition).getSpecification_name());
                        // A specification with is_sku_del "1" is drawn grey whatever its checked
                        // flag, and clicking it only shows a toast.
                        if ("1".equals(goods_pecification.get(skuPosition).getIs_sku_del())) {//该商品规格已下架
                            skuHolder.getTextView(R.id.tv_sku).setBackground(getResources().getDrawable(R.drawable.stoke_gary184));
                            skuHolder.getTextView(R.id.tv_sku).setTextColor(getResources().getColor(R.color.bg184));
                        } else {//该商品规格未下架
                            skuHolder.getTextView(R.id.tv_sku).setBackground(goods_pecification.get(skuPosition).isChecked() ? getResources().getDrawable(R.drawable.stoke_yellow165_2s) : getResources().getDrawable(R.drawable.stoke_gray128_2s));
                            skuHolder.getTextView(R.id.tv_sku).setTextColor(goods_pecification.get(skuPosition).isChecked() ? getResources().getColor(R.color.colorPrimary) : getResources().getColor(R.color.black));
                        }
                        //规格
                        skuHolder.getView(R.id.tv_sku).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if ("1".equals(goods_pecification.get(skuPosition).getIs_sku_del())) {//该商品规格已下架
                                    MyToast("该商品规格已下架");
                                    return;
                                }
                                // Single choice: after a valid click, exactly the clicked
                                // specification is checked. The row's price text is updated
                                // directly from it.
                                for (int i = 0; i < goods_pecification.size(); i++) {
                                    if (skuPosition == i) {
                                        goods_pecification.get(i).setChecked(true);
                                    } else {
                                        goods_pecification.get(i).setChecked(false);
                                    }
                                }
                                holder.setTextView(R.id.tv_product_price, "最近成交价：" + goods_pecification.get(skuPosition).getLast_price() + "元");
                                notifyDataSetChanged();
                            }
                        });
                    }

                    @Override
                    public int getLayoutId(int viewType) {
                        return R.layout.item_f3_sku;
                    }
                };
                recycler_sku.setAdapter(skuAdapter);
                //商品点击监听
                holder.getView(R.id.item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if ("1".equals(beanList.get(position).getIs_del())) {//该商品已下架
                            MyToast("该商品已下架");
                            return;
                        }
                        // sku_id stays empty when the list is null or nothing is checked. The loop
                        // keeps the last checked entry, which under single choice is the only one.
                        String sku_id = "";
                        for (int i = 0; goods_pecification != null && i < goods_pecification.size(); i++) {
                            if (goods_pecification.get(i).isChecked()) {
                                sku_id = goods_pecification.get(i).getSku_id();
                            }
                        }
                        startActivity(HistoryGoodDetailActivity.createIntent(HistoryGoodsSearchActivity.this,
                                beanList.get(position).getGoods_id(),
                                beanList.get(position).getUser_id(), sku_id));
                    }
                });
            }

            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_f4_history_goods;
            }
        };
        mBinding.recycler.setAdapter(adapter);

        //刷新
        mBinding.refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        mBinding.refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // Load-more continues from the current paging value. Refresh sets it back to 0 so loadData
        // starts over.
        mBinding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                //上拉加载
                loadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //下拉刷新
                paging = 0;
                loadData();
            }
        });
    }

    /**
     * Builds the request from the token, purchaser id, a fixed cate_id, the page index and the
     * keyword when present. Each parameter except the token is logged.
     */
    private void loadData() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", MyApplication.getInstance().getToken());
        map.put("user_id", purchaser_id);
        map.put("cate_id", 2);
        map.put("page", paging);
        if (!TextUtils.isEmpty(keyword)) map.put("keyword", keyword);
        for (String key : map.keySet()) {
            // token is not written to the log
            if ("token".equals(key)) continue;
            LogUtil.e("----供应商商品库--参数--" + key + ":" + map.get(key));
        }
        showLoading();
        // When starting from page 0, the list is emptied and the footer's no-more-data state is
        // cleared. For example, after two pages paging is 2; a new search sets it to 0, the old
        // rows are removed, and the first response sets it to 1.
        if (paging == 0) {
            beanList.clear();
            adapter.notifyDataSetChanged();
            mBinding.refreshLayout.resetNoMoreData();
        }

        XUtil.Post("http://backstage.shop.example/Api/api/Goods_goods_supplier", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----供应商商品库----" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String info = jsonObject.getString("re");
                    String msg = jsonObject.getString("info");
                    // On re "1" the whole body is parsed with Gson and its info list is appended.
                    // The list itself is redrawn later in onFinished.
                    if ("1".equals(info)) {
                        paging += 1;
                        F3GoodListBean bean = new Gson().fromJson(result, F3GoodListBean.class);
                        beanList.addAll(bean.getInfo());
                        mBinding.refreshLayout.finishRefresh();
                        mBinding.refreshLayout.finishLoadMore();
                    } else if ("-1".equals(info)) {
                        MyToast("登录过期，请重新登录!");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                MyApplication.getInstance().gotoLoginActivity();
                                launch(LoginActivity.class);
                            }
                        }, 1000);
                    } else {
                        // Any other code is treated as the end of the data, so the footer switches
                        // to no-more-data and further load-more pulls stop.
                        mBinding.refreshLayout.finishRefresh();
                        mBinding.refreshLayout.finishLoadMore();
                        mBinding.refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Malformed JSON only stops the spinners and leaves load-more enabled, so
                    // pulling up again retries the same page.
                    mBinding.refreshLayout.finishRefresh();
                    mBinding.refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // A transport failure also marks no more data, so the user has to pull down to
                // refresh and try again.
                mBinding.refreshLayout.finishRefresh();
                mBinding.refreshLayout.finishLoadMore();
                mBinding.refreshLayout.finishLoadMoreWithNoMoreData();
                hideLoading();
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Shows the list when it has items and the empty layout when it has none. After a
                // page-0 load that fails, the cleared list leads to the empty view.
                if (null != beanList && beanList.size() > 0) {
                    mBinding.recycler.setVisibility(View.VISIBLE);
                    mBinding.emptyLayout.getRoot().setVisibility(View.GONE);
                    adapter.notifyDataSetChanged();
                } else {
                    mBinding.recycler.setVisibility(View.GONE);
                    mBinding.emptyLayout.getRoot().setVisibility(View.VISIBLE);
                    mBinding.emptyLayout.emptyLayoutText.setText("暂无商品");
                }
                hideLoading();
            }
        });
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    /**
     * Only the cancel view is handled, and it closes the activity.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
        }
    }

    /**
     * Handles only the keyboard's search action. Non-empty input becomes the keyword and reloads
     * from page 0. Empty input shows a toast and keeps the old results. In both cases the soft
     * keyboard is hidden and true is returned so the event is consumed. Any other action returns
     * false.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        switch (actionId) {
            case EditorInfo.IME_ACTION_SEARCH:
                if (!TextUtils.isEmpty(mBinding.etInput.getText().toString().trim())) {
                    keyword = mBinding.etInput.getText().toString().trim();
                    paging = 0;
                    loadData();
                } else {
                    MyToast("请输入搜索内容");
                }
                InputMethodManager imm = (InputMethodManager) mBinding.etInput.getContext().getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                return true;
        }
        return false;
    }

    /**
     * 判断商品失效
     */
    private void checkedGoods(String goods_id, String sku_id, int position) {
        // Posts the goods id and sku id and stores the returned re code in status. Code "1" needs
        // no action, "-1" leads to login, and any other code shows the server's info text. A
        // network error changes no UI.
        Map<String, Object> map = new HashMap<>();
        map.put("token", MyApplication.getInstance().getToken());
        map.put("goods_id", goods_id);
        map.put("sku_id", sku_id);
        XUtil.Post("http://backstage.shop.example/Api/api/Ucenter_is_goods", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----判断商品是否失效----" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    status = jsonObject.getString("re");
                    String info = jsonObject.getString("info");
                    if ("1".equals(status)) {
                        //未失效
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
