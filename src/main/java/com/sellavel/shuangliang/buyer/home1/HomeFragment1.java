/*
 * Runs the buyer home screen: a status-bar overlay whose colour fades in on scroll, a header with
 * a banner, filter tabs, an area picker and a verification notice, and a paged list of suppliers
 * below it. The filter fields (type, paging, industrial_id, cate_id, initial, keyword) are shared
 * state. Every tab, area pick, broadcast and activity result changes some of them and then calls
 * loadData, which posts them to the supplier-list endpoint and appends the page into beanList.
 * Other requests load the banner images and the area list, and toggle a supplier's favourite
 * state. The collect and verification states are kept current through local broadcasts registered
 * in initWidget and unregistered in onDetach.
 */
package com.sellavel.shuangliang.buyer.home1;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.sellavel.shuangliang.buyer.home5.Regist.RealNameQiActivity;
import com.sellavel.shuangliang.buyer.home5.ShopingCarActivity;
import com.sellavel.shuangliang.databinding.FragmentHomeFragment1Binding;
import com.sellavel.shuangliang.model.BannerNewBean;
import com.sellavel.shuangliang.model.F1HomeStoreListBean;
import com.sellavel.shuangliang.model.ShopAreaBean;
import com.sellavel.shuangliang.utils.BroadCastReceiverUtil;
import com.sellavel.shuangliang.utils.DensityUtils;
import com.sellavel.shuangliang.utils.GlideImageLoader;
import com.sellavel.shuangliang.utils.MyCallBack;
import com.sellavel.shuangliang.utils.NetworkUtils;
import com.sellavel.shuangliang.utils.Prefer;
import com.sellavel.shuangliang.utils.XUtil;
import com.sellavel.shuangliang.view.RatingBar;
import com.sellavel.shuangliang.view.SimpleDialog;
import com.youth.banner.Banner;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

/*
 * 首页
 */
public class HomeFragment1 extends BaseFragment implements View.OnClickListener, BroadCastReceiverUtil.OnReceiveBroadcast {

    private FragmentHomeFragment1Binding mBinding;
    /**
     * Backs the supplier adapter and is never replaced, only cleared and appended to. So the
     * adapter built in initRecycler keeps seeing the same list across page loads.
     */
    private List<F1HomeStoreListBean.InfoBean.SupplierListBean> beanList = new ArrayList<>();//首页供应商列表
    private BaseRVAdapter adapter;//首页供应商列表
    private BroadcastReceiver broadcastReceiver;
    /**
     * Header row added to the supplier adapter. It holds the banner, the four filter tabs, the
     * area list and the verification notice, so those views are looked up on it rather than on
     * mBinding.
     */
    private View headView;
    private BaseActivity activity;
    private Banner bannerView;
    private TextView tv_item1, tv_item2, tv_item3, tv_item4;
    /**
     * Area entries for the horizontal picker. getAdd replaces this reference, so initAdd must run
     * after that reply to see the new list.
     */
    private List<ShopAreaBean.InfoBean> infoBeanList = new ArrayList<>();

    private RecyclerView f1_area_recyclerView;
    private SimpleDialog simpleDialog;
    private static final int CHOSE_ADDRESS = 100;//地区选择
    /**
     * Besides the values listed, the third tab sends 2.
     */
    private int type = 0;//0全部;1收藏;3区域 默认是0
    /**
     * Zero-based page index sent to the server. It is reset to 0 by every filter change and by
     * pull-to-refresh, and incremented only after a non-empty page arrives.
     */
    private int paging = 0;
    /**
     * Filter strings. cate_id, keyword and initial are sent only when non-empty; industrial_id is
     * always sent, even when empty.
     */
    private String industrial_id = "";
    private String initial = "";
    private String cate_id = "";
    private String keyword = "";
    /**
     * The area cell currently shown in the primary colour, kept so the next pick can turn it back
     * to black.
     */
    private TextView tv_content;

    private List<String> ziMuList;
    /**
     * Banner entries from the last successful LoadBanner reply. It is null before that reply and
     * after any first-page loadData.
     */
    private List<BannerNewBean.InfoBean> banner;
    private LinearLayoutManager linearLayoutManager;
    private TextView tv_renzhen_states;
    private LinearLayout ll_renzhen_states;

    /**
     * Holds the "re" code of the last user-status check.
     */
    private String status;

    @Override
    public View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false, because the fragment framework attaches the returned
        // root itself.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_home_fragment1, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        // From API 19 up, the overlay bar is shown and sized to sit under a translucent status
        // bar.
        if (Build.VERSION.SDK_INT >= 19) {
            mBinding.rlStates.setVisibility(View.VISIBLE);
            int statusHeight = ((BaseActivity) getActivity()).getStatusBarHeight();
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mBinding.rlStates.getLayoutParams();
            // Overlay height equals the status-bar height plus the action-bar dimension. For
            // example, 72 px plus 168 px gives 240 px.
            layoutParams.height = (int) (statusHeight + getResources().getDimension(R.dimen.actionBarHeight));
            mBinding.rlStates.setLayoutParams(layoutParams);
        }
        activity = (BaseActivity) getActivity();
        mBinding.setOnClickListener(this);

        // One receiver handles four actions, dispatched in onReceive. It must be released in
        // onDetach to avoid leaking the registration.
        broadcastReceiver = BroadCastReceiverUtil.registerBroadcastReceiver(getContext(), new String[]{"com.leiapp.constants.update_hometype", "com.leiapp.constants.update_news_num", "com.leiapp.constants.update_renzhen_states", "com.leiapp.constants.update_collect_cancel"}, this);

        mBinding.recycler11.setLayoutManager(linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));// 线性布局
        // Inflated with no parent, so the header gets default layout params until the RecyclerView
        // adds it.
        headView = LayoutInflater.from(getContext()).inflate(R.layout.layout_head, null);
        bannerView = (Banner) headView.findViewById(R.id.banner);

        tv_item1 = (TextView) headView.findViewById(R.id.tv_item1);
        tv_item2 = (TextView) headView.findViewById(R.id.tv_item2);
        tv_item3 = (TextView) headView.findViewById(R.id.tv_item3);
        tv_item4 = (TextView) headView.findViewById(R.id.tv_item4);
        tv_renzhen_states = (TextView) headView.findViewById(R.id.tv_renzhen_states);
        ll_renzhen_states = (LinearLayout) headView.findViewById(R.id.ll_renzhen_states);
        f1_area_recyclerView = (RecyclerView) headView.findViewById(R.id.f1_area_recyclerView);

        tv_item1.setOnClickListener(this);
        tv_item2.setOnClickListener(this);
        tv_item3.setOnClickListener(this);
        tv_item4.setOnClickListener(this);
        ll_renzhen_states.setOnClickListener(this);
        // Scroll distance over which the overlay fades in, converted from 200 dp.
        final int height = DensityUtils.dp2px(200);

        mBinding.recycler11.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Below zero distance the bar is fully transparent; past the 200 dp threshold it
                // is solid; in between, alpha grows linearly.
                if (getScollYDistance() <= 0) {
                    mBinding.rlStates.setBackgroundColor(Color.argb((int) 0, 255, 255, 255));
                } else if (getScollYDistance() > 0 && getScollYDistance() <= height) {
                    //滑动距离小于banner图的高度时，设置背景颜色透明度渐变
                    float scale = (float) getScollYDistance() / height;
                    // For example, if dp2px(200) returns 600 and the header has scrolled 150 px,
                    // scale is 0.25 and alpha is 63.75, which the cast truncates to 63.
                    float alpha = (255 * scale);
                    mBinding.rlStates.setBackgroundColor(Color.argb((int) alpha, 254, 184, 6));
                } else {
                    //滑动到banner下面设置普通颜色
                    mBinding.rlStates.setBackgroundColor(Color.argb((int) 255, 254, 184, 6));
                }
            }
        });

        mBinding.refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        mBinding.refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        mBinding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshLayout) {
                // Both actions wait 1500 ms before loading. loadData then finishes the refresh and
                // load-more indicators in its callbacks.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadData();
                    }
                }, 1500);
            }

            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // A refresh restarts from page 0, which makes loadData clear the list and
                        // the no-more-data flag before requesting.
                        paging = 0;
                        loadData();
                    }
                }, 1500);
            }
        });

        // initBanner runs first with banner still null, so the banner starts with a single empty
        // placeholder until LoadBanner's reply rebuilds it.
        initBanner();
        loadData();
        LoadBanner();//广告栏图片
        getAdd();//区域接口
        setNums();//购物车数量
        initRecycler();//供应商列表
        setRenZhenStates();//认证状态
    }

    /**
     * Fetches banner entries with type "1" and the stored token. A successful reply replaces the
     * banner field; any other "re" shows the server's info text as a toast.
     */
    private void LoadBanner() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", Prefer.getInstance().getToken());
        map.put("type", "1");
        XUtil.Post("http://backstage.example/Api/api/Ucenter_banner_image", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----广告栏图片----" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String re = jsonObject.getString("re");
                    String info = jsonObject.getString("info");
                    // Only re "1" is parsed. A parse error leaves banner as it was.
                    if ("1".equals(re)) {
                        banner = new Gson().fromJson(result, BannerNewBean.class).getInfo();
                    } else {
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

                // Runs after success or failure, so the banner is rebuilt either way. If banner is
                // still null, it shows the one-placeholder list again.
                initBanner();

            }
        });
    }

    /**
     * Estimates how far the list has scrolled. It multiplies the first visible item's index by
     * that item's height and subtracts its top offset, which assumes all rows share that height.
     */
    public int getScollYDistance() {
        int position = linearLayoutManager.findFirstVisibleItemPosition();
        View firstVisiableChildView = linearLayoutManager.findViewByPosition(position);
        int itemHeight = firstVisiableChildView.getHeight();
        // With the header first (index 0) and its top at -150, the result is 0 * h - (-150) = 150.
        // At index 2 with rows 400 px tall and top -50, it gives 800 + 50 = 850.
        return (position) * itemHeight - firstVisiableChildView.getTop();
    }

    /**
     * Fills the verification notice. With no token it shows a login prompt. Otherwise it reads the
     * stored status, where "0" to "3" each pick a message; any other value leaves the text
     * unchanged.
     */
    private void setRenZhenStates() {
        if (TextUtils.isEmpty(MyApplication.getInstance().getToken())) {
            tv_renzhen_states.setText("点击登录可发现更多精彩哟");
        } else {
            String status = Prefer.getInstance().getRenZhenStatus();
            // Status "2" hides the whole notice row, so its message is set on a hidden view.
            ll_renzhen_states.setVisibility("2".equals(status) ? View.GONE : View.VISIBLE);
            if ("0".equals(status)) {
                tv_renzhen_states.setText("您的资料还没有认证，认证通过才能接收卖家消");
            } else if ("1".equals(status)) {
                tv_renzhen_states.setText("您的资料在审核中，审核通过才能接收卖家消息");
            } else if ("2".equals(status)) {
                tv_renzhen_states.setText("您的资料已经审核通过，可发送消息");
            } else if ("3".equals(status)) {
                tv_renzhen_states.setText("您的资料审核被拒，审核通过才能接收卖家消息");
            }

        }
    }

    @Override
    public void onDetach() {
        // Releases the receiver registered in initWidget, before the fragment loses its context.
        BroadCastReceiverUtil.unRegisterBroadcastReceiver(getContext(), broadcastReceiver);
        super.onDetach();
    }

    /**
     * Builds the supplier adapter over beanList and attaches headView as its header. Each row
     * shows the logo, name, industrial area, rating, a collapsible goods tag list and a favourite
     * toggle, and a row tap starts the chat check.
     */
    private void initRecycler() {
        adapter = new BaseRVAdapter(getActivity(), beanList) {
            @Override
            public void onBind(final BaseViewHolder holder, final int position) {
                //头像
                Glide.with(activity)
                        .load(beanList.get(position).getHead_img())
                        .thumbnail(0.85f)
                        .into(holder.getImageView(R.id.img_logo));
                holder.setTextView(R.id.tv_name, beanList.get(position).getAbbname());
                holder.setTextView(R.id.tv_address, beanList.get(position).getIndustrial_name());
                holder.getView(R.id.imageView).setVisibility(TextUtils.isEmpty(beanList.get(position).getIndustrial_name()) ? View.GONE : View.VISIBLE);

                //设置星星
                RatingBar ratingBar = (RatingBar) holder.getView(R.id.star2);
                // The star value arrives as a string. An empty one leaves the bar as the recycled
                // view had it, and a non-numeric one throws from parseFloat.
                if (!TextUtils.isEmpty(beanList.get(position).getStar())) {
                    ratingBar.setStar(Float.parseFloat(beanList.get(position).getStar()));
                }

                List<F1HomeStoreListBean.InfoBean.SupplierListBean.GoodsListBean> goods_list = beanList.get(position).getGoods_list();
                final TagFlowLayout flowLayout = (TagFlowLayout) holder.getView(R.id.id_flowlayout);

                List<F1HomeStoreListBean.InfoBean.SupplierListBean.GoodsListBean> arr = new ArrayList<>();

                TextView tv_open = holder.getTextView(R.id.tv_open);
                if (goods_list != null) {
                    // With more than four goods, only the first four are shown in the collapsed
                    // state and the expand toggle appears. For example, 6 goods give a 4-item arr;
                    // 4 goods give all 4 and a hidden toggle.
                    if (goods_list.size() > 4) {
                        arr.clear();
                        arr.add(goods_list.get(0));
                        arr.add(goods_list.get(1));
                        arr.add(goods_list.get(2));
                        arr.add(goods_list.get(3));
                        tv_open.setVisibility(View.VISIBLE);
                    } else {
                        arr.clear();
                        arr.addAll(goods_list);
                        tv_open.setVisibility(View.GONE);
                    }

                    holder.setTextView(R.id.tv_open, beanList.get(position).isOpen() ? "收起" : "展开");
                    // The open flag on the bean picks the full list or the truncated one. Storing
                    // it on the bean keeps each row's state when views are recycled.
                    flowLayout.setAdapter(new TagAdapter<F1HomeStoreListBean.InfoBean.SupplierListBean.GoodsListBean>(beanList.get(position).isOpen() ? goods_list : arr) {
                        @Override
                        public View getView(FlowLayout parent, int position, F1HomeStoreListBean.InfoBean.SupplierListBean.GoodsListBean s) {
                            TextView tv = (TextView) LayoutInflater.from(activity).inflate(R.layout.item_f1_store_goods, flowLayout, false);
                            tv.setText(s.getGoods_name());
                            return tv;
                        }
                    });

                    //点击打开
                    tv_open.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Flips the bean's open flag and rebinds everything, so the tag list
                            // is rebuilt with the other source list.
                            beanList.get(position).setOpen(!beanList.get(position).isOpen());
                            notifyDataSetChanged();
                        }
                    });
                }
                final TextView tv_collect = holder.getTextView(R.id.tv_collect);
                // is_collect "0" means not favourited and uses grey text. Any other value is shown
                // as favourited in the primary colour.
                tv_collect.setTextColor("0".equals(beanList.get(position).getIs_collect()) ? getResources().getColor(R.color.text128) : getResources().getColor(R.color.colorPrimary));
                holder.setTextView(R.id.tv_collect, "0".equals(beanList.get(position).getIs_collect()) ? "点击收藏" : "已收藏");
                holder.getTextView(R.id.tv_collect).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The text and the icon pass the same current state to collect, which
                        // sends the opposite state to the server.
                        collect(holder.getTextView(R.id.tv_collect), holder.getImageView(R.id.img_collect), beanList.get(position).getIs_collect(), beanList.get(position).getSupplier_id(), position);
                    }
                });
                holder.setImageResource(R.id.img_collect, "0".equals(beanList.get(position).getIs_collect()) ? R.drawable.btn_collect2 : R.drawable.btn_collect1);
                holder.getImageView(R.id.img_collect).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {//收藏
                        collect(holder.getTextView(R.id.tv_collect), holder.getImageView(R.id.img_collect), beanList.get(position).getIs_collect(), beanList.get(position).getSupplier_id(), position);
                    }
                });
                holder.getView(R.id.item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                            // A row tap needs a token; without one it opens login. Chat is
                            // attempted only when the stored verification status is "2", otherwise
                            // a toast explains that verification is incomplete.
                            if(TextUtils.isEmpty(MyApplication.getInstance().getToken())) {
                                launch(LoginActivity.class);
                            }else {
                                if(TextUtils.equals("2", Prefer.getInstance().getRenZhenStatus())){
                                    checkUserStatus(beanList.get(position).getSupplier_id(),position);
                                }else{
                                    activity.MyToast("亲，您还没有完成注册信息认证");
                                }
                            }
                    }
                });

            }

            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_f1_compty;
            }
        };
        // The header must be added before the adapter is set on the RecyclerView.
        adapter.addHeaderView(headView);
        mBinding.recycler11.setAdapter(adapter);
    }

    /**
     * Reports a view of a supplier's shop using the member id. The reply is parsed only for
     * logging, and nothing in the UI depends on it.
     */
    private void addLiuLanNum(String member_id) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", MyApplication.getInstance().getToken());
        map.put("member_id", member_id);
        // Logs each parameter with the token value masked as ***.
        for (String key : map.keySet()) {
            LogUtil.e("----增加店铺浏览量--参数--" + key + ":" + ("token".equals(key) ? "***" : map.get(key)));
        }
        XUtil.Post("http://backstage.example/Api/api/Goods_browse", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----增加店铺浏览量---" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // These reads only check that both keys exist; a missing key lands in the
                    // catch.
                    jsonObject.getString("re");
                    jsonObject.getString("info");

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
     * Requests one page of suppliers for the current filters. With no network it shows the network
     * dialog and returns without touching paging or the list.
     */
    private void loadData() {
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            activity.showNetWorkDialog();
            return;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("token", Prefer.getInstance().getToken());
        // Integers go into the map unconverted; XUtil receives the boxed values.
        map.put("type", type);//0全部;1收藏;3区域 默认是0
        map.put("industrial_id", industrial_id);//行业地区ID
        map.put("paging", paging);
        if (!TextUtils.isEmpty(cate_id)) {
            map.put("cate_id", cate_id);//分类id
        }
        if (!TextUtils.isEmpty(keyword)) {
            map.put("keyword", keyword);//关键字
        }
        if (!TextUtils.isEmpty(initial)) {
            map.put("initial", initial);//按字母检索
        }
        // The loading indicator is hidden in both onError and onFinished.
        showLoading();

        // On the first page, the old suppliers and the banner field are cleared before the
        // request, and the list's no-more-data state is reset so loading more is allowed again.
        if (paging == 0) {
            banner = null;
            if (beanList != null) {
                beanList.clear();
            }
            mBinding.refreshLayout.resetNoMoreData();
        }
        XUtil.Post("http://backstage.example/Api/api/Index_index", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----采购商首页 供应商列表----" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String re = jsonObject.getString("re");
                    jsonObject.getString("info");
                    if ("1".equals(re)) {
                        F1HomeStoreListBean storeListBean = new Gson().fromJson(result, F1HomeStoreListBean.class);
                        // A page with at least one supplier is appended and advances paging. An
                        // empty page marks the end, so the footer stops asking for more.
                        if (storeListBean.getInfo().getSupplier_list().size() > 0) {
                            beanList.addAll(storeListBean.getInfo().getSupplier_list());
                            mBinding.refreshLayout.finishRefresh();
                            mBinding.refreshLayout.finishLoadMore();
                            // Incremented only here. A failed or empty reply leaves paging
                            // unchanged, so the next load-more asks for the same page.
                            paging++;
                        } else {
                            mBinding.refreshLayout.finishRefresh();
                            mBinding.refreshLayout.finishLoadMore();
                            mBinding.refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A network failure also sets no-more-data, so further loading stays blocked until
                // a refresh or filter change resets it.
                hideLoading();
                super.onError(ex, isOnCallback);
                mBinding.refreshLayout.finishRefresh();
                mBinding.refreshLayout.finishLoadMore();
                mBinding.refreshLayout.finishLoadMoreWithNoMoreData();
            }

            @Override
            public void onFinished() {
                hideLoading();
                super.onFinished();
                mBinding.refreshLayout.finishRefresh();
                mBinding.refreshLayout.finishLoadMore();
                // Runs on every outcome. It redraws the list and shows the empty layout whenever
                // beanList has no suppliers, including after a failed first page.
                adapter.notifyDataSetChanged();
                if (beanList != null && beanList.size() > 0) {
                    mBinding.emptyLayout1.setVisibility(View.GONE);
                } else {
                    mBinding.emptyLayout1.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Turns banner entries into image URLs for the banner view and restarts it. Each call sets a
     * fresh Glide-based loader and image list.
     */
    private void initBanner() {
        List<String> banner_imgs = new ArrayList<>();

        if (banner != null && banner.size() != 0) {
            for (int i = 0; i < banner.size(); i++) {
                banner_imgs.add(banner.get(i).getShowImageUrl());
            }
        } else {
            // With no entries, a single empty string gives the banner one placeholder page.
            banner_imgs.add("");
        }
        bannerView.setImageLoader(new GlideImageLoader());//Glide 加载
        bannerView.setImages(banner_imgs);
        bannerView.start();
    }

    @Override
    public void onClick(View view) {
        // Handles clicks from the data-bound layout and the header views. The four tabs each
        // recolour themselves, reset the filters they own, and reload from page 0.
        switch (view.getId()) {
            case R.id.img_fenlei://分类
            case R.id.tv_fenlei://分类
                launch(F1FenLeiActivity.class, cate_id);
                activity.overridePendingTransition(R.anim.in, R.anim.out);
                break;
            case R.id.rl_shopcar://购物车
                launch(ShopingCarActivity.class);
                break;
            case R.id.tv_input://搜索
                startActivity(new Intent(getActivity(), SearchActivity.class));
                break;
            case R.id.tv_item1://默认
                tv_item1.setTextColor(getResources().getColor(R.color.colorPrimary));
                tv_item2.setTextColor(getResources().getColor(R.color.text128));
                tv_item3.setTextColor(getResources().getColor(R.color.text128));
                tv_item4.setTextColor(getResources().getColor(R.color.text128));
                // The default tab clears every filter, including the category, and collapses the
                // area picker.
                type = 0;
                paging = 0;
                cate_id = "";
                initial = "";
                industrial_id = "";
                tv_item4.setText("按区域");
                if (f1_area_recyclerView.getVisibility() == View.VISIBLE) {
                    f1_area_recyclerView.setVisibility(View.GONE);
                }
                mBinding.refreshLayout.resetNoMoreData();
                loadData();
                break;
            case R.id.tv_item2://我的收藏
                if (TextUtils.isEmpty(MyApplication.getInstance().getToken())) {//检查登录状态
                    launch(LoginActivity.class);
                    return;
                }
                tv_item1.setTextColor(getResources().getColor(R.color.text128));
                tv_item2.setTextColor(getResources().getColor(R.color.colorPrimary));
                tv_item3.setTextColor(getResources().getColor(R.color.text128));
                tv_item4.setTextColor(getResources().getColor(R.color.text128));
                // The favourites and third tabs need a login. They keep cate_id, so a category
                // chosen earlier still filters these lists.
                type = 1;
                paging = 0;
                initial = "";
                industrial_id = "";
                tv_item4.setText("按区域");
                if (f1_area_recyclerView.getVisibility() == View.VISIBLE) {
                    f1_area_recyclerView.setVisibility(View.GONE);
                }
                mBinding.refreshLayout.resetNoMoreData();
                loadData();
                break;
            case R.id.tv_item3:
                if (TextUtils.isEmpty(MyApplication.getInstance().getToken())) {//检查登录状态
                    launch(LoginActivity.class);
                    return;
                }
                tv_item1.setTextColor(getResources().getColor(R.color.text128));
                tv_item2.setTextColor(getResources().getColor(R.color.text128));
                tv_item3.setTextColor(getResources().getColor(R.color.colorPrimary));
                tv_item4.setTextColor(getResources().getColor(R.color.text128));
                // Reset to page 0, with the area and letter filters cleared, as the favourites tab
                // does.
                type = 2;
                paging = 0;
                initial = "";
                industrial_id = "";
                tv_item4.setText("按区域");
                if (f1_area_recyclerView.getVisibility() == View.VISIBLE) {
                    f1_area_recyclerView.setVisibility(View.GONE);
                }
                mBinding.refreshLayout.resetNoMoreData();
                loadData();
                break;
            case R.id.tv_item4://按区域
                tv_item1.setTextColor(getResources().getColor(R.color.text128));
                tv_item2.setTextColor(getResources().getColor(R.color.text128));
                tv_item3.setTextColor(getResources().getColor(R.color.text128));
                tv_item4.setTextColor(getResources().getColor(R.color.colorPrimary));
                paging = 0;
                // This tab only shows or hides the area picker and sets no filter itself. Opening
                // it calls initAdd, which may start a load.
                if (f1_area_recyclerView.getVisibility() == View.GONE) {//显示区域列表
                    if (infoBeanList != null) {
                        initAdd();
                        f1_area_recyclerView.setVisibility(View.VISIBLE);
                    }
                } else {//隐藏区域列表
                    f1_area_recyclerView.setVisibility(View.GONE);
                }
                break;
            case R.id.ll_renzhen_states://去审核/审核
                // With a token, opens the verification screen and passes the stored status;
                // otherwise opens login.
                if (!MyApplication.getInstance().getToken().equals("")) {
                    startActivity(new Intent(activity, RealNameQiActivity.class).putExtra("status", Prefer.getInstance().getRenZhenStatus()));
                } else {
                    startActivity(new Intent(activity, LoginActivity.class));
                }
                break;
        }
    }

    /**
     * Fetches the area list with fixed type and city parameters. On success it replaces
     * infoBeanList and puts an "all" entry with an empty id at the front.
     */
    private void getAdd() {
        Map<String, Object> map = new HashMap<>();
        map.put("type", "2");
        map.put("city", "绍兴市");
        XUtil.Post("http://backstage.example/Api/api/MemberIndustrial_industrial_list", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----区域接口----" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String re = jsonObject.getString("re");
                    if ("1".equals(re)) {
                        ShopAreaBean areaBean = new Gson().fromJson(result, ShopAreaBean.class);
                        infoBeanList = areaBean.getInfo();
                        // The "all" entry is added only to a non-empty list, so an empty reply
                        // stays empty and the picker shows nothing.
                        if (infoBeanList != null && infoBeanList.size() > 0) {
                            ShopAreaBean.InfoBean infoBean = new ShopAreaBean.InfoBean();
                            infoBean.setIndustrial_id("");
                            infoBean.setIndustrial_name("全部");
                            infoBeanList.add(0, infoBean);
                        }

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
     * Builds a vertical list of letters from ziMuList. Tapping one sets the initial filter and
     * reloads from page 0.
     */
    private void initRecyclerZiMu() {
        mBinding.recyclerZimu.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        mBinding.recyclerZimu.setAdapter(new BaseRVAdapter(activity, ziMuList) {
            @Override
            public void onBind(BaseViewHolder holder, final int position) {
                holder.setTextView(R.id.tv_zimu, ziMuList.get(position));
                holder.getTextView(R.id.tv_zimu).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {//点击搜索
                        initial = ziMuList.get(position);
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
     * Binds the current infoBeanList to the horizontal area picker. Tapping an entry filters by
     * that area with type 3.
     */
    private void initAdd() {
        f1_area_recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        f1_area_recyclerView.setAdapter(new BaseRVAdapter(activity, infoBeanList) {
            @Override
            public void onBind(final BaseViewHolder holder, final int position) {
                // Position 0 is highlighted on bind and remembered as the selected cell, matching
                // the automatic first-entry selection below.
                if (position == 0) {
                    tv_content = holder.getTextView(R.id.tv_content);
                    tv_content.setTextColor(getResources().getColor(R.color.colorPrimary));
                }
                holder.setTextView(R.id.tv_content, infoBeanList.get(position).getIndustrial_name());
                holder.getView(R.id.tv_content).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Entries with an empty name are ignored. Otherwise the tab label takes
                        // the area name, and the highlight moves from the last cell to this one.
                        if (!TextUtils.isEmpty(infoBeanList.get(position).getIndustrial_name())) {
                            tv_item4.setText(infoBeanList.get(position).getIndustrial_name());
                            tv_item4.setTextColor(getResources().getColor(R.color.colorPrimary));
                            // tv_content may be a recycled view now showing another entry. The
                            // reset applies to whichever entry that view shows.
                            if (null != tv_content) {
                                tv_content.setTextColor(getResources().getColor(R.color.black));
                            }
                            tv_content = holder.getTextView(R.id.tv_content);
                            holder.getTextView(R.id.tv_content).setTextColor(getResources().getColor(R.color.colorPrimary));
                            industrial_id = infoBeanList.get(position).getIndustrial_id();
                            type = 3;
                            paging = 0;
                            loadData();
                        }
                    }
                });
            }
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_f1_search;
            }
        });
        // On any tab other than the default, opening the picker at once selects the first entry.
        // With the prepended "all" entry, that is an empty industrial_id under type 3.
        if (type != 0) {
            if (infoBeanList.size() > 0) {
                industrial_id = infoBeanList.get(0).getIndustrial_id();
                type = 3;
                paging = 0;
                loadData();
            }
        }
    }

    /**
     * Toggles one supplier's favourite state on the server. The update needs the caller's current
     * is_collect and the row's views, so the row can be refreshed without a full rebind.
     */
    private void collect(final TextView tv_collect, final ImageView img_collect, final String is_collect, String id, final int position) {//收藏
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            activity.showNetWorkDialog();
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("token", Prefer.getInstance().getToken());
        map.put("supplier_id", id);
        // Current "1" sends "0"; any other value, including null, sends "1".
        map.put("is_collect", "1".equals(is_collect) ? "0" : "1");
        showLoading();
        XUtil.Post("http://backstage.example/Api/api/MemberPurchaser_set_collect", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----收藏接口----" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String re = jsonObject.getString("re");
                    String info = jsonObject.getString("info");
                    if ("1".equals(re)) {
                        // On success the bean and views take the flipped state. For example, "0"
                        // becomes "1", and the text and icon switch to the favourited look.
                        beanList.get(position).setIs_collect("1".equals(is_collect) ? "0" : "1");
                        tv_collect.setText("1".equals(is_collect) ? "点击收藏" : "已收藏");
                        tv_collect.setTextColor("1".equals(is_collect) ? getResources().getColor(R.color.text128) : getResources().getColor(R.color.colorPrimary));
                        img_collect.setImageResource("1".equals(is_collect) ? R.drawable.btn_collect2 : R.drawable.btn_collect1);
                        // Broadcast to this fragment's own receiver. onReceive reloads only while
                        // the favourites tab is active, so an unfavourited supplier drops out of
                        // that list.
                        BroadCastReceiverUtil.sendBroadcast(activity, "com.leiapp.constants.update_collect_cancel");
                    } else if ("-1".equals(re)) {
                        activity.MyToast("登录过期，请重新登录!");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                MyApplication.getInstance().gotoLoginActivity();
                                launch(LoginActivity.class);
                            }
                        }, 1000);
                    } else {
                        activity.MyToast(info);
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
     * Reacts to the four registered actions: a category pick reloads with the new cate_id, a count
     * change updates the cart badge, and a verification change refreshes the notice and badge. A
     * favourite change reloads only on type 1.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        if ("com.leiapp.constants.update_hometype".equals(intent.getAction())) {//某一个分类跳转过来的,刷新数据
            // The category id comes from the "typeIds" extra and may be null. A null value is kept
            // as is, and loadData then omits cate_id.
            cate_id = intent.getStringExtra("typeIds");
            mBinding.refreshLayout.resetNoMoreData();
            paging = 0;
            loadData();
            Log.e("-==我选择的分类类型==", cate_id);
        } else if ("com.leiapp.constants.update_news_num".equals(intent.getAction())) {
            setNums();
        } else if ("com.leiapp.constants.update_renzhen_states".equals(intent.getAction())) {//刷新认证状态
            setRenZhenStates();
            setNums();
        } else if ("com.leiapp.constants.update_collect_cancel".equals(intent.getAction())) {
            if (type == 1) {
                paging = 0;
                loadData();
            }
        }
    }

    /**
     * The cart badge is shown only when the count is non-empty and not "0". The value comes from
     * the application-wide news bean.
     */
    private void setNums() {
        String cart_num = MyApplication.getInstance().getNewsBean().getCart_num();//购物车数量
        mBinding.tvCardNum.setVisibility(!TextUtils.isEmpty(cart_num) && !"0".equals(cart_num) ? View.VISIBLE : View.GONE);
        mBinding.tvCardNum.setText(cart_num);
    }

    /**
     * Only RESULT_OK with the area-choice request code is handled. The returned name and id become
     * the area filter, and the list reloads under type 3 from page 0.
     */
    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (reqCode) {//这个用来分辨是从哪个意图回来的数据
                case CHOSE_ADDRESS:
                    tv_item4.setText(data.getStringExtra("areaName"));
                    industrial_id = data.getStringExtra("areaId");
                    tv_item1.setTextColor(getResources().getColor(R.color.text128));
                    tv_item2.setTextColor(getResources().getColor(R.color.text128));
                    tv_item3.setTextColor(getResources().getColor(R.color.text128));
                    tv_item4.setTextColor(getResources().getColor(R.color.colorPrimary));
                    type = 3;
                    paging = 0;
                    loadData();
                    break;
            }
        }
    }

    /**
     * Asks the server whether the tapped supplier's member may be contacted. On "1" it records a
     * shop view and starts a chat, unless the supplier's short name equals the user's stored
     * nickname.
     */
    public void checkUserStatus(final String member_id, final int position) {

        final Map<String, Object> map = new HashMap<>();
        map.put("token", Prefer.getInstance().getToken());
        map.put("member_id", member_id);
        for (String key : map.keySet()) {
            LogUtil.e("----判断用户是否冻结--" + key + ":" +
                    "" + ("token".equals(key) ? "***" : map.get(key)));
        }
        XUtil.Post("http://backstage.example/Api/api/Ucenter_is_member", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----判断用户是否冻结----" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Kept in the field, so the last check's code stays readable after the
                    // callback.
                    status = jsonObject.getString("re");
                    String info = jsonObject.getString("info");
                    if ("1".equals(status)) {
                        // The supplier's short name is used as the chat user id and compared to
                        // the stored nickname. A match shows the can't-chat-with-yourself message
                        // instead of opening a chat.
                        if(!beanList.get(position).getAbbname().equals("")){
                            String userId=beanList.get(position).getAbbname();
                            if(userId.equals(Prefer.getInstance().getNickname())){
                                Toast.makeText(getActivity(), R.string.Cant_chat_with_yourself,
                                        Toast.LENGTH_SHORT).show();
                            }else {
                                addLiuLanNum(beanList.get(position).getSupplier_id());
                                addChatFriend(userId,beanList.get(position).getSupplier_id(),beanList.get(position).getHead_img(),beanList.get(position).getAbbname());
                            }
                        }
                    } else if ("-1".equals(status)) {//登录过期
                        activity.MyToast("登录过期，请重新登录!");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                MyApplication.getInstance().gotoLoginActivity();
                                launch(LoginActivity.class);
                            }
                        }, 1000);

                    } else {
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
}
