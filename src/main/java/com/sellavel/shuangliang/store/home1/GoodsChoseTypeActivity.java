/*
 * Lets the user pick a goods category and returns it to the caller as cateId and cateName with
 * RESULT_OK. loadData fetches the category list from GoodsClassify_classify_list, and onFinished
 * shows either the list or an empty-state message. Each top-level row holds its own nested list of
 * sub-categories. A top-level row can be picked only when it has none, while any sub-category row
 * can be picked. The action-bar button opens AddOneTypeActivity, and an update_goods_type
 * broadcast reloads the list.
 */
package com.sellavel.shuangliang.store.home1;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.sellavel.shuangliang.MyApplication;
import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.base.BaseActivity;
import com.sellavel.shuangliang.base.BaseRVAdapter;
import com.sellavel.shuangliang.base.BaseViewHolder;
import com.sellavel.shuangliang.databinding.ActivityGoodsChoseTypeBinding;
import com.sellavel.shuangliang.model.GoodsCateBean;
import com.sellavel.shuangliang.utils.BroadCastReceiverUtil;
import com.sellavel.shuangliang.utils.MyCallBack;
import com.sellavel.shuangliang.utils.NetworkUtils;
import com.sellavel.shuangliang.utils.XUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

/**
 * 类描述：产品分类-列表-展示商品种类
 */
public class GoodsChoseTypeActivity extends BaseActivity implements View.OnClickListener, BroadCastReceiverUtil.OnReceiveBroadcast {
    private ActivityGoodsChoseTypeBinding mBinding;
    /**
     * Top-level categories shown in the outer list; cleared before each request and replaced by
     * the server's list on success.
     */
    private List<GoodsCateBean.InfoBean> shopCateBeanList = new ArrayList<>();
    private BroadcastReceiver broadcastReceiver;

    @Override
    protected String getTitleText() {
        return "分类选择";
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_goods_chose_type);
        setActionBarFunction("新增", this);
        loadData();
        // Registered after the first load is started; the receiver triggers a reload and is
        // unregistered in onDestroy.
        broadcastReceiver = BroadCastReceiverUtil.registerBroadcastReceiver(this, new String[]{"com.leiapp.constants.update_goods_type"}, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BroadCastReceiverUtil.unRegisterBroadcastReceiver(this, broadcastReceiver);
    }

    private void loadData() {
        // Without a network the dialog is shown and nothing is requested or cleared, so the
        // current list stays as it is.
        if (NetworkUtils.isNetworkAvailable(this) == false) {
            showNetWorkDialog();
            return;
        }
        final Map<String, Object> params = new HashMap<>();
        params.put("token", MyApplication.getInstance().getToken());
        showLoading();
        // Clearing and notifying before the request removes old rows at once; if the request fails
        // or re is not "1", the list stays empty and onFinished shows the empty layout.
        if (shopCateBeanList != null)
            shopCateBeanList.clear();
        if (mBinding.recycler.getAdapter() != null)
            mBinding.recycler.getAdapter().notifyDataSetChanged();
        XUtil.Post("http://api.example/Api/api/GoodsClassify_classify_list", params, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----产品分类接口----" + result);
                try {
                    JSONObject obj = new JSONObject(result);
                    String re = obj.getString("re");
                    if ("1".equals(re)) {
                        GoodsCateBean bean = new Gson().fromJson(result, GoodsCateBean.class);
                        // Only re "1" replaces the list; other replies are dropped without a
                        // message.
                        shopCateBeanList = bean.getInfo();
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
                // Shows the list when at least one category came back, otherwise the empty-state
                // text; hideLoading runs in both cases.
                if (shopCateBeanList != null && shopCateBeanList.size() > 0) {
                    mBinding.recycler.setVisibility(View.VISIBLE);
                    mBinding.emptyLayout.getRoot().setVisibility(View.GONE);
                    initRecycler();
                } else {
                    mBinding.recycler.setVisibility(View.GONE);
                    mBinding.emptyLayout.getRoot().setVisibility(View.VISIBLE);
                    mBinding.emptyLayout.emptyLayoutText.setText("您还没有添加分类");
                }
                hideLoading();
            }
        });
    }

    private void initRecycler() {
        // The layout manager and adapter are set anew on every load that returns categories.
        mBinding.recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mBinding.recycler.setAdapter(new BaseRVAdapter(this, shopCateBeanList) {
            @Override
            public void onBind(BaseViewHolder holder, final int position) {
                holder.setTextView(R.id.tv_title, shopCateBeanList.get(position).getClassify_name());
                holder.getView(R.id.tv_title).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only a category without sub-categories can be picked directly
                        if (shopCateBeanList.get(position).getJunior().size() == 0) {
                            Intent intent = new Intent();
                            intent.putExtra("cateId", shopCateBeanList.get(position).getClassify_id());
                            intent.putExtra("cateName", shopCateBeanList.get(position).getClassify_name());
                            setResult(RESULT_OK, intent);
                            finish();

                        }
                    }
                });
                // Each outer row gets its own inner adapter over that category's junior list;
                // inside it, position refers to the inner row, not the outer one.
                final List<GoodsCateBean.InfoBean.JuniorBean> dataBeanList = shopCateBeanList.get(position).getJunior();
                RecyclerView recyclerInner = (RecyclerView) holder.getView(R.id.recycler_inner);
                recyclerInner.setLayoutManager(new LinearLayoutManager(GoodsChoseTypeActivity.this, LinearLayoutManager.VERTICAL, false));
                recyclerInner.setAdapter(new BaseRVAdapter(GoodsChoseTypeActivity.this, dataBeanList) {
                    @Override
                    public void onBind(BaseViewHolder holder, final int position) {
                        // Hides the divider under the last sub-category: with three entries, rows
                        // 0 and 1 show it and row 2 does not.
                        holder.getView(R.id.line).setVisibility(position == dataBeanList.size() - 1 ? View.GONE : View.VISIBLE);
                        holder.setTextView(R.id.tv_content, dataBeanList.get(position).getClassify_name());
                        holder.getView(R.id.tv_content).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Picking a sub-category returns its own id and name, not its
                                // parent's.
                                Intent intent = new Intent();
                                intent.putExtra("cateId", dataBeanList.get(position).getClassify_id());
                                intent.putExtra("cateName", dataBeanList.get(position).getClassify_name());
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                        });
                    }

                    @Override
                    public int getLayoutId(int viewType) {
                        return R.layout.item_f5_goods_type_inner;
                    }
                });
            }

            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_f5_shopcate;
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_function:
                // Opens AddOneTypeActivity; this list reloads only through the update_goods_type
                // broadcast, not on return from that screen.
                startActivity(new Intent(this, AddOneTypeActivity.class));
                break;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Reloads the categories on each update_goods_type broadcast.
        loadData();
    }
}
