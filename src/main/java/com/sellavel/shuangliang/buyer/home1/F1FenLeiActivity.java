/*
 * Shows a two-level category picker and reports the chosen category ids through a broadcast.
 * onCreate binds the layout, reads a comma-separated id string from the "str" extra, installs an
 * empty adapter and starts a POST request; when the request finishes, the ids are pre-checked and
 * the adapter is rebuilt. shopCateBeanList holds every checked flag. Clicks on outer rows, inner
 * grid cells, reset and submit all change or read those flags. Submit joins the checked ids with
 * commas, broadcasts them and closes the screen.
 */
package com.sellavel.shuangliang.buyer.home1;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.base.BaseRVAdapter;
import com.sellavel.shuangliang.base.BaseViewHolder;
import com.sellavel.shuangliang.databinding.ActivityF1FenLeiBinding;
import com.sellavel.shuangliang.model.ShopCateBean;
import com.sellavel.shuangliang.utils.BroadCastReceiverUtil;
import com.sellavel.shuangliang.utils.GridSpacingItemDecoration;
import com.sellavel.shuangliang.utils.MyCallBack;
import com.sellavel.shuangliang.utils.XUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

/**
 * Function: 分类
 */

public class F1FenLeiActivity extends Activity implements View.OnClickListener{
    private ActivityF1FenLeiBinding mBinding;
    /**
     * Comma-separated ids taken from the "str" extra; when it is null or empty, nothing is
     * pre-checked.
     */
    private String classify_id;
    /**
     * Stays null until a response whose "re" field equals "1" is parsed; the checked flags of each
     * outer item and its junior items are the only selection state.
     */
    private List<ShopCateBean.InfoBean> shopCateBeanList;
    /**
     * Outer adapter, replaced on every initRecycler call; inner click handlers call its
     * notifyDataSetChanged so outer colors follow derived parent state.
     */
    private BaseRVAdapter adapter;
    /**
     * One decoration instance shared by every inner grid, matching its three columns.
     */
    private GridSpacingItemDecoration gridItemDecoration = new GridSpacingItemDecoration(3, 22, false);


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs before super.onCreate and only on API 26 with a translucent or floating window, so
        // the requested orientation is cleared before the base onCreate runs.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentOrFloating()) {
            fixOrientation();
        }

        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_f1_fen_lei);

        // The binding routes layout clicks to onClick below.
        mBinding.setOnClickListener(this);
        classify_id = this.getIntent().getStringExtra("str");

        // Installs an adapter while the list is still null; loadData builds it again once data is
        // available.
        initRecycler();
        loadData();
    }

    private void loadData() {
        XUtil.Post("http://backstage.example/Api/api/MemberCate_cate_list", new MyCallBack<String>(){
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----获取供应商分类----"+result);
                try {
                    JSONObject object = new JSONObject(result);
                    // Any other "re" value leaves the list null, so onFinished does nothing; a
                    // missing "re" throws JSONException, which is caught and printed.
                    if ("1".equals(object.getString("re"))) {
                        Gson gson = new Gson();
                        ShopCateBean shopCateBean = gson.fromJson(result, ShopCateBean.class);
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
                //都加载完成了，再刷数据
                if (shopCateBeanList != null){
                    if (!TextUtils.isEmpty(classify_id)){
                        // For "12,34" the pieces are "12" and "34"; each piece is compared with
                        // every outer cate_id and every junior cate_id, and a match only checks
                        // that exact item, never its children.
                        String[] split = classify_id.split(",");
                        for (int k = 0; k < split.length; k++) {
                            for (int i = 0; i < shopCateBeanList.size(); i++) {
                                if (TextUtils.equals(split[k],shopCateBeanList.get(i).getCate_id())){
                                    shopCateBeanList.get(i).setChecked(true);
                                }
                                List<ShopCateBean.InfoBean.JuniorBean> junior = shopCateBeanList.get(i).getJunior();
                                for (int j = 0; j < junior.size(); j++) {
                                    if (TextUtils.equals(split[k],junior.get(j).getCate_id())){
                                        junior.get(j).setChecked(true);
                                    }
                                }

                            }
                        }

                    }
                    // The adapter is rebuilt rather than notified because the earlier adapter was
                    // created before the list was assigned.
                    initRecycler();
                }
            }
        });
    }

    /**
     * Builds the outer vertical list; each outer row binds its own nested three-column grid of
     * junior items.
     */
    private void initRecycler() {
        mBinding.recycler.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));

        adapter = new BaseRVAdapter(this,shopCateBeanList) {
            @Override
            public int getLayoutId(int position) {
                return R.layout.item_f1_fenlei_out;
            }

            @Override
            public void onBind(BaseViewHolder holder, int position) {
                // Checked outer names use colorPrimary and unchecked ones use black.
                holder.setTextView(R.id.tv_name,shopCateBeanList.get(position).getCate_name());
                //改变字体颜色
                holder.getTextView(R.id.tv_name)
                        .setTextColor(shopCateBeanList.get(position).isChecked() ?
                                getResources().getColor(R.color.colorPrimary):getResources().getColor(R.color.black));
                List<ShopCateBean.InfoBean.JuniorBean> juniorBeanList = shopCateBeanList.get(position).getJunior();
                //组件的点击事件
                holder.getView(R.id.tv_name)
                        .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //更改外层child点击状态
                        shopCateBeanList.get(position).setChecked(!shopCateBeanList.get(position).isChecked());
                        //子层全体跟随
                        for (int i = 0; i < shopCateBeanList.get(position).getJunior().size(); i++) {
                            shopCateBeanList.get(position).getJunior().get(i).setChecked(shopCateBeanList.get(position).isChecked());
                        }
                        notifyDataSetChanged();
                    }
                });

                //嵌套RecyclerView
                RecyclerView recycler = (RecyclerView) holder.getView(R.id.recycler_inner);
                // Removing before adding keeps a recycled row from stacking the same decoration
                // again on each bind.
                recycler.removeItemDecoration(gridItemDecoration);
                recycler.addItemDecoration(gridItemDecoration);

                // A new layout manager and inner adapter are set on every bind; the inner adapter
                // captures this row's junior list and outer position.
                recycler.setLayoutManager(new GridLayoutManager(F1FenLeiActivity.this,3,GridLayoutManager.VERTICAL,false));

                recycler.setAdapter(new BaseRVAdapter(F1FenLeiActivity.this,juniorBeanList){

                    @Override
                    public int getLayoutId(int position) {
                        return R.layout.item_f1_fenlei;
                    }

                    @Override
                    public void onBind(BaseViewHolder holder, int pos) {
                        holder.setTextView(R.id.tv_content,juniorBeanList.get(pos).getCate_name());
                        Log.e("----wcs  ",juniorBeanList.get(pos).getCate_name());

                        // Checked juniors get stoke_red32_2 with colorPrimary text; unchecked ones
                        // get stoke_gary128_2 with text128.
                        holder.getTextView(R.id.tv_content)
                                .setBackground(juniorBeanList.get(pos).isChecked()?getResources().getDrawable(R.drawable.stoke_red32_2):getResources().getDrawable(R.drawable.stoke_gary128_2));

                        holder.getTextView(R.id.tv_content)
                                .setTextColor(juniorBeanList.get(pos).isChecked()?getResources().getColor(R.color.colorPrimary):getResources().getColor(R.color.text128));

                        //组件的点击事件
                        holder.getView(R.id.tv_content).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //更改点击状态
                                juniorBeanList.get(pos).setChecked(!juniorBeanList.get(pos).isChecked());
                                //获取外部循环的集合对象，先全部置外层为选中，
                                List<ShopCateBean.InfoBean.JuniorBean> junior = shopCateBeanList.get(position).getJunior();
                                // The parent is checked only when all juniors are checked. With
                                // three juniors and two checked, it becomes false; checking the
                                // third sets it to true. An empty junior list leaves it true.
                                shopCateBeanList.get(position).setChecked(true);
                                //再全部遍历---如果有一个子层未被选中，则置外层为未选中 //所有子层被选中才置外层为选中
                                for (int i = 0; i < junior.size(); i++) {
                                    if (!junior.get(i).isChecked()){
                                        shopCateBeanList.get(position).setChecked(false);
                                    }
                                }
                                // Notifies the outer adapter so that both the parent's color and
                                // this grid rebind.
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
                // finish is called before overridePendingTransition so the close uses the in/out
                // animations.
                finish();
                overridePendingTransition(R.anim.in, R.anim.out);
                break;
            case R.id.tv_reset:
                // 重置并刷新首页
                if (shopCateBeanList != null) {
                    for (int i = 0; i < shopCateBeanList.size(); i++) {
                        shopCateBeanList.get(i).setChecked(false);
                        List<ShopCateBean.InfoBean.JuniorBean> junior = shopCateBeanList.get(i).getJunior();
                        for (int j = 0; j < junior.size(); j++) {
                            junior.get(j).setChecked(false);
                        }
                    }
                }
                adapter.notifyDataSetChanged();
                //通知首页清空分类筛选
                BroadCastReceiverUtil.sendBroadcast(this, "com.leiapp.constants.update_hometype","typeIds", "");
                break;
            case R.id.tv_edit:
                break;
            case R.id.tv_comit:
                // Builds the id string for submit, with a trailing comma after each id.
                String typeIds = "";
                //遍历外层与内部子child，选中的id都传递给首页
                if (shopCateBeanList != null) {
                    for (int i = 0; i < shopCateBeanList.size(); i++) {
                        if (shopCateBeanList.get(i).isChecked()){
                            // An outer item contributes its own id in addition to its juniors. For
                            // outer 5 checked with juniors 6 and 7 checked, the string becomes
                            // "5,6,7,".
                            typeIds +=shopCateBeanList.get(i).getCate_id()+",";
                        }
                        List junior = shopCateBeanList.get(i).getJunior();
                        //再遍历内部
                        for (int j = 0; j <junior.size(); j++) {
                            if(((ShopCateBean.InfoBean.JuniorBean) junior.get(j)).isChecked()){
                                typeIds +=((ShopCateBean.InfoBean.JuniorBean) junior.get(j)).getCate_id()+",";
                            }
                        }
                    }
                }
                Log.e("==typeIds==","----"+typeIds);
                // When nothing is checked, the same action is sent with an empty string before
                // closing.
                if (TextUtils.isEmpty(typeIds)) {
                    BroadCastReceiverUtil.sendBroadcast(this, "com.leiapp.constants.update_hometype", "typeIds", "");
                    finish();
                }else {
                    //发个id给首页
                    BroadCastReceiverUtil.sendBroadcast(this, "com.leiapp.constants.update_hometype","typeIds", typeIds.substring(0,typeIds.length()-1));
                    finish();
                }

                // Runs after either branch's finish, so both exits animate the same way.
                overridePendingTransition(R.anim.in, R.anim.out);

                break;
        }
    }

    /**
     * Reads the hidden Window styleable array by reflection, resolves it against this activity's
     * theme, and passes it to ActivityInfo's hidden static isTranslucentOrFloating. Any reflection
     * or invocation failure is printed and yields false. The TypedArray is recycled in finally,
     * even on failure.
     */
    private boolean isTranslucentOrFloating(){
        boolean isTranslucentOrFloating = false;
        TypedArray ta = null;
        try {
            int [] styleableRes = (int[]) Class.forName("com.android.internal.R$styleable").getField("Window").get(null);
            ta = obtainStyledAttributes(styleableRes);
            Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
            m.setAccessible(true);
            isTranslucentOrFloating = (boolean)m.invoke(null, ta);
            m.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (ta != null) {
                ta.recycle();
            }
        }
        return isTranslucentOrFloating;
    }

    /**
     * Reaches Activity's private mActivityInfo by reflection and sets its screenOrientation to
     * UNSPECIFIED. Returns true on success and false when any reflection step throws.
     */
    private boolean fixOrientation(){
        try {
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo o = (ActivityInfo)field.get(this);
            o.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            field.setAccessible(false);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

}
