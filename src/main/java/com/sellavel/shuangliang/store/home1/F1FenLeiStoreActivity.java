/*
 * Shows a two-level category picker. onCreate inflates the bound layout, reads preselected ids
 * from the "str" extra and posts the category list request. The finish callback marks matching
 * parents and sub-categories checked, then rebuilds an outer list whose rows each hold a
 * three-column grid of sub-categories. Checked state lives on the category beans themselves and is
 * shared by both adapters and by the reset and submit handlers. Submit and reset send checked ids
 * as "typeIds" on the update_storehometype broadcast, and an update_goods_type broadcast reloads
 * the list while the screen is alive.
 */
package com.sellavel.shuangliang.store.home1;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.sellavel.shuangliang.MyApplication;
import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.base.BaseRVAdapter;
import com.sellavel.shuangliang.base.BaseViewHolder;
import com.sellavel.shuangliang.databinding.ActivityF1FenLeiStoreBinding;
import com.sellavel.shuangliang.model.F1TypeBean;
import com.sellavel.shuangliang.model.GoodsCateBean;
import com.sellavel.shuangliang.utils.BroadCastReceiverUtil;
import com.sellavel.shuangliang.utils.GridSpacingItemDecoration;
import com.sellavel.shuangliang.utils.MyCallBack;
import com.sellavel.shuangliang.utils.XUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

public class F1FenLeiStoreActivity extends Activity implements View.OnClickListener, BroadCastReceiverUtil.OnReceiveBroadcast {

    private ActivityF1FenLeiStoreBinding mBinding;
    private ArrayList<F1TypeBean> list = new ArrayList<>();
    private BaseRVAdapter adapter;
    /**
     * One decoration instance is shared by every inner grid, which is why each bind removes it
     * before adding it again.
     */
    private GridSpacingItemDecoration gridItemDecoration = new GridSpacingItemDecoration(3, 22, false);
    /**
     * Holds the loaded categories and their checked flags; it stays null until a load succeeds
     * with re equal to "1", and reset and submit guard against that null.
     */
    private List<GoodsCateBean.InfoBean> shopCateBeanList;
    /**
     * Comma-separated ids passed in the "str" extra, used to pre-check categories after each load;
     * may be null.
     */
    private String classify_id;
    private BroadcastReceiver broadcastReceiver;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Translucent activities on API 26 must not keep a fixed orientation
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentOrFloating()) {
            // Clearing the orientation before super.onCreate matters because the platform checks
            // translucent activities for a fixed orientation inside Activity.onCreate on this
            // release.
            fixOrientation();
        }
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(F1FenLeiStoreActivity.this, R.layout.activity_f1_fen_lei_store);
        mBinding.setOnClickListener(this);
        classify_id = getIntent().getStringExtra("str");
        // This first call installs an adapter over the still-null list; loadData rebuilds it once
        // categories arrive.
        initRecycler();
        loadData();
        // The returned receiver is kept so onDestroy can unregister the same instance.
        broadcastReceiver = BroadCastReceiverUtil.registerBroadcastReceiver(this, new String[]{"com.leiapp.constants.update_goods_type"}, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate so a late broadcast cannot start a reload for a
        // destroyed screen.
        BroadCastReceiverUtil.unRegisterBroadcastReceiver(this, broadcastReceiver);
    }

    /**
     * Posts the token to the category list endpoint; onSuccess only parses, and all view updates
     * happen in onFinished, which xUtils calls after either success or error.
     */
    private void loadData() {
        Map<String, Object> parameter = new HashMap<>();
        parameter.put("token", MyApplication.getInstance().getToken());
        XUtil.Post("http://backend.example/Api/api/GoodsClassify_classify_list", parameter, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----产品分类接口----" + result);
                try {
                    JSONObject jb = new JSONObject(result);
                    String re = jb.getString("re");
                    // Any other re value leaves shopCateBeanList as it was, so a failed reload
                    // keeps showing the previous categories while a failed first load shows the
                    // empty layout.
                    if ("1".equals(re)){
                        Gson gson = new Gson();
                        // Gson builds fresh bean objects, so checks made before a reload are
                        // dropped and only the ids in classify_id are restored below.
                        GoodsCateBean shopCateBean = gson.fromJson(result, GoodsCateBean.class);
                        shopCateBeanList = shopCateBean.getInfo();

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
                if (shopCateBeanList != null && shopCateBeanList.size()>0) {
                    mBinding.recycler.setVisibility(View.VISIBLE);
                    mBinding.emptyLayout.getRoot().setVisibility(View.GONE);
                    // Pre-check the categories whose ids were passed in
                    if (!TextUtils.isEmpty(classify_id) ){
                        // For example classify_id "3,7" yields ["3","7"]; every parent or
                        // sub-category whose id equals either is checked, and each junior list is
                        // scanned once per split id.
                        String[] split = classify_id.split(",");
                        for (int i = 0; i < split.length; i++) {
                            for (int j = 0; j < shopCateBeanList.size(); j++) {
                                if (TextUtils.equals(split[i],shopCateBeanList.get(j).getClassify_id())){
                                    // Matching a parent id checks only that parent; unlike a tap
                                    // on the parent, its sub-categories keep their own flags.
                                    shopCateBeanList.get(j).setChecked(true);
                                }
                                List<GoodsCateBean.InfoBean.JuniorBean> junior = shopCateBeanList.get(j).getJunior();
                                for (int j1 = 0; j1 < junior.size(); j1++) {
                                    if (TextUtils.equals(split[i],junior.get(j1).getClassify_id())){
                                        junior.get(j1).setChecked(true);
                                    }
                                }
                            }
                        }
                    }
                    // Rebuilt so the new adapter is handed the newly parsed list object.
                    initRecycler();
                }else {
                    mBinding.recycler.setVisibility(View.GONE);
                    mBinding.emptyLayout.getRoot().setVisibility(View.VISIBLE);
                    mBinding.emptyLayout.emptyLayoutText.setText("您还没有添加分类");
                }
            }
        });
    }

    private void initRecycler() {
        mBinding.recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new BaseRVAdapter(this, shopCateBeanList) {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_f1_fenlei_out;
            }

            @Override
            public void onBind(BaseViewHolder holder, final int position) {
                holder.setTextView(R.id.tv_name, shopCateBeanList.get(position).getClassify_name());
                holder.getTextView(R.id.tv_name).setTextColor(shopCateBeanList.get(position).isChecked() ? getResources().getColor(R.color.colorPrimary) : getResources().getColor(R.color.black));
                final List<GoodsCateBean.InfoBean.JuniorBean> juniorBeanList = shopCateBeanList.get(position).getJunior();
                // Toggling a parent category toggles all of its sub-categories
                holder.getView(R.id.tv_name).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is the bind-time position captured by the final parameter; the
                        // full refresh afterward rebinds every row, so the listener is recreated
                        // with current positions.
                        shopCateBeanList.get(position).setChecked(!shopCateBeanList.get(position).isChecked());
                        for (int i = 0; i < shopCateBeanList.get(position).getJunior().size(); i++) {
                            // Checking a parent with three sub-categories checks all three;
                            // unchecking it clears all three.
                            shopCateBeanList.get(position).getJunior().get(i).setChecked(shopCateBeanList.get(position).isChecked());
                        }
                        notifyDataSetChanged();
                    }
                });
                RecyclerView mInnerRecycler = (RecyclerView) holder.getView(R.id.recycler_inner);
                // Removing first keeps a recycled row from stacking the same decoration, since
                // addItemDecoration appends without checking for duplicates.
                mInnerRecycler.removeItemDecoration(gridItemDecoration);
                mInnerRecycler.addItemDecoration(gridItemDecoration);
                mInnerRecycler.setLayoutManager(new GridLayoutManager(F1FenLeiStoreActivity.this, 3, LinearLayoutManager.VERTICAL, false));
                // A new inner adapter is created on every bind, which is how the sub-category
                // chips pick up changes made from the parent row.
                mInnerRecycler.setAdapter(new BaseRVAdapter(F1FenLeiStoreActivity.this, juniorBeanList) {
                    @Override
                    public int getLayoutId(int viewType) {
                        return R.layout.item_f1_fenlei;
                    }

                    @Override
                    public void onBind(BaseViewHolder holder, final int pos) {
                        holder.setTextView(R.id.tv_content, juniorBeanList.get(pos).getClassify_name());
                        holder.getTextView(R.id.tv_content).setBackground(juniorBeanList.get(pos).isChecked() ? getResources().getDrawable(R.drawable.stoke_red32_2) : getResources().getDrawable(R.drawable.stoke_gary128_2));
                        holder.getTextView(R.id.tv_content).setTextColor(juniorBeanList.get(pos).isChecked() ? getResources().getColor(R.color.colorPrimary) : getResources().getColor(R.color.text128));
                        // The parent stays checked only while every sub-category is checked
                        holder.getView(R.id.tv_content).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                juniorBeanList.get(pos).setChecked(!juniorBeanList.get(pos).isChecked());
                                List<GoodsCateBean.InfoBean.JuniorBean> junior = shopCateBeanList.get(position).getJunior();
                                // Assume checked, then clear it if any sub-category is unchecked:
                                // with juniors A and B both checked, unchecking B unchecks the
                                // parent, and checking B again checks it.
                                shopCateBeanList.get(position).setChecked(true);
                                for (int j = 0; j < junior.size(); j++) {
                                    if (!junior.get(j).isChecked()){
                                        shopCateBeanList.get(position).setChecked(false);
                                    }
                                }
                                // Refreshing the outer adapter rebinds the parent row, which
                                // recolours its name and rebuilds this inner grid from the updated
                                // beans.
                                adapter.notifyDataSetChanged();
                            }
                        });
                    }
                });
            }
        };
        mBinding.recycler.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_out:
                finish();
                // Closes with the same transition used after submit.
                overridePendingTransition(R.anim.in, R.anim.out);
                break;
            case R.id.tv_reset:
                // Before a successful load this guard makes reset do nothing, including sending no
                // broadcast.
                if (shopCateBeanList!=null){
                    for (int j = 0; j < shopCateBeanList.size(); j++) {
                        shopCateBeanList.get(j).setChecked(false);
                        List<GoodsCateBean.InfoBean.JuniorBean> junior = shopCateBeanList.get(j).getJunior();
                        for (int i = 0; i < junior.size(); i++) {
                            junior.get(i).setChecked(false);
                        }
                    }
                    adapter.notifyDataSetChanged();
                    // Reset stays on this screen and broadcasts an empty typeIds on the action
                    // used by submit, which the supplier home listens for.
                    BroadCastReceiverUtil.sendBroadcast(F1FenLeiStoreActivity.this, "com.leiapp.constants.update_storehometype","typeIds","");
                }
                break;
            case R.id.tv_edit:
                // Opens the category editor; this screen reloads afterwards only if an
                // update_goods_type broadcast arrives.
                startActivity(new Intent(F1FenLeiStoreActivity.this,AddOneTypeActivity.class));
                break;
            case R.id.tv_comit:
                // Collect checked ids as a comma-separated list
                String str = "";
                if (shopCateBeanList!=null){
                    for (int i = 0; i < shopCateBeanList.size(); i++) {
                        if (shopCateBeanList.get(i).isChecked()){
                            // Parents and sub-categories are both collected, so a fully checked
                            // parent contributes its own id plus each child's: parent 3 with
                            // children 5 and 6 gives "3,5,6,".
                            str += shopCateBeanList.get(i).getClassify_id()+",";
                        }
                        List<GoodsCateBean.InfoBean.JuniorBean> junior = shopCateBeanList.get(i).getJunior();
                        for (int j = 0; j < junior.size(); j++) {
                            if (junior.get(j).isChecked()){
                                str += junior.get(j).getClassify_id()+",";
                            }
                        }
                    }
                }
                if (TextUtils.isEmpty(str)){
                    // With nothing checked a broadcast is still sent, carrying an empty typeIds
                    // value.
                    BroadCastReceiverUtil.sendBroadcast(F1FenLeiStoreActivity.this,"com.leiapp.constants.update_storehometype","typeIds","");
                }else {
                    // Drops the trailing comma, turning "3,5,6," into "3,5,6".
                    BroadCastReceiverUtil.sendBroadcast(F1FenLeiStoreActivity.this,"com.leiapp.constants.update_storehometype","typeIds",str.substring(0,str.length()-1));
                }
                // The screen closes after submitting whether or not anything was checked.
                finish();
                overridePendingTransition(R.anim.in, R.anim.out);
                break;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Every broadcast on the registered action triggers a full reload, which resets checks to
        // those named in classify_id.
        loadData();
    }

    /**
     * Reads the platform Window attribute array through reflection, resolves it against this
     * activity's theme and calls the hidden ActivityInfo.isTranslucentOrFloating check; any
     * reflection failure is printed and leaves the result false, so fixOrientation is skipped.
     */
    private boolean isTranslucentOrFloating() {
        boolean isTranslucentOrFloating = false;
        try {
            int[] styleableRes = (int[]) Class.forName("com.android.internal.R$styleable").getField("Window").get(null);
            final TypedArray ta = obtainStyledAttributes(styleableRes);
            try {
                Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
                m.setAccessible(true);
                isTranslucentOrFloating = (boolean) m.invoke(null, ta);
                m.setAccessible(false);
            } finally {
                // Recycled in finally so the TypedArray is released even when the hidden method
                // lookup or call throws.
                ta.recycle();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isTranslucentOrFloating;
    }

    /**
     * Sets the private mActivityInfo orientation to -1,
     * ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED; returns true on success and false after
     * printing any reflection error.
     */
    private boolean fixOrientation() {
        try {
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo o = (ActivityInfo) field.get(this);
            o.screenOrientation = -1;
            field.setAccessible(false);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
