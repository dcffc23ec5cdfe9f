/*
 * Shows the top-level goods categories fetched from the server, and lets the user add one from the
 * text field or delete one per row. Add and delete never edit the list directly. Each sends the
 * update_goods_type broadcast, which this activity registers for, so onReceive calls loadData, the
 * whole list is refetched and the adapter is rebuilt. Tapping a row's name opens
 * AddTwoTypeActivity with that category and the choose-mode flag. In choose mode, the
 * chose_goods_type broadcast sent when a child is picked closes this screen too.
 */
package com.sellavel.shuangliang.store.home1;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.sellavel.shuangliang.MyApplication;
import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.base.BaseActivity;
import com.sellavel.shuangliang.base.BaseRVAdapter;
import com.sellavel.shuangliang.base.BaseViewHolder;
import com.sellavel.shuangliang.databinding.ActivityAddOneTypeBinding;
import com.sellavel.shuangliang.model.GoodsCateBean;
import com.sellavel.shuangliang.utils.BroadCastReceiverUtil;
import com.sellavel.shuangliang.utils.MyCallBack;
import com.sellavel.shuangliang.utils.NetworkUtils;
import com.sellavel.shuangliang.utils.XUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

public class AddOneTypeActivity extends BaseActivity implements View.OnClickListener, BroadCastReceiverUtil.OnReceiveBroadcast {

    private ActivityAddOneTypeBinding mBinding;
    /**
     * Replaced by a new list object on each successful fetch, so the adapter built in
     * initRecycler_guige has to be recreated afterwards, not just notified.
     */
    private List<GoodsCateBean.InfoBean> shopCateBeanList = new ArrayList<>();
    private BaseRVAdapter adapter;
    private BroadcastReceiver broadcastReceiver;
    /**
     * Choose mode: when true, picking a child category in AddTwoTypeActivity ends both screens. It
     * is forwarded to that screen as the "boolean" extra.
     */
    private boolean isChosType;

    @Override
    public void initWidget(Bundle savedInstanceState) {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_add_one_type);
        mBinding.setOnClickListener(this);
        loadData();

        // Read after loadData has started, which is fine: the flag is only consulted when a row is
        // tapped or a broadcast arrives, not when rows are built.
        isChosType = getBooleanData();
        // All three actions are registered. chose_goods_type may close the screen and the other
        // two trigger a reload (see onReceive). The returned receiver is kept so onDestroy can
        // unregister it.
        broadcastReceiver = BroadCastReceiverUtil.registerBroadcastReceiver(this, new String[]
                {"com.leiapp.constants.update_goods_type", "com.leiapp.constants.chose_goods_type","com.leiapp.constants.update_hometype"},this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BroadCastReceiverUtil.unRegisterBroadcastReceiver(this, broadcastReceiver);
    }

    /**
     * Refetches the full category list. With no network it shows a dialog and returns before
     * touching the current rows.
     */
    private void loadData() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showNetWorkDialog();
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("token", MyApplication.getInstance().getToken());
        // Clears before the request so stale rows vanish while loading. If the request fails or
        // the server's re field is not "1", the list stays empty and onFinished shows an empty
        // list.
        if (shopCateBeanList != null) {
            shopCateBeanList.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
        showLoading();
        XUtil.Post("http://backstage.shop.example/Api/api/GoodsClassify_classify_list", map, new MyCallBack<String>() {

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----产品分类接口----" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if ("1".equals(jsonObject.getString("re"))) {
                        GoodsCateBean goodsCateBean = new Gson().fromJson(result, GoodsCateBean.class);
                        // Swaps in the parsed list. The existing adapter still holds the cleared
                        // list object, which is why onFinished builds a new one.
                        shopCateBeanList = goodsCateBean.getInfo();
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
                // Gson leaves getInfo() null when the response has no info field, hence the check
                // before building the adapter.
                if (shopCateBeanList != null) {
                    initRecycler_guige();
                }
                hideLoading();
            }
        });
    }

    private void initRecycler_guige() {
        mBinding.recyclerGuige.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // A fresh adapter over the current shopCateBeanList object. Every row uses the same
        // layout, with a name and a delete button.
        adapter = new BaseRVAdapter(this, shopCateBeanList) {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_f1_edit_guige;
            }

            @Override
            public void onBind(BaseViewHolder holder, final int position) {
                holder.setTextView(R.id.content, shopCateBeanList.get(position).getClassify_name());
                holder.getView(R.id.btnDelete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Deletes on the server by id. The row only disappears after the reload
                        // triggered by the success broadcast.
                        deleteTypeOne(shopCateBeanList.get(position).getClassify_id());
                    }
                });
                holder.getView(R.id.content).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The whole category, including its children, travels as a Serializable
                        // extra, so GoodsCateBean.InfoBean must implement Serializable or this
                        // cast throws.
                        startActivity(new Intent(AddOneTypeActivity.this, AddTwoTypeActivity.class).putExtra("bean", (Serializable) shopCateBeanList.get(position)).putExtra("boolean", isChosType));
                    }
                });
            }
        };
        mBinding.recyclerGuige.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_add) {
            // The trimmed input must be non-empty, so a name made only of spaces is rejected with
            // a toast.
            if (TextUtils.isEmpty(mBinding.etInput.getText().toString().trim())) {
                MyToast("请输入分类名");
            } else {
                addTypeOne();
            }
        }
    }

    private void addTypeOne() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showNetWorkDialog();
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("token", MyApplication.getInstance().getToken());
        map.put("classify_name", mBinding.etInput.getText().toString().trim());
        // An empty parent id makes the new category top level. AddTwoTypeActivity sends its
        // parent's id here instead.
        map.put("p_classify_id", "");
        showLoading();
        XUtil.Post("http://backstage.shop.example/Api/api/GoodsClassify_add_classify", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----产品分类接口----" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if ("1".equals(jsonObject.getString("re"))) {
                        // The field is cleared only on success, so a rejected name stays for
                        // editing while the server's info text is shown.
                        mBinding.etInput.setText("");
                        BroadCastReceiverUtil.sendBroadcast(AddOneTypeActivity.this, "com.leiapp.constants.update_goods_type");
                    } else {
                        MyToast(jsonObject.getString("info"));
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

    private void deleteTypeOne(String classify_id) {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showNetWorkDialog();
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("token", MyApplication.getInstance().getToken());
        map.put("classify_id", classify_id);

        showLoading();
        XUtil.Post("http://backstage.shop.example/Api/api/GoodsClassify_del_classify", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----产品分类接口----" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if ("1".equals(jsonObject.getString("re"))) {
                        MyToast("删除成功");
                        // This action is one this activity registered for, so the list reloads
                        // without the deleted row.
                        BroadCastReceiverUtil.sendBroadcast(AddOneTypeActivity.this, "com.leiapp.constants.update_goods_type");
                    } else {
                        MyToast(jsonObject.getString("info"));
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

    @Override
    protected String getTitleText() {
        return "编辑分类";
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only chose_goods_type is handled specially, and only in choose mode. update_goods_type
        // and update_hometype both refetch the list.
        if ("com.leiapp.constants.chose_goods_type".equals(intent.getAction())){
            if (isChosType){
                finish();
            }
        }else {
            loadData();
        }
    }
}
