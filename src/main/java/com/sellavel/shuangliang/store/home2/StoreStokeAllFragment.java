/*
 * Shows one purchaser's goods as a paged list with pull-to-refresh, using a POST request that can
 * filter by first letter, keyword and a sort code. The fields paging, sort, initial and keyword
 * are shared state that loadData reads each time it builds its parameters. Any change to sort,
 * letter or keyword sets paging to 0 before calling loadData, which clears the list before the new
 * first page arrives. Load-more keeps the current paging value, and each successful page advances
 * it by one. Tapping a goods row sends a second request to check the goods, and the detail screen
 * opens only after that check succeeds.
 */
package com.sellavel.shuangliang.store.home2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import com.sellavel.shuangliang.base.BaseRVItemAdapter;
import com.sellavel.shuangliang.base.BaseViewHolder;
import com.sellavel.shuangliang.buyer.home3.GoodsSearchActivity;
import com.sellavel.shuangliang.buyer.home5.Login.LoginActivity;
import com.sellavel.shuangliang.databinding.FragmentStoreStokeAllBinding;
import com.sellavel.shuangliang.model.F2StoreStokeListBean;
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

public class StoreStokeAllFragment extends BaseFragment implements BroadCastReceiverUtil.OnReceiveBroadcast, View.OnClickListener {
    /**
     * Sent only when non-empty; the search broadcast replaces it, and a null extra also leaves it
     * out of the request.
     */
    private String keyword = "";
    private String initial;// 首字母
    /**
     * Backs the main adapter; pages are appended to it, and it is cleared only when loadData runs
     * with paging 0.
     */
    private List<F2StoreStokeListBean.InfoBean> beanList = new ArrayList<>();
    private BaseActivity activity;
    private BaseRVAdapter adapter;
    private FragmentStoreStokeAllBinding mBinding;
    /**
     * Index of the next page to request, starting at 0; the success branch with re "1" is the only
     * place that increments it.
     */
    private int paging = 0;
    /**
     * Sort code sent to the server: 1 is letter order, tv_item2 toggles between 2 and 3, and
     * tv_item3 toggles between 4 and 5.
     */
    private int sort = 1;
    /**
     * Stays null until the first successful response that carries an initial list, so the letter
     * bar is built once and then reused.
     */
    private List<String> ziMuList;
    private BroadcastReceiver broadcastReceiver;
    /**
     * Holds the "re" code of the latest goods check; loadData uses its own local variable with the
     * same name.
     */
    private String status;
    /**
     * Read from the fragment arguments, sent as user_id on every list request and passed on to the
     * detail screen as memberId.
     */
    private String purchaser_id;

    @Override
    public View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_store_stoke_all, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        activity = (BaseActivity) getActivity();
        purchaser_id = getArguments().getString("purchaser_id");
        mBinding.setOnClickListener(this);
        // Must run before loadData, because loadData calls adapter.notifyDataSetChanged and relies
        // on the refresh listeners being set up.
        initRecycler();
        loadData();
        // Both actions reach onReceive, which reloads from page 0; only the search action also
        // changes the keyword.
        broadcastReceiver = BroadCastReceiverUtil
                .registerBroadcastReceiver(getContext(), new String[]{"com.leiapp.constants.update_goods_list",
                        "com.leiapp.constants.action_store_stock_search"}, this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Releases the receiver registered in initWidget.
        BroadCastReceiverUtil.unRegisterBroadcastReceiver(getContext(), broadcastReceiver);
    }

    /**
     * Builds the request from the shared filter fields and sends it; the response either appends a
     * page or ends paging.
     */
    private void loadData() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", MyApplication.getInstance().getToken());
        map.put("sort", sort);
        // The letter is sent only in letter-sort mode, so after switching to sorts 2 to 5 the
        // stored letter is kept but ignored.
        if (sort == 1 && !TextUtils.isEmpty(initial)) {// 字母排序
            map.put("initial", initial);// 首字母
        }
        // 分页
        map.put("page", paging);
        if (!TextUtils.isEmpty(keyword)) {// 关键字
            map.put("keyword", keyword);// 关键字
        }
        map.put("user_id", purchaser_id);
        // Logs every parameter except the token.
        for (String key : map.keySet()) {
            if ("token".equals(key)) {
                continue;
            }
            LogUtil.e("----商品库（供应商聊天-全部）--参数--" + key + ":" + map.get(key));
        }
        showLoading();
        // A first-page load empties the list at once and re-enables load-more, which an earlier
        // end-of-data response may have turned off.
        if (paging == 0) {
            beanList.clear();
            adapter.notifyDataSetChanged();
            mBinding.refreshLayout.resetNoMoreData();
        }
        XUtil.Post("http://backstage.shop.example/Api/api/Goods_goods_supplier_all", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----商品库（供应商聊天-全部）----" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    // getString throws JSONException if "re" is missing, which sends the response
                    // to the catch block.
                    String status = object.getString("re");
                    // The value is discarded, but the call still makes a missing "info" key throw
                    // into the catch block.
                    object.getString("info");
                    if ("1".equals(status)) {// 成功
                        F2StoreStokeListBean stokeListBean = new Gson().fromJson(result, F2StoreStokeListBean.class);
                        beanList.addAll(stokeListBean.getInfo());
                        // Only the first successful page fills the letter bar; later pages and
                        // reloads do not replace it.
                        if (ziMuList == null) {
                            ziMuList = stokeListBean.getInitial();
                            if (ziMuList != null) initRecyclerZiMu();
                        }
                        // Advanced only after a page is appended, so after loading pages 0 and 1
                        // the next load-more requests page 2.
                        paging++;
                        mBinding.refreshLayout.finishRefresh();
                        mBinding.refreshLayout.finishLoadMore();
                        // Shows the empty view when the accumulated list is empty, for example
                        // when page 0 returns no items.
                        if (beanList != null && beanList.size() > 0) {
                            mBinding.recycler.setVisibility(View.VISIBLE);
                            mBinding.emptyLayout.getRoot().setVisibility(View.GONE);
                            adapter.notifyDataSetChanged();
                        } else {
                            mBinding.recycler.setVisibility(View.GONE);
                            mBinding.emptyLayout.getRoot().setVisibility(View.VISIBLE);
                            mBinding.emptyLayout.emptyLayoutText.setText("暂无商品");
                        }
                    } else if ("-1".equals(status)) {// 登录过期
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
                    if (beanList.isEmpty()) {
                        mBinding.recycler.setVisibility(View.GONE);
                        mBinding.emptyLayout.getRoot().setVisibility(View.VISIBLE);
                        mBinding.emptyLayout.emptyLayoutText.setText("暂无商品");
                    }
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
                hideLoading();
            }
        });

    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only the search action carries a new keyword; the goods-update action reloads with the
        // current filters.
        if ("com.leiapp.constants.action_store_stock_search".equals(intent.getAction())) {
            keyword = intent.getStringExtra("keywords");
        }
        paging = 0;
        loadData();
    }

    /**
     * Builds the vertical letter bar from ziMuList, where tapping a letter filters the goods list
     * by that first letter.
     */
    private void initRecyclerZiMu() {
        mBinding.recyclerZimu.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        mBinding.recyclerZimu.setAdapter(new BaseRVAdapter(activity, ziMuList) {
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
                        // Tapping a letter forces letter sort and reloads from page 0, using the
                        // tapped letter as the new filter.
                        initial = ziMuList.get(position);
                        sort = 1;
                        paging = 0;
                        loadData();
                    }
                });
            }
        });
    }

    /**
     * Sets up the goods adapter, the refresh header and footer, and the listener that drives
     * paging.
     */
    private void initRecycler() {
        mBinding.recycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        adapter = new BaseRVAdapter(activity, beanList) {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_f4_history_goods;
            }

            @Override
            public void onBind(final BaseViewHolder holder, final int position) {
                // 商品头像
                Glide.with(activity)
                        .load(beanList.get(position).getGoods_img())
                        .into(holder.getImageView(R.id.img_goods_logo));
                // 商品名称
                holder.setTextView(R.id.tv_product_name, "产品名："
                        + beanList.get(position).getGoods_name());
                // SKU
                RecyclerView recyclerSKU = (RecyclerView) holder.getView(R.id.recycler_sku);
                recyclerSKU.setLayoutManager(new LinearLayoutManager(StoreStokeAllFragment.this.getContext(),
                        LinearLayoutManager.HORIZONTAL, false));
                // Each goods row keeps its own spec list, and the checked flags stored on the
                // specs hold the selection between binds.
                final List<F2StoreStokeListBean.InfoBean.SpecificationBean> goods_pecification = beanList.get(position).getSpecification();// 规格
                if (goods_pecification != null && goods_pecification.size() > 0) {
                    // Picks the last spec marked checked; if none is checked, the first spec is
                    // marked checked and saved, so later binds and taps agree.
                    int checkedIndex = -1;
                    for (int i = 0; i < goods_pecification.size(); i++) {
                        if (goods_pecification.get(i).isChecked()) checkedIndex = i;
                    }
                    if (checkedIndex < 0) {
                        checkedIndex = 0;
                        goods_pecification.get(0).setChecked(true);
                    }
                    // The price line is set only when at least one spec exists; an empty last
                    // price shows the no-price text instead of a price with "元".
                    holder.setTextView(R.id.tv_product_price, "最近成交价："
                            + (TextUtils.isEmpty(goods_pecification.get(checkedIndex).getLast_price()) ?
                            "暂无成交价" : goods_pecification.get(checkedIndex).getLast_price() + "元"));
                }
                // A horizontal list of specs; the checked one gets the yellow border and primary
                // text colour.
                recyclerSKU.setAdapter(new BaseRVItemAdapter(activity, goods_pecification) {
                    @Override
                    public int getLayoutId(int viewType) {
                        return R.layout.item_f3_sku;
                    }

                    @Override
                    public void onBind(BaseViewHolder skuHolder, final int skuPosition) {
                        skuHolder.setTextView(R.id.tv_sku, goods_pecification.get(skuPosition).getSpecification_name());
                        skuHolder.getTextView(R.id.tv_sku).setBackground(goods_pecification.get(skuPosition).isChecked() ?
                                StoreStokeAllFragment.this.getResources().getDrawable(R.drawable.stoke_yellow165_2s) :
                                StoreStokeAllFragment.this.getResources().getDrawable(R.drawable.stoke_gray128_2s));
                        skuHolder.getTextView(R.id.tv_sku).setTextColor(goods_pecification.get(skuPosition).isChecked() ?
                                StoreStokeAllFragment.this.getResources().getColor(R.color.colorPrimary) :
                                StoreStokeAllFragment.this.getResources().getColor(R.color.black));
                        // Tapping a spec makes it the only checked one, for example tapping C when
                        // B was checked leaves only C checked.
                        skuHolder.getView(R.id.tv_sku).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                for (int i = 0; i < goods_pecification.size(); i++) {
                                    if (skuPosition == i) {
                                        goods_pecification.get(skuPosition).setChecked(true);
                                    } else {
                                        goods_pecification.get(i).setChecked(false);
                                    }
                                }
                                // Updates the outer row's price text right away without rebinding
                                // the goods row.
                                holder.setTextView(R.id.tv_product_price, "最近成交价："
                                        + (TextUtils.isEmpty(goods_pecification.get(skuPosition).getLast_price()) ?
                                        "暂无成交价" : goods_pecification.get(skuPosition).getLast_price() + "元"));
                                // Redraws only this spec list so that the highlights match the new
                                // selection.
                                notifyDataSetChanged();
                            }
                        });
                    }
                });
                // Delisted goods stop here with a toast; otherwise the checked spec id goes to the
                // goods check.
                holder.getView(R.id.item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if ("1".equals(beanList.get(position).getIs_del())) {// 1:下架
                            activity.MyToast("该商品已下架");
                            return;
                        }
                        // Stays "" if no spec is checked; otherwise it ends as the id of the last
                        // checked spec.
                        String sku_id = "";
                        for (int i = 0; i < goods_pecification.size(); i++) {
                            if (goods_pecification.get(i).isChecked())
                                sku_id = goods_pecification.get(i).getSpecification_id();
                        }
                        checkedGoods(beanList.get(position).getGoods_id(), sku_id, position);
                    }
                });
            }
        };
        mBinding.recycler.setAdapter(adapter);
        mBinding.refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        mBinding.refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        // Load-more requests the current paging value, while refresh first sets paging back to 0.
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

    @Override
    public void onClick(View v) {
        // Each header button changes the sort code, and setStates then applies it and reloads.
        switch (v.getId()) {
            case R.id.img_search:
                launch(GoodsSearchActivity.class);
                break;
            case R.id.tv_item1:// 首字母
                // Clearing the letter removes the initial parameter, so the letter sort returns
                // every item.
                initial = "";
                sort = 1;
                setStates();
                break;
            case R.id.tv_item2:
                // The first tap from any other mode chooses 2, and tapping again switches between
                // 2 and 3.
                sort = sort != 2 ? 2 : 3;
                setStates();
                break;
            case R.id.tv_item3:
                // The first tap from any other mode chooses 4, and tapping again switches between
                // 4 and 5.
                sort = sort != 4 ? 4 : 5;
                setStates();
                break;
        }
    }

    /**
     * Updates the header to match sort: the active group gets the primary colour, arrow icons mark
     * 2 and 4 as up and 3 and 5 as down.
     */
    private void setStates() {
        mBinding.tvItem1.setTextColor(sort == 1 ? getResources().getColor(R.color.colorPrimary) :
                getResources().getColor(R.color.black));
        mBinding.tvItem2Text.setTextColor(sort == 2 || sort == 3 ? getResources().getColor(R.color.colorPrimary) :
                getResources().getColor(R.color.black));
        mBinding.tvItem3Text.setTextColor(sort == 4 || sort == 5 ? getResources().getColor(R.color.colorPrimary) :
                getResources().getColor(R.color.black));
        mBinding.item2Up.setImageResource(sort == 2 ? R.drawable.sort_up1 : R.drawable.sort_up2);
        mBinding.item2Down.setImageResource(sort == 3 ? R.drawable.sort_down1 : R.drawable.sort_down2);
        mBinding.item3Up.setImageResource(sort == 4 ? R.drawable.sort_up1 : R.drawable.sort_up2);
        mBinding.item3Down.setImageResource(sort == 5 ? R.drawable.sort_down1 : R.drawable.sort_down2);
        // The letter bar is shown only while letter sort is active.
        mBinding.recyclerZimu.setVisibility(sort == 1 ? View.VISIBLE : View.GONE);
        // Every sort change starts again from the first page.
        paging = 0;
        loadData();
    }

    /**
     * 判断商品是否失效
     */
    private void checkedGoods(final String goods_id, final String sku_id, final int position) {
        // Checks the chosen goods and spec on the server before the detail screen is opened.
        Map<String, Object> map = new HashMap<>();
        map.put("token", MyApplication.getInstance().getToken());
        map.put("goods_id", goods_id);// 商品ID
        map.put("sku_id", sku_id);// 当前选中的sku_id
        XUtil.Post("http://backstage.shop.example/Api/api/Ucenter_is_goods", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----判断商品是否失效----" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    status = object.getString("re");
                    String info = object.getString("info");
                    // Opens the detail screen only when "re" is "1", passing the goods id, the
                    // chosen spec id and the purchaser id.
                    if ("1".equals(status)) {// 成功
                        startActivity(new Intent(activity, GoodDetailStoreSendEditActivity.class)
                                .putExtra("goods_id", goods_id)
                                .putExtra("specification_id", sku_id)
                                .putExtra("memberId", purchaser_id));
                    } else {// 不成功
                        activity.MyToast(info);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    activity.MyToast("请求失败，请重试");
                }
            }

            // A network failure here shows no message to the user.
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
