/*
 * Runs a supplier's store home screen: a banner carousel, a paged product list with sort tabs and
 * a letter filter, a verification-status strip, and a top bar that fades in as the page scrolls.
 * initWidget wires the views and fires the first list and banner requests. Every list change (tab
 * clicks, letter taps, pull-to-refresh, load-more and three broadcast actions) adjusts the shared
 * query fields paging, sort, initial and classify_id and then calls loadData, which appends
 * results to beanList. Delete and item-tap requests edit beanList in place by adapter position.
 */
package com.sellavel.shuangliang.store.home1;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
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
import com.sellavel.shuangliang.base.BaseViewHolder;
import com.sellavel.shuangliang.buyer.home5.Login.LoginActivity;
import com.sellavel.shuangliang.databinding.FragmentHomeFragment1StoreBinding;
import com.sellavel.shuangliang.model.BannerNewBean;
import com.sellavel.shuangliang.model.F1HomeGoodsListBean;
import com.sellavel.shuangliang.store.home5.RealNameShangActivity;
import com.sellavel.shuangliang.utils.BroadCastReceiverUtil;
import com.sellavel.shuangliang.utils.DensityUtils;
import com.sellavel.shuangliang.utils.GlideImageLoader;
import com.sellavel.shuangliang.utils.KLog;
import com.sellavel.shuangliang.utils.MyCallBack;
import com.sellavel.shuangliang.utils.NetworkUtils;
import com.sellavel.shuangliang.utils.Prefer;
import com.sellavel.shuangliang.utils.XUtil;
import com.sellavel.shuangliang.view.ShopScrollView;
import com.sellavel.shuangliang.view.SimpleDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

/**
 * Acts as the click listener for all bound views, the callback for the broadcasts registered in
 * initWidget, and the scroll listener of shopScroll, which feeds sendDistanceY.
 */
public class StoreHomeFragment1 extends BaseFragment implements View.OnClickListener, BroadCastReceiverUtil.OnReceiveBroadcast,ShopScrollView.MyScrollListener{

    private FragmentHomeFragment1StoreBinding mBinding;
    private BaseActivity activity;
    private BroadcastReceiver broadcastReceiver;
    /**
     * Built over the same beanList object, so in-place removals and additions only need
     * notifyDataSetChanged to show.
     */
    private BaseRVAdapter adapter;
    /**
     * Accumulates pages in order; loadData clears it whenever it starts from paging 0.
     */
    private List<F1HomeGoodsListBean.InfoBean.GoodsListBean> beanList = new ArrayList<>();
    /**
     * Page index sent to the server; loadData increments it only after a non-empty page, and
     * callers set it to 0 to reload from the top.
     */
    private int paging = 0;
    /**
     * Filled from the first non-empty response only; while non-null, later responses never refresh
     * the visitor and volume texts.
     */
    private F1HomeGoodsListBean.InfoBean.YesterdayBean yesterdayBean;
    /**
     * Null until an update_storehometype broadcast supplies it, and sent to the server as is, null
     * included.
     */
    private String classify_id;
    private List<BannerNewBean.InfoBean> banner;
    /**
     * Letter list from the server; replaced only on an unfiltered first page, so picking a letter
     * keeps the full list visible.
     */
    private List<String> ziMuList;
    /**
     * Sent to the server only while sort is 0 and the value is non-empty.
     */
    private String initial;
    /**
     * Recomputed by moveScroll on every scroll callback; distance minus height is the offset at
     * which the pinned header switches on.
     */
    private int distance, height;
    /**
     * Kept in a field so the dialog's negative-button callback can reach the instance and dismiss
     * it.
     */
    private SimpleDialog simpleDialog;
    private int sort = 0;//排序：0默认，1/2与3/4为两组升降序切换

    @Override
    public View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned root view itself.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_home_fragment1_store, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void initWidget(Bundle rootView) {
        // On KitKat and later the status-bar spacer view is shown and its height set to the value
        // the host activity reports.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mBinding.viewStates.setVisibility(View.VISIBLE);
            // Assumes the host is a BaseActivity; any other host throws ClassCastException here.
            int statusBarHeight = ((BaseActivity) getActivity()).getStatusBarHeight();
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mBinding.viewStates.getLayoutParams();
            layoutParams.height = statusBarHeight;
            mBinding.viewStates.setLayoutParams(layoutParams);
        }
        activity = (BaseActivity)getActivity();
        // The returned receiver is kept so onDetach can unregister it; all three actions arrive in
        // onReceive.
        broadcastReceiver = BroadCastReceiverUtil.registerBroadcastReceiver(getContext(),
                new String[]{"com.leiapp.constants.update_storehometype","com.leiapp.constants.update_renzhen_states","com.leiapp.constants.update_goods_list"}, this);
        // Resets list state so a recreated view starts again from page 0 instead of appending to
        // old rows.
        paging = 0;
        beanList.clear();
        mBinding.recycler.setLayoutManager(new LinearLayoutManager(activity,LinearLayoutManager.VERTICAL, false));
        mBinding.recyclerZimu.setLayoutManager(new LinearLayoutManager(activity,LinearLayoutManager.VERTICAL, false));
        mBinding.refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        mBinding.refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));

        // One listener serves every clickable view in the binding; onClick dispatches by view id.
        mBinding.setOnClickListener(this);
        mBinding.shopScroll.setMyScrollListener(this);
        // initRecycler must run before loadData, because loadData's onFinished calls
        // notifyDataSetChanged on adapter.
        initRecycler();
        setRenZhenStates();
        loadData();
        LoadBanner();
        mBinding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more waits 1500 ms and then requests the current paging value, which was
                // already advanced after the last non-empty page.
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
                        // The reset happens inside the delayed runnable, so until it fires the
                        // list and paging stay as they were.
                        paging =0;
                        loadData();
                    }
                }, 1500);
            }
        });
    }

    /*
   获取广告轮播图
     */
    private void LoadBanner() {
        // Requests banner images with type "2"; the carousel is built in onFinished, so it starts
        // after both success and failure, falling back to a placeholder when nothing was parsed.
        Map<String, Object> params5 = new HashMap<String, Object>();
        params5.put("token", Prefer.getInstance().getToken());
        params5.put("type", "2");
        XUtil.Post("http://backstage.app.example/Api/api/Ucenter_banner_image", params5, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----广告栏图片----" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String re = jsonObject.getString("re");
                    String info = jsonObject.getString("info");
                    // A re of "1" means success and the whole response is parsed by Gson; any
                    // other value shows the server's info text as a toast.
                    if ("1".equals(re)) {
                        banner = new Gson().fromJson(result, BannerNewBean.class).getInfo();
                    } else {
                        activity.MyToast(info);
                    }
                } catch (JSONException e) {
                    // A malformed response is only logged; banner keeps its previous value, null
                    // on first load.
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
                // Runs after either onSuccess or onError, so the carousel is always set up once
                // per request.
                initBanner();
            }
        });
    }

    /**
     * Builds a fresh adapter over the current ziMuList each time; a tap sets initial, resets sort
     * to 0 (initial is only sent while sort is 0) and reloads from page 0.
     */
    private void initRecyclerZiMu() {
        mBinding.recyclerZimu.setAdapter(new BaseRVAdapter(activity,ziMuList){
            @Override
            public void onBind(BaseViewHolder holder, int position) {
                holder.setTextView(R.id.tv_zimu,ziMuList.get(position));
                holder.getTextView(R.id.tv_zimu).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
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
     * With no banner data the list gets one empty string so the carousel still has one page; with
     * three banners it gets their three image URLs in order.
     */
    private void initBanner() {
        List<String> list = new ArrayList<>();
        if (banner == null || banner.size() == 0) {
            list.add("");
        } else {
            for (int i = 0; i < banner.size(); i++) {
                list.add(banner.get(i).getShowImageUrl());
            }
        }
        mBinding.banner.setImageLoader(new GlideImageLoader());
        //设置图片集合
        mBinding.banner.setImages(list);
        //banner设置方法全部调用完毕时最后调用
        mBinding.banner.start();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Pairs with the registration in initWidget so broadcasts stop reaching a detached
        // fragment.
        BroadCastReceiverUtil.unRegisterBroadcastReceiver(getContext(),broadcastReceiver);
    }

    private void initRecycler() {
        adapter = new BaseRVAdapter(getActivity(), beanList) {
            @Override
            public void onBind(BaseViewHolder holder, final int position) {
                // thumbnail(0.85f) first shows the image at 85% of its size while the full image
                // loads.
                Glide.with(activity).load(StoreHomeFragment1.this.beanList.get(position).getGoods_img())
                        .thumbnail(0.85f).into(holder.getImageView(R.id.img_logo));
                holder.setTextView(R.id.tv_good_name, StoreHomeFragment1.this.beanList.get(position).getGoods_name());
                List<F1HomeGoodsListBean.InfoBean.GoodsListBean.SpecificationNameBean> specList = StoreHomeFragment1.this.beanList.get(position).getSpecification_name();
                // Joins the spec names after the prefix with a comma and two spaces, leaving no
                // trailing separator; specs A and B give the prefix followed by "A,  B".
                String sku = "规格：";
                for (int i = 0; i < specList.size(); i++) {
                    if (i == specList.size() - 1) {
                        sku += specList.get(i).getSpecification_name();
                    } else {
                        sku += specList.get(i).getSpecification_name() + ",  ";
                    }
                }
                // The toggle appears only when the joined text, prefix included, is longer than 30
                // characters; collapsed rows then show the first 30 characters plus "...".
                holder.getView(R.id.tv_open).setVisibility(sku.length()>30?View.VISIBLE:View.GONE);
                holder.setTextView(R.id.tv_open,StoreHomeFragment1.this.beanList.get(position).isOpen()?"收起":"展开");
                if (sku.length()>30){
                    holder.setTextView(R.id.tv_sku, !StoreHomeFragment1.this.beanList.get(position).isOpen()?sku.substring(0,30)+"...":sku);
                }else {
                    holder.setTextView(R.id.tv_sku, sku);
                }
                holder.getView(R.id.tv_open).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Flips the open flag on the bean itself and rebinds every row, so the
                        // text and the toggle label both follow the new state.
                        StoreHomeFragment1.this.beanList.get(position).setOpen(!StoreHomeFragment1.this.beanList.get(position).isOpen());
                        notifyDataSetChanged();
                    }
                });
                holder.getView(R.id.item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                      // Tapping a row first asks the server about the goods; checkedGoods decides
                      // whether to open the editor or drop the row.
                      checkedGoods(StoreHomeFragment1.this.beanList.get(position).getGoods_id(),position);

                    }
                });
                holder.getView(R.id.btnDelete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the positive button triggers the delete request; the negative
                        // button just dismisses the dialog.
                        simpleDialog=new SimpleDialog(activity, "您是否确定删除该商品？", new SimpleDialog.OnButtonClick() {
                            @Override
                            public void onNegBtnClick() {
                                simpleDialog.dismiss();
                            }

                            @Override
                            public void onPosBtnClick() {
                               // Uses the position captured at bind time, both to read goods_id
                               // and later to remove that index on success.
                               deleteGoods(StoreHomeFragment1.this.beanList.get(position).getGoods_id(),position);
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
    }
    private void deleteGoods(String goods_id, final int position){
        Map<String,Object>params=new HashMap<>();
        params.put("token",Prefer.getInstance().getToken());
        params.put("goods_id",goods_id);
        // Logs every parameter except the token.
        for (String key : params.keySet()){
            //token不写入日志
            if ("token".equals(key)) continue;
            LogUtil.e("----删除商品--参数--"+key+":"+params.get(key));
        }
        // The loading indicator is hidden again in both onError and onFinished.
        showLoading();
        XUtil.Post("http://backstage.app.example/Api/api/Goods_del_goods", params, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----删除商品----"+result);
               try {
                   JSONObject jsonObject=new JSONObject(result);
                   String re=jsonObject.getString("re");
                   String info=jsonObject.getString("info");
                   // On re "1" the row at the captured position is removed locally without
                   // reloading; "-1" starts the expired-login path; any other value shows the
                   // server's info.
                   if ("1".equals(re)){
                   //更新UI
                       beanList.remove(position);
                       adapter.notifyDataSetChanged();
                   }else if ("-1".equals(re)){
                       //登录过期，请重新登录
                       activity.MyToast("登录过期，请重新登录!");
                       // The Handler posts to the current thread's looper; after 1000 ms it calls
                       // gotoLoginActivity and then launches LoginActivity.
                       new Handler().postDelayed(new Runnable() {
                           @Override
                           public void run() {
                               MyApplication.getInstance().gotoLoginActivity();
                               launch(LoginActivity.class);
                           }
                       }, 1000);
                   } else{
                       activity.MyToast(info);
                   }
               }catch (JSONException e){
                   e.printStackTrace();
               }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
               super .onError(ex,isOnCallback);
                hideLoading();
            }

            @Override
            public void onFinished() {
                super.onFinished();
                hideLoading();
            }
        });

    }

    //加载列表数据
    private void loadData() {
        // Without a network the method shows a dialog and returns before any state changes, so
        // paging and beanList stay untouched.
        if (!NetworkUtils.isNetworkAvailable(activity))  {
            activity.showNetWorkDialog();
            return;
        }

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("token", Prefer.getInstance().getToken());
        // sort is always sent, but initial only with sort 0; choosing a sort tab drops the letter
        // filter from the request while the field keeps its value.
        params.put("sort", sort);
        if (sort == 0) {
            if (!TextUtils.isEmpty(initial)){
                params.put("initial", initial);
            }
        }
        params.put("classify_id", classify_id);
        params.put("paging", paging);
        for (String key : params.keySet()) {
            //token不写入日志
            if ("token".equals(key)) continue;
            LogUtil.e("----产品列表(供应商首页)--参数--" + key + ":" + params.get(key));
        }
        // On a first-page load the list is cleared before the request, so a failed request ends
        // with the empty view; resetNoMoreData lets load-more work again after an earlier end.
        if (paging == 0) {
            showLoading();
            beanList.clear();
            mBinding.refreshLayout.resetNoMoreData();
        }
        XUtil.Post("http://backstage.app.example/Api/api/Goods_goods_list", params, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----产品列表(供应商首页)----" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String re = jsonObject.getString("re");
                    if ("1".equals(re)) {
                        F1HomeGoodsListBean backBean = new Gson().fromJson(result, F1HomeGoodsListBean.class);
                        // A non-empty page is appended and paging advances; for example, page 0
                        // with 10 items leaves 10 rows and paging 1, and an empty page 1 then
                        // marks the footer as having no more data while paging stays 1.
                        if (backBean.getInfo().getGoods_list().size() > 0) {
                            beanList.addAll(backBean.getInfo().getGoods_list());
                            if (yesterdayBean==null){
                                yesterdayBean = backBean.getInfo().getYesterday();
                                mBinding.tvFangwenNum.setText(yesterdayBean.getVisitor() + "人");
                                mBinding.tvJiaoyiNum.setText(yesterdayBean.getVolume() + "元");
                            }
                            // The letter list is rebuilt only for an unfiltered first page, so
                            // paging further or filtering by a letter leaves it as it was.
                            if (paging == 0 && TextUtils.isEmpty(initial)) {
                                ziMuList = backBean.getInfo().getInitial();
                                initRecyclerZiMu();
                            }
                            mBinding.refreshLayout.finishLoadMore();
                            mBinding.refreshLayout.finishRefresh();
                            paging++;
                        } else {
                            mBinding.refreshLayout.finishRefresh();
                            mBinding.refreshLayout.finishLoadMore();
                            mBinding.refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    } else if ("-1".equals(re)) {
                        //登录过期，请重新登录
                        activity.MyToast("登录过期，请重新登录!");
                        // Same expired-login path as in deleteGoods: a toast, then after 1000 ms
                        // gotoLoginActivity and LoginActivity.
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
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Parse failures still stop the refresh header and load-more footer so they do
                    // not keep spinning.
                    mBinding.refreshLayout.finishRefresh();
                    mBinding.refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // A network error also marks no more data; the next first-page load clears that
                // flag again through resetNoMoreData.
                mBinding.refreshLayout.finishLoadMore();
                mBinding.refreshLayout.finishRefresh();
                mBinding.refreshLayout.finishLoadMoreWithNoMoreData();
                hideLoading();
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Runs after success or failure and picks between the list and the empty view from
                // beanList's final size; the adapter is refreshed only when rows exist.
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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_search:
                launch(StoreSearchActivity.class);
                break;
            case R.id.img_fenlei:
            case R.id.tv_fenlei:
                launch(F1FenLeiStoreActivity.class,classify_id);
                activity.overridePendingTransition(R.anim.in, R.anim.out);
                break;
            case R.id.ll_add:
                launch(AddGoodsActivity.class);
                break;
            case R.id.ll_trans:
                launch(VolumeActivity.class);
                break;
            // The first tab, in either its fixed or pinned copy, clears the letter filter and the
            // sort, giving the unfiltered default list.
            case R.id.tv_item1:
            case R.id.tv_move_item1:
                initial="";
                sort = 0;
                paging = 0;
                loadData();
                // setStates runs after the request is sent, recoloring both header copies and
                // scrolling the list back to the top.
                setStates();
                break;
            case R.id.tv_item2:
            case R.id.tv_move_item2:
                // Toggles between 1 and 2 while this tab is active; from any other sort it starts
                // at 1, so repeated taps give 1, 2, 1.
                sort = sort == 1 ? 2 : 1;
                paging = 0;
                loadData();
                setStates();
                break;
            case R.id.tv_item3:
            case R.id.tv_move_item3:
                // Same toggle for the third tab between 3 and 4, starting at 3.
                sort = sort == 3 ? 4 : 3;
                paging = 0;
                loadData();
                setStates();
                break;
            case R.id.ll_renzhen_states://认证说明
                // A non-empty token opens the verification screen with the stored status as the
                // "status" extra; an empty token opens login instead.
                if (!MyApplication.getInstance().getToken().equals(""))
                    startActivity(new Intent(activity, RealNameShangActivity.class)
                            .putExtra("status", Prefer.getInstance().getRenZhenStatus()));
                else startActivity(new Intent(activity, LoginActivity.class));
                break;
        }
    }

    private void setStates() {
        // Each tab exists twice, in the header and in the pinned copy, and both are updated; the
        // active group gets the primary color and the rest black.
        mBinding.tvItem1.setTextColor(sort == 0 ? getResources().getColor(R.color.colorPrimary) : getResources().getColor(R.color.black));
        mBinding.tvMoveItem1.setTextColor(sort == 0 ? getResources().getColor(R.color.colorPrimary) : getResources().getColor(R.color.black));
        mBinding.tvItem2Text.setTextColor((sort == 1 || sort == 2) ? getResources().getColor(R.color.colorPrimary) : getResources().getColor(R.color.black));
        mBinding.tvMoveItem2Text.setTextColor((sort == 1 || sort == 2) ? getResources().getColor(R.color.colorPrimary) : getResources().getColor(R.color.black));
        mBinding.tvItem3Text.setTextColor((sort == 3 || sort == 4) ? getResources().getColor(R.color.colorPrimary) : getResources().getColor(R.color.black));
        mBinding.tvMoveItem3Text.setTextColor((sort == 3 || sort == 4) ? getResources().getColor(R.color.colorPrimary) : getResources().getColor(R.color.black));
        // Within each group the up arrow marks the odd sort value and the down arrow the even one,
        // so exactly one arrow per group is highlighted when that group is active.
        mBinding.item2Up.setImageResource(sort == 1 ? R.drawable.sort_up1 : R.drawable.sort_up2);
        mBinding.moveItem2Up.setImageResource(sort == 1 ? R.drawable.sort_up1 : R.drawable.sort_up2);
        mBinding.item2Down.setImageResource(sort == 2 ? R.drawable.sort_down1 : R.drawable.sort_down2);
        mBinding.moveItem2Down.setImageResource(sort == 2 ? R.drawable.sort_down1 : R.drawable.sort_down2);
        mBinding.item3Up.setImageResource(sort == 3 ? R.drawable.sort_up1 : R.drawable.sort_up2);
        mBinding.moveItem3Up.setImageResource(sort == 3 ? R.drawable.sort_up1 : R.drawable.sort_up2);
        mBinding.item3Down.setImageResource(sort == 4 ? R.drawable.sort_down1 : R.drawable.sort_down2);
        mBinding.moveItem3Down.setImageResource(sort == 4 ? R.drawable.sort_down1 : R.drawable.sort_down2);
        mBinding.recycler.scrollToPosition(0);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A category change stores the typeIds extra and reloads from page 0; loadData clears the
        // list again itself when paging is 0.
        if (TextUtils.equals(intent.getAction(), "com.leiapp.constants.update_storehometype")) {
            classify_id = intent.getStringExtra("typeIds");
            beanList.clear();
            mBinding.refreshLayout.resetNoMoreData();
            paging = 0;
            loadData();
        } else if ("com.leiapp.constants.update_renzhen_states".equals(intent.getAction())) {
            setRenZhenStates();
        }else if ("com.leiapp.constants.update_goods_list".equals(intent.getAction())){
            // A goods-list update reloads from page 0 with the current sort, letter and category
            // kept.
            paging=0;
            loadData();
        }
    }

    private void setRenZhenStates() {
        // Without a token the strip shows a login prompt and its visibility is left unchanged.
        if (TextUtils.isEmpty(MyApplication.getInstance().getToken())){
            mBinding.tvRenzhenStates.setText("点击登录可发现更多精彩哟");
            return;
        }
        String renZhenStatus = Prefer.getInstance().getRenZhenStatus();
        // Status "2" hides the strip while its text is still set; values other than "0" to "3"
        // leave the text unchanged.
        mBinding.llRenzhenStates.setVisibility("2".equals(renZhenStatus) ? View.GONE : View.VISIBLE);
        if ("0".equals(renZhenStatus))
            mBinding.tvRenzhenStates.setText("您的资料还没有认证，认证通过才能接收买家消息");
        else if ("1".equals(renZhenStatus))
            mBinding.tvRenzhenStates.setText("您的资料在审核中，审核通过才能接收买家消息");
        else if ("2".equals(renZhenStatus))
            mBinding.tvRenzhenStates.setText("您的资料已经审核通过，可发送消息");
        else if ("3".equals(renZhenStatus))
            mBinding.tvRenzhenStates.setText("您的资料审核被拒，审核通过才能接收买家消息");
    }

    //供应商是否可通知商品
    private void checkedGoods(final String id, final int position) {
        // Sends is_supplier "1" with the goods id; unlike deleteGoods, no loading indicator is
        // shown for this request.
        Map<String, Object> params = new HashMap<>();
        params.put("token", MyApplication.getInstance().getToken());
        params.put("goods_id", id);
        params.put("is_supplier", "1");
        XUtil.Post("http://backstage.app.example/Api/api/Ucenter_is_goods", params, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----供应商发送商品----" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String re = jsonObject.getString("re");
                    String info = jsonObject.getString("info");
                    // On "1" the edit screen opens with the goods id; on "-1" the expired-login
                    // path runs; otherwise the row at the captured position is removed and the
                    // server's info is shown.
                    if ("1".equals(re)) {
                        launch(GoodDetailEditActivity.class,id);
                    } else if ("-1".equals(re)) {
                        activity.MyToast("登录过期，请重新登录!");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                MyApplication.getInstance().gotoLoginActivity();
                                launch(LoginActivity.class);
                            }
                        }, 1000);
                    }else{
                        beanList.remove(position);
                        adapter.notifyDataSetChanged();
                        activity.MyToast(info);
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

    /**
     * distance is llMove's top within its parent; height is the status spacer plus the top bar
     * minus 20dp, so distance minus height is the scroll offset where the pinned copy takes over.
     */
    public void moveScroll() {
        distance = mBinding.llMove.getTop();
        height = mBinding.viewStates.getMeasuredHeight() + mBinding.topBar.getMeasuredHeight() - DensityUtils.dp2px(20);
    }

    @Override
    public void sendDistanceY(int distanceY) {
        // Recomputed on every call so the threshold follows the current layout and measured sizes.
        moveScroll();
        KLog.d("------- distance ------:" + (distance - height));
        // Past the threshold the pinned tab row and its divider are shown and both header
        // backgrounds become opaque white.
        if (distanceY > distance - height) {
            mBinding.linearLayout.setVisibility(View.VISIBLE);
            mBinding.viewLine.setVisibility(View.VISIBLE);
            mBinding. viewStates.setBackgroundColor(Color.argb(255, 255, 255, 255));
            mBinding.topBar.setBackgroundColor(Color.argb(255, 255, 255, 255));
        } else {
            mBinding.linearLayout.setVisibility(View.GONE);
            mBinding.viewLine.setVisibility(View.GONE);
            // Below the threshold, alpha is 255 times (1 minus (y minus distanceY) divided by y),
            // which equals 255 times distanceY over y; with y at 400 and distanceY at 100 that is
            // 255 times 0.25, about 63, and it is 0 at the top.
            int y = distance - height;
            mBinding. viewStates.setBackgroundColor(Color.argb((int) (255 * (1.0f - (y-distanceY)*1.0f/y)), 255, 255, 255));
            mBinding.topBar.setBackgroundColor(Color.argb((int) (255 * (1.0f - (y-distanceY)*1.0f/y)), 255, 255, 255));
        }
    }
}
