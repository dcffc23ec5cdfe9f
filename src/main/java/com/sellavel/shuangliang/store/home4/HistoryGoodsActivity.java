/*
 * Shows a paged list of one purchaser's earlier-traded goods, loaded from a backend, where each
 * row carries a horizontal strip of spec chips whose selection sets the displayed last price and
 * the sku sent to the detail screen. initWidget reads the purchaser id, builds the list and
 * refresh layout through initRecycler, then makes the first loadData call. The adapter and
 * loadData share beanList and the paging counter: pull-to-refresh resets paging to 0, page 0
 * clears the list before requesting, and each successful response appends rows and advances the
 * page. Chip selection lives in the spec beans' own checked flags, so it is kept when a row is
 * rebound.
 */
package com.sellavel.shuangliang.store.home4;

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
import com.sellavel.shuangliang.buyer.home5.Login.LoginActivity;
import com.sellavel.shuangliang.databinding.ActivityHistoryGoodsBinding;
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

public class HistoryGoodsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Backing list handed to the adapter; loadData only clears and appends to this same instance,
     * so the adapter keeps seeing current data without being rebuilt.
     */
    private List<F3GoodListBean.InfoBean> beanList = new ArrayList<>();
    private BaseRVAdapter adapter;
    private String purchaser_id;
    /**
     * Next page number to request. It starts at 0, goes up by one only when a response has "re"
     * equal to "1", and is set back to 0 by pull-to-refresh; after two successful loads it is 2.
     */
    private int paging = 0;
    private ActivityHistoryGoodsBinding mBinding;
    /**
     * Holds the last "re" code received by checkedGoods.
     */
    private String status;

    @Override
    public void initWidget(Bundle savedInstanceState) {
        // Clicks on the action-bar button go to this activity's onClick, whose tv_function case
        // opens the search screen.
        setActionBarFunction(R.drawable.btn_search, this);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_history_goods);
        mBinding.setOnClickListener(this);
        // The id sent as user_id by loadData and passed on to the search screen; it has to be set
        // before the first loadData call.
        purchaser_id = getStringData();
        // initRecycler has to run before loadData, because loadData calls
        // adapter.notifyDataSetChanged on page 0 and the adapter would still be null otherwise.
        initRecycler();
        loadData();

    }

    private void initRecycler() {
        mBinding.recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new BaseRVAdapter(this, beanList) {
            @Override
            public int getLayoutId(int i) {
                return R.layout.item_f4_history_goods;
            }

            @Override
            public void onBind(final BaseViewHolder viewholder, final int position) {

                // Glide first shows a thumbnail at 85% of full size, then the full image.
                Glide.with(HistoryGoodsActivity.this)
                        .load(beanList.get(position).getGoods_img())
                        .thumbnail(0.85f)
                        .into(viewholder.getImageView(R.id.img_goods_logo));
                viewholder.setTextView(R.id.tv_product_name, "产品名：" + beanList.get(position).getGoods_name());


                //规格
                RecyclerView recyclerSku = (RecyclerView) viewholder.getView(R.id.recycler_sku);
                recyclerSku.setLayoutManager(new LinearLayoutManager(HistoryGoodsActivity.this, LinearLayoutManager.HORIZONTAL, false));
                // Held final so the chip adapter and both click listeners below work on the same
                // spec objects whose checked flags they read and change.
                final List<F3GoodListBean.InfoBean.GoodsPecificationBean> goods_pecification = beanList.get(position).getGoods_pecification();

                if (goods_pecification != null && goods_pecification.size() > 0) {
                    // Picks the first spec already flagged checked, or index 0 if none is, then
                    // sets that flag so at least one chip shows as selected. For example, flags
                    // [false, true, true] give index 1, and all false makes index 0 checked. For a
                    // null or empty spec list the price text is left as it was.
                    int checkedIndex = 0;
                    for (int i = 0; i < goods_pecification.size(); i++) {
                        if (goods_pecification.get(i).isChecked()) {
                            checkedIndex = i;
                            break;
                        }
                    }
                    goods_pecification.get(checkedIndex).setChecked(true);
                    viewholder.setTextView(R.id.tv_product_price, "最近成交价：" + goods_pecification.get(checkedIndex).getLast_price() + "元");


                }


                recyclerSku.setAdapter(new BaseRVItemAdapter(HistoryGoodsActivity.this, goods_pecification) {
                    @Override
                    public void onBind(final BaseViewHolder holder, final int skuPosition) {
                        holder.setTextView(R.id.tv_sku, goods_pecification.get(skuPosition).getSpecification_name());
                        // A spec whose is_sku_del is "1" always gets the gray style, whatever its
                        // checked flag. Other specs take the yellow border and primary color when
                        // checked, and the gray border and black text when not.
                        if ("1".equals(goods_pecification.get(skuPosition).getIs_sku_del())) {
                            holder.getTextView(R.id.tv_sku).setBackground(getResources().getDrawable(R.drawable.stoke_gary184));
                            holder.getTextView(R.id.tv_sku).setTextColor(getResources().getColor(R.color.bg184));
                        } else {
                            holder.getTextView(R.id.tv_sku).setBackground(
                                    goods_pecification.get(skuPosition).isChecked() ?
                                            getResources().getDrawable(R.drawable.stoke_yellow165_2s) :
                                            getResources().getDrawable(R.drawable.stoke_gray128_2s));
                            holder.getTextView(R.id.tv_sku).setTextColor(
                                    goods_pecification.get(skuPosition).isChecked() ?
                                            getResources().getColor(R.color.colorPrimary) :
                                            getResources().getColor(R.color.black));
                        }

                        holder.getView(R.id.tv_sku).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Tapping a spec marked "1" only shows a toast and leaves the
                                // current selection as it is.
                                if (TextUtils.equals("1", goods_pecification.get(skuPosition).getIs_sku_del())) {
                                    MyToast("该规格已下架");
                                    return;
                                }
                                // Sets the tapped index and clears every other flag, so exactly
                                // one chip is checked. notifyDataSetChanged here belongs to the
                                // chip adapter and redraws only the chips. The row's price is
                                // written straight into the captured outer viewholder, so the
                                // goods row is not rebound.
                                for (int i = 0; i < goods_pecification.size(); i++) {
                                    if (skuPosition == i) {
                                        goods_pecification.get(i).setChecked(true);
                                    } else {
                                        goods_pecification.get(i).setChecked(false);
                                    }
                                }
                                notifyDataSetChanged();
                                viewholder.setTextView(R.id.tv_product_price, "最近成交价：" + goods_pecification.get(skuPosition).getLast_price() + "元");
                            }
                        });
                    }

                    @Override
                    public int getLayoutId(int i) {
                        return R.layout.item_f3_sku;
                    }
                });

                viewholder.getView(R.id.item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sends the sku of the checked spec to the detail screen. If several are
                        // flagged, the loop keeps the last match. It stays an empty string when
                        // the spec list is null or nothing is checked.
                        String currentSku = "";
                        for (int i = 0; goods_pecification != null && i < goods_pecification.size(); i++) {
                            if (goods_pecification.get(i).isChecked()) {
                                currentSku = goods_pecification.get(i).getSku_id();
                            }
                        }
                        startActivity(HistoryGoodDetailActivity.createIntent(HistoryGoodsActivity.this, beanList.get(position).getGoods_id(), beanList.get(position).getUser_id(), currentSku));

                    }
                });
            }
        };
        mBinding.recycler.setAdapter(adapter);
        mBinding.refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        mBinding.refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        mBinding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Both listeners wait 1500 ms before loading. Refresh sets paging to 0 inside the
                // delayed task, so the following loadData clears the list and starts again from
                // the first page.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadData();
                    }
                }, 1500);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        paging = 0;
                        loadData();
                    }
                }, 1500);
            }
        });
    }

    private void loadData() {
        // Request parameters: cate_id is fixed at 2 and page carries the current paging value.
        Map<String, Object> map = new HashMap<>();
        map.put("token", MyApplication.getInstance().getToken());
        map.put("user_id", purchaser_id);
        map.put("cate_id", 2);
        map.put("page", paging);
        // Logs every parameter except the token.
        for (String key : map.keySet()) {
            // keep the session token out of the log
            if ("token".equals(key)) {
                continue;
            }
            LogUtil.e("----供应商商品库--参数--" + key + ":" + map.get(key));
        }
        showLoading();
        // For the first page, the list is emptied and redrawn before the request goes out. The
        // no-more-data state is also reset, so load-more works again after an earlier end of list.
        if (paging == 0) {
            beanList.clear();
            adapter.notifyDataSetChanged();
            mBinding.refreshLayout.resetNoMoreData();
        }
        XUtil.Post("http://backend.example/Api/api/Goods_goods_supplier", map, new MyCallBack<String>() {
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                mBinding.refreshLayout.finishRefresh();
                mBinding.refreshLayout.finishLoadMore();
                mBinding.refreshLayout.finishLoadMoreWithNoMoreData();
                hideLoading();
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----供应商商品库----" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // The value read from "info" is thrown away, but getString throws
                    // JSONException when the key is absent, which sends the response to the catch
                    // branch.
                    String str = jsonObject.getString("re");
                    jsonObject.getString("info");
                    // paging goes up before parsing so the next load asks for the following page:
                    // a successful page 0 leaves paging at 1. The parsed items are appended, never
                    // swapped in.
                    if ("1".equals(str)) {
                        paging++;
                        F3GoodListBean goodListBean = new Gson().fromJson(result, F3GoodListBean.class);
                        beanList.addAll(goodListBean.getInfo());
                        mBinding.refreshLayout.finishRefresh();
                        mBinding.refreshLayout.finishLoadMore();
                        // An empty accumulated list hides the recycler and shows the empty layout
                        // with its "no goods" text instead.
                        if (beanList != null && beanList.size() > 0) {
                            mBinding.recycler.setVisibility(View.VISIBLE);
                            mBinding.emptyLayout.getRoot().setVisibility(View.GONE);
                            adapter.notifyDataSetChanged();
                        } else {
                            mBinding.recycler.setVisibility(View.GONE);
                            mBinding.emptyLayout.getRoot().setVisibility(View.VISIBLE);
                            mBinding.emptyLayout.emptyLayoutText.setText("暂无商品");
                        }
                    } else if ("-1".equals(str)) {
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
                    mBinding.refreshLayout.finishRefresh();
                    mBinding.refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onFinished() {
                // Hides the loading indicator that loadData showed before posting. onFinished does
                // this here, and onError does it as well.
                super.onFinished();
                hideLoading();
            }
        });
    }

    @Override
    protected String getTitleText() {
        return "历史商品库";
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_function:
                launch(HistoryGoodsSearchActivity.class, purchaser_id);
                break;
            default:
                break;
        }
    }

    /**
     * Posts a goods id and sku id, stores the returned "re" code in status, and shows the returned
     * info text as a toast when that code is not "1". A network error is only passed on to the
     * base callback.
     */
    private void checkedGoods(String goodsId, String skuId, final int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", MyApplication.getInstance().getToken());
        map.put("goods_id", goodsId);
        map.put("sku_id", skuId);
        XUtil.Post("http://backend.example/Api/api/Ucenter_is_goods", map, new MyCallBack<String>() {
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----判断商品是否失效----" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    status = jsonObject.getString("re");
                    String info = jsonObject.getString("info");
                    if (!"1".equals(status)) {
                        MyToast(info);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }
        });
    }
}
