/*
 * Edits or deletes one specification of a product, depending on whether the intent brings a
 * "specification_id". In edit mode, initWidget fills the form from an AddGoodsSkuBean extra and
 * keeps its import code in is_import; the picker from showPickerView can replace that code later.
 * The save button checks the name and brand fields, then editSku posts the form. The delete action
 * asks for confirmation before deleteSku posts the ids. Both requests share one reply rule: show
 * "info", and on re "1" broadcast "com.leiapp.constants.update_goods_edit" and close, or on re
 * "-1" send the user to login.
 */
package com.sellavel.shuangliang.store.home1;

import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.bigkoo.pickerview.OptionsPickerView;
import com.sellavel.shuangliang.MyApplication;
import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.base.BaseActivity;
import com.sellavel.shuangliang.buyer.home5.Login.LoginActivity;
import com.sellavel.shuangliang.databinding.ActivityEditGoodsSkuBinding;
import com.sellavel.shuangliang.model.AddGoodsSkuBean;
import com.sellavel.shuangliang.utils.BroadCastReceiverUtil;
import com.sellavel.shuangliang.utils.MyCallBack;
import com.sellavel.shuangliang.utils.XUtil;
import com.sellavel.shuangliang.view.SimpleDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

public class EditGoodsSkuActivity extends BaseActivity implements View.OnClickListener {

    private ActivityEditGoodsSkuBinding mBinding;
    /**
     * Uses the bean's encoding: "0" = 否, "1" = 是, anything else = 无信息. It stays "0" until a bean
     * or the picker sets it, and is sent as it is.
     */
    private String is_import="0";
    /**
     * Refilled on each picker open; its index order ("无信息", "是", "否") is what the is_import
     * mapping in onOptionsSelect relies on.
     */
    private ArrayList<String> options1Items = new ArrayList<>();
    /**
     * Read from the intent; a non-empty value puts the screen in edit mode. editSku and deleteSku
     * both send it to pick the specification.
     */
    private String specification_id;
    private SimpleDialog simpleDialog;
    /**
     * Only deleteSku uses this, sending it as "goods_id"; editSku does not send it.
     */
    private String good_id;

    @Override
    public void initWidget(Bundle savedInstanceState) {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_edit_goods_sku);
        mBinding.setOnClickListener(this);

        specification_id = getIntent().getStringExtra("specification_id");
        good_id = getIntent().getStringExtra("good_id");
        // The "删除" action and the form prefill only happen with a specification id; otherwise the
        // form starts empty and is_import stays "0".
        if(!TextUtils.isEmpty(specification_id)){
            setActionBarFunction("删除",this);
            AddGoodsSkuBean bean = (AddGoodsSkuBean) getIntent().getSerializableExtra("bean");
            mBinding.etProductSku.setText(bean.getSpecification_name());
            mBinding.etProductBrand.setText(bean.getBrand());
            mBinding.etProductNum.setText(bean.getInventory());
            // Maps the bean code to a label, e.g. "1" shows 是 and "2" or any other value shows
            // 无信息.
            mBinding.tvProductJinkou.setText(TextUtils.equals("0",bean.getIs_import())?"否":
            TextUtils.equals("1",bean.getIs_import())?"是":"无信息");
            // Copying the bean code means saving without opening the picker resends the same
            // value.
            is_import = bean.getIs_import();
        }

    }

    @Override
    protected String getTitleText() {
        return "编辑规格";
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_save:
                // Name and brand are checked without trimming, so a field of only spaces passes.
                // Inventory is optional here and is defaulted in editSku.
                if (TextUtils.isEmpty(mBinding.etProductSku.getText().toString())) {
                    MyToast("请输入商品规格");
                    return;
                }
                if (TextUtils.isEmpty(mBinding.etProductBrand.getText().toString())) {
                    MyToast("请输入商品品牌");
                    return;
                }
                editSku();
                break;
            case R.id.ll_product_jinkou:
                hideSoftKeyboard();
                showPickerView();
                break;
            case R.id.tv_function:
                // Only the positive button calls deleteSku. The dialog is kept in a field so the
                // negative callback can dismiss it.
                simpleDialog = new SimpleDialog(this, "您是否确定删除该商品规格？", new SimpleDialog.OnButtonClick() {
                    @Override
                    public void onNegBtnClick() {
                        simpleDialog.dismiss();
                    }

                    @Override
                    public void onPosBtnClick() {
                        deleteSku();
                    }
                });
                simpleDialog.show();
                break;
        }
    }

    private void showPickerView() {
        // Cleared first so that opening the picker again does not append a second copy of the
        // three options.
        options1Items.clear();
        options1Items.add("无信息");
        options1Items.add("是");
        options1Items.add("否");
        //条件选择器
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Same encoding as the bean value: "0" = 否, "1" = 是, anything else = 无信息
                is_import = options1 == 2 ? "0" : options1 == 1 ? "1" : "2";
                // Label and code both come from the same index. For example, index 2 shows "否" and
                // stores "0".
                String tx = options1Items.get(options1) ;
                mBinding.tvProductJinkou.setText(tx);
            }
        })
                .setTitleBgColor(Color.WHITE)
                .setTitleColor(getResources().getColor(R.color.black))
                .setSubmitColor(getResources().getColor(R.color.black))
                .setCancelColor(getResources().getColor(R.color.black))
                .build();
        pvOptions.setPicker(options1Items);//一级选择器
        pvOptions.show();
    }


    private void editSku() {
        Map<String,String> map = new HashMap<>();
        map.put("token", MyApplication.getInstance().getToken());
        map.put("specification_id", specification_id);
        map.put("specification_name", mBinding.etProductSku.getText().toString());
        // The bean's code is the server's: "0" 否, "1" 是, "2" 无信息.
        map.put("is_import", is_import);
        map.put("brand", mBinding.etProductBrand.getText().toString());
        // An empty inventory field is sent as "0" rather than as an empty string.
        if (TextUtils.isEmpty(mBinding.etProductNum.getText().toString())){
            map.put("inventory", "0");
        }else {
            map.put("inventory", mBinding.etProductNum.getText().toString());
        }

        // Logs every parameter but masks the token value.
        for (String key:map.keySet()) {
            LogUtil.e("----编辑商品--参数--"+key+":"+("token".equals(key)?"***":map.get(key)));
        }

        // The loading indicator is hidden in both onError and onFinished, so on an error
        // hideLoading may run twice.
        showLoading();
        XUtil.Post("https://api.shop.example/Api/api/Goods_edit_specification", map, new MyCallBack<String>(){

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----编辑商品----"+result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // getString throws if "re" or "info" is missing. The catch below then only
                    // prints the trace, so no toast appears and the screen stays open.
                    String re = jsonObject.getString("re");
                    String info = jsonObject.getString("info");
                    MyToast(info);
                    if ("1".equals(re)){
                        // The 1000 ms delay keeps this screen up while the info toast shows. The
                        // broadcast then tells any receiver of that action to reload before the
                        // activity finishes.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                BroadCastReceiverUtil.sendBroadcast(EditGoodsSkuActivity.this, "com.leiapp.constants.update_goods_edit");
                                finish();
                            }
                        },1000);
                    }else if ("-1".equals(re)) {
                        // This toast follows the server's own info toast. A re value other than
                        // "1" or "-1" shows only the info toast and leaves the screen open.
                        MyToast("登录过期，请重新登录!");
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
     * Uses the same request, logging and reply handling as editSku, but sends only token,
     * specification_id and goods_id to the delete endpoint.
     */
    private void deleteSku() {
        Map<String,String> map = new HashMap<>();
        map.put("token", MyApplication.getInstance().getToken());
        map.put("specification_id", specification_id);
        map.put("goods_id", good_id);

        for (String key:map.keySet()) {
            LogUtil.e("----删除某个商品的某个规格--参数--"+key+":"+("token".equals(key)?"***":map.get(key)));
        }

        showLoading();
        XUtil.Post("https://api.shop.example/Api/api/Goods_del_specification", map, new MyCallBack<String>(){

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----删除某个商品的某个规格----"+result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String re = jsonObject.getString("re");
                    String info = jsonObject.getString("info");
                    MyToast(info);
                    // A successful delete sends the same update broadcast as an edit, so a
                    // listener reloads the same way for both.
                    if ("1".equals(re)){
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                BroadCastReceiverUtil.sendBroadcast(EditGoodsSkuActivity.this, "com.leiapp.constants.update_goods_edit");
                                finish();
                            }
                        },1000);
                    }else if ("-1".equals(re)) {
                        MyToast("登录过期，请重新登录!");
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
                hideLoading();
            }

            @Override
            public void onFinished() {
                super.onFinished();
                hideLoading();
            }
        });
    }
}
