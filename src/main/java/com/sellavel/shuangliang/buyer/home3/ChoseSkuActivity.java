/*
 * Shows a horizontal list of product specifications passed in the launching intent under
 * "specification_array", lets the user pick one, and returns it as a result. The adapter's click
 * handler keeps at most one entry checked by rewriting the checked flags in the shared list and
 * rebinding. The confirm button later scans that same list for a checked entry and sends it back
 * under "bean" with RESULT_OK. Entries whose is_sku_del is "1" are drawn greyed and cannot be
 * selected. Tapping the outside view or the close image finishes the activity without a result.
 */
package com.sellavel.shuangliang.buyer.home3;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.sellavel.shuangliang.MyApplication;
import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.base.BaseRVAdapter;
import com.sellavel.shuangliang.base.BaseViewHolder;
import com.sellavel.shuangliang.model.GoodsDetailBuyerSendBean;
import com.sellavel.shuangliang.utils.ToastUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;

public class ChoseSkuActivity extends Activity implements View.OnClickListener {


    private ArrayList<GoodsDetailBuyerSendBean.InfoBean.SpecificationArrayBean> specification_array;
    private RecyclerView recycler_guige;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Only on API 26, and only when the window theme is translucent or floating, the requested
        // orientation is cleared; this runs before super.onCreate so the base class already sees
        // the cleared value.
        if(Build.VERSION.SDK_INT== Build.VERSION_CODES.O&& isTranslucentOrFloating()){
            fixOrientation();
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chose_sku);
        // This is null when the caller leaves out the extra, and the recycler is then left without
        // an adapter.
        specification_array = (ArrayList<GoodsDetailBuyerSendBean.InfoBean.SpecificationArrayBean>) getIntent().getSerializableExtra("specification_array");
        MyApplication.getInstance().addActivity(this);
        findViewById(R.id.tv_comfir).setOnClickListener(this);
        findViewById(R.id.view_out).setOnClickListener(this);
        findViewById(R.id.img_close).setOnClickListener(this);
        this.recycler_guige = (RecyclerView)findViewById(R.id.recycler_guige);
        if(specification_array!=null)
        initRecycler_guige();
    }

    private void initRecycler_guige() {
        recycler_guige.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));
        // The adapter binds directly to specification_array, so the checked flags changed by
        // clicks are the same objects the confirm button reads later.
        recycler_guige.setAdapter(new BaseRVAdapter(this,specification_array) {
            @Override
            public void onBind(BaseViewHolder holder, final int position) {
                TextView textView = holder.getTextView(R.id.tv_sku_name);
                textView.setText(specification_array.get(position).getSpecification_name());
                // An is_sku_del of "1" draws grey text and a grey border whatever the entry's
                // checked flag is.
                if("1".equals(specification_array.get(position).getIs_sku_del())){
                    textView.setTextColor(getResources().getColor(R.color.bg184));
                    textView.setBackground(getResources().getDrawable(R.drawable.stoke_gary184));
                }else
                {
                    // A checked entry gets the primary colour and a yellow stroke; an unchecked
                    // one gets black text and a grey stroke.
                    textView.setTextColor(specification_array.get(position).isChecked()?getResources().getColor(R.color.colorPrimary):getResources().getColor(R.color.black));
                    textView.setBackground(specification_array.get(position).isChecked()?getResources().getDrawable(R.drawable.stoke_yellow165_2s):getResources().getDrawable(R.drawable.stoke_gray128_2s));
                }
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A delisted entry shows a toast and returns before any checked flag is
                        // touched.
                        if("1".equals(specification_array.get(position).getIs_sku_del())){
                            ToastUtils.showToast(ChoseSkuActivity.this,"该规格已下架");
                            return;
                        }
                        // The tapped index is checked and every other index is cleared, so tapping
                        // position 2 of 4 leaves only index 2 checked. notifyDataSetChanged then
                        // rebinds every row to repaint it.
                        for(int i=0;i< specification_array.size();i++){
                            if(position==i){
                                specification_array.get(i).setChecked(true);
                            }else
                                specification_array.get(i).setChecked(false);
                        }
                        notifyDataSetChanged();
                    }
                });
            }

            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_f1_guige;
            }
        });
    }

    /**
     * This is kept as a field, so once it is assigned it stays set for the life of the activity.
     */
    private GoodsDetailBuyerSendBean.InfoBean.SpecificationArrayBean specificationArrayBean;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_comfir:
                //确认按钮
                for (int i = 0; i < specification_array.size(); i++) {
                    if (specification_array.get(i).isChecked()) {
                        specificationArrayBean = specification_array.get(i);
                    }
                }
                if (specificationArrayBean != null) {
                    Intent intent = new Intent();
                    intent.putExtra("bean", specificationArrayBean);
                    setResult(Activity.RESULT_OK,intent);
                    finish();
                } else {
                    ToastUtils.showToast(this, "请选择规格");
                }
                break;
            // Both the outside area and the close icon finish without calling setResult, so the
            // caller receives RESULT_CANCELED.
            case R.id.view_out:
            case R.id.img_close:
                finish();
                break;
            default:
                break;
        }

    }

    /**
     * 判断当前窗口主题是否为透明或浮动样式
     */
    private boolean isTranslucentOrFloating() {
        boolean result = false;
        try {
            // Reads the framework's internal Window styleable array through reflection and
            // resolves it against this activity's theme.
            int[] styleableRes = (int[]) Class.forName("com.android.internal.R$styleable").getField("Window").get(null);
            final TypedArray ta = obtainStyledAttributes(styleableRes);
            // Calls ActivityInfo's hidden static isTranslucentOrFloating on those attributes. Any
            // reflection failure is printed and leaves the result false, so the orientation
            // clearing is skipped.
            Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
            m.setAccessible(true);
            result = (boolean) m.invoke(null, ta);
            ta.recycle();
            m.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    // 取消设置屏幕方向
    private boolean fixOrientation() {
        try {
            // Opens the private mActivityInfo field of Activity and sets screenOrientation to -1,
            // SCREEN_ORIENTATION_UNSPECIFIED. onCreate ignores the returned boolean.
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo o = (ActivityInfo) field.get(this);
            o.screenOrientation = -1;
            field.setAccessible(false);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
