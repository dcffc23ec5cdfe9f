/*
 * Builds one goods entry and sends it for the purchaser passed in the "memberId" extra. On start
 * it fetches known goods names to feed the name field's suggestions. Picking a name loads that
 * goods' history, which fills the category, the images and a spec list, and picking a spec fills
 * brand, stock, price and quantity. Images are picked, compressed and uploaded, then tracked in
 * two parallel lists: imgPaths for display, ending in a "1" add-tile marker, and imgfiel for the
 * URLs that are submitted. Saving validates the form, checks the member on the server through
 * checkUserStatus, then posts the goods via addGoods and hands the server's info back as the
 * activity result.
 */
package com.sellavel.shuangliang.buyer.home2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.isseiaoki.simplecropview.FreeCropImageView;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.sellavel.shuangliang.MyApplication;
import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.adapter.NameListAdapter;
import com.sellavel.shuangliang.adapter.SkuListAdapter;
import com.sellavel.shuangliang.base.BaseActivity;
import com.sellavel.shuangliang.base.BaseRVAdapter;
import com.sellavel.shuangliang.base.BaseViewHolder;
import com.sellavel.shuangliang.buyer.home5.Login.LoginActivity;
import com.sellavel.shuangliang.databinding.ActivitySendGoodsBinding;
import com.sellavel.shuangliang.model.F1GoodsNameListBean;
import com.sellavel.shuangliang.model.GYSGoodStoreLoadMoreBean;
import com.sellavel.shuangliang.model.SendGoodsBean;
import com.sellavel.shuangliang.store.home1.GoodsChoseTypeActivity;
import com.sellavel.shuangliang.utils.BitnapUtils;
import com.sellavel.shuangliang.utils.BroadCastReceiverUtil;
import com.sellavel.shuangliang.utils.GlideImageLoader;
import com.sellavel.shuangliang.utils.MyCallBack;
import com.sellavel.shuangliang.utils.NetworkUtils;
import com.sellavel.shuangliang.utils.Prefer;
import com.sellavel.shuangliang.utils.XUtil;
import com.sellavel.shuangliang.utils.showimgview.ShowImageDetail;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Handles its own clicks, category broadcasts and permission results, so one instance is passed as
 * listener to the binding, BroadCastReceiverUtil and EasyPermissions.
 */
public class SendGoodsActivity extends BaseActivity implements View.OnClickListener, BroadCastReceiverUtil.OnReceiveBroadcast, EasyPermissions.PermissionCallbacks {
    /**
     * Request code for ImageGridActivity; onActivityResult checks it only when the result code is
     * 1004, not RESULT_OK.
     */
    private static final int IMAGE_PICKERS = 100;
    private static final int CHOSE_TYPE = 102;
    private static final int PERMISSION_CAMERA = 110;
    /**
     * Directory on external storage for compressed copies; each file is named "pingjia" plus the
     * index in the picker result, so with the limit of 1 every upload writes pingjia0.jpg.
     */
    private static final String compressImageFilePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/shuangliang/Compress/";
    private ActivitySendGoodsBinding mBinding;
    /**
     * Import flag sent as is_import. The picker stores "2", "1" or "0", while setSkuData copies
     * whatever the server's spec holds.
     */
    private String is_import = "0";
    private SendGoodsBean sendGoodsBean;
    private BroadcastReceiver broadcastReceiver;
    private ImagePicker imagePicker;
    /**
     * Scratch value for the quantity buttons; it is re-read from edtNum on every click, so it
     * never drifts from the field.
     */
    private int num = 0;
    /**
     * Category id; addGoods sends it only when non-empty, and both onActivityResult and onReceive
     * can set it.
     */
    private String classify_id = "";
    private ArrayList<String> options1Items = new ArrayList<>();
    //图片
    private BaseRVAdapter adapter_pic;
    /**
     * Display list for the image grid. Its last element is the "1" marker for the add tile, and
     * new images are inserted at index 0, so the newest shows first.
     */
    private List<String> imgPaths = new ArrayList<>();
    /**
     * Submitted image URLs, kept in the same order as imgPaths minus the marker; tv_save joins
     * them into pic.
     */
    private List<String> imgfiel = new ArrayList<>();
    /**
     * Comma-joined imgfiel, built on each save; addGoods strips its trailing comma.
     */
    private String pic;
    private String memberId;
    private String status;
    /**
     * Detail of the goods picked from the name list; loadGoodData nulls it before each request so
     * onFinished fills the form only from a response parsed in that request.
     */
    private GYSGoodStoreLoadMoreBean.InfoBean goodsInfoBean;
    private List<F1GoodsNameListBean.InfoBean> f1GoodsNameListBeanInfo;

    @Override
    protected String getTitleText() {
        return "发送商品";
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        // Read before any request is made, because it is sent as purchaser_id and as member_id.
        memberId = getIntent().getStringExtra("memberId");
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_send_goods);
        mBinding.setOnClickListener(this);
        // The picker is configured first; iniRecycle then seeds the "1" marker and attaches the
        // grid adapter, which loadGoodData and getimgdata later refresh.
        initImgSelect();
        iniRecycle();
        // Only super users see the store row, and tv_save and addGoods test this row's visibility
        // to decide whether a store name is required and sent.
        if (Prefer.getInstance().getIsSuper()) {
            mBinding.llStore.setVisibility(View.VISIBLE);
            mBinding.lineSore.setVisibility(View.VISIBLE);
        }
        loadGoodNameList();
        // Kept in a field so onDestroy can unregister the same receiver.
        broadcastReceiver = BroadCastReceiverUtil.registerBroadcastReceiver(this, new String[]{"com.leiapp.constants.chose_goods_type"}, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BroadCastReceiverUtil.unRegisterBroadcastReceiver(this, broadcastReceiver);
    }

    //查找验证商品信息
    private void loadGoodNameList() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", MyApplication.getInstance().getToken());
        // Logs each parameter with the token masked as "***".
        for (String key : params.keySet()) {
            LogUtil.e("----查找验证商品信息--参数--" + key + ":" + ("token".equals(key) ? "***" : params.get(key)));
        }

        XUtil.Post("http://backstage.example/Api/api/Goods_name_check_goods", params, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----清空订单消息记录---" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String re = jsonObject.getString("re");
                    // The value is unused, but getString throws JSONException when "info" is
                    // missing, so such a response skips the parsing and leaves the list null.
                    jsonObject.getString("info");
                    if ("1".equals(re)) {
                        F1GoodsNameListBean goodsBean = new Gson().fromJson(result, F1GoodsNameListBean.class);
                        f1GoodsNameListBeanInfo = goodsBean.getInfo();
                    } else if ("-1".equals(re)) {
                        MyToast("登录过期，请重新登录!");
                        // Waits 1000 ms so the expiry toast can show, then calls gotoLoginActivity
                        // and opens LoginActivity.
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
                // The adapter is built here rather than in onSuccess, and only when a list was
                // parsed. Choosing a name fills the name field, empties the spec field and fetches
                // that goods' detail.
                if (f1GoodsNameListBeanInfo != null) {
                    NameListAdapter nameListAdapter = new NameListAdapter(SendGoodsActivity.this, f1GoodsNameListBeanInfo, new NameListAdapter.ItemClickListener() {
                        @Override
                        public void onItemClick(F1GoodsNameListBean.InfoBean infoBean) {
                            mBinding.etProductName.setText(infoBean.getGoods_name());
                            mBinding.etProductSku.requestFocus();
                            mBinding.etProductSku.setText("");
                            mBinding.etProductSku.setHint("点击输入规格");
                            loadGoodData(infoBean.getGoods_id());
                        }
                    });
                    mBinding.etProductName.setAdapter(nameListAdapter);
                }
                hideLoading();
            }
        });
    }

    //请求商品数据
    private void loadGoodData(String goodsId) {
        Map<String, Object> params = new HashMap<>();
        params.put("token", MyApplication.getInstance().getToken());
        params.put("goods_id", goodsId);
        params.put("purchaser_id", memberId);
        for (String key : params.keySet()) {
            LogUtil.e("----供应商 商品库获取某个商品详情--参数--" + key + ":" + ("token".equals(key) ? "***" : params.get(key)));
        }
        // Clearing first means a failed or rejected response leaves nothing for onFinished to
        // apply.
        goodsInfoBean = null;
        showLoading();
        XUtil.Post("http://backstage.example/Api/api/Goods_get_history_goods", params, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----供应商 商品库获取某个商品详情----" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String re = jsonObject.getString("re");
                    String info = jsonObject.getString("info");
                    if ("1".equals(re)) {
                        GYSGoodStoreLoadMoreBean goodStoreLoadMoreBean = new Gson().fromJson(result, GYSGoodStoreLoadMoreBean.class);
                        goodsInfoBean = goodStoreLoadMoreBean.getInfo();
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
                        MyToast(info);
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
                if (goodsInfoBean != null) {
                    classify_id = goodsInfoBean.getClassify_id();
                    mBinding.tvProductType.setText(goodsInfoBean.getClassify_name());
                    // Rebuilds both image lists from the server's images. The marker goes in first
                    // so every insert at 0 stays ahead of it. For goods_img [a, b] the result is
                    // imgPaths [b, a, "1"] and imgfiel [b, a].
                    imgPaths.clear();
                    imgfiel.clear();
                    imgPaths.add("1");
                    List<String> goods_img = goodsInfoBean.getGoods_img();
                    for (int i = 0; i < goods_img.size(); i++) {
                        imgPaths.add(0, goods_img.get(i));
                        imgfiel.add(0, goods_img.get(i));
                    }
                    adapter_pic.notifyDataSetChanged();
                    mBinding.etProductName.setText(goodsInfoBean.getGoods_name());
                    //设置商品的sku
                    List<GYSGoodStoreLoadMoreBean.InfoBean.SpecificationArrayBean> skuList = goodsInfoBean.getSpecification_array();
                    // A spec adapter is set only when specs exist; otherwise whatever adapter the
                    // spec field already had stays attached.
                    if (skuList != null && skuList.size() > 0) {
                        SkuListAdapter skuListAdapter = new SkuListAdapter(SendGoodsActivity.this, skuList, new SkuListAdapter.ItemClickListener() {
                            @Override
                            public void onItemClick(GYSGoodStoreLoadMoreBean.InfoBean.SpecificationArrayBean specificationArrayBean) {
                                //商品sku数据
                                setSkuData(specificationArrayBean);
                                mBinding.etProductPrice.requestFocus();
                            }
                        });
                        mBinding.etProductSku.setAdapter(skuListAdapter);
                    }
                }
                hideLoading();
            }
        });
    }

    //设置sku属性
    private void setSkuData(GYSGoodStoreLoadMoreBean.InfoBean.SpecificationArrayBean specificationArrayBean) {
        mBinding.etProductSku.setText(specificationArrayBean.getSpecification_name());
        is_import = specificationArrayBean.getIs_import();
        // Shows "否" for "0", "是" for "1" and "无信息" for anything else, including the picker's "2".
        mBinding.tvProductJinkou.setText(TextUtils.equals("0", is_import) ? "否" : (TextUtils.equals("1", is_import) ? "是" : "无信息"));
        mBinding.etProductSku.setText(specificationArrayBean.getSpecification_name());
        mBinding.etProductPp.setText(specificationArrayBean.getBrand());
        mBinding.etProductStore.setText(specificationArrayBean.getInventory());
        // An empty last price leaves the price field empty.
        mBinding.etProductPrice.setText(!TextUtils.isEmpty(specificationArrayBean.getLast_price()) ? specificationArrayBean.getLast_price() : "");
        // Quantity falls back to 1 when the spec's initial number is empty or "0". For example "0"
        // gives "1" and "5" gives "5".
        mBinding.edtNum.setText(!TextUtils.isEmpty(specificationArrayBean.getInitial_number()) && !TextUtils.equals("0",specificationArrayBean.getInitial_number()) ? specificationArrayBean.getInitial_number() : "1");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_product_jinkou:
                //是否进口
                hideSoftKeyboard();
                showPickerView();
                break;
            case R.id.ll_product_type:
                //商品分类
                startActivityForResult(new Intent(this, GoodsChoseTypeActivity.class), CHOSE_TYPE);
                break;
            case R.id.tv_jia:
                // Plus button: text that does not parse, including empty, counts as 0, so it
                // becomes 1. For example "3" becomes "4".
                try {
                    num = Integer.valueOf(mBinding.edtNum.getText().toString());
                } catch (NumberFormatException e) {
                    num = 0;
                }
                num++;
                mBinding.edtNum.setText("" + num);
                break;
            case R.id.tv_jian:
                // Minus button: text that does not parse counts as 1, which triggers the toast and
                // returns with the field unchanged.
                try {
                    num = Integer.valueOf(mBinding.edtNum.getText().toString());
                } catch (NumberFormatException e) {
                    num = 1;
                }
                // At 1 it refuses. Above 1 it decrements, for example "4" becomes "3". At 0 or
                // below the value is written back unchanged.
                if (num == 1) {
                    MyToast("不能再减了");
                    return;
                } else if (num > 1) {
                    num--;
                }
                mBinding.edtNum.setText("" + num);
                break;
            case R.id.tv_save:
                //保存商品
                pic = "";
                for (int i = 0; i < imgfiel.size(); i++) {
                    pic += imgfiel.get(i) + ",";
                }
                // Checks run in order, and the first failing one shows its toast and stops the
                // save.
                if (TextUtils.isEmpty(mBinding.etProductName.getText().toString().trim())) {
                    MyToast("请输入产品名称");
                    return;
                }
                if (mBinding.llStore.getVisibility() == View.VISIBLE) {
                    if (TextUtils.isEmpty(mBinding.etStoreName.getText().toString().trim())) {
                        MyToast("您是超级店铺,请输入产品的店铺名称");
                        return;
                    }
                }
                if (TextUtils.isEmpty(mBinding.etProductSku.getText().toString().trim())) {
                    MyToast("请输入产品规格");
                    return;
                }
                if (TextUtils.isEmpty(mBinding.etProductPrice.getText().toString().trim())) {
                    MyToast("请输入产品单价");
                    return;
                }
                // The trimmed text is compared with "0", so only that exact entry is rejected
                // here.
                if (mBinding.edtNum.getText().toString().trim().equals("0")) {
                    MyToast("购买产品数量为0");
                    return;
                }
                // The post is not made here; checkUserStatus calls addGoods only when the server
                // answers re "1".
                checkUserStatus(memberId);
                break;
            default:
                break;
        }
    }

    //是否进口
    private void showPickerView() {// 弹出选择器
        // The list is cleared first so repeated openings do not append duplicate options.
        options1Items.clear();
        options1Items.add("无信息");
        options1Items.add("是");
        options1Items.add("否");

        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Maps the picked index to the stored flag: 0 ("无信息") gives "2", 1 ("是") gives
                // "1", 2 ("否") gives "0".
                is_import = options1 == 0 ? "2" : (options1 == 1 ? "1" : "0");
                //返回的分别是三个级别的选中位置
                String tx = options1Items.get(options1);
                mBinding.tvProductJinkou.setText(tx);
            }
        })
                .setTitleBgColor(0xFFFFFFFF)
                .setTitleColor(getResources().getColor(R.color.black))
                .setSubmitColor(getResources().getColor(R.color.black))
                .setCancelColor(getResources().getColor(R.color.black))
                .build();

        pvOptions.setPicker(options1Items);//一级选择器
        pvOptions.show();
    }

    //添加商品
    private void addGoods() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", MyApplication.getInstance().getToken());
        params.put("goods_name", mBinding.etProductName.getText().toString().trim());
        // The store name is sent only for super users, matching the validation in tv_save.
        if (mBinding.llStore.getVisibility() == View.VISIBLE) {
            params.put("company_name", mBinding.etStoreName.getText().toString().trim());
        }
        // Strips the trailing comma, so "u1,u2," is sent as "u1,u2". The key is left out when
        // there are no images.
        if (!TextUtils.isEmpty(pic))
            params.put("pic", pic.substring(0, pic.length() - 1));
        params.put("specification_name", mBinding.etProductSku.getText().toString().trim());
        params.put("is_import", is_import);
        params.put("order_num", mBinding.edtNum.getText().toString().trim());
        params.put("price", mBinding.etProductPrice.getText().toString().trim());
        params.put("purchaser_id", memberId);
        if (!TextUtils.isEmpty(mBinding.etProductPp.getText().toString().trim()))
            params.put("brand", mBinding.etProductPp.getText().toString().trim());
        if (!TextUtils.isEmpty(mBinding.etProductStore.getText().toString().trim()))
            params.put("inventory", mBinding.etProductStore.getText().toString().trim());
        if (!TextUtils.isEmpty(classify_id))
            params.put("classify_id", classify_id);
        for (String key : params.keySet()) {
            LogUtil.e("----聊天保存 发送商品--参数--" + key + ":" + ("token".equals(key) ? "***" : params.get(key)));
        }
        showLoading();
        XUtil.Post("http://backstage.example/Api/api/Goods_add_send_goods", params, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----聊天保存 发送商品----" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String re = jsonObject.getString("re");
                    if ("1".equals(re)) {
                        LogUtil.e("----聊天保存 发送商品----1");
                        SendGoodsBean sendGoodsBean = new Gson().fromJson(result, SendGoodsBean.class);
                        // If the nested goods info is missing, it returns without a result, and
                        // the screen stays open.
                        if (sendGoodsBean == null || sendGoodsBean.getInfo() == null || sendGoodsBean.getInfo().getGoods_info() == null)
                            return;
                        Intent intent = new Intent();
                        // Brand, import flag and store name are copied from the form onto the
                        // returned goods info before it is put in the result.
                        sendGoodsBean.getInfo().getGoods_info().setBrand(SendGoodsActivity.this.mBinding.etProductPp.getText().toString().trim());
                        sendGoodsBean.getInfo().getGoods_info().setIs_import(is_import);
                        sendGoodsBean.getInfo().getGoods_info().setCompanty_name(SendGoodsActivity.this.mBinding.etStoreName.getText().toString().trim());
                        // Only the info part of the response goes into the result extra
                        // "sendGoodsBean".
                        intent.putExtra("sendGoodsBean", sendGoodsBean.getInfo());

                        setResult(RESULT_OK, intent);
                        LogUtil.e("----聊天保存 发送商品----2");
                        // Sends the goods-list update broadcast before finishing, so other
                        // registered screens can refresh.
                        BroadCastReceiverUtil.sendBroadcast(SendGoodsActivity.this, "com.leiapp.constants.update_goods_list");
                        SendGoodsActivity.this.finish();
                        overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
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

    /**
     * Configures the instance returned by ImagePicker.getInstance() for one image at a time, with
     * the camera shown and a square crop: 800 focus size, 1000 output.
     */
    private void initImgSelect() {
        imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setMultiMode(false);
        imagePicker.setShowCamera(true);
        imagePicker.setCrop(true);
        imagePicker.setFreeCrop(false, FreeCropImageView.CropMode.FIT_IMAGE);
        imagePicker.setSelectLimit(1);
        imagePicker.setFocusWidth(800);
        imagePicker.setFocusHeight(800);
        imagePicker.setOutPutX(1000);
        imagePicker.setOutPutY(1000);
    }

    /**
     * 初始化图片适配器
     */
    private void iniRecycle() {
        // The marker "1" stands for the add tile and must stay last; the click handler treats the
        // last position as "add".
        imgPaths.add("1");
        // Four-column grid of thumbnails followed by the add tile.
        mBinding.recyclerPic.setLayoutManager(new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false));
        adapter_pic = new BaseRVAdapter(this, imgPaths) {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_advice_image_faxian;
            }

            @Override
            public void onBind(BaseViewHolder holder, final int position) {
                final ImageView view = holder.getImageView(R.id.item_publishTask_image);
                final ImageView iv_delete = holder.getImageView(R.id.iv_delete);
                // The marker tile shows the add drawable and hides the delete button. Every other
                // tile loads its path with Glide.
                if ("1".equals(imgPaths.get(position))) {
                    view.setImageResource(R.drawable.bg_pic_add_six);
                    iv_delete.setVisibility(View.GONE);
                } else {
                    Glide.with(SendGoodsActivity.this).load(imgPaths.get(position)).into(view);
                    iv_delete.setVisibility(View.VISIBLE);
                    iv_delete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Removes the entry at this position from both lists and redraws the
                            // grid.
                            imgPaths.remove(position);
                            imgfiel.remove(position);
                            notifyDataSetChanged();
                        }
                    });
                }
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The last position is always the marker, so a tap there means "add an
                        // image" and any other tap opens a preview.
                        if (position == imgPaths.size() - 1) {
                            //跳转到相片拍摄
                            if (!EasyPermissions.hasPermissions(SendGoodsActivity.this, android.Manifest.permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE)) {
                                EasyPermissions.requestPermissions(
                                        SendGoodsActivity.this, "为了您更好使用本应用，请允许应用获取以下权限", PERMISSION_CAMERA,
                                        android.Manifest.permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE);
                                return;
                            }
                            // Size below 7 allows at most 6 images plus the marker. For example, 6
                            // images make the size 7, so the toast appears instead.
                            if (imgPaths.size() < 7) {
                                Intent intent = new Intent(SendGoodsActivity.this, ImageGridActivity.class);
                                startActivityForResult(intent, IMAGE_PICKERS);
                            } else {
                                MyToast("最多选6张");
                            }
                        } else {
                            // Copies imgPaths without the marker for the preview. Since images
                            // come before the marker, the tapped position is also their index in
                            // this copy.
                            ArrayList<String> paths = new ArrayList<>();
                            paths.clear();
                            paths.addAll(imgPaths);
                            paths.remove(paths.size() - 1);
                            Intent intent = new Intent(SendGoodsActivity.this, ShowImageDetail.class);
                            intent.putStringArrayListExtra("paths", paths);
                            intent.putExtra("index", position);
                            startActivity(intent);
                        }
                    }
                });
            }
        };
        mBinding.recyclerPic.setAdapter(adapter_pic);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The image picker result is matched on result code 1004, and data must be non-null before
        // the "extra_result_items" list is read.
        if (resultCode == 1004) {
            if (data != null && requestCode == IMAGE_PICKERS) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                for (int i = 0; i < images.size(); i++) {
                    String srcPath = images.get(i).path;
                    // Each picked image is compressed into compressImageFilePath, and the returned
                    // path is uploaded right away through getimgdata.
                    String fileName = compressImageFilePath + "pingjia" + i + ".jpg";
                    String path = BitnapUtils.compressImage(srcPath, fileName, 40);
                    getimgdata(path);
                }
            }
        } else if (resultCode == RESULT_OK) {
            // Category result from GoodsChoseTypeActivity; it carries the name and id under
            // "cateName" and "cateId".
            if (requestCode == CHOSE_TYPE) {
                mBinding.tvProductType.setText(data.getStringExtra("cateName"));
                classify_id = data.getStringExtra("cateId");
            }
        }
    }

    //图片上传
    private void getimgdata(final String sr) {
        // With no network it shows the network dialog and skips the upload.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showNetWorkDialog();
            return;
        }
        final Map<String, Object> params = new HashMap<>();
        // The file goes under "imgs" with type "1". The parameter log prints the File's string
        // form.
        params.put("imgs", new File(sr));
        params.put("type", "1");
        for (String key : params.keySet()) {
            LogUtil.e("----图片上传--参数--" + key + ":" + params.get(key));
        }
        showLoading();
        XUtil.Post("http://backstage.example/Api/api/User_uploadimgs", params, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----图片上传----" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String re = jsonObject.getString("re");
                    if ("1".equals(re)) {
                        // "url_img" goes to imgfiel for submission and "img" goes to imgPaths for
                        // display. Both are inserted at index 0, so the marker stays last and the
                        // lists stay aligned.
                        JSONObject info = jsonObject.optJSONObject("info");
                        imgfiel.add(0, info.optString("url_img"));
                        imgPaths.add(0, info.optString("img"));
                        adapter_pic.notifyDataSetChanged();

                    } else {
                        MyToast("图片上传失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    MyToast("图片上传失败");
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
    public void onReceive(Context context, Intent intent) {
        // Same effect as the CHOSE_TYPE result: it shows the category name and stores its id.
        if ("com.leiapp.constants.chose_goods_type".equals(intent.getAction())) {
            mBinding.tvProductType.setText(intent.getStringExtra("cateName"));
            classify_id = intent.getStringExtra("cateId");
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only the camera request code leads to the settings dialog.
        if (requestCode == PERMISSION_CAMERA) {
            new AppSettingsDialog.Builder(this)
                    .setRationale(getResources().getString(R.string.permission_settings))
                    .setTitle(getResources().getString(R.string.permission_settings_title))
                    .build().show();
        }
    }

    //判断用户是否冻结
    public void checkUserStatus(final String memberId) {
        Map<String, Object> params = new HashMap<>();
        params.put("token", MyApplication.getInstance().getToken());
        params.put("member_id", memberId);
        for (String key : params.keySet()) {
            LogUtil.e("----判断用户是否冻结--" + key + ":" + ("token".equals(key) ? "***" : params.get(key)));
        }
        XUtil.Post("http://backstage.example/Api/api/Ucenter_is_member", params, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----判断用户是否冻结----" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // The raw "re" value is kept in the status field as well as being used for the
                    // branch below.
                    status = jsonObject.getString("re");
                    String info = jsonObject.getString("info");
                    if ("1".equals(status)) {
                        addGoods();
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
