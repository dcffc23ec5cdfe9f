/*
 * Shows the buyer's paged list of favourited shops in a single-column list with pull-to-refresh
 * and load-more, and lets the user remove a shop from it or start a chat with it. initWidget
 * builds the adapter over beanList, wires the refresh layout and makes the first loadData call.
 * loadData posts the current paging value, appends the returned rows and advances paging, and
 * clears the list first whenever paging is 0. A row's delete button goes through collect, which
 * removes that row on success. Tapping a row goes through checkUserStatus, which on success calls
 * addLiuLanNum and then addChatFriend.
 */
package com.sellavel.shuangliang.buyer.home5;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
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
import com.sellavel.shuangliang.databinding.ActivityMyCollectBinding;
import com.sellavel.shuangliang.model.F5CollectStoreListBean;
import com.sellavel.shuangliang.utils.BroadCastReceiverUtil;
import com.sellavel.shuangliang.utils.MyCallBack;
import com.sellavel.shuangliang.utils.NetworkUtils;
import com.sellavel.shuangliang.utils.Prefer;
import com.sellavel.shuangliang.utils.XUtil;
import com.sellavel.shuangliang.view.RatingBar;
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

public class MyCollectActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Anonymous adapter created in initWidget over beanList; loadData and collect call
     * notifyDataSetChanged on it after they change beanList.
     */
    private BaseRVAdapter adapter;
    /**
     * Rows behind the adapter: cleared when loadData runs with paging 0, extended on each
     * successful page, and shortened by collect. The positions captured in click listeners index
     * into this list.
     */
    private List<F5CollectStoreListBean.InfoBean.ListBean> beanList = new ArrayList<>();
    /**
     * Page index sent to the list endpoint. Pull-to-refresh and onRestart reset it to 0, and only
     * a response with re "1" increments it. For example, after two successful loads it is 2, so
     * the next load-more asks for page 2.
     */
    private int paging = 0;
    private ActivityMyCollectBinding mBinding;
    /**
     * Holds the last "re" value from checkUserStatus; it is only read inside that callback.
     */
    private String status;

    @Override
    public void initWidget(Bundle savedInstanceState) {
        // Registers this activity as the listener for the action-bar button; onClick handles its
        // id tv_function by opening the search screen.
        setActionBarFunction(R.drawable.btn_search, this);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_my_collect);
        mBinding.setOnClickListener(this);
        // A staggered grid with span count 1 lays the shops out as one vertical column.
        mBinding.recycler.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        adapter = new BaseRVAdapter(this, beanList) {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_f5_collect;
            }

            @Override
            public void onBind(final BaseViewHolder holder, final int position) {
                //禁止item复用
                holder.setIsRecyclable(false);
                // The shop's head image is loaded by Glide into img_logo; name and industrial name
                // fill the two text views below.
                Glide.with(MyCollectActivity.this)
                        .load(beanList.get(position).getHead_img())
                        .into(holder.getImageView(R.id.img_logo));
                holder.setTextView(R.id.tv_name,
                        beanList.get(position).getAbbname());
                holder.setTextView(R.id.tv_address,
                        beanList.get(position).getIndustrial_name());

                // The icon next to the address is hidden when the industrial name is empty, so no
                // bare icon shows.
                holder.getView(R.id.imageView).setVisibility(
                        TextUtils.isEmpty(beanList.get(position).getIndustrial_name()) ? View.GONE : View.VISIBLE);

                RatingBar view = (RatingBar) holder.getView(R.id.star2);
                // The star value is parsed only when the string is non-empty; an empty value
                // leaves the RatingBar as inflated, since this holder is not reused.
                if (!TextUtils.isEmpty(beanList.get(position).getStar())) {
                    view.setStar(Float.parseFloat(beanList.get(position).getStar()));
                }
                //  商铺存货Adapter-----------------------------------
                final List<F5CollectStoreListBean.InfoBean.ListBean.GoodsListBean> goodsList
                        = beanList.get(position).getGoods_list();

                final TagFlowLayout flowLayout = (TagFlowLayout) holder.getView(R.id.id_flowlayout);
                List<F5CollectStoreListBean.InfoBean.ListBean.GoodsListBean> goodsListBeen
                        = new ArrayList<>();
                final TextView textView = holder.getTextView(R.id.tv_open);
                // When the row has no goods list, no tag adapter or expand listener is set and
                // tv_open keeps its layout visibility.
                if (goodsList != null) {
                    // The preview keeps the first four goods. With 6 goods the preview holds 4 and
                    // the expand text shows; with exactly 4 the whole list is copied and the text
                    // is hidden.
                    if (goodsList.size() > 4) {     // 大于4才展示
                        goodsListBeen.clear();
                        goodsListBeen.add(goodsList.get(0));
                        goodsListBeen.add(goodsList.get(1));
                        goodsListBeen.add(goodsList.get(2));
                        goodsListBeen.add(goodsList.get(3));
                        textView.setVisibility(View.VISIBLE);
                    } else {
                        goodsListBeen.clear();
                        goodsListBeen.addAll(goodsList);
                        textView.setVisibility(View.GONE);
                    }
                    // The label follows the row's open flag: "收起" when expanded, "展开" when
                    // collapsed.
                    holder.setTextView(R.id.tv_open,
                            beanList.get(position).isOpen() ? "收起" : "展开");
                    // Expanded rows show the full goodsList and collapsed rows show the preview of
                    // at most four.
                    flowLayout.setAdapter(new TagAdapter<F5CollectStoreListBean.InfoBean.ListBean.GoodsListBean>(
                            beanList.get(position).isOpen() ? goodsList : goodsListBeen) {
                        @Override
                        public View getView(FlowLayout parent, int position, F5CollectStoreListBean.InfoBean.ListBean.GoodsListBean s) {
                            TextView tv = (TextView) LayoutInflater.from(MyCollectActivity.this)
                                    .inflate(R.layout.item_f1_store_goods, flowLayout, false);
                            tv.setText(s.getGoods_name());
                            return tv;
                        }
                    });
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Flips the row's open flag and rebinds every row, so onBind runs
                            // again and picks the full or preview list.
                            beanList.get(position).setOpen(!beanList.get(position).isOpen());
                            notifyDataSetChanged();
                        }
                    });
                }

                // Uses the position captured at bind time; collect removes that same index from
                // beanList on success.
                holder.getView(R.id.btnDelete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        collect(beanList.get(position).getSupplier_id(), position);
                    }
                });
                holder.getView(R.id.item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Without a token the tap opens login. With one, the saved verification
                        // status must be "2" before the shop's status is checked; any other value
                        // shows a toast.
                        if (TextUtils.isEmpty(MyApplication.getInstance().getToken())) {
                            launch(LoginActivity.class);
                        } else {
                            String status = Prefer.getInstance().getRenZhenStatus();  //认证状态
                            if (TextUtils.equals("2", status)) {
                                checkUserStatus(beanList.get(position).getSupplier_id(),position);
                            } else {
                                MyToast("亲，您还没有完成注册信息认证");
                            }
                        }
                    }
                });
            }
        };
        mBinding.recycler.setAdapter(adapter);

        mBinding.refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        mBinding.refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // Both callbacks wait 1500 ms on the layout's view before loading.
        mBinding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more reuses the current paging, which loadData already advanced after the
                // last successful page.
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
                        // Resetting paging inside the delayed task makes loadData clear beanList
                        // and the no-more-data state before fetching page 0.
                        paging = 0;
                        loadData();
                    }
                }, 1500);
            }
        });

        // First load, with paging still 0.
        loadData();
    }

    /**
     * 增加店铺浏览量
     */
    private void addLiuLanNum(String member_id) {
        // Posts the token and the shop's id to the browse-count endpoint. The response is parsed,
        // but re and info are not acted on. Error and finish both hide the loading indicator.
        Map<String, Object> map = new HashMap<>();
        map.put("token", MyApplication.getInstance().getToken());
        map.put("member_id", member_id);
        // The token is skipped so only the other parameters reach the log.
        for (String s : map.keySet()) {
            if ("token".equals(s)) {
                continue;
            }
            LogUtil.e("----增加店铺浏览量--参数--" + s + ":" + map.get(s));
        }
        XUtil.Post("http://backstage.example/Api/api/Goods_browse", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----增加店铺浏览量---" + result);
                try {
                    JSONObject obj = new JSONObject(result);
                    String re = obj.getString("re");
                    String info = obj.getString("info");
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

    @Override
    protected String getTitleText() {
        return "我的收藏";
    }

    /**
     * Shows loading, and when paging is 0 clears the list, refreshes the adapter and resets the
     * footer's no-more-data state so load-more works again.
     */
    private void loadData() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", MyApplication.getInstance().getToken());
        map.put("paging", paging);
        showLoading();
        if (paging == 0) {
            beanList.clear();
            adapter.notifyDataSetChanged();
            mBinding.refreshLayout.resetNoMoreData();
        }
        XUtil.Post("http://backstage.example/Api/api/MemberPurchaser_supplier_list", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----收藏列表----" + result);
                try {
                    JSONObject obj = new JSONObject(result);
                    String re = obj.getString("re");
                    String info = obj.getString("info");
                    // On re "1" the page counter advances and the rows are appended. The adapter
                    // is notified later in onFinished, not here.
                    if ("1".equals(re)) {
                        paging++;
                        F5CollectStoreListBean bean = new Gson().fromJson(result, F5CollectStoreListBean.class);
                        beanList.addAll(bean.getInfo().getList());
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
                // A failed request stops both refresh indicators so the layout does not stay in
                // its loading state.
                mBinding.refreshLayout.finishRefresh();
                mBinding.refreshLayout.finishLoadMore();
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
                    mBinding.emptyLayout.emptyLayoutText.setText("您还没有收藏的商铺");
                }
                hideLoading();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_function:      //搜索
                launch(MyCollectSearchActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * 收藏服务
     *
     * @param position
     */
    private void collect(String supplierId, final int position) {
        // Without a network connection only the network dialog is shown and nothing is posted.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showNetWorkDialog();
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("token", MyApplication.getInstance().getToken());
        map.put("supplier_id", supplierId);
        // The request carries the shop id and a fixed paging of 0 along with the token.
        map.put("paging", 0);
        showLoading();
        XUtil.Post("http://backstage.example/Api/api/MemberPurchaser_set_collect", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----收藏接口----" + result);
                try {
                    JSONObject obj = new JSONObject(result);
                    String re = obj.getString("re");
                    String info = obj.getString("info");
                    if ("1".equals(re)) {
                        // Broadcasts the "update_collect_cancel" action so receivers registered
                        // elsewhere can react to the removal.
                        BroadCastReceiverUtil.sendBroadcast(MyCollectActivity.this, "com.leiapp.constants.update_collect_cancel");
                        // Removes the row at the position captured when it was bound, then
                        // switches to the empty view if no rows remain.
                        beanList.remove(position);
                        adapter.notifyDataSetChanged();
                        if (beanList != null && beanList.size() > 0) {
                            mBinding.recycler.setVisibility(View.VISIBLE);
                            mBinding.emptyLayout.getRoot().setVisibility(View.GONE);
                            adapter.notifyDataSetChanged();
                        } else {
                            mBinding.recycler.setVisibility(View.GONE);
                            mBinding.emptyLayout.getRoot().setVisibility(View.VISIBLE);
                            mBinding.emptyLayout.emptyLayoutText.setText("您还没有收藏的商铺");
                        }
                    } else {
                        // On any re other than "1" the server's info text is shown and the list is
                        // left unchanged.
                        MyToast(info);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // Error and finish both hide the loading indicator shown before the request.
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
    protected void onRestart() {
        paging = 0;
        loadData();
        super.onRestart();
    }

    /**
     * 查询用户冻结状态
     */
    public void checkUserStatus( String member_id,final int position) {
        // Posts the shop's id as member_id. Only re "1" leads on to the chat; "-1" sends the user
        // to login and other values show info.
        Map<String, Object> map = new HashMap<>();
        map.put("token", MyApplication.getInstance().getToken());
        map.put("member_id", member_id);
        for (String s : map.keySet()) {
            if ("token".equals(s)) {
                continue;
            }
            LogUtil.e("----判断用户是否冻结--" + s + ":" + map.get(s));
        }
        XUtil.Post("http://backstage.example/Api/api/Ucenter_is_member", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----判断用户是否冻结----" + result);
                try {
                    JSONObject obj = new JSONObject(result);
                    status = obj.getString("re");
                    String info = obj.getString("info");
                    if ("1".equals(status)) {
                        // brief_name and brief_name_mine both come from the row's abbname, so
                        // addChatFriend receives the same value for both.
                        String brief_name = beanList.get(position).getAbbname();
                        String member_id = beanList.get(position).getSupplier_id();
                        String pic = beanList.get(position).getHead_img();
                        String brief_name_mine = beanList.get(position).getAbbname();
                        // The shop's abbname is compared with the saved nickname, and an equal
                        // value stops the chat with a toast.
                        if (brief_name.equals(Prefer.getInstance().getNickname())) {
                            MyToast("不能和自己聊天");
                        } else {
                            // The shop's browse count is posted before addChatFriend is called.
                            addLiuLanNum(beanList.get(position).getSupplier_id() );  //增加店铺浏览量
                            addChatFriend(brief_name, member_id, pic, brief_name_mine);
                        }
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
}
