/*
 * Shows one goods item to its seller. It loads the item by goods_id from Goods_get_goods and fills
 * a banner, the title, the company name and a horizontal row of specifications, then shows the
 * details of whichever specification is checked. In loadData, onSuccess only parses the reply into
 * infoBean, and onFinished renders from infoBean. The checked specification's id is kept in
 * specification_id and passed on when the purchase-account screen is opened. Deleting asks for
 * confirmation, calls Goods_del_goods and, on success, broadcasts a list refresh before closing;
 * an update_goods_edit broadcast makes the screen reload itself.
 */
package com.sellavel.shuangliang.store.home1;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.sellavel.shuangliang.MyApplication;
import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.base.BaseActivity;
import com.sellavel.shuangliang.base.BaseRVAdapter;
import com.sellavel.shuangliang.base.BaseViewHolder;
import com.sellavel.shuangliang.buyer.home5.Login.LoginActivity;
import com.sellavel.shuangliang.databinding.ActivityGoodDetailEditBinding;
import com.sellavel.shuangliang.model.GoodDetailEditBean;
import com.sellavel.shuangliang.utils.BroadCastReceiverUtil;
import com.sellavel.shuangliang.utils.GlideImageLoader;
import com.sellavel.shuangliang.utils.MyCallBack;
import com.sellavel.shuangliang.utils.StatusBarUtil;
import com.sellavel.shuangliang.utils.ToastUtils;
import com.sellavel.shuangliang.utils.XUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

public class GoodDetailEditActivity extends BaseActivity implements View.OnClickListener, BroadCastReceiverUtil.OnReceiveBroadcast {
    private ActivityGoodDetailEditBinding mBinding;
    /**
     * Image URLs for the banner; replaced by the goods' image list on each load, and filled with
     * fallback images by initBanner when that list is null or empty.
     */
    private List<String> bannerList = new ArrayList<>();
    /**
     * Last parsed goods payload; set only when the server answers re "1", and read by onFinished
     * and by setSkuData for the goods-wide fields.
     */
    private GoodDetailEditBean.InfoBean infoBean;
    private String goods_id;
    /**
     * Id of the currently checked specification; stays null when the goods has no specifications,
     * and is sent along with goods_id to BuyedAccountActivity.
     */
    private String specification_id;
    /**
     * Specifications shown in the horizontal row; each item's checked flag drives both its
     * highlight and which item setSkuData displays.
     */
    private List<GoodDetailEditBean.InfoBean.SpecificationArrayBean> specification_array;
    private BroadcastReceiver broadcastReceiver;

    @Override
    protected String getTitleText() {
        return "商品";
    }


    private static final int CHOSE_SKU = 100;
    /**
     * Request code that onActivityResult matches to take a new stock value back.
     */
    private static final int CHOSE_NUM = 101;

    @Override
    public void initWidget(Bundle savedInstanceState) {
        setActionBarFunction(R.drawable.ic_address_del, this);
        hideActionBar();
        StatusBarUtil.setDarkMode(this, false);
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.trans), 0);
        StatusBarUtil.immersive(this);
        // The binding must exist before loadData runs, because the request callbacks write
        // straight into the bound views.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_good_detail_edit);
        mBinding.setOnClickListener(this);
        // goods_id is read before loadData because both the load and the delete requests send it.
        goods_id = getStringData();
        // Each update_goods_edit broadcast reaches onReceive and triggers a full reload; the
        // receiver is unregistered in onDestroy.
        broadcastReceiver = BroadCastReceiverUtil.registerBroadcastReceiver(this, new String[]{"com.leiapp.constants.update_goods_edit"}, this);
        // One span laid out horizontally gives a single sideways-scrolling row of specification
        // chips.
        mBinding.recyclerGuige.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BroadCastReceiverUtil.unRegisterBroadcastReceiver(this, broadcastReceiver);
    }

    private void loadData() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", MyApplication.getInstance().getToken());
        params.put("goods_id", goods_id);
        // Logs each request parameter with the token value masked as *** so the session token
        // stays out of the log.
        for (String key : params.keySet()) {
            LogUtil.e("----获取某个商品--参数--" + key + ":" + ("token".equals(key) ? "***" : params.get(key)));
        }
        showLoading();
        XUtil.Post("http://api.example/Api/api/Goods_get_goods", params, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----获取某个商品----" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    // re is the server status: "1" is parsed as success, "-1" is treated as an
                    // expired login, and any other value has its info text toasted.
                    String re = object.getString("re");
                    String info = object.getString("info");
                    if ("1".equals(re)) {
                        // Gson maps the whole reply, but only its info part is kept.
                        GoodDetailEditBean bean = new Gson().fromJson(result, GoodDetailEditBean.class);
                        infoBean = bean.getInfo();
                    } else if ("-1".equals(re)) {
                        MyToast("登录过期，请重新登录!");
                        // Waits one second so the expiry toast can be seen before the switch to
                        // the login screen.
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
                // Hides the loading indicator on error; onFinished also calls hideLoading.
                hideLoading();
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Rendering happens here rather than in onSuccess and runs only when infoBean is
                // set; hideLoading runs either way.
                if (infoBean != null) {
                    bannerList = infoBean.getGoods_img();
                    initBanner();
                    mBinding.tvTitle.setText(infoBean.getGoods_name());
                    mBinding.tvComptyName.setText(infoBean.getCompany_name());
                    mBinding.tvComptyName.setVisibility(TextUtils.isEmpty(infoBean.getCompany_name()) ? View.GONE : View.VISIBLE);
                    specification_array = infoBean.getSpecification_array();
                    // The first specification is checked by default and its id stored, so the
                    // detail fields and the look button have a selection before any tap.
                    if (specification_array != null && specification_array.size() > 0) {
                        specification_array.get(0).setChecked(true);
                        specification_id = specification_array.get(0).getSpecification_id();
                        setSkuData(specification_array.get(0));
                    }
                    // A non-null but empty list still gets an adapter, which replaces any adapter
                    // left from an earlier load.
                    if (specification_array != null) {
                        initRecycler_guige();
                    }

                }
                hideLoading();
            }
        });
    }

    /**
     * Fills the detail fields from one specification plus the classify name and remark from
     * infoBean, so infoBean must already be set; is_import "0" shows 否, "1" shows 是, and any other
     * value shows 无信息.
     */
    private void setSkuData(GoodDetailEditBean.InfoBean.SpecificationArrayBean specificationArrayBean) {
        if (specificationArrayBean == null) return;
        mBinding.tvBrand.setText(specificationArrayBean.getBrand());
        String is_import = specificationArrayBean.getIs_import();
        mBinding.tvIsImport.setText(TextUtils.equals("0", is_import) ? "否" : TextUtils.equals("1", is_import) ? "是" : "无信息");
        mBinding.tvStock.setText(specificationArrayBean.getInventory());
        mBinding.tvFenlei.setText(infoBean.getClassify_name());
        mBinding.tvRemake.setText(infoBean.getRemark());
    }


    private void initBanner() {
        // Fallback images when the goods has none
        if (bannerList == null || bannerList.size() == 0) {
            bannerList = new ArrayList<>();
            bannerList.add("https://img11.360buyimg.com/babel/jfs/t11626/159/792319039/67183/fa98149e/59f844eeN0d24ab15.jpg");
            bannerList.add("https://img10.360buyimg.com/babel/jfs/t11983/272/754385069/135325/32ddf42d/59f83412Na2072db7.jpg");
            bannerList.add("https://img11.360buyimg.com/babel/jfs/t11626/159/792319039/67183/fa98149e/59f844eeN0d24ab15.jpg");
        }
        // The banner needs its loader and images set before start; this runs again on every reload
        // with the new list.
        mBinding.banner.setImageLoader(new GlideImageLoader());
        mBinding.banner.setImages(bannerList);
        mBinding.banner.start();
    }

    private void initRecycler_guige() {
        // The adapter binds straight to specification_array, so selection changes are made on that
        // list and then redrawn with notifyDataSetChanged.
        mBinding.recyclerGuige.setAdapter(new BaseRVAdapter(this, specification_array) {
            @Override
            public void onBind(BaseViewHolder holder, final int position) {
                TextView textView = holder.getTextView(R.id.tv_sku_name);
                textView.setText(specification_array.get(position).getSpecification_name());
                // A specification with is_sold "1" is drawn grey whatever its checked flag; the
                // others are highlighted only when checked.
                if (specification_array.get(position).getIs_sold().equals("1")) {
                    textView.setTextColor(getResources().getColor(R.color.bg184));
                    textView.setBackground(getResources().getDrawable(R.drawable.stoke_gary184));
                } else {
                    textView.setTextColor(specification_array.get(position).isChecked() ? getResources().getColor(R.color.colorPrimary) : getResources().getColor(R.color.black));
                    textView.setBackground(specification_array.get(position).isChecked() ? getResources().getDrawable(R.drawable.stoke_yellow165_2s) : getResources().getDrawable(R.drawable.stoke_gray128_2s));

                }
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a specification with is_sold "1" only shows a toast and leaves
                        // the current selection and details unchanged.
                        if (specification_array.get(position).getIs_sold().equals("1")) {
                            MyToast("该商品规格已下架");
                            return;
                        }
                        // Example with three specifications and index 2 tapped: all three flags
                        // are cleared, index 2 is set, its id becomes specification_id, the row is
                        // redrawn and the details switch to index 2.
                        for (int i = 0; i < specification_array.size(); i++) {
                            specification_array.get(i).setChecked(false);
                        }
                        specification_array.get(position).setChecked(true);
                        specification_id = specification_array.get(position).getSpecification_id();
                        notifyDataSetChanged();
                        setSkuData(specification_array.get(position));
                    }
                });
            }

            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_f1_guige;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_look:
                // Passes the checked specification along with the goods; specification_id is null
                // if the goods has none.
                startActivity(new Intent(this, BuyedAccountActivity.class).putExtra("goods_id", goods_id).putExtra("specification_id", specification_id));
                break;
            case R.id.ll_bianji_guige:
                startActivity(new Intent(this, EditGoodsActivity.class).putExtra("goods_id", goods_id));
                break;
            // The delete icon and the action-bar function button share one path: a confirmation
            // dialog whose positive button calls deleteGoods, while cancel only closes it.
            case R.id.img_delete:
            case R.id.tv_function:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("确认删除该商品？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteGoods();
                    }
                }).setNegativeButton("取消", null).create().show();

                break;

        }
    }

    /**
     * Deletes this goods on the server; the reply's info text is toasted whatever re is.
     */
    private void deleteGoods() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", MyApplication.getInstance().getToken());
        params.put("goods_id", goods_id);
        for (String key : params.keySet()) {
            LogUtil.e("----删除商品--参数--" + key + ":" + ("token".equals(key) ? "***" : params.get(key)));
        }
        showLoading();
        XUtil.Post("http://api.example/Api/api/Goods_del_goods", params, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----删除商品----" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    String re = object.getString("re");
                    String info = object.getString("info");
                    ToastUtils.showToast(GoodDetailEditActivity.this, info);
                    if ("1".equals(re)) {
                        // After a one-second pause, update_goods_list is broadcast so registered
                        // screens can refresh, then this screen closes.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                BroadCastReceiverUtil.sendBroadcast(GoodDetailEditActivity.this, "com.leiapp.constants.update_goods_list");
                                finish();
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a CHOSE_NUM result with RESULT_OK updates the stock field, from the stock extra;
        // every other result is ignored.
        if (requestCode == CHOSE_NUM && resultCode == RESULT_OK) {
            String stock = data.getStringExtra("stock");
            mBinding.tvStock.setText(stock);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Reloads the goods whenever the registered update_goods_edit broadcast arrives.
        loadData();
    }
}
