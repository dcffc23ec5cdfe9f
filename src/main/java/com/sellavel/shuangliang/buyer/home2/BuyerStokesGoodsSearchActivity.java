/*
 * Shows a searchable, paged list of a member's stock goods. Each item has a horizontal row of
 * selectable specifications and opens the goods detail screen when tapped. initWidget binds the
 * layout, reads the member id, builds the nested adapters and loads the first page. loadData posts
 * the current keyword and page number, appends the parsed items to beanList, and on finish
 * switches between the list and the empty view. Search and pull-to-refresh reset paging to 0
 * before reloading, while load-more reuses the counter advanced by each successful response.
 */
package com.sellavel.shuangliang.buyer.home2;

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
import com.sellavel.shuangliang.buyer.home3.GoodDetailBuyerSendActivity;
import com.sellavel.shuangliang.buyer.home5.Login.LoginActivity;
import com.sellavel.shuangliang.databinding.ActivityBuyerStokeGoodsSearchBinding;
import com.sellavel.shuangliang.model.BuyerStocksGoodListBean;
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
 * 产品搜索
 */
public class BuyerStokesGoodsSearchActivity extends BaseActivity implements View
        .OnClickListener, TextView.OnEditorActionListener {


    private ActivityBuyerStokeGoodsSearchBinding mBinding;
    private BaseRVAdapter adapter;

    /**
     * Shared between loadData and the adapter: page 0 clears it before the request, later pages
     * append to it, and the adapter is only notified in onFinished.
     */
    private List<BuyerStocksGoodListBean.InfoBean> beanList = new ArrayList<>();
    /**
     * Zero-based number of the next page to request. It is incremented only when the response has
     * re "1", so after a successful first load paging is 1 and load-more asks for page 1.
     */
    private int paging = 0;
    private int sort = 0;
    private String classify_id;
    /**
     * Sent to the server only when non-empty; it is replaced only by a non-empty search from the
     * input field.
     */
    private String keyword;
    /**
     * Holds the last re value received by checkedGoods.
     */
    private String status;


    @Override
    protected String getTitleText() {
        return "";
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        hideActionBar();
        mBinding = DataBindingUtil.setContentView(this, R.layout
                .activity_buyer_stoke_goods_search);
        mBinding.setOnClickListener(this);
        // memberId must be set before loadData runs, because every page request sends it as
        // member_id.
        memberId = getStringData();
        // The adapter has to exist before loadData, since onFinished calls
        // adapter.notifyDataSetChanged.
        initRecycler();
        mBinding.etInput.setOnEditorActionListener(this);
        // If the field is empty at startup, keyword stays empty and the first request carries no
        // keyword.
        keyword = mBinding.etInput.getText().toString().trim();
        loadData();
    }

    @Override
    public void onClick(View v) {
        // Only the cancel view is handled; it closes the screen, and other clicks do nothing.
        switch (v.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            default:
                break;
        }
    }

    private String memberId;

    /**
     * Builds a vertical list whose rows each hold their own horizontal specification list, and
     * wires the refresh and load-more gestures to loadData.
     */
    private void initRecycler() {
        mBinding.recycler.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false));
        adapter = new BaseRVAdapter(getBaseContext(), beanList) {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_buyer_stoke_goods_inner;
            }

            @Override
            public void onBind(final BaseViewHolder holder, final int position) {
                Glide.with(BuyerStokesGoodsSearchActivity.this)
                        .load(beanList.get(position).getGoods_img())
                        .into(holder.getImageView(R.id.img_goods_logo));
                holder.setTextView(R.id.tv_product_name, "产品名：" + beanList.get(position).getGoods_name());

                final RecyclerView recyclerSku = (RecyclerView) holder.getView(R.id.recycler_sku);

                recyclerSku.setLayoutManager(new LinearLayoutManager
                        (BuyerStokesGoodsSearchActivity.this, LinearLayoutManager.HORIZONTAL, false));

                final List<BuyerStocksGoodListBean.InfoBean.GoodsPecificationBean> goods_pecification =
                        beanList.get(position).getGoods_pecification();

                // Finds the selected specification. The loop keeps the last checked one, and if
                // none is checked the first is marked checked. For example, with specs A, B and C:
                // none checked makes A selected; B and C both checked shows C's price. The flag is
                // written onto the bean, so later binds and the detail click see the same choice.
                if (goods_pecification != null && goods_pecification.size() > 0) {
                    BuyerStocksGoodListBean.InfoBean.GoodsPecificationBean bean = goods_pecification.get(0);
                    boolean anyChecked = false;
                    for (BuyerStocksGoodListBean.InfoBean.GoodsPecificationBean b : goods_pecification) {
                        anyChecked |= b.isChecked();
                        bean = b.isChecked() ? b : bean;
                    }
                    if (!anyChecked) {
                        bean.setChecked(true);
                    }
                    holder.setTextView(R.id.tv_product_price, "最近成交价：" + bean.getLast_price() + "元");

                }

                // Each bind creates a fresh inner adapter over this item's specification list, so
                // chip state comes from the beans rather than from the recycled view.
                recyclerSku.setAdapter(new BaseRVItemAdapter
                        (BuyerStokesGoodsSearchActivity.this, goods_pecification) {
                    @Override
                    public int getLayoutId(int viewType) {
                        return R.layout.item_f3_sku;
                    }

                    @Override
                    public void onBind(BaseViewHolder tabHolder, final int tabPosition) {
                        tabHolder.setTextView(R.id.tv_sku, goods_pecification.get(tabPosition).getSpecification_name());
                        // A specification marked deleted ("1") is always drawn grey, whether or
                        // not it is checked.
                        if ("1".equals(goods_pecification.get(tabPosition).getIs_sku_del())) {
                            tabHolder.getTextView(R.id.tv_sku).setBackground(getResources().getDrawable(R.drawable.stoke_gary184));
                            tabHolder.getTextView(R.id.tv_sku).setTextColor(getResources().getColor(R.color.bg184));
                        } else {
                            tabHolder.getTextView(R.id.tv_sku).setBackground(goods_pecification.get(tabPosition).isChecked() ?
                                    getResources().getDrawable(R.drawable.stoke_yellow165_2s) :
                                    getResources().getDrawable(R.drawable.stoke_gray128_2s));
                            tabHolder.getTextView(R.id.tv_sku).setTextColor(goods_pecification.get(tabPosition).isChecked() ?
                                    getResources().getColor(R.color.colorPrimary) : getResources().getColor(R.color.black));
                        }

                        tabHolder.getView(R.id.tv_sku).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Tapping a deleted specification only shows a toast and leaves
                                // the current selection as it is.
                                if (TextUtils.equals("1", goods_pecification.get(tabPosition).getIs_sku_del())) {
                                    MyToast("该规格已下架");
                                } else {
                                    // Makes the selection exclusive: exactly the tapped index is
                                    // checked and every other entry is unchecked.
                                    for (int i = 0; i < goods_pecification.size(); i++) {
                                        if (tabPosition == i) {
                                            goods_pecification.get(i).setChecked(true);
                                        } else {
                                            goods_pecification.get(i).setChecked(false);
                                        }
                                    }
                                    // Updates the outer row's price directly instead of rebinding
                                    // the whole row.
                                    holder.setTextView(R.id.tv_product_price, "最近成交价：" + goods_pecification.get(tabPosition).getLast_price() + "元");

                                    // Redraws this row's chips so the new checked colours appear.
                                    notifyDataSetChanged();
                                }
                            }
                        });
                    }
                });

                //商品详情页面
                holder.getView(R.id.item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A goods item with is_del "1" shows a toast and does not navigate.
                        if ("1".equals(beanList.get(position).getIs_del())) {
                            MyToast("该商品已下架");
                        } else {
                            // skuId ends as the last checked specification's id. It stays empty
                            // when the list is null or nothing is checked.
                            String skuId = "";
                            for (int i = 0; goods_pecification != null && i < goods_pecification.size(); i++) {
                                if (goods_pecification.get(i).isChecked()) {
                                    skuId = goods_pecification.get(i).getSku_id();
                                }
                            }
                            startActivity(GoodDetailBuyerSendActivity.createIntent
                                    (BuyerStokesGoodsSearchActivity.this, 2, beanList.get(position).getGoods_id(),
                                            skuId, beanList.get(position).getAbbname(), beanList.get(position).getMember_id()
                                            , beanList.get(position).getHead_img(), beanList.get(position).getAbbname()));
                        }

                    }
                });

            }
        };
        mBinding.recycler.setAdapter(adapter);
        mBinding.refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        mBinding.refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // Refresh restarts from page 0; load-more requests the page held in paging.
        mBinding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                paging = 0;
                loadData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                loadData();
            }
        });
    }

    /**
     * Posts one page request and handles its reply. Success appends items and advances paging; re
     * "-1" sends the user to login; any other re or a network error stops the refresh footer with
     * no more data.
     */
    private void loadData() {
        String url = "http://backstage.example/Api/api/Goods_goods_purchasing";
        Map<String, Object> map = new HashMap<>();
        map.put("token", MyApplication.getInstance().getToken());
        map.put("page", paging);
        map.put("member_id", memberId);
        // An empty keyword is left out of the map entirely rather than sent as an empty value.
        if (!TextUtils.isEmpty(keyword)) {
            map.put("keyword", keyword);
        }

        // 不在日志中输出 token
        for (String key : map.keySet()) {
            // Every parameter is logged, but the token's value is replaced by asterisks.
            LogUtil.e("----采购商商品库--参数--" + key + ":" + ("token".equals(key) ? "***" : map.get(key)));
        }

        showLoading();
        // The list is cleared before the response arrives. resetNoMoreData re-enables load-more
        // after an earlier no-more-data state.
        if (paging == 0) {
            beanList.clear();
            mBinding.refreshLayout.resetNoMoreData();
        }
        XUtil.Post(url, map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----采购商商品库----" + result);
                try {
                    JSONObject json = new JSONObject(result);
                    String re = json.getString("re");
                    String info = json.getString("info");
                    if ("1".equals(re)) {
                        // The page only advances on success, so a failed page is requested again
                        // on the next load-more.
                        paging++;
                        BuyerStocksGoodListBean bean = new Gson().fromJson(result,
                                BuyerStocksGoodListBean.class);
                        beanList.addAll(bean.getInfo());
                        mBinding.refreshLayout.finishRefresh();
                        mBinding.refreshLayout.finishLoadMore();
                    } else if ("-1".equals(re)) {
                        MyToast("登录过期，请重新登录!");
                        // The one second delay lets the expiry toast show before the login screen
                        // is launched.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                MyApplication.getInstance().gotoLoginActivity();
                                BuyerStokesGoodsSearchActivity.this.launch
                                        (LoginActivity.class);
                            }
                        }, 1000);
                    } else {
                        // Any re other than "1" or "-1" is treated as the end of the data, for
                        // example a page past the last, and load-more is disabled until a refresh.
                        mBinding.refreshLayout.finishRefresh();
                        mBinding.refreshLayout.finishLoadMore();
                        mBinding.refreshLayout.finishLoadMoreWithNoMoreData();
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
                mBinding.refreshLayout.finishLoadMoreWithNoMoreData();
                hideLoading();
            }

            @Override
            public void onFinished() {
                super.onFinished();
                if (beanList != null && beanList.size() > 0) {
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
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the keyboard search action is handled; returning false for other actions lets the
        // default editor handling continue.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // A blank input keeps the previous keyword and page and only prompts the user.
            if (!TextUtils.isEmpty(mBinding.etInput.getText().toString().trim())) {
                keyword = mBinding.etInput.getText().toString().trim();
                paging = 0;
                loadData();
            } else {
                MyToast("请输入搜索内容");
            }
            // 隐藏键盘
            ((InputMethodManager) mBinding.etInput.getContext().getSystemService(
                    Context.INPUT_METHOD_SERVICE)
            ).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
            // Returning true consumes the search action after the keyboard has been hidden.
            return true;
        }
        return false;
    }


    /**
     * Asks the server whether a goods and sku pair is still valid. It stores the re code in status
     * and shows the server's info text whenever re is not "1".
     */
    private void checkedGoods(String goods_id, String sku_id, final int position) {
        String url = "http://backstage.example/Api/api/Ucenter_is_goods";
        Map<String, Object> map = new HashMap<>();
        map.put("token", MyApplication.getInstance().getToken());
        map.put("goods_id", goods_id);
        map.put("sku_id", sku_id);

        XUtil.Post(url, map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----判断商品是否失效----" + result);
                try {
                    JSONObject json = new JSONObject(result);
                    String re = json.getString("re");
                    status = re;
                    String info = json.getString("info");
                    if (!"1".equals(status)) {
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
