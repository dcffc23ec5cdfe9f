/*
 * Shows a paged list of goods fetched by POST, optionally filtered by a typed keyword, with a
 * horizontal row of specs under each item. The checked spec sets the item's price label and the
 * sku id sent when the item is tapped. loadData fills the shared beanList. paging, keyword and
 * isFirst are reset by a refresh or a search and kept by load-more. Tapping an item first asks the
 * server, in checkedGoods, whether that goods and spec are still valid, and only then opens the
 * detail screen.
 */
package com.sellavel.shuangliang.buyer.home3;

import android.content.Context;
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
import com.sellavel.shuangliang.databinding.ActivityGoodsSearchBinding;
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

/**
 * 描    述：采购商
 */
public class GoodsSearchActivity extends BaseActivity implements View.OnClickListener, TextView.OnEditorActionListener {
    /**
     * Binding inflated in initWidget; every other method uses it, so none of them may run before
     * initWidget.
     */
    private ActivityGoodsSearchBinding mBinding;
    private BaseRVAdapter adapter;
    /**
     * Holds the last "re" code returned by checkedGoods; nothing in this class reads it back.
     */
    private String status;
    private String classify_id;
    /**
     * Set to true by the first load, a pull-to-refresh and a new search; set to false by
     * load-more. onBind only checks a default spec while it is true.
     */
    private boolean isFirst = true;//是否默认选中第一个规格
    /**
     * Backing list that both the adapter and the click handlers index by position. loadData clears
     * it for page 0 and appends to it for later pages.
     */
    private List<F3GoodListBean.InfoBean> beanList = new ArrayList<>();
    /**
     * Next page to request. It goes up only after a response whose "re" is "1", so a failed or
     * rejected load-more asks for the same page again.
     */
    private int paging = 0;//页码
    private int sort = 0;
    private String keyword;

    @Override
    protected String getTitleText() {
        // An empty title is returned; the action bar is hidden in initWidget anyway.
        return "";
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        hideActionBar();
        // setContentView through DataBindingUtil both shows the layout and returns the typed
        // binding used for every view below.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_goods_search);
        mBinding.setOnClickListener(this);
        isFirst = true;
        // initRecycler must run before loadData, because loadData calls
        // adapter.notifyDataSetChanged when paging is 0 and the adapter is created here.
        initRecycler();
        mBinding.etInput.setOnEditorActionListener(this);
        // The keyword is taken from whatever the field holds at start. If it is empty, the first
        // request is sent without a keyword.
        keyword = mBinding.etInput.getText().toString().trim();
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

    /**
     * Sets up the vertical goods list, the per-row spec lists and the refresh layout. Refresh
     * restarts from page 0; load-more continues from the current paging.
     */
    private void initRecycler() {
        mBinding.recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new BaseRVAdapter(this, beanList) {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_f3_goods;
            }

            @Override
            public void onBind(BaseViewHolder holder, final int position) {
                // Each bind reads straight from beanList, so the list and the adapter have to
                // change together.
                Glide.with(GoodsSearchActivity.this).load(beanList.get(position).getGoods_img()).into(holder.getImageView(R.id.img_goods_logo));
                holder.setTextView(R.id.tv_store_name, "商铺：" + beanList.get(position).getAbbname());
                holder.setTextView(R.id.tv_product_name, "产品名：" + beanList.get(position).getGoods_name());
                holder.setTextView(R.id.tv_product_name, beanList.get(position).getGoods_name());
                RecyclerView view = (RecyclerView) holder.getView(R.id.recycler_sku);
                // A new horizontal layout manager and a new spec adapter are attached on every
                // bind, because the spec list belongs to that row's InfoBean.
                view.setLayoutManager(new LinearLayoutManager(getBaseContext(), LinearLayoutManager.HORIZONTAL, false));
                // This is the model's own list, so the checked flags set below persist across
                // rebinds and across the click handlers that read them.
                final List<F3GoodListBean.InfoBean.GoodsPecificationBean> goods_pecification = beanList.get(position).getGoods_pecification();
                // The price label shows the checked spec's price, or nothing. While isFirst is true
                // and no spec is checked yet, the first spec is marked as checked.
                String price = "";
                // If more than one spec is checked, the last checked one sets the label.
                for (int i = 0; goods_pecification != null && i < goods_pecification.size(); i++) {
                    if (goods_pecification.get(i).isChecked()) {
                        price = "最近成交价：" + goods_pecification.get(i).getLast_price() + "元";
                    }
                }
                // Example: a row whose specs are A and B, with none checked, bound during a
                // refresh. A becomes checked and its last price is shown. The same row bound for
                // the first time after a load-more gets an empty label and no checked spec.
                if (TextUtils.isEmpty(price) && goods_pecification != null && goods_pecification.size() > 0 && isFirst) {
                    goods_pecification.get(0).setChecked(true);
                    price = "最近成交价：" + goods_pecification.get(0).getLast_price() + "元";
                }
                holder.setTextView(R.id.tv_product_price, price);
                // The spec adapter is given the same list object, so setChecked calls in its click
                // handler change the data that the outer row reads.
                view.setAdapter(new BaseRVItemAdapter(GoodsSearchActivity.this, goods_pecification) {
                    @Override
                    public int getLayoutId(int viewType) {
                        return R.layout.item_f3_sku;
                    }

                    @Override
                    public void onBind(BaseViewHolder holder1, final int itemPosition) {
                        holder1.setTextView(R.id.tv_sku, goods_pecification.get(itemPosition).getSpecification_name());
                        // A spec whose is_sku_del is "1" is always drawn grey, whatever its
                        // checked flag. Other specs get the highlighted border and text colour
                        // only when checked.
                        if ("1".equals(goods_pecification.get(itemPosition).getIs_sku_del())) {
                            holder1.getTextView(R.id.tv_sku).setBackground(getResources().getDrawable(R.drawable.stoke_gary184));
                            holder1.getTextView(R.id.tv_sku).setTextColor(getResources().getColor(R.color.bg184));
                        } else {
                            holder1.getTextView(R.id.tv_sku).setBackground(goods_pecification.get(itemPosition).isChecked() ? getResources().getDrawable(R.drawable.stoke_yellow165_2s) : getResources().getDrawable(R.drawable.stoke_gray128_2s));
                            holder1.getTextView(R.id.tv_sku).setTextColor(goods_pecification.get(itemPosition).isChecked() ? getResources().getColor(R.color.colorPrimary) : getResources().getColor(R.color.black));
                        }
                        // Tapping a spec checks only that spec. It writes the price straight into
                        // the enclosing row's holder, then redraws this inner list so the borders
                        // follow.
                        holder1.getView(R.id.tv_sku).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Specs whose is_sku_del is "1" only raise a toast; the checked
                                // state and the price label stay as they were.
                                if (TextUtils.equals("1", goods_pecification.get(itemPosition).getIs_sku_del())) {
                                    MyToast("该规格已下架");
                                    return;
                                }
                                for (int i = 0; i < goods_pecification.size(); i++) {
                                    if (itemPosition == i) {
                                        goods_pecification.get(i).setChecked(true);
                                    } else {
                                        goods_pecification.get(i).setChecked(false);
                                    }
                                }
                                holder.setTextView(R.id.tv_product_price, "最近成交价：" + goods_pecification.get(itemPosition).getLast_price() + "元");
                                // This refreshes only the inner spec adapter, not the outer goods
                                // list.
                                notifyDataSetChanged();
                            }
                        });
                    }
                });
                //吧商品的id和规格的id传递过去
                holder.getView(R.id.item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An item whose is_del is "1" is blocked here, before any request is sent.
                        if ("1".equals(beanList.get(position).getIs_del())) {
                            MyToast("该商品已下架");
                            return;
                        }
                        // If no spec is checked, the sku id stays an empty string and is sent like
                        // that. If several are checked, the last one wins.
                        String sku_id = "";
                        for (int i = 0; goods_pecification != null && i < goods_pecification.size(); i++) {
                            if (goods_pecification.get(i).isChecked()) {
                                sku_id = goods_pecification.get(i).getSku_id();
                            }
                        }
                        //判断商品是否失效
                        checkedGoods(beanList.get(position).getGoods_id(), sku_id, position);
                    }
                });
            }
        };
        mBinding.recycler.setAdapter(adapter);
        mBinding.refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        mBinding.refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // Refresh resets to page 0 and re-enables default spec checking. Load-more keeps paging
        // and disables it, so rows added later get no default spec.
        mBinding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                isFirst = true;
                paging = 0;
                loadData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                isFirst = false;
                loadData();
            }
        });
    }

    /**
     * Posts the token, the page and, if non-empty, the keyword. On success it appends the parsed
     * page to beanList. onFinished then chooses between the list and the empty view and stops both
     * refresh animations.
     */
    private void loadData() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", MyApplication.getInstance().getToken());
        map.put("page", paging);
        if (!TextUtils.isEmpty(keyword))
            map.put("keyword", keyword);
        for (String key : map.keySet()) {
            // Every parameter is logged, with the token value masked as "***".
            LogUtil.e("----采购商商品库--参数--" + key + ":" + ("token".equals(key) ? "***" : map.get(key)));
        }
        showLoading();
        // Clearing before the request clears the old results as soon as a new page-0 load starts,
        // rather than when its response arrives.
        if (paging == 0) {
            beanList.clear();
            adapter.notifyDataSetChanged();
        }
        XUtil.Post("https://api.shop.example/Api/api/Goods_goods_warehouse", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----采购商商品库----" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String re = jsonObject.getString("re");
                    jsonObject.getString("info");
                    // "1" means success: paging advances and the page's info items are appended.
                    // "-1" means the session has expired. Any other code changes nothing here.
                    if ("1".equals(re)) {
                        paging++;
                        Gson gson = new Gson();
                        F3GoodListBean f3GoodListBean = gson.fromJson(result, F3GoodListBean.class);
                        beanList.addAll(f3GoodListBean.getInfo());
                    } else if ("-1".equals(re)) {
                        MyToast("登录过期，请重新登录!");
                        // After a 1000 ms delay, gotoLoginActivity is called and LoginActivity is
                        // launched, so the toast has time to appear first.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                MyApplication.getInstance().gotoLoginActivity();
                                launch(LoginActivity.class);
                            }
                        }, 1000);
                    }
                    mBinding.refreshLayout.finishRefresh();
                    mBinding.refreshLayout.finishLoadMore();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // Only the loading indicator is hidden here; onFinished handles the list and empty
                // view.
                hideLoading();
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // An empty list after any request, including a failed one, hides the recycler and
                // shows the empty layout with its message. Otherwise the adapter is told that
                // beanList changed.
                if (beanList == null || beanList.size() <= 0) {
                    mBinding.recycler.setVisibility(View.GONE);
                    mBinding.emptyLayout.getRoot().setVisibility(View.VISIBLE);
                    mBinding.emptyLayout.emptyLayoutText.setText("您暂无成交过的商铺");
                } else {
                    mBinding.recycler.setVisibility(View.VISIBLE);
                    mBinding.emptyLayout.getRoot().setVisibility(View.GONE);
                    adapter.notifyDataSetChanged();
                }
                mBinding.refreshLayout.finishRefresh();
                mBinding.refreshLayout.finishLoadMore();
                hideLoading();
            }
        });
    }

    /**
     * 根据商品id规格id判断商品是否失效
     */
    private void checkedGoods(String goods_id, final String sku_id, final int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", MyApplication.getInstance().getToken());
        map.put("goods_id", goods_id);
        map.put("sku_id", sku_id);
        XUtil.Post("https://api.shop.example/Api/api/Ucenter_is_goods", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----判断商品是否失效----" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    status = jsonObject.getString("re");
                    String info = jsonObject.getString("info");
                    if ("1".equals(status)) {
                        // position is read again from beanList when the response arrives, so the
                        // detail screen gets that row's goods id, seller name, member id, avatar
                        // and shop name.
                        startActivity(GoodDetailBuyerSendActivity.createIntent(GoodsSearchActivity.this,
                                1,
                                beanList.get(position).getGoods_id(),
                                sku_id,
                                beanList.get(position).getEasemob_name(),
                                beanList.get(position).getMember_id(),
                                beanList.get(position).getHead_img(),
                                beanList.get(position).getAbbname()));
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

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the keyboard's search action is handled; any other action returns false so the
        // default handling still runs.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // Blank input only raises a toast and keeps the earlier keyword. Non-blank input
            // starts a fresh search from page 0.
            if (!TextUtils.isEmpty(mBinding.etInput.getText().toString().trim())) {
                keyword = mBinding.etInput.getText().toString().trim();
                isFirst = true;
                paging = 0;
                loadData();
            } else {
                MyToast("请输入搜索内容");
            }
            // The keyboard is hidden after every search action, including a blank one.
            InputMethodManager imm = (InputMethodManager) mBinding.etInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
            // Returning true consumes the search action.
            return true;
        }
        return false;
    }
}
