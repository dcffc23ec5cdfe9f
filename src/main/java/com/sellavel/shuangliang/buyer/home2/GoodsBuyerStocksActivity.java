/*
 * Shows a paged, pull-to-refresh list of goods for the member whose id arrives in the launch
 * intent, with a letter sidebar that filters the list by initial and a row of SKU chips on each
 * item. loadData posts page, member_id and an optional initial, and appends the results to
 * beanList, which the main adapter renders. The shared fields paging, initial and ziMuList decide
 * what the next request asks for. Tapping an item first asks the server whether the goods and
 * chosen SKU are still valid through checkedGoods, and only then opens the detail screen. A
 * broadcast carrying the send-goods action closes the screen.
 */
package com.sellavel.shuangliang.buyer.home2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.sellavel.shuangliang.base.BaseRVItemAdapter;
import com.sellavel.shuangliang.base.BaseViewHolder;
import com.sellavel.shuangliang.buyer.home3.GoodDetailBuyerSendActivity;
import com.sellavel.shuangliang.buyer.home5.Login.LoginActivity;
import com.sellavel.shuangliang.databinding.ActivityGoodsBuyerStocksBinding;
import com.sellavel.shuangliang.model.BuyerStocksGoodListBean;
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

//采购商商品库
public class GoodsBuyerStocksActivity extends BaseActivity implements View.OnClickListener
        , BroadCastReceiverUtil.OnReceiveBroadcast {

    /**
     * Kept so onDestroy can unregister the same receiver that initWidget registered.
     */
    private BroadcastReceiver broadcastReceiver;
    /**
     * Sent as member_id on every list request and handed to the search screen.
     */
    private String memberId;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_function:
                launch(BuyerStokesGoodsSearchActivity.class, memberId);
                break;
        }
    }

    private ActivityGoodsBuyerStocksBinding mBinding;

    @Override
    public void initWidget(Bundle savedInstanceState) {
        // Must be read before the first loadData call at the end of this method, because the
        // request includes it.
        memberId = getIntent().getStringExtra("memberId");
        setActionBarFunction(R.drawable.btn_search, this);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_goods_buyer_stocks);
        mBinding.setOnClickListener(this);
        // onReceive below closes this screen when this action arrives with the expected send_good
        // extra.
        broadcastReceiver = BroadCastReceiverUtil.registerBroadcastReceiver(this, new String[]{"com.leiapp.constants.update_chat_send_GOOD"}, this);
        mBinding.recycler.setLayoutManager(new LinearLayoutManager(getBaseContext(), LinearLayoutManager.VERTICAL, false));
        // The adapter holds beanList itself, so loadData only mutates that list and calls
        // notifyDataSetChanged and never replaces the adapter.
        adapter = new BaseRVAdapter(getBaseContext(), beanList) {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_buyer_stoke_goods_inner;
            }

            @Override
            public void onBind(final BaseViewHolder holder, final int position) {
                Glide.with(GoodsBuyerStocksActivity.this).load(beanList.get(position).getGoods_img()).into(holder.getImageView(R.id.img_goods_logo));
                holder.setTextView(R.id.tv_product_name, "产品名：" + beanList.get(position).getGoods_name());
                RecyclerView recyclerSku = (RecyclerView) holder.getView(R.id.recycler_sku);
                recyclerSku.setLayoutManager(new LinearLayoutManager(GoodsBuyerStocksActivity.this, LinearLayoutManager.HORIZONTAL, false));
                // The SKU beans are shared by reference between this row and its inner chip
                // adapter, so checked flags are stored on the bean and survive rebinding and
                // scrolling.
                final List<BuyerStocksGoodListBean.InfoBean.GoodsPecificationBean> goods_pecification = beanList.get(position).getGoods_pecification();
                if (goods_pecification != null && goods_pecification.size() > 0) {
                    // Picks the first checked SKU, or index 0 if none is checked, and then marks
                    // it checked. For example, with specs [A, B checked, C] the index is 1; with
                    // nothing checked it is 0 and A becomes checked, so a non-empty list always
                    // has a selection to price and submit.
                    int checkedIndex = 0;
                    for (int i = 0; i < goods_pecification.size(); i++) {
                        if (goods_pecification.get(i).isChecked()) {
                            checkedIndex = i;
                            break;
                        }
                    }
                    goods_pecification.get(checkedIndex).setChecked(true);
                    holder.setTextView(R.id.tv_product_price, "最近成交价：" + goods_pecification.get(checkedIndex).getLast_price() + "元");
                }
                // A new chip adapter is built on each bind, and it reads and writes the same
                // goods_pecification list.
                recyclerSku.setAdapter(new BaseRVItemAdapter(GoodsBuyerStocksActivity.this, goods_pecification) {

                    @Override
                    public int getLayoutId(int viewType) {
                        return R.layout.item_f3_sku;
                    }

                    @Override
                    public void onBind(BaseViewHolder skuHolder, final int skuPosition) {
                        skuHolder.setTextView(R.id.tv_sku, goods_pecification.get(skuPosition).getSpecification_name());
                        // An is_sku_del of "1" marks a removed SKU: it is drawn grey whatever its
                        // checked flag says.
                        if ("1".equals(goods_pecification.get(skuPosition).getIs_sku_del())) {
                            skuHolder.getTextView(R.id.tv_sku).setBackground(getResources().getDrawable(R.drawable.stoke_gary184));
                            skuHolder.getTextView(R.id.tv_sku).setTextColor(getResources().getColor(R.color.bg184));
                        } else {
                            skuHolder.getTextView(R.id.tv_sku).setBackground(goods_pecification.get(skuPosition).isChecked() ? getResources().getDrawable(R.drawable.stoke_yellow165_2s) : getResources().getDrawable(R.drawable.stoke_gray128_2s));
                            skuHolder.getTextView(R.id.tv_sku).setTextColor(goods_pecification.get(skuPosition).isChecked() ? getResources().getColor(R.color.colorPrimary) : TextUtils.equals("1", goods_pecification.get(skuPosition).getIs_sku_del()) ? getResources().getColor(R.color.text153) : getResources().getColor(R.color.black));
                        }
                        skuHolder.getView(R.id.tv_sku).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Removed SKUs cannot be selected and only show a toast.
                                if (TextUtils.equals("1", goods_pecification.get(skuPosition).getIs_sku_del())) {
                                    MyToast("该规格已下架");
                                } else {
                                    // Enforces single selection: exactly the tapped index ends up
                                    // checked.
                                    for (int i = 0; i < goods_pecification.size(); i++) {
                                        if (skuPosition == i) {
                                            goods_pecification.get(i).setChecked(true);
                                        } else {
                                            goods_pecification.get(i).setChecked(false);
                                        }
                                    }
                                    // Updates the outer row's price through the captured outer
                                    // holder, without rebinding the row; notifyDataSetChanged here
                                    // refreshes only the chip colours.
                                    holder.setTextView(R.id.tv_product_price, "最近成交价：" + goods_pecification.get(skuPosition).getLast_price() + "元");
                                    notifyDataSetChanged();
                                }
                            }
                        });
                    }
                });

                holder.getView(R.id.item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Goods whose is_del is "1" are blocked before any request is made.
                        if ("1".equals(beanList.get(position).getIs_del())) {
                            MyToast("该商品已下架");
                        } else {
                            String sku_id = "";
                            // Takes the id of the checked SKU. If several are checked, the last
                            // one wins. A null list leaves sku_id as "".
                            for (int i = 0; goods_pecification != null && i < goods_pecification.size(); i++) {
                                if (goods_pecification.get(i).isChecked()) {
                                    sku_id = goods_pecification.get(i).getSku_id();
                                }
                            }
                            // The server check runs before navigating; the detail screen opens
                            // only if it answers re "1".
                            checkedGoods(beanList.get(position).getGoods_id(), sku_id, position);
                        }

                    }
                });
            }
        };
        mBinding.recycler.setAdapter(adapter);
        mBinding.refreshLayout.setRefreshHeader(new ClassicsHeader(getBaseContext()));
        mBinding.refreshLayout.setRefreshFooter(new ClassicsFooter(getBaseContext()));
        // Load-more requests the current value of paging, while refresh resets it to 0 so that
        // loadData clears the list first.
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
        // The first load always requests page 0, because paging starts at 0.
        loadData();
    }

    /**
     * Builds the request, clears the list when paging is 0, and on success appends the page and
     * increments paging. For example, the first load sends 0 and leaves paging at 1; load-more
     * then sends 1 and leaves it at 2; a refresh sends 0 again.
     */
    private void loadData() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", MyApplication.getInstance().getToken());
        map.put("page", paging);
        map.put("member_id", memberId);
        // An empty initial is left out of the request, so no letter filter applies.
        if (!TextUtils.isEmpty(initial)) {
            map.put("initial", initial);
        }
        for (String key : map.keySet()) {
            // keep the session token out of the log
            if ("token".equals(key)) {
                continue;
            }
            LogUtil.e("----采购商商品库--参数--" + key + ":" + map.get(key));
        }
        showLoading();
        // Page 0 clears beanList and resets the footer's no-more-data state before the request is
        // sent, so a refresh or a letter change starts a fresh list.
        if (paging == 0) {
            beanList.clear();
            mBinding.refreshLayout.resetNoMoreData();
        }
        XUtil.Post("http://api.example/Api/api/Goods_goods_purchasing", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----采购商商品库----" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String re = jsonObject.getString("re");
                    // The value is not used; reading it makes a response without "info" throw
                    // JSONException and land in the failure branch.
                    jsonObject.getString("info");
                    // A re of "1" means data, "-1" means the session expired, and anything else is
                    // treated as the end of the data.
                    if ("1".equals(re)) {
                        BuyerStocksGoodListBean bean = new Gson().fromJson(result, BuyerStocksGoodListBean.class);
                        beanList.addAll(bean.getInfo());
                        // The letter list is built only once, from the first successful response
                        // that carries initial; later pages and filter changes reuse it.
                        if (ziMuList == null) {
                            ziMuList = bean.getInitial();
                            if (ziMuList != null) {
                                initRecyclerZiMu();
                            }
                        }
                        // paging advances only after a successful page, so a failed load-more
                        // retries the same page.
                        paging++;
                        mBinding.refreshLayout.finishRefresh();
                        mBinding.refreshLayout.finishLoadMore();
                        // beanList is never null. An empty result after a clear shows the empty
                        // layout with its message instead of the list.
                        if (beanList != null && beanList.size() > 0) {
                            mBinding.recycler.setVisibility(View.VISIBLE);
                            mBinding.emptyLayout.getRoot().setVisibility(View.GONE);
                            adapter.notifyDataSetChanged();
                        } else {
                            mBinding.recycler.setVisibility(View.GONE);
                            mBinding.emptyLayout.getRoot().setVisibility(View.VISIBLE);
                            mBinding.emptyLayout.emptyLayoutText.setText("暂无商品");
                        }
                    } else if ("-1".equals(re)) {
                        MyToast("登录过期，请重新登录!");
                        // The one-second delay leaves the toast visible before the login screen is
                        // opened.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                MyApplication.getInstance().gotoLoginActivity();
                                launch(LoginActivity.class);
                            }
                        }, 1000);
                    } else {
                        // Any other re ends both spinners and marks no more data, so the footer
                        // stops offering load-more until a page-0 load resets it.
                        mBinding.refreshLayout.finishRefresh();
                        mBinding.refreshLayout.finishLoadMore();
                        mBinding.refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } catch (JSONException e) {
                    // A parse failure ends the spinners but does not mark no more data, so the
                    // user can retry by pulling.
                    e.printStackTrace();
                    mBinding.refreshLayout.finishRefresh();
                    mBinding.refreshLayout.finishLoadMore();
                    MyToast("加载失败");
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // A network error also marks no more data; a later refresh clears that through
                // resetNoMoreData.
                mBinding.refreshLayout.finishRefresh();
                mBinding.refreshLayout.finishLoadMore();
                mBinding.refreshLayout.finishLoadMoreWithNoMoreData();
                hideLoading();
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // The success path relies on this to hide the loading indicator.
                hideLoading();
            }
        });

    }

    /**
     * Index of the next page to request; 0 means the next load replaces the list.
     */
    private int paging = 0;
    private BaseRVAdapter adapter;
    private List<BuyerStocksGoodListBean.InfoBean> beanList = new ArrayList<>();
    /**
     * Holds the last re returned by the goods-validity check.
     */
    private String status;
    /**
     * Stays null until a response supplies initial; that null check keeps the sidebar from being
     * built more than once.
     */
    private List<String> ziMuList;
    /**
     * The current letter filter; "" means unfiltered.
     */
    private String initial = "";

    /**
     * Each letter in the sidebar sets initial and reloads from page 0, which clears the current
     * list and applies the filter.
     */
    private void initRecyclerZiMu() {
        mBinding.recyclerZimu.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mBinding.recyclerZimu.setAdapter(new BaseRVAdapter(this, ziMuList) {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_zimu;
            }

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
        });
    }

    @Override
    protected String getTitleText() {
        return "商品库";
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in initWidget.
        super.onDestroy();
        BroadCastReceiverUtil.unRegisterBroadcastReceiver(this, broadcastReceiver);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only this action with this exact send_good text closes the screen; other broadcasts are
        // ignored.
        if ((intent.getAction().equals("com.leiapp.constants.update_chat_send_GOOD")) && (intent.getStringExtra("send_good").equals("采购商发送商品"))) {
            finish();
        }
    }

    //判断是否失效
    private void checkedGoods(final String goods_id, final String sku_id, final int position) {

        Map<String, Object> map = new HashMap();
        map.put("token", MyApplication.getInstance().getToken());
        map.put("goods_id", goods_id);
        map.put("sku_id", sku_id);

        // This request shows no loading indicator, and its onError and onFinished only defer to
        // MyCallBack.
        XUtil.Post("http://api.example/Api/api/Ucenter_is_goods", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----判断商品是否失效----" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    status = jsonObject.getString("re");
                    String info = jsonObject.getString("info");
                    if ("1".equals(status)) {
                        startActivity(GoodDetailBuyerSendActivity.createIntent(GoodsBuyerStocksActivity.this, 2,
                                beanList.get(position).getGoods_id(),
                                sku_id,
                                beanList.get(position).getEasemob_name(),
                                beanList.get(position).getMember_id(),
                                beanList.get(position).getHead_img(),
                                beanList.get(position).getAbbname()
                        ));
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
