/*
 * Shows a searchable, sortable, paged list of goods fetched from a remote list endpoint, and lets
 * the user expand each item's specs, open it for editing or delete it. The query fields keyword,
 * initial, sort, classify_id and paging are shared by every trigger: search, the sort tabs, a
 * letter tap, pull-to-refresh and the update broadcast. Each of these resets paging to 0 before
 * calling loadData, while load-more keeps paging so the next page is appended. loadData clears the
 * list when paging is 0, appends each successful page and advances paging. A successful delete
 * sends the update broadcast that this activity also listens for, which reloads the list from the
 * first page.
 */
package com.sellavel.shuangliang.store.home1;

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
import com.sellavel.shuangliang.databinding.ActivityStoreSearchBinding;
import com.sellavel.shuangliang.model.F1HomeGoodsListBean;
import com.sellavel.shuangliang.utils.BroadCastReceiverUtil;
import com.sellavel.shuangliang.utils.MyCallBack;
import com.sellavel.shuangliang.utils.XUtil;
import com.sellavel.shuangliang.view.SimpleDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

public class StoreSearchActivity extends BaseActivity implements View.OnClickListener, TextView.OnEditorActionListener, BroadCastReceiverUtil.OnReceiveBroadcast {

    /**
     * Starts empty and changes only when the search action is fired with non-blank input, so a
     * blank search keeps the previous keyword.
     */
    private String keyword = "";
    /**
     * Currently selected index letter; null or empty means no letter filter. It is sent only while
     * sort is 0.
     */
    private String initial;
    private String classify_id;
    /**
     * Zero-based index of the next page to request. 0 also means a fresh load, which clears
     * beanList and re-enables load-more.
     */
    private int paging = 0;
    /**
     * 0 is the default tab and the only mode that sends initial and shows the letter list; 1 and 2
     * belong to tv_item2, and 3 and 4 to tv_item3.
     */
    private int sort = 0;
    /**
     * The same list instance is handed to the adapter, so loadData's clear and addAll reach the
     * screen once notifyDataSetChanged runs.
     */
    private List<F1HomeGoodsListBean.InfoBean.GoodsListBean> beanList = new ArrayList<>();
    private BaseRVAdapter adapter;
    private ActivityStoreSearchBinding mBinding;
    /**
     * Letter index taken from the first unfiltered page and bound to recyclerZimu.
     */
    private List<String> ziMuList;
    /**
     * Kept in a field so the dialog's own negative callback can dismiss it.
     */
    private SimpleDialog simpleDialog;
    /**
     * Held so onDestroy can unregister the same receiver.
     */
    private BroadcastReceiver broadcastReceiver;

    @Override
    public void initWidget(Bundle savedInstanceState) {
        hideActionBar();
        // The binding must exist before initRecycler and the listener setup below, since both read
        // mBinding.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_store_search);
        mBinding.setOnClickListener(this);
        initRecycler();
        mBinding.etInput.setOnEditorActionListener(this);
        // Registered before the first load so an update broadcast arriving later always triggers a
        // reload.
        broadcastReceiver = BroadCastReceiverUtil
                .registerBroadcastReceiver(this, new String[]{"com.leiapp.constants.update_goods_list"}, this);
        loadData();
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BroadCastReceiverUtil.unRegisterBroadcastReceiver(this, broadcastReceiver);
    }

    private void initRecycler() {
        mBinding.recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Binds each row straight from beanList, using the position captured at bind time in all
        // of the row's click handlers.
        adapter = new BaseRVAdapter(this, beanList) {
            @Override
            public void onBind(BaseViewHolder holder, final int position) {
                Glide.with(StoreSearchActivity.this).load(beanList.get(position).getGoods_img())
                        .into(holder.getImageView(R.id.img_logo));
                holder.setTextView(R.id.tv_good_name, beanList.get(position).getGoods_name());

                List<F1HomeGoodsListBean.InfoBean.GoodsListBean.SpecificationNameBean> specification_name = beanList.get(position).getSpecification_name();
                // Joins the spec names after the prefix with ",  "; for example, names A and B
                // give "规格：A,  B". An empty spec list leaves just the prefix.
                String sku = "规格：";
                for (int i = 0; i < specification_name.size(); i++) {
                    if (i == specification_name.size() - 1) {
                        sku += specification_name.get(i).getSpecification_name();
                    } else {
                        sku += specification_name.get(i).getSpecification_name() + ",  ";
                    }
                }
                // The length 30 is the cut-off: a longer string shows the toggle and, while the
                // item is closed, shows only its first 30 characters plus "...".
                holder.getView(R.id.tv_open).setVisibility(sku.length() > 30 ? View.VISIBLE : View.GONE);
                holder.setTextView(R.id.tv_open, beanList.get(position).isOpen() ? "收起" : "展开");
                if (sku.length() > 30) {
                    String spil = beanList.get(position).isOpen() ? sku : sku.substring(0, 30) + "...";
                    holder.setTextView(R.id.tv_sku, spil);
                } else {
                    holder.setTextView(R.id.tv_sku, sku);
                }
                holder.getView(R.id.tv_open).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The open flag lives on the bean itself, so it survives rebinds;
                        // notifyDataSetChanged redraws every row to apply it.
                        beanList.get(position).setOpen(!beanList.get(position).isOpen());
                        notifyDataSetChanged();
                    }
                });
                holder.getView(R.id.item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens the edit screen, passing the goods id through launch.
                        StoreSearchActivity.this.launch(GoodDetailEditActivity.class, beanList.get(position).getGoods_id());
                    }
                });
                holder.getView(R.id.btnDelete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Asks for confirmation first; only the positive button calls deleteGoods
                        // with this row's goods id.
                        simpleDialog = new SimpleDialog(StoreSearchActivity.this, "您是否确定删除该商品规格？", new SimpleDialog.OnButtonClick() {
                            @Override
                            public void onNegBtnClick() {
                                simpleDialog.dismiss();
                            }

                            @Override
                            public void onPosBtnClick() {
                                deleteGoods(beanList.get(position).getGoods_id());
                            }
                        });
                        simpleDialog.show();
                    }
                });
            }

            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_f1_product;
            }
        };
        mBinding.recycler.setAdapter(adapter);

        mBinding.refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        mBinding.refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // Load-more requests the current paging value, which already points past the last loaded
        // page; refresh rewinds to page 0 so the list is rebuilt.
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
     * Posts the token and goods id to the delete endpoint and shows the server's info message. The
     * loading indicator is hidden on error and on finish.
     */
    private void deleteGoods(String goods_id) {
        Map<String, Object> params = new HashMap<>();
        params.put("token", MyApplication.getInstance().getToken());
        params.put("goods_id", goods_id);
        for (String str : params.keySet()) {
            // Logs every parameter but prints "***" in place of the token.
            LogUtil.e("----删除商品--参数--" + str + ":" + ("token".equals(str) ? "***" : params.get(str)));
        }
        showLoading();
        XUtil.Post("http://api.example/Api/api/Goods_del_goods", params, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----删除商品----" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String re = jsonObject.getString("re");
                    String info = jsonObject.getString("info");
                    MyToast(info);
                    // On re "1", the list refresh is sent after 1000 ms using the same action
                    // string registered in initWidget, so onReceive reloads from page 0.
                    if ("1".equals(re)) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                BroadCastReceiverUtil.sendBroadcast(StoreSearchActivity.this, "com.leiapp.constants.update_goods_list");
                            }
                        }, 1000);
                    } else if ("-1".equals(re)) {
                        MyToast("登录过期，请重新登录!");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                MyApplication.getInstance().gotoLoginActivity();
                                launch(LoginActivity.class);
                            }
                        }, 1000);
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
     * Builds the query from the shared fields, posts it, and appends the parsed goods to beanList.
     * onFinished then picks between the list and the empty view.
     */
    private void loadData() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", MyApplication.getInstance().getToken());
        params.put("keyword", keyword);
        params.put("sort", sort);
        params.put("classify_id", classify_id);
        params.put("paging", paging);
        // The letter filter applies only in the default sort; with any other sort, initial is left
        // out even when it is set.
        if (sort == 0 && !TextUtils.isEmpty(initial)) {
            params.put("initial", initial);
        }
        for (String str : params.keySet()) {
            LogUtil.e("----产品列表(供应商首页)--参数--" + str + ":" + ("token".equals(str) ? "***" : params.get(str)));
        }
        showLoading();
        // On page 0 the old rows are cleared before the request returns, and resetNoMoreData
        // undoes an earlier no-more-data state so load-more works again.
        if (paging == 0) {
            beanList.clear();
            mBinding.refreshLayout.resetNoMoreData();
        }
        XUtil.Post("http://api.example/Api/api/Goods_goods_list", params, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----产品列表(供应商首页)----" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String re = jsonObject.getString("re");
                    // Requires the info key: if it is missing, getString throws JSONException and
                    // control falls into the catch, which shows the failure toast.
                    jsonObject.getString("info");
                    if ("1".equals(re)) {
                        Gson gson = new Gson();
                        F1HomeGoodsListBean bean = gson.fromJson(result, F1HomeGoodsListBean.class);
                        beanList.addAll(bean.getInfo().getGoods_list());
                        // The letter index is rebuilt only from a first page with no letter
                        // filter, so choosing a letter keeps the existing index in place.
                        if (paging == 0 && TextUtils.isEmpty(initial)) {
                            ziMuList = bean.getInfo().getInitial();
                            initRecyclerZiMu();
                        }
                        // Advances only on success; for example, after page 0 loads, paging
                        // becomes 1 and the next load-more asks for page 1.
                        paging++;
                        mBinding.refreshLayout.finishRefresh();
                        mBinding.refreshLayout.finishLoadMore();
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
                        // Any re other than 1 or -1 is treated as the end of the data: load-more
                        // stays disabled until a page-0 load calls resetNoMoreData.
                        mBinding.refreshLayout.finishRefresh();
                        mBinding.refreshLayout.finishLoadMore();
                        mBinding.refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    MyToast("数据加载失败，请稍后重试");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A network error also marks the list as having no more data, so the user must
                // refresh to try again.
                super.onError(ex, isOnCallback);
                mBinding.refreshLayout.finishLoadMore();
                mBinding.refreshLayout.finishRefresh();
                mBinding.refreshLayout.finishLoadMoreWithNoMoreData();
                hideLoading();
            }

            @Override
            public void onFinished() {
                // Runs after both success and error. The empty view appears whenever beanList is
                // empty, and that includes the moment right after a page-0 clear whose request
                // failed.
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
                mBinding.refreshLayout.finishLoadMore();
                mBinding.refreshLayout.finishRefresh();
                hideLoading();
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // tv_cancel closes the screen. Each sort tab resets paging to 0 so the new order
            // starts from the first page.
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_item1:
                // Returning to the default tab also drops the letter filter, so the next first
                // page rebuilds the letter index.
                initial = "";
                sort = 0;
                paging = 0;
                loadData();
                setStates();
                break;
            // Tracing the toggle: from 0, 3 or 4 it becomes 1, from 1 it becomes 2, and from 2 it
            // becomes 1 again. tv_item3 follows the same pattern with 3 and 4.
            case R.id.tv_item2:
                // toggles between ascending (1) and descending (2)
                sort = sort == 1 ? 2 : 1;
                paging = 0;
                setStates();
                loadData();
                break;
            case R.id.tv_item3:
                // toggles between ascending (3) and descending (4)
                sort = sort == 3 ? 4 : 3;
                paging = 0;
                setStates();
                loadData();
                break;
        }
    }

    /**
     * Syncs the tab colours and arrow icons with sort, and shows the letter list only when sort is
     * 0.
     */
    private void setStates() {
        mBinding.tvItem1.setTextColor(sort == 0 ? getResources().getColor(R.color.colorPrimary) : getResources().getColor(R.color.black));
        mBinding.tvItem2Text.setTextColor(sort == 1 || sort == 2 ? getResources().getColor(R.color.colorPrimary) : getResources().getColor(R.color.black));
        mBinding.tvItem3Text.setTextColor(sort == 3 || sort == 4 ? getResources().getColor(R.color.colorPrimary) : getResources().getColor(R.color.black));

        // Each arrow uses its "1" drawable only when its own sort code is active; every other
        // arrow falls back to the "2" drawable.
        mBinding.item2Up.setImageResource(sort == 1 ? R.drawable.sort_up1 : R.drawable.sort_up2);
        mBinding.item2Down.setImageResource(sort == 2 ? R.drawable.sort_down1 : R.drawable.sort_down2);
        mBinding.item3Up.setImageResource(sort == 3 ? R.drawable.sort_up1 : R.drawable.sort_up2);
        mBinding.item3Down.setImageResource(sort == 4 ? R.drawable.sort_down1 : R.drawable.sort_down2);

        mBinding.recyclerZimu.setVisibility(sort == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Sets up the letter list. Tapping a letter sets initial, forces sort to 0 and reloads from
     * page 0.
     */
    private void initRecyclerZiMu() {
        mBinding.recyclerZimu.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mBinding.recyclerZimu.setAdapter(new BaseRVAdapter(this, ziMuList) {
            @Override
            public void onBind(BaseViewHolder holder, final int position) {
                // Reads ziMuList at bind time, so it relies on the list set just before this
                // adapter was created.
                holder.setTextView(R.id.tv_zimu, ziMuList.get(position));
                holder.getTextView(R.id.tv_zimu).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        initial = ziMuList.get(position);
                        sort = 0;
                        paging = 0;
                        loadData();
                    }
                });
            }

            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_zimu;
            }
        });
    }

    /**
     * Handles only the IME search action and returns true to consume it; any other action returns
     * false and passes through.
     */
    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // The input is trimmed first, so whitespace alone counts as empty and triggers the
            // prompt toast without reloading.
            if (!TextUtils.isEmpty(mBinding.etInput.getText().toString().trim())) {
                keyword = mBinding.etInput.getText().toString().trim();
                paging = 0;
                loadData();
            } else {
                MyToast("请输入搜索内容");
            }
            // The keyboard is hidden in both branches, using the window token of whichever view
            // currently has focus.
            InputMethodManager imm = (InputMethodManager) mBinding.etInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            return true;
        }
        return false;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        paging = 0;
        loadData();
    }
}
