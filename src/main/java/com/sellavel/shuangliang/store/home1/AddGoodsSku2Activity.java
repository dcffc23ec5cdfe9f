/*
 * Edits one goods specification (name, brand, stock, import flag), either in the caller's list or
 * on the server, depending on whether the passed spec already has a server id. With a position
 * extra the screen opens in edit mode, prefilled from the serialized bean and with a 删除 action;
 * without it, saving posts a new spec for goods_id. Specs without an id go back to the caller
 * through setResult with code CHOSE_SKU. Server add, edit and delete instead finish after a
 * broadcast and set no result. The picker index held in is_import is turned back into the server
 * code only when saving.
 */
package com.sellavel.shuangliang.store.home1;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.View;

import com.bigkoo.pickerview.OptionsPickerView;
import com.sellavel.shuangliang.MyApplication;
import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.base.BaseActivity;
import com.sellavel.shuangliang.buyer.home5.Login.LoginActivity;
import com.sellavel.shuangliang.databinding.ActivityAddGoodsSkuBinding;
import com.sellavel.shuangliang.model.AddGoodsSkuBean;
import com.sellavel.shuangliang.utils.BroadCastReceiverUtil;
import com.sellavel.shuangliang.utils.MyCallBack;
import com.sellavel.shuangliang.utils.ToastUtils;
import com.sellavel.shuangliang.utils.XUtil;
import com.sellavel.shuangliang.view.SimpleDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

public class AddGoodsSku2Activity extends BaseActivity implements View.OnClickListener {
    private ActivityAddGoodsSkuBinding mBinding;
    private SimpleDialog simpleDialog;
    /**
     * Index of the spec in the caller's list; -1, the default when the extra is absent, means add
     * mode.
     */
    private int position;
    private AddGoodsSkuBean bean;
    /**
     * Picker index, not the server code: 0 = 无信息, 1 = 是, 2 = 否, matching the list order in
     * showPickerView. It starts at "0", so a new spec saved without picking is sent with code "2".
     */
    private String is_import = "0";
    /**
     * Goods the spec belongs to, read from the "good_id" extra and sent by addSku and deleteSku;
     * the extra overwrites this initializer, so it is null when the caller omits it.
     */
    private String goods_id =  "";
    private ArrayList<String> options1Items = new ArrayList<>();

    /**
     * Result code used in place of RESULT_OK for both local edit and local delete, so the caller
     * has to test for 101.
     */
    private static final int CHOSE_SKU = 101;

    @Override
    protected String getTitleText() {
        return "编辑规格";
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void initWidget(Bundle savedInstanceState) {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_add_goods_sku);
        mBinding.setOnClickListener(this);
        position = getIntent().getIntExtra("position", -1);
        goods_id = getIntent().getStringExtra("good_id");
        // Edit mode needs the bean extra, because its fields are read right away.
        if (position != -1) {
            setActionBarFunction("删除", this);
            bean = (AddGoodsSkuBean) getIntent().getSerializableExtra("bean");
            mBinding.etProductSku.setText(bean.getSpecification_name());
            mBinding.etProductBrand.setText(bean.getBrand());
            mBinding.etProductNum.setText(bean.getInventory());//库存
            // Server code to label and picker index: "0" shows 否 and becomes index "2", "1" shows
            // 是 and stays "1", and anything else, null included, shows 无信息 and becomes "0".
            mBinding.tvProductJinkou.setText(TextUtils.equals("0", bean.getIs_import()) ? "否" : TextUtils.equals("1", bean.getIs_import()) ? "是" : "无信息");
            //转为选择器中的下标
            is_import = TextUtils.equals("0", bean.getIs_import()) ? "2" : TextUtils.equals("1", bean.getIs_import()) ? "1" : "0";
        }
        findViewById(R.id.ib_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_save:
                // The spec name is the only required field; brand and stock may be left empty.
                if (TextUtils.isEmpty(mBinding.etProductSku.getText().toString())) {
                    MyToast("请输入商品规格");
                    return;
                }

                if (position != -1) {
                    // No specification_id means the spec lives only in the caller's list, so the
                    // change is handed back locally instead of being sent.
                    if(TextUtils.isEmpty(bean.getSpecification_id())){//为空，表示没有后台没有这个规格
                        Intent intent = new Intent();
                        intent.putExtra("editType", "edit");
                        if (TextUtils.isEmpty(mBinding.etProductNum.getText().toString().trim())){
                            // Empty or blank stock is stored as "0".
                            bean.setInventory("0");//要判断一下库存是不是空的，如果是空的则显示为“0”
                        }else {
                            bean.setInventory(mBinding.etProductNum.getText().toString().trim());
                        }
                        bean.setSpecification_name(mBinding.etProductSku.getText().toString());
                        bean.setBrand(mBinding.etProductBrand.getText().toString());
                        // Picker index back to server code: index 0 gives "2", 1 gives "1", 2
                        // gives "0". For example, a bean loaded with "0" became index "2" and is
                        // saved as "0" again.
                        bean.setIs_import(is_import.equals("0") ? "2" : is_import.equals("1") ? "1" : "0");
                        intent.putExtra("position", position);
                        intent.putExtra("bean", bean);
                        // The caller gets code CHOSE_SKU with editType "edit", the original
                        // position and the same bean object with its updated fields.
                        setResult(CHOSE_SKU, intent);
                        finish();
                    }else {//这里有规格id,表示后台有这个规格，发请求
                        // This check is not trimmed: stock of only spaces is sent as typed, while
                        // empty text is sent as "0".
                        if (!TextUtils.isEmpty(mBinding.etProductNum.getText().toString())){//库存有，就按现在库存编辑，没有，就当库存为0编辑
                            editSku(bean.getSpecification_id(),  is_import.equals("0") ? "2" : is_import.equals("1") ? "1" : "0", mBinding.etProductBrand.getText().toString(),mBinding.etProductSku.getText().toString(), mBinding.etProductNum.getText().toString());
                        }else {
                            editSku(bean.getSpecification_id(),  is_import.equals("0") ? "2" : is_import.equals("1") ? "1" : "0", mBinding.etProductBrand.getText().toString(),mBinding.etProductSku.getText().toString(), "0");
                        }

                    }
                } else {
                    // In add mode the stock is passed as typed, so empty text is sent as an empty
                    // string, not "0".
                    addSku(mBinding.etProductSku.getText().toString(), mBinding.etProductBrand.getText().toString(), mBinding.etProductNum.getText().toString(), is_import.equals("0") ? "2" : is_import.equals("1") ? "1" : "0");
                }
                break;
            case R.id.tv_function:
                // A spec with a server id is deleted on the server after confirmation; otherwise
                // the caller is told to drop the item at position.
                if(!TextUtils.isEmpty(bean.getSpecification_id())){//有规格ID，表示这个规格在后台有这个规格，执行删除这个商品规格的接口

                    simpleDialog = new SimpleDialog(this, "您是否确定删除该商品规格？", new SimpleDialog.OnButtonClick() {
                        @Override
                        public void onNegBtnClick() {
                            simpleDialog.dismiss();
                        }

                        @Override
                        public void onPosBtnClick() {
                            // Confirmation starts the server delete; the screen closes only if the
                            // response reports success.
                            deleteSku(bean.getSpecification_id());
                        }
                    });
                    simpleDialog.show();

                }else{//没有规格id,表示该规格没有在后台有，只在主界面（这里可能前端有这个规格，对这个规格进行了删除处理）
                    // For a local-only spec the result carries editType "delete" and the position
                    // but no bean.
                    Intent intent = new Intent();
                    intent.putExtra("editType", "delete");
                    intent.putExtra("position", position);
                    setResult(CHOSE_SKU, intent);
                    finish();
                }

                break;
            case R.id.ib_back:

                // Leaves without asking only when all three text fields are blank after trimming;
                // the import choice is not checked.
                if (TextUtils.isEmpty(mBinding.etProductSku.getText().toString().trim()) &&
                        TextUtils.isEmpty(mBinding.etProductBrand.getText().toString().trim()) &&
                        TextUtils.isEmpty(mBinding.etProductNum.getText().toString().trim())) {
                    finish();
                } else {
                    simpleDialog = new SimpleDialog(this, "您填写的内容还未保存，确认退出？", new SimpleDialog.OnButtonClick() {
                        @Override
                        public void onNegBtnClick() {
                            simpleDialog.dismiss();
                        }

                        @Override
                        public void onPosBtnClick() {
                            finish();
                        }
                    });
                    simpleDialog.show();
                }

                break;
            case R.id.ll_product_jinkou:
                hideSoftKeyboard();
                showPickerView();
                break;
        }
    }


    private void showPickerView() {// 弹出条件选择器
        // The list is rebuilt on each open in the fixed order 无信息, 是, 否, which is what gives the
        // index stored in is_import its meaning.
        options1Items.clear();
        options1Items.add("无信息");
        options1Items.add("是");
        options1Items.add("否");
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Stores the chosen index, not the server code; the conversion happens on save.
                is_import = options1 + "";
                String message = (String) options1Items.get(options1);
                mBinding.tvProductJinkou.setText(message);
            }
        })
                .setTitleBgColor(0xFFFFFFFF)
                .setTitleColor(getResources().getColor(R.color.black))
                .setSubmitColor(getResources().getColor(R.color.black))
                .setCancelColor(getResources().getColor(R.color.black))
                .build();
        pvOptions.setPicker(options1Items);
        pvOptions.show();
    }


    //编辑商品规格接口
    private void editSku(String specification_id,String is_import, String brand, String specification_name, String inventory) {
        // Updates an existing server spec; the token goes into the request but is skipped in the
        // parameter log below.
        Map<String, String> map = new HashMap<>();
        map.put("token", MyApplication.getInstance().getToken());
        map.put("specification_id", specification_id);
        map.put("specification_name", specification_name);
        map.put("is_import", is_import);
        map.put("brand", brand);
        map.put("inventory", inventory);
        for (String key : map.keySet()) {
            if ("token".equals(key)) continue;
            LogUtil.e("----编辑商品--参数--" + key + ":" + map.get(key));
        }

        // The loading view shown here is hidden in onError and onFinished.
        showLoading();
        XUtil.Post("https://api.shop.example/Api/api/Goods_edit_specification", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----编辑商品----" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    // getString throws JSONException if re or info is missing; the catch only
                    // prints the trace, so the screen stays open.
                    String re = object.getString("re");
                    String info = object.getString("info");
                    ToastUtils.showToast(AddGoodsSku2Activity.this, info);
                    if ("1".equals(re)){//成功
                        // On success, after 1000 ms the update_goods_edit broadcast tells
                        // listeners to refresh and this screen closes, without any setResult.
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                BroadCastReceiverUtil.sendBroadcast(AddGoodsSku2Activity.this, "com.leiapp.constants.update_goods_edit");
                                finish();
                            }
                        }, 1000);
                    }else if ("-1".equals(re)){//登录过期
                        // re "-1" means the login has expired: after 1 s the app's login state is
                        // reset and LoginActivity is opened. Any other re only shows the info
                        // toast.
                        MyToast("登录过期，请重新登录!");
                        new Handler().postDelayed(new Runnable() {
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

    //添加可编辑商品规格接口
    private void addSku( String specification_name, String brand, String inventory,String is_import) {
        // Creates a new spec under goods_id; the response is handled the same way as in editSku.
        Map<String, String> map = new HashMap<>();
        map.put("token", MyApplication.getInstance().getToken());
        map.put("specification_name", specification_name);
        map.put("is_import", is_import);
        map.put("brand", brand);
        map.put("goods_id", goods_id);
        map.put("inventory", inventory);
        for (String key : map.keySet()) {
            if ("token".equals(key)) continue;
            LogUtil.e("----添加某个商品的某个规格--参数--" + key + ":" + map.get(key));
        }

        showLoading();
        XUtil.Post("https://api.shop.example/Api/api/Goods_add_specification", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----添加某个商品的某个规格----" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    String re = object.getString("re");
                    String info = object.getString("info");
                    ToastUtils.showToast(AddGoodsSku2Activity.this, info);
                    if ("1".equals(re)){//成功
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                BroadCastReceiverUtil.sendBroadcast(AddGoodsSku2Activity.this, "com.leiapp.constants.update_goods_edit");
                                finish();
                            }
                        }, 1000);
                    }else if ("-1".equals(re)){//登录过期
                        MyToast("登录过期，请重新登录!");
                        new Handler().postDelayed(new Runnable() {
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


    //删除商品规格接口方法
    private void deleteSku(String specification_id) {
        // Removes the server spec from goods_id; success, expiry and error handling match editSku.
        Map<String, String> map = new HashMap<>();
        map.put("token", MyApplication.getInstance().getToken());
        map.put("specification_id", specification_id);
        map.put("goods_id", goods_id);
        for (String key : map.keySet()) {
            if ("token".equals(key)) continue;
            LogUtil.e("----删除某个商品的某个规格--参数--" + key + ":" + map.get(key));
        }

        showLoading();
        XUtil.Post("https://api.shop.example/Api/api/Goods_del_specification", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----删除某个商品的某个规格----" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    String re = object.getString("re");
                    String info = object.getString("info");
                    ToastUtils.showToast(AddGoodsSku2Activity.this, info);
                    if ("1".equals(re)) {// 成功
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                BroadCastReceiverUtil.sendBroadcast(AddGoodsSku2Activity.this, "com.leiapp.constants.update_goods_edit");
                                finish();
                            }
                        }, 1000);
                    } else if ("-1".equals(re)) {// 登录过期
                        MyToast("登录过期，请重新登录!");
                        new Handler().postDelayed(new Runnable() {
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
}
