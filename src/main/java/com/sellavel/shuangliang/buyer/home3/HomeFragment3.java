/*
 * Shows a buyer's list of goods, fetched page by page from a server, where each row holds
 * horizontally scrolling spec chips and the price of the chosen spec. initWidget sets up the list
 * adapter, pull-to-refresh and load-more, the search field and a broadcast receiver, then starts
 * the first load. The fields paging, keyword and initial together make up the query: every reset
 * path sets paging to 0 before calling loadData, which clears the rows for page 0 and advances
 * paging after each good page. Tapping a row first asks the server whether the goods and chosen
 * spec are still valid, and only then opens the detail screen. Any server answer whose re is -1
 * shows a toast and, one second later, moves to the login screen.
 */
package com.sellavel.shuangliang.buyer.home3;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.sellavel.shuangliang.MainActivity;
import com.sellavel.shuangliang.MyApplication;
import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.base.BaseActivity;
import com.sellavel.shuangliang.base.BaseFragment;
import com.sellavel.shuangliang.base.BaseRVAdapter;
import com.sellavel.shuangliang.base.BaseRVItemAdapter;
import com.sellavel.shuangliang.base.BaseViewHolder;
import com.sellavel.shuangliang.buyer.home5.Login.LoginActivity;
import com.sellavel.shuangliang.databinding.FragmentHomeFragment3Binding;
import com.sellavel.shuangliang.model.F3GoodListBean;
import com.sellavel.shuangliang.utils.BroadCastReceiverUtil;
import com.sellavel.shuangliang.utils.MyCallBack;
import com.sellavel.shuangliang.utils.NetworkUtils;
import com.sellavel.shuangliang.utils.Prefer;
import com.sellavel.shuangliang.utils.XUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

public class HomeFragment3 extends BaseFragment implements View.OnClickListener,BroadCastReceiverUtil.OnReceiveBroadcast, TextView.OnEditorActionListener {


    private FragmentHomeFragment3Binding mBinding;
    /**
     * Backing list for the goods adapter, which reads it by position. loadData clears it on page 0
     * and appends to it on later pages, so it is changed in place and never replaced.
     */
    private List<F3GoodListBean.InfoBean> beanList = new ArrayList<>();
    /**
     * Zero-based page number sent as "page". It only goes up after a response whose re is 1, so a
     * failed request asks for the same page again next time.
     */
    private int paging = 0;
    /**
     * Index-letter filter, sent as "initial" only when non-empty. A letter tap sets it; refresh,
     * cancel and a new search clear it.
     */
    private String initial = "";
    private MainActivity activity;
    private BaseRVAdapter adapter;
    /**
     * Letters for the side index. They are taken from the first successful response only, because
     * loadData fills this only while it is still null.
     */
    private List<String> ziMuList;
    /**
     * Search text, sent as "keyword" only when non-empty. Pull-to-refresh and letter taps keep it;
     * only the cancel button clears it.
     */
    private String keyword = "";

    @Override
    public View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root is not attached here (false) because the fragment host adds the returned view
        // itself.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_home_fragment3, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        // This cast requires the fragment to be hosted by MainActivity, whose toast, network
        // dialog and focus methods are used throughout.
        activity = (MainActivity) getActivity();
        // On KitKat and above, the spacer view is shown and sized to the status bar height so the
        // content below starts beneath the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mBinding.viewStates.setVisibility(View.VISIBLE);
            int  height = ((BaseActivity) getActivity()).getStatusBarHeight();
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mBinding.viewStates.getLayoutParams();
            layoutParams.height= height;
            mBinding.viewStates.setLayoutParams(layoutParams);
        }

        // Clicks wired in the layout come into onClick, which only acts on the search icon and
        // cancel ids.
        mBinding.setOnClickListener(this);

        mBinding.recycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // Each goods row shows an image, the store and product names, the price of the chosen
        // spec, and a nested horizontal list of spec chips.
        adapter = new BaseRVAdapter(getActivity(), beanList) {
            @Override
            public void onBind(BaseViewHolder holder, int position) {
                Glide.with(activity).load(beanList.get(position).getGoods_img()).into(holder.getImageView(R.id.img_goods_logo));
                holder.setTextView(R.id.tv_store_name, "商铺：" + beanList.get(position).getAbbname());
                holder.setTextView(R.id.tv_product_name, "产品名：" + beanList.get(position).getGoods_name());
                holder.setTextView(R.id.tv_product_name, beanList.get(position).getGoods_name());
                // Each bind gives the nested chip list a new layout manager and adapter, so a
                // recycled row never keeps the chips of another product.
                RecyclerView recycler_sku = (RecyclerView) holder.getView(R.id.recycler_sku);
                recycler_sku.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
                List<F3GoodListBean.InfoBean.GoodsPecificationBean> goods_pecification = beanList.get(position).getGoods_pecification();
                // If no spec is chosen yet the first spec is preselected; the chosen spec's price is shown
                if (goods_pecification != null && goods_pecification.size() > 0) {
                    // Example: with specs [A, B, C] and only B checked, the index is 1 and B's
                    // last price is shown. With none checked, A is checked and shown. The flag is
                    // stored on the bean, so the choice survives scrolling and rebinding.
                    int checkedIndex = -1;
                    for (int i = 0; i < goods_pecification.size(); i++) {
                        if (goods_pecification.get(i).isChecked()) {
                            checkedIndex = i;
                            break;
                        }
                    }
                    if (checkedIndex < 0) {
                        checkedIndex = 0;
                        goods_pecification.get(0).setChecked(true);
                    }
                    holder.setTextView(R.id.tv_product_price, "最近成交价：" + goods_pecification.get(checkedIndex).getLast_price() + "元");
                } else {
                    // Rows without specs get an empty price text, which also clears any price left
                    // behind on a recycled view.
                    holder.setTextView(R.id.tv_product_price, "");
                }
                recycler_sku.setAdapter(new BaseRVItemAdapter(activity, goods_pecification) {
                    @Override
                    public int getLayoutId(int itemType) {
                        return R.layout.item_f3_sku;
                    }

                    @Override
                    public void onBind(BaseViewHolder holder1, int position1) {
                        holder1.setTextView(R.id.tv_sku, goods_pecification.get(position1).getSpecification_name());
                        // A spec whose is_sku_del is "1" is drawn grey whatever its checked flag,
                        // and tapping it only shows a toast.
                        if ("1".equals(goods_pecification.get(position1).getIs_sku_del())){
                            holder1.getTextView(R.id.tv_sku).setBackground(getResources().getDrawable(R.drawable.stoke_gary184));
                            holder1.getTextView(R.id.tv_sku).setTextColor(getResources().getColor(R.color.bg184));
                        }else {
                            holder1.getTextView(R.id.tv_sku).setBackground(getResources().getDrawable(goods_pecification.get(position1).isChecked() ? R.drawable.stoke_yellow165_2s : R.drawable.stoke_gray128_2s));
                            holder1.getTextView(R.id.tv_sku).setTextColor(getResources().getColor(goods_pecification.get(position1).isChecked() ? R.color.colorPrimary : R.color.black));
                        }
                        holder1.getView(R.id.tv_sku).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (TextUtils.equals("1",goods_pecification.get(position1).getIs_sku_del())){
                                    activity.MyToast("该规格已下架");
                                    return;
                                }
                                // After this loop exactly the tapped spec is checked. Example:
                                // tapping index 2 of four specs leaves only index 2 true.
                                for (int i = 0; i < goods_pecification.size(); i++) {
                                    if (position1 == i) {
                                        goods_pecification.get(i).setChecked(true);
                                    } else {
                                        goods_pecification.get(i).setChecked(false);
                                    }
                                }
                                // The outer row's price text is set directly, so the goods list
                                // does not need a rebind; only the chips are redrawn to show the
                                // new selection.
                                holder.setTextView(R.id.tv_product_price, "最近成交价：" + goods_pecification.get(position1).getLast_price() + "元");
                                notifyDataSetChanged();
                            }
                        });
                    }
                });
                // A row tap is blocked when the goods' is_del is "1". Otherwise it sends the goods
                // id and the checked spec's sku id to the validity check.
                holder.getView(R.id.item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if ("1".equals(beanList.get(position).getIs_del())){
                            activity.MyToast("该商品已下架");
                            return;
                        }
                        String sku_id = "";
                        // If more than one spec were checked, the last one would win. A null or
                        // empty spec list leaves sku_id as "", and that empty value is what gets
                        // sent.
                        for (int i = 0; goods_pecification != null && i < goods_pecification.size(); i++) {
                            if (goods_pecification.get(i).isChecked()) {
                                sku_id = goods_pecification.get(i).getSku_id();
                            }
                        }
                        checkedGoods(beanList.get(position).getGoods_id(), sku_id,position);
                    }
                });
            }

            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_f3_goods;
            }
        };
        mBinding.recycler.setAdapter(adapter);

        mBinding.refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        mBinding.refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        mBinding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshlayout) {
                // Both refresh and load-more wait 1500 ms before loading. loadData then ends the
                // header and footer animations through finishRefresh and finishLoadMore.
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadData();
                    }
                }, 1500);
            }

            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Pull-to-refresh starts again from page 0 and drops the letter filter,
                        // but keeps any search keyword.
                        paging = 0;
                        initial = "";
                        loadData();
                    }
                }, 1500);
            }
        });
        loadData();
        mBinding.etInput.setOnEditorActionListener(this);
        // The receiver is registered on the activity and is removed in onDetach using the same
        // activity reference.
        broadcastReceiver = BroadCastReceiverUtil.registerBroadcastReceiver(activity,new String[]{"com.leiapp.constants.update_login_out"},this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Only on becoming visible again does it check system messages, and only so that an
        // expired session can be detected.
        if (!hidden){
            loadSystemMessage();
        }
        super.onHiddenChanged(hidden);
    }

    private BroadcastReceiver broadcastReceiver;

    @Override
    public void onDetach() {
        super.onDetach();
        BroadCastReceiverUtil.unRegisterBroadcastReceiver(activity,broadcastReceiver);
    }

    /**
     * Builds the query from token, paging, keyword and initial, then posts it. On success it
     * appends the page and moves paging forward; the page-0 clear happens before the request is
     * sent.
     */
    private void loadData() {
        // Without a network connection, only the activity's network dialog is shown. The refresh
        // animations are not ended on this path.
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            activity.showNetWorkDialog();
            return;
        }

        Map<String, Object> map = new HashMap<>();
        String token = Prefer.getInstance().getToken();
        // Without a saved token, the animations are ended and no request is made, so the list
        // stays as it was.
        if (TextUtils.isEmpty(token)) {
            mBinding.refreshLayout.finishRefresh();
            mBinding.refreshLayout.finishLoadMore();
            return;
        }
        map.put("token", token);
        map.put("page" ,paging);
        if (!TextUtils.isEmpty(keyword)) {
            map.put("keyword", keyword);
        }
        if (!TextUtils.isEmpty(initial)) {
            map.put("initial", initial);
        }

        // Every parameter is logged except the token.
        for (String key : map.keySet()) {
            if ("token".equals(key)) {
                continue;
            }
            LogUtil.e("----采购商商品库--参数--" + key + ":" + map.get(key));
        }
        // On page 0 the rows are cleared before the request, so the list is empty while it loads.
        // resetNoMoreData turns load-more back on after an earlier no-more-data state.
        if (paging == 0) {
            beanList.clear();
            adapter.notifyDataSetChanged();
            mBinding.refreshLayout.resetNoMoreData();
        }
        XUtil.Post("http://api.example/Api/api/Goods_goods_warehouse", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----采购商商品库----" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String re = jsonObject.getString("re");
                    // The response must contain an "info" key. If it does not, getString throws
                    // and the catch block only ends the animations.
                    jsonObject.getString("info");
                    if ("1".equals(re)) {
                        F3GoodListBean f3GoodListBean = new Gson().fromJson(result,F3GoodListBean.class);
                        // Rows are added to what is already there. Example: page 0 brings 10 rows
                        // and paging becomes 1; load-more then asks for page 1 and adds its rows
                        // after those 10.
                        beanList.addAll(f3GoodListBean.getInfo());
                        // The side index is built only from the first successful response that
                        // carries a letter list.
                        if (ziMuList == null){
                            ziMuList = f3GoodListBean.getInitial();
                            if (ziMuList != null){
                                initRecyclerZiMu();
                            }
                        }
                        paging++;
                        mBinding.refreshLayout.finishRefresh();
                        mBinding.refreshLayout.finishLoadMore();
                        // If the list is still empty after this page, the recycler is hidden and
                        // the empty layout with its message is shown instead.
                        if (beanList != null && beanList.size() > 0) {
                            mBinding.recycler.setVisibility(View.VISIBLE);
                            mBinding.emptyLayout.getRoot().setVisibility(View.GONE);
                            mBinding.viewEmptyLine.setVisibility(View.GONE);
                            adapter.notifyDataSetChanged();
                        } else {
                            mBinding.recycler.setVisibility(View.GONE);
                            mBinding.emptyLayout.getRoot().setVisibility(View.VISIBLE);
                            mBinding.viewEmptyLine.setVisibility(View.VISIBLE);
                            mBinding.emptyLayout.emptyLayoutText.setText("您暂无成交过的商铺");
                        }
                    } else if ("-1".equals(re)){
                        // An expired session shows a toast, then after one second runs the
                        // application's login routine and opens LoginActivity.
                        activity.MyToast("登录过期，请重新登录!");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                MyApplication.getInstance().gotoLoginActivity();
                                launch(LoginActivity.class);
                            }
                        },1000);
                    }else {
                        // Any other re is treated as the end of the data. Load-more stays off
                        // until a page-0 load calls resetNoMoreData.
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
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                mBinding.refreshLayout.finishRefresh();
                mBinding.refreshLayout.finishLoadMore();
                // A network error also ends load-more as if no more data existed.
                mBinding.refreshLayout.finishLoadMoreWithNoMoreData();
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.img_search:
                // The search icon only shows the search bar; the search itself runs from the
                // keyboard action.
                mBinding.topBar.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_cancel:
                // Cancel hides the search bar, clears all three filters and reloads from page 0.
                mBinding.topBar.setVisibility(View.GONE);
                paging = 0;
                initial = "";
                keyword = "";
                loadData();
                break;
        }
    }

    /**
     * Fills the vertical letter index from ziMuList. Each tap on a letter reloads the goods
     * filtered by that letter.
     */
    private void initRecyclerZiMu() {
        mBinding.recyclerZimu.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL,false));
        mBinding.recyclerZimu.setAdapter(new BaseRVAdapter(activity,ziMuList) {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_zimu;
            }

            @Override
            public void onBind(BaseViewHolder holder, final int position) {
                holder.setTextView(R.id.tv_zimu,ziMuList.get(position));
                holder.getTextView(R.id.tv_zimu).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Example: tapping "B" with keyword "tea" sends page 0, initial "B" and
                        // keyword "tea"; the keyword is kept.
                        initial = ziMuList.get(position);
                        paging = 0;
                        loadData();
                    }
                });
            }
        });
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the keyboard's search action is handled. A new search clears the letter filter and
        // reloads from page 0, and returning true consumes the event.
        if (actionId == EditorInfo.IME_ACTION_SEARCH){
            keyword = mBinding.etInput.getText().toString().trim();
            paging = 0;
            initial = "";
            loadData();
            // The soft keyboard is hidden using the window token of the view that currently has
            // focus.
            InputMethodManager imm = (InputMethodManager) mBinding.etInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
            return true;
        }
        return false;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // For the registered action, the list reloads from page 0. The keyword and letter filter
        // are kept.
        if (intent.getAction().equals("com.leiapp.constants.update_login_out")){
            paging = 0;
            loadData();
        }
    }



    /**
     * Holds the re value of the latest validity-check response.
     */
    private String status;
    /**
     * Posts the goods id and sku id to the server's validity check. Only a re of 1 opens the
     * detail screen, built from the row at the given position in beanList.
     */
    private void checkedGoods(String goodsId, final String sku_id, final int position) {
        Map<String,Object> map = new HashMap<>();
        map.put("token",MyApplication.getInstance().getToken());
        map.put("goods_id",goodsId);
        map.put("sku_id",sku_id);
        XUtil.Post("http://api.example/Api/api/Ucenter_is_goods", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----判断商品是否失效----"+result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    status = jsonObject.getString("re");
                    String info = jsonObject.getString("info");
                    if ("1".equals(status)){
                        // The detail intent gets the constant 1, the chosen sku id and the seller
                        // fields stored on the same row.
                        Intent intent = GoodDetailBuyerSendActivity.createIntent(activity,1,beanList.get(position).getGoods_id(),sku_id,beanList.get(position).getEasemob_name(),beanList.get(position).getMember_id(),beanList.get(position).getHead_img(),beanList.get(position).getAbbname());
                        startActivity(intent);
                    }else if ("-1".equals(status)){
                        activity.MyToast("登录过期，请重新登录!");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                MyApplication.getInstance().gotoLoginActivity();
                                launch(LoginActivity.class);
                            }
                        },1000);
                    } else {
                        // Any other re shows the server's own info text as a toast.
                        activity.MyToast(info);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A response that cannot be parsed, or one without re or info, shows a generic
                    // failure toast.
                    activity.MyToast("商品信息获取失败");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A network error here adds nothing beyond the base callback, so the tap gives no
                // visible response.
                super.onError(ex, isOnCallback);
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }
        });
    }

    /**
     * Posts the token to the system-message endpoint. Only a re of -1 is acted on, by sending the
     * user to login; every other answer is ignored.
     */
    private void loadSystemMessage() {
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            activity.showNetWorkDialog();
            return;
        }

        Map<String, Object> map = new HashMap<>();
        String token = Prefer.getInstance().getToken();
        // Without a token it returns without a request and without any message.
        if (TextUtils.isEmpty(token)) return;
        map.put("token", token);
        XUtil.Post("http://api.example/Api/api/Ucenter_newSystemMessage", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String re = jsonObject.getString("re");
                    jsonObject.getString("info");
                    if ("-1".equals(re)){
                        activity.MyToast("登录过期，请重新登录!");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                MyApplication.getInstance().gotoLoginActivity();
                                launch(LoginActivity.class);
                            }
                        },1000);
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
            }
        });
    }
}
