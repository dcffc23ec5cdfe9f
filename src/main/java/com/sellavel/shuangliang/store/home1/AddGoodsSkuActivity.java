/*
 * Edits a goods specification only in memory and returns it to the caller, with no server calls.
 * The position extra selects edit mode, prefilled from the bean extra and with a delete action, or
 * add mode when it is -1. Save builds a fresh bean from the fields and returns it with RESULT_OK
 * and editType "add" or "edit". Delete returns the position with editType "delete". is_import
 * holds the picker index and is mapped to the server code only on save.
 */
package com.sellavel.shuangliang.store.home1;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.View;

import com.bigkoo.pickerview.OptionsPickerView;
import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.base.BaseActivity;
import com.sellavel.shuangliang.databinding.ActivityAddGoodsSkuBinding;
import com.sellavel.shuangliang.model.AddGoodsSkuBean;
import com.sellavel.shuangliang.view.SimpleDialog;

import java.util.ArrayList;

public class AddGoodsSkuActivity extends BaseActivity implements View.OnClickListener {
    private ActivityAddGoodsSkuBinding mBinding;
    private SimpleDialog simpleDialog;
    private int position;
    private AddGoodsSkuBean bean;
    /**
     * Picker index (0 无信息, 1 是, 2 否), not the stored code.
     */
    private String is_import = "0";

    private ArrayList<String> options1Items = new ArrayList<>();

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
        if (position != -1) {
            setActionBarFunction("删除", this);
            bean = (AddGoodsSkuBean) getIntent().getSerializableExtra("bean");
            mBinding.etProductSku.setText(bean.getSpecification_name());
            mBinding.etProductBrand.setText(bean.getBrand());
            mBinding.etProductNum.setText(bean.getInventory());//库存
            // For example, a bean with "1" shows 是 and sets the index to "1"; null or unknown
            // codes show 无信息 with index "0".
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
                if (TextUtils.isEmpty(mBinding.etProductSku.getText().toString())) {
                    MyToast("请输入商品规格");
                    return;
                }
                Intent intent = new Intent();
                // A new bean is built on every save and shadows the field, so fields of the passed
                // bean that are not set here are not carried back.
                AddGoodsSkuBean bean = new AddGoodsSkuBean();
                bean.setSpecification_name(mBinding.etProductSku.getText().toString());
                bean.setBrand(mBinding.etProductBrand.getText().toString());
                // Stock is stored as typed, so empty text stays empty rather than becoming "0".
                bean.setInventory(mBinding.etProductNum.getText().toString());
                // Index 0 gives "2", 1 gives "1", 2 gives "0", the reverse of the mapping in
                // initWidget.
                bean.setIs_import(is_import.equals("0") ? "2" : is_import.equals("1") ? "1" : "0");
                intent.putExtra("bean", bean);
                if (position != -1) {
                    intent.putExtra("position", position);
                    intent.putExtra("editType", "edit");
                } else {
                    intent.putExtra("editType", "add");
                }
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.tv_function:
                // Without a position the intent carries no extras, yet it still returns RESULT_OK.
                Intent intent1 = new Intent();
                if (position != -1) {
                    intent1.putExtra("position", position);
                    intent1.putExtra("editType", "delete");
                }
                setResult(RESULT_OK, intent1);
                finish();

                break;
            case R.id.ib_back:

                // Leaves at once only when all three fields are blank after trimming; otherwise it
                // asks before discarding the input.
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
        // This order fixes the meaning of the index stored in is_import.
        options1Items.clear();
        options1Items.add("无信息");
        options1Items.add("是");
        options1Items.add("否");
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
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
}
