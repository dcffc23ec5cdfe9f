/*
 * Shows a purchaser's goods as a paged list fetched from a backend endpoint, with pull-to-refresh,
 * load-more, an initial-letter filter and keyword search delivered by broadcast. initWidget sets
 * up the list, loads the first page and registers a receiver. The fields keyword, initial and
 * paging feed every loadData call, and each trigger that restarts the list (refresh, letter tap,
 * broadcast, updata) sets paging to 0, which makes loadData clear beanList before requesting. Each
 * goods row holds a horizontal strip of specifications with one marked checked. Tapping the row
 * sends that specification to a validity check, and only a "1" answer opens the detail screen.
 */
package com.sellavel.shuangliang.store.home2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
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
import com.sellavel.shuangliang.databinding.FragmentStoreStokeSaledBinding;
import com.sellavel.shuangliang.model.F3GoodNewListBean;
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
 * Receives broadcasts through BroadCastReceiverUtil.OnReceiveBroadcast, so onReceive is the entry
 * point for search and list-update actions.
 */
public class StoreStokeSaledFragment extends BaseFragment implements BroadCastReceiverUtil.OnReceiveBroadcast {
    private FragmentStoreStokeSaledBinding mBinding;
    private BaseActivity activity;

    /**
     * Letter index for the side list; taken from the first successful response that carries one,
     * and never replaced after that.
     */
    private List<String> ziMuList;
    private BaseRVAdapter adapter;
    /**
     * keyword and initial are optional filters; loadData leaves either out of the request while it
     * is empty.
     */
    private String keyword = "";
    private String initial = "";
    /**
     * The same list instance is handed to the adapter, so it is changed in place (cleared,
     * appended) and then the adapter is notified.
     */
    private List<F3GoodNewListBean.InfoBean> beanList = new ArrayList<>();
    /**
     * Next page to request; 0 means start over, and loadData then clears beanList first.
     */
    private int paging = 0;
    private String purchaser_id;
    /**
     * Kept so onDetach can unregister the same receiver that initWidget registered.
     */
    private BroadcastReceiver broadcastReceiver;
    private int sort = 0;
    /**
     * Holds the last "re" value returned by checkedGoods.
     */
    private String status;

    @Override
    public View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToParent is false because the fragment framework attaches the returned root
        // itself.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_store_stoke_saled, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        // Assumes the host is a BaseActivity; any other host throws ClassCastException here.
        activity = (BaseActivity) getActivity();
        //得到采购商id
        purchaser_id = getArguments().getString("purchaser_id");
        // The adapter and refresh listeners must exist before loadData, because its success
        // callback notifies the adapter and finishes the refresh layout. The broadcast receiver is
        // registered only after the first request is sent.
        initRecycler();
        loadData();
        //注册广播--将广播接收到的值赋给关键字keyword---刷新数
        broadcastReceiver = BroadCastReceiverUtil.registerBroadcastReceiver(getContext(), new String[]{
                        "com.leiapp.constants.update_goods_list",
                        "com.leiapp.constants.action_store_stock_search"},
                this);
    }

    @Override
    public void onDetach() {
        // Unregisters in onDetach to pair with the registration in initWidget.
        super.onDetach();
        //解绑广播
        BroadCastReceiverUtil.unRegisterBroadcastReceiver(getContext(), broadcastReceiver);
    }

    private void loadData() {
        // cate_id is always sent as the fixed value 2, and page carries the current paging value.
        Map<String, Object> map = new HashMap<>();
        map.put("token", MyApplication.getInstance().getToken());
        map.put("user_id", purchaser_id);
        map.put("cate_id", 2);
        map.put("page", paging);
        if (!TextUtils.isEmpty(initial)) {
            map.put("initial", initial);
        }
        if (!TextUtils.isEmpty(keyword)) {
            map.put("keyword", keyword);
        }

        // Logs every request parameter except the token.
        for ( String key : map.keySet() )
        {
            //token不写入日志
            if ("token".equals(key)) {
                continue;
            }
            LogUtil.e("----供应商商品库--参数--" + key +":"+  map.get(key));
        }
        showLoading();
        // Example: a refresh sets paging to 0, so the old rows are dropped and page 0 is
        // requested. On success paging becomes 1, and the next load-more asks for page 1.
        if (paging == 0) {
            beanList.clear();
            // Clears a no-more-data state set by an earlier failure or empty reply, so load-more
            // works again after a restart.
            mBinding.refreshLayout.resetNoMoreData();
        }
        XUtil.Post("https://backstage.example/Api/api/Goods_goods_supplier", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----供应商商品库----" + result);
                JSONObject obj;
                try {
                    obj = new JSONObject(result);
                    String re = obj.getString("re");
                    // The value is unused, but a response without "info" throws and falls into the
                    // catch, so the list is left untouched.
                    obj.getString("info");
                    // Any "re" other than "1" ends both indicators and marks no more data, which
                    // stops further load-more until a restart.
                    if (!"1".equals(re)) {
                        mBinding.refreshLayout.finishRefresh();
                        mBinding.refreshLayout.finishLoadMore();
                        //finishLoadMoreWithNoMoreData()是推出没有更多的数据
                        mBinding.refreshLayout.finishLoadMoreWithNoMoreData();
                        return;
                    }
                    // Gson parses the whole response again, this time into the typed bean.
                    F3GoodNewListBean bean = new Gson().fromJson(result, F3GoodNewListBean.class);
                    // New rows are appended; replacing earlier rows relies on the clear done when
                    // paging was 0.
                    beanList.addAll(bean.getInfo());
                    if (ziMuList == null) {
                        ziMuList = bean.getInitial();
                        if (ziMuList != null) {
                            initRecyclerZiMu();
                        }
                    }
                    // paging advances only on a "1" reply, so a failed page is requested again on
                    // the next load-more.
                    paging++;
                    mBinding.refreshLayout.finishRefresh();
                    mBinding.refreshLayout.finishLoadMore();
                    // The empty layout and its text show only when no rows have been loaded at
                    // all.
                    if (beanList != null && beanList.size() > 0) {
                        mBinding.recycler.setVisibility(View.VISIBLE);
                        mBinding.emptyLayout.getRoot().setVisibility(View.GONE);
                        adapter.notifyDataSetChanged();
                    } else {
                        mBinding.recycler.setVisibility(View.GONE);
                        mBinding.emptyLayout.getRoot().setVisibility(View.VISIBLE);
                        mBinding.emptyLayout.emptyLayoutText.setText("您还没有成交记录");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // Errors also mark no more data, so the user must pull to refresh to retry.
                mBinding.refreshLayout.finishRefresh();
                mBinding.refreshLayout.finishLoadMore();
                mBinding.refreshLayout.finishLoadMoreWithNoMoreData();
                hideLoading();
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // onFinished hides the loading indicator after both success and error.
                hideLoading();
            }
        });
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        //广播接收到的新值,赋给keyword,这个关键字，
        if ("com.leiapp.constants.action_store_stock_search".equals(intent.getAction())) {
            // Only the search action replaces the keyword; the update action reloads from page 0
            // with the current keyword. A null extra counts as empty, so no keyword is sent.
            keyword = intent.getStringExtra("keywords");
        }
        paging = 0;
        loadData();
    }

    private void initRecycler() {

        mBinding.recycler.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        // The adapter binds straight from beanList by position.
        adapter = new BaseRVAdapter(activity, beanList) {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_f4_history_goods;
            }

            @Override
            public void onBind(final BaseViewHolder holder, final int position) {
                Glide.with(activity).load(beanList.get(position).getGoods_img()).into(holder.getImageView(R.id.img_goods_logo));
                holder.setTextView(R.id.tv_product_name, "产品名：" + beanList.get(position).getGoods_name());
                RecyclerView sku_recycler = (RecyclerView) holder.getView(R.id.recycler_sku);
                // A new layout manager and a new inner adapter are created on every bind of the
                // row.
                sku_recycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
                final List<F3GoodNewListBean.InfoBean.GoodsPecificationBean> goods_pecification = beanList.get(position).getGoods_pecification();
                // This sets the checked flag on the bean itself, so the choice survives rebinding.
                if (goods_pecification != null && goods_pecification.size() > 0) {
                    // If several specifications are flagged, the last flagged one decides the
                    // price; if none is flagged, the first is checked.
                    int checkedIndex = -1;
                    for (int i = 0; i < goods_pecification.size(); i++) {
                        if (goods_pecification.get(i).isChecked()) checkedIndex = i;
                    }
                    if (checkedIndex < 0) {
                        checkedIndex = 0;
                        goods_pecification.get(0).setChecked(true);
                    }
                    holder.setTextView(R.id.tv_product_price, "最近成交价：" + goods_pecification.get(checkedIndex).getLast_price() + "元");
                }
                sku_recycler.setAdapter(new BaseRVItemAdapter(activity, goods_pecification) {
                    @Override
                    public int getLayoutId(int viewType) {
                        return R.layout.item_f3_sku;
                    }

                    @Override
                    public void onBind(final BaseViewHolder skuHolder, final int skuPosition) {
                        skuHolder.setTextView(R.id.tv_sku, goods_pecification.get(skuPosition).getSpecification_name());
                        // A specification whose is_sku_del is "1" is drawn grey no matter whether
                        // it is checked.
                        if ("1".equals(goods_pecification.get(skuPosition).getIs_sku_del())) {
                            skuHolder.getTextView(R.id.tv_sku).setBackground(getResources().getDrawable(R.drawable.stoke_gary184));
                            skuHolder.getTextView(R.id.tv_sku).setTextColor(getResources().getColor(R.color.bg184));
                        } else {
                            skuHolder.getTextView(R.id.tv_sku).setBackground(goods_pecification.get(skuPosition).isChecked() ? getResources().getDrawable(R.drawable.stoke_yellow165_2s) : getResources().getDrawable(R.drawable.stoke_gray128_2s));
                            skuHolder.getTextView(R.id.tv_sku).setTextColor(goods_pecification.get(skuPosition).isChecked() ? getResources().getColor(R.color.colorPrimary) : getResources().getColor(R.color.black));
                        }
                        skuHolder.getView(R.id.tv_sku).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Removed specifications show a toast and leave the selection
                                // unchanged.
                                if (TextUtils.equals("1", goods_pecification.get(skuPosition).getIs_sku_del())) {
                                    activity.MyToast("该商品规格已下架");
                                    return;
                                }
                                // Keeps exactly one checked specification by clearing all the
                                // others.
                                for (int i = 0; i < goods_pecification.size(); i++) {
                                    if (skuPosition == i) {
                                        goods_pecification.get(skuPosition).setChecked(true);
                                    } else {
                                        goods_pecification.get(i).setChecked(false);
                                    }
                                }
                                // Updates the outer row's price text directly, then redraws only
                                // the inner strip so the chip colours follow the new selection.
                                holder.setTextView(R.id.tv_product_price, "最近成交价：" + goods_pecification.get(skuPosition).getLast_price() + "元");
                                notifyDataSetChanged();
                            }
                        });
                    }
                });
                holder.getView(R.id.item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // A whole goods item whose is_del is "1" is blocked before any request.
                        if ("1".equals(beanList.get(position).getIs_del())) {
                            activity.MyToast("该商品已下架");
                            return;
                        }
                        String sku_id = "";
                        // sku_id stays empty when nothing is checked, which happens only for goods
                        // without specifications.
                        for (int i = 0; i < goods_pecification.size(); i++) {
                            if (goods_pecification.get(i).isChecked()) {
                                sku_id = goods_pecification.get(i).getSku_id();
                            }
                        }
                        checkedGoods(beanList.get(position).getGoods_id(), sku_id, position);

                    }
                });
            }
        };
        mBinding.recycler.setAdapter(adapter);
        mBinding.refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        mBinding.refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        // Refresh restarts from page 0; load-more reuses the current paging value.
        mBinding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                paging = 0;
                loadData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadData();
            }
        });
    }

    private void initRecyclerZiMu() {
        // Each letter row sets the initial filter and reloads from page 0, keeping any keyword.
        mBinding.recyclerZimu.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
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
                        initial = ziMuList.get(position);
                        paging = 0;
                        loadData();
                    }
                });
            }
        });
    }

    //记录排序方式并重新加载数据
    public void updata(int sort) {
        // Stores the sort mode and restarts the list from page 0.
        paging = 0;
        this.sort = sort;
        loadData();
    }

    //向服务器请求，判断商品是否失效
    private void checkedGoods(final String goodsId, final String sku_id, final int position) {
        // Checks the chosen goods and specification with the server before navigating.
        Map<String, Object> map = new HashMap<>();
        map.put("token", MyApplication.getInstance().getToken());
        //得到商品ID
        map.put("goods_id", goodsId);
        map.put("sku_id", sku_id);
        XUtil.Post("https://backstage.example/Api/api/Ucenter_is_goods", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----判断商品是否失效----" + result);
                JSONObject obj;
                try {
                    obj = new JSONObject(result);
                    // The "re" value is kept in the status field as well as being tested here.
                    status = obj.getString("re");
                    String info = obj.getString("info");
                    if ("1".equals(status)) {
                        // The detail screen receives the goods id, the chosen sku as
                        // specification_id and the purchaser id as memberId.
                        startActivity(new Intent(activity, GoodDetailStoreSendEditActivity.class)
                                .putExtra("goods_id", goodsId)
                                .putExtra("specification_id", sku_id)
                                .putExtra("memberId", purchaser_id));

                    } else {
                        // For any reply other than "1", the server's info text is shown to the
                        // user as the reason.
                        activity.MyToast(info);
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network errors here only reach the base callback; no extra message is shown.
                super.onError(ex, isOnCallback);
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }
        });

    }
}
