/*
 * Lets a seller edit an existing product's images, name, category, remark and specification list,
 * then save them to the backend. On creation it builds the image grid and the specification list,
 * then fetches the product by goods_id and fills both lists and the text fields once that request
 * finishes. Picked images are compressed and uploaded one at a time, and each upload result is
 * prepended to two parallel lists: one shown in the grid and one sent on save. Category picks
 * arrive as an activity result or a broadcast; specification edits made on other screens come back
 * as a broadcast that reloads only the specification list.
 */
package com.sellavel.shuangliang.store.home1;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.isseiaoki.simplecropview.FreeCropImageView;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.sellavel.shuangliang.MyApplication;
import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.base.BaseActivity;
import com.sellavel.shuangliang.base.BaseRVAdapter;
import com.sellavel.shuangliang.base.BaseViewHolder;
import com.sellavel.shuangliang.buyer.home5.Login.LoginActivity;
import com.sellavel.shuangliang.databinding.ActivityEditGoodsBinding;
import com.sellavel.shuangliang.model.AddGoodsSkuBean;
import com.sellavel.shuangliang.model.GoodDetailEditBean;
import com.sellavel.shuangliang.utils.BitnapUtils;
import com.sellavel.shuangliang.utils.BroadCastReceiverUtil;
import com.sellavel.shuangliang.utils.GlideImageLoader;
import com.sellavel.shuangliang.utils.MyCallBack;
import com.sellavel.shuangliang.utils.NetworkUtils;
import com.sellavel.shuangliang.utils.XUtil;
import com.sellavel.shuangliang.utils.showimgview.ShowImageDetail;

import java.io.File;
import java.io.Serializable;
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
 * Acts as its own click listener for the layout, its own broadcast handler for the two actions
 * registered in initWidget, and its own permission callback target for the camera and storage
 * request.
 */
public class EditGoodsActivity extends BaseActivity implements View.OnClickListener, BroadCastReceiverUtil.OnReceiveBroadcast, EasyPermissions.PermissionCallbacks {

    private ActivityEditGoodsBinding mBinding;

    /**
     * Backing list of adapter_sku; it is cleared and rebuilt from the server's specification array
     * on every full or specification-only reload.
     */
    private List<AddGoodsSkuBean> skuBeanList = new ArrayList<>();
    /**
     * goods_id comes from the launching intent and is required by every request here; classify_id
     * stays null until a category is picked on this screen, and editGoods only sends it when it is
     * set.
     */
    private String goods_id, classify_id;
    /**
     * Holds the most recent successful product response; the onFinished handlers read it, so a
     * failed reload reuses the previous value.
     */
    private GoodDetailEditBean.InfoBean infoBean;
    private BroadcastReceiver broadcastReceiver;
    /**
     * Request codes for startActivityForResult; onActivityResult only branches on IMAGE_PICKERS
     * and CHOSE_TYPE, because specification changes come back through the update broadcast
     * instead.
     */
    private static final int CHOSE_SKU = 101;
    private static final int CHOSE_TYPE = 102;

    private ImagePicker imagePicker;
    private static final int IMAGE_PICKERS = 100;
    /**
     * Grid data: image addresses for display, with the marker "1" kept as the last entry to draw
     * the add tile. Every real image sits before it.
     */
    private List<String> imgPaths = new ArrayList<>();
    /**
     * Values sent on save, kept index-aligned with imgPaths minus its trailing marker, so position
     * i in the grid and imgfiel.get(i) refer to the same image.
     */
    private List<String> imgfiel = new ArrayList<>();
    private BaseRVAdapter adapter_pic;

    /**
     * Directory where picked images are written in compressed form before upload.
     */
    private static final String compressImageFilePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/shuangliang/Compress/";

    private BaseRVAdapter adapter_sku;

    /**
     * Comma-joined copy of imgfiel, built in onClick just before editGoods. It carries a trailing
     * comma that editGoods strips.
     */
    private String pic;

    @Override
    protected String getTitleText() {
        return "编辑规格";
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        // The layout binding replaces a plain setContentView; mBinding is the only way the rest of
        // the class reaches views.
        mBinding = DataBindingUtil.setContentView(EditGoodsActivity.this, R.layout.activity_edit_goods);
        // Hands this activity to the layout so tapping the specification row, the category row or
        // the save button lands in onClick.
        mBinding.setOnClickListener(this);
        goods_id = getIntent().getStringExtra("goods_id");

        // Both adapters must exist before loadData, because its onFinished calls
        // notifyDataSetChanged on adapter_pic and adapter_sku.
        initImgSelect();
        iniRecycle();
        initRecycler_sku();

        //加载商品详情数据
        loadData();

        // Listens for the specification-changed action and the category-chosen action. The
        // receiver is kept so onDestroy can unregister it.
        broadcastReceiver = BroadCastReceiverUtil.registerBroadcastReceiver(this, new String[]{
                "com.leiapp.constants.update_goods_edit",
                "com.leiapp.constants.chose_goods_type",
        }, this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops broadcasts from reaching a destroyed activity and its binding.
        BroadCastReceiverUtil.unRegisterBroadcastReceiver(this, broadcastReceiver);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Category chosen on the category screen: shows its name and keeps its id for the next
        // save. This mirrors the CHOSE_TYPE branch in onActivityResult.
        if ("com.leiapp.constants.chose_goods_type".equals(intent.getAction())) {// 选择的分类
            mBinding.tvProductType.setText(intent.getStringExtra("cateName"));
            classify_id = intent.getStringExtra("cateId");
        } else if ("com.leiapp.constants.update_goods_edit".equals(intent.getAction())) {//编辑sku 刷新sku数据
            //仅刷新sku列表
            loadData_only_sku();
        }
    }

    /**
     * 加载数据
     */
    private void loadData() {

        // The same request as loadData_only_sku; the difference is what onFinished refreshes.
        Map<String, String> map = new HashMap<>();
        map.put("token", MyApplication.getInstance().getToken());
        map.put("goods_id", goods_id);

        for (String key : map.keySet()) {
            // The token is masked as *** in the log; other parameters are logged as they are.
            LogUtil.e("----获取某个商品--参数--" + key + ":" + ("token".equals(key) ? "***" : map.get(key)));
        }
        showLoading();
        XUtil.Post("http://backstage.shop.example/Api/api/Goods_get_goods", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----获取某个商品----" + result);

                try {

                    JSONObject object = new JSONObject(result);
                    String re = object.getString("re");
                    String info = object.getString("info");

                    // re decides the outcome: "1" keeps the parsed product, "-1" means the login
                    // expired, and any other value shows the server's info text. Because getString
                    // throws when re or info is absent, such a reply lands in the catch and
                    // infoBean is left unchanged.
                    if ("1".equals(re)) {

                        GoodDetailEditBean goodDetailEditBean = new Gson().fromJson(result, GoodDetailEditBean.class);
                        infoBean = goodDetailEditBean.getInfo();

                    } else if ("-1".equals(re)) {
                        MyToast("登录过期，请重新登录!");
                        // The one-second delay leaves the toast visible before the login screen
                        // opens.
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
                // onFinished also calls hideLoading, so the loading view is closed on both success
                // and failure.
                hideLoading();
            }

            @Override
            public void onFinished() {
                super.onFinished();

                // Runs after success or failure; with infoBean still null, as after a first failed
                // load, the screen keeps its empty state.
                if (infoBean != null) {

                    //加载图片
                    imgPaths.clear();
                    imgfiel.clear();
                    imgPaths.add("1");

                    List<String> goods_img = infoBean.getGoods_img();
                    //图片倒着 转过来 展示
                    for (int i = 0; i < goods_img.size(); i++) {
                        // Each image is inserted at index 0, which reverses the server order and
                        // keeps both lists aligned. For server images [a, b, c], imgPaths becomes
                        // [c, b, a, "1"] and imgfiel becomes [c, b, a].
                        imgPaths.add(0, goods_img.get(i));
                        imgfiel.add(0, goods_img.get(i));
                    }

                    adapter_pic.notifyDataSetChanged();

                    //商品名称
                    mBinding.etProductName.setText(infoBean.getGoods_name());
                    //商品分类
                    mBinding.tvProductType.setText(infoBean.getClassify_name());
                    //商品备注
                    mBinding.etRemark.setText(infoBean.getRemark());

                    // Copies each specification into an AddGoodsSkuBean, the type that the list
                    // adapter and the specification editor take.
                    List<GoodDetailEditBean.InfoBean.SpecificationArrayBean> specification_array = infoBean.getSpecification_array();
                    skuBeanList.clear();
                    for (int i = 0; i < specification_array.size(); i++) {
                        AddGoodsSkuBean bean = new AddGoodsSkuBean();
                        bean.setInventory(specification_array.get(i).getInventory());
                        bean.setSpecification_name(specification_array.get(i).getSpecification_name());
                        bean.setSpecification_id(specification_array.get(i).getSpecification_id());
                        bean.setBrand(specification_array.get(i).getBrand());
                        bean.setIs_import(specification_array.get(i).getIs_import());
                        skuBeanList.add(bean);
                        adapter_sku.notifyDataSetChanged();

                    }
                }

                hideLoading();
            }

        });
    }

    /**
     * sku列表
     */
    private void initRecycler_sku() {
        mBinding.recyclerGuige.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter_sku = new BaseRVAdapter(this, skuBeanList) {
            @Override
            public void onBind(BaseViewHolder holder, final int position) {
                // Each row shows only the specification name; the other fields travel to the
                // editor through the serialized bean.
                holder.setTextView(R.id.content, skuBeanList.get(position).getSpecification_name());
                holder.getView(R.id.content).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens the specification editor with its id, the product id and the row's
                        // bean. Changes come back as the update broadcast, which triggers
                        // loadData_only_sku.
                        startActivityForResult(new Intent(EditGoodsActivity.this, EditGoodsSkuActivity.class)
                                .putExtra("specification_id", skuBeanList.get(position).getSpecification_id())
                                .putExtra("good_id", goods_id)
                                .putExtra("bean", (Serializable) skuBeanList.get(position)), CHOSE_SKU);
                    }
                });

            }

            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_f1_add_guige;
            }
        };
        mBinding.recyclerGuige.setAdapter(adapter_sku);
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.ll_product_sku:
                //添加规格sku
                startActivity(new Intent(this, AddGoodsSku2Activity.class).putExtra("position", -1).putExtra("good_id", goods_id));
                break;

            case R.id.ll_product_type:
                //选择分类
                startActivityForResult(new Intent(this, GoodsChoseTypeActivity.class), CHOSE_TYPE);
                break;

            case R.id.tv_save:
                //拼接图片地址
                pic = "";
                for (int i = 0; i < imgfiel.size(); i++) {
                    pic = pic + imgfiel.get(i) + ",";
                }
                //编辑商品详情
                editGoods();
                break;
        }
    }


    /**
     * 编辑商品详情
     */
    private void editGoods() {
        // Builds the save request from the current form. The name is always sent trimmed, even
        // when empty, while the category and the remark are left out when blank.
        Map<String, String> map = new HashMap<>();
        map.put("token", MyApplication.getInstance().getToken());
        map.put("goods_name", mBinding.etProductName.getText().toString().trim());
        if (!TextUtils.isEmpty(classify_id)) {
            map.put("classify_id", classify_id);
        }
        map.put("goods_id", goods_id);
        if (!TextUtils.isEmpty(mBinding.etRemark.getText().toString().trim())) {
            map.put("remark", mBinding.etRemark.getText().toString().trim());
        }
        if (!TextUtils.isEmpty(pic)) {
            // Drops the trailing comma added in onClick; with no images the "pic" key is sent as
            // an empty string.
            map.put("pic", pic.substring(0, pic.length() - 1));
        } else {
            map.put("pic", "");
        }

        for (String key : map.keySet()) {
            LogUtil.e("----编辑商品--参数--" + key + ":" + ("token".equals(key) ? "***" : map.get(key)));
        }
        showLoading();
        XUtil.Post("http://backstage.shop.example/Api/api/Goods_edit_goods", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----编辑商品----" + result);
                try {

                    JSONObject object = new JSONObject(result);
                    String re = object.getString("re");
                    String info = object.getString("info");
                    // The server's info text is shown for every reply, success or not.
                    MyToast(info);
                    if ("1".equals(re)) {
                        //编辑成功 销毁
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                BroadCastReceiverUtil.sendBroadcast(EditGoodsActivity.this, "com.leiapp.constants.update_goods_edit");
                                BroadCastReceiverUtil.sendBroadcast(EditGoodsActivity.this, "com.leiapp.constants.update_goods_list");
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


    /**
     * 初始化图片选择器
     */
    private void initImgSelect() {
        // ImagePicker is a shared singleton, so these settings replace whatever another screen
        // set. They ask for single selection with the camera shown and free cropping, saved at
        // 1000x1000 pixels.
        imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setMultiMode(false);
        imagePicker.setSelectLimit(1);    //选中数量限制
        imagePicker.setShowCamera(true);  //显示拍照按钮
        imagePicker.setFreeCrop(true, FreeCropImageView.CropMode.FREE);   //开启自由裁切模式
        imagePicker.setSaveRectangle(true); //是否按矩形区域保存
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);   //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);  //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);//保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);//保存文件的高度。单位像素
    }

    /**
     * 初始化图片列表
     */
    private void iniRecycle() {
        // The marker is added before the adapter is built, so the grid opens with just the add
        // tile.
        imgPaths.add("1");//添加一项，然后与最后一项作比较
        mBinding.recyclerPic.setLayoutManager(new GridLayoutManager(this, 4, LinearLayoutManager.VERTICAL, false));
        adapter_pic = new BaseRVAdapter(this, imgPaths) {

            @Override
            public void onBind(final BaseViewHolder holder, final int position) {
                ImageView imdex = holder.getImageView(R.id.item_publishTask_image);
                ImageView deleteImg = holder.getImageView(R.id.iv_delete);
                // The marker entry draws the add tile with no delete button; every other entry is
                // loaded from its address by Glide.
                if ("1".equals(imgPaths.get(position))) {
                    imdex.setImageResource(R.drawable.bg_pic_add_six);
                    deleteImg.setVisibility(View.GONE);

                } else {
                    //加载
                    Glide.with(EditGoodsActivity.this).load(imgPaths.get(position)).into(imdex);
                    deleteImg.setVisibility(View.VISIBLE);
                    deleteImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Removes the same index from both lists. This works because real
                            // images share indices in the two lists and the marker is last, so
                            // position never reaches the marker here.
                            imgPaths.remove(position);
                            imgfiel.remove(position);
                            // A full refresh rebinds every row, giving each listener its updated
                            // position after the shift.
                            notifyDataSetChanged();
                        }
                    });
                }

                imdex.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only the last cell, the add tile, starts picking; taps on any other cell
                        // open the preview.
                        if (position == imgPaths.size() - 1) {
                            //添加图片
                            //权限申请
                            if (!EasyPermissions.hasPermissions(EditGoodsActivity.this, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                                //没有权限，进行申请
                                EasyPermissions.requestPermissions(EditGoodsActivity.this, "为了您更好使用本应用，请允许应用获取以下权限", PERMISSION_CAMERA, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
                            } else {

                                // Up to six real images plus the marker: with six images imgPaths
                                // has seven entries and the toast is shown instead of the picker.
                                if (imgPaths.size() < 7) {
                                    Intent intent = new Intent(EditGoodsActivity.this, ImageGridActivity.class);
                                    startActivityForResult(intent, IMAGE_PICKERS);

                                } else {
                                    MyToast("最多选6张");
                                }
                            }

                        } else {
                            //预览图片
                            //点击图片放大
                            ArrayList<String> smallimgList = new ArrayList<>();
                            smallimgList.clear();
                            smallimgList.addAll(imgPaths);
                            smallimgList.remove(smallimgList.size() - 1);
                            Intent intent = new Intent(EditGoodsActivity.this, ShowImageDetail.class);
                            intent.putStringArrayListExtra("paths", smallimgList);
                            intent.putExtra("index", position);
                            startActivity(intent);
                        }

                    }
                });

            }

            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_advice_image_faxian;
            }
        };
        mBinding.recyclerPic.setAdapter(adapter_pic);
    }

    /**
     * 选择图片的回调
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Picker results come back with the library's own result code rather than RESULT_OK, so
        // the two are checked separately.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            //添加图片返回
            if (data != null && requestCode == IMAGE_PICKERS) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                for (int i = 0; i < images.size(); i++) {
                    // With the picker in single selection, i is normally 0, so each pick writes
                    // the same compressed file name before uploading it.
                    String bitmapPath = BitnapUtils.compressImage(images.get(i).path, compressImageFilePath + "pingjia" + i + ".jpg", 40);
                    // Each compressed file is uploaded on its own, and the grid updates only when
                    // that upload succeeds.
                    getimgdata(bitmapPath);
                }
            }
        } else if (resultCode == RESULT_OK) {

            // The same handling as the category broadcast in onReceive.
            if (requestCode == CHOSE_TYPE) {// 选择的分类
                mBinding.tvProductType.setText(data.getStringExtra("cateName"));
                classify_id = data.getStringExtra("cateId");
            }
        }

    }

    /**
     * 图片上传
     *
     * @param path
     */
    private void getimgdata(String path) {
        // Without a network it shows a dialog and skips the upload, so the picked image is not
        // added to the grid.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showNetWorkDialog();
            return;
        }

        // Typed Map<String, Object> so the File can sit next to string fields in the multipart
        // post.
        final Map<String, Object> map = new HashMap<>();
        //文件上传
        map.put("imgs", new File(path));
        map.put("type", "1");

        for (String key : map.keySet()) {
            LogUtil.e("----图片上传--参数--" + key + ":" + map.get(key));
        }
        showLoading();
        XUtil.Post("http://backstage.shop.example/Api/api/User_uploadimgs", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----图片上传----" + result);

                try {

                    JSONObject object = new JSONObject(result);
                    String re = object.getString("re");
                    if ("1".equals(re)) {
                        // The two reply fields feed different lists: url_img is kept for saving
                        // and img is shown in the grid. Both are prepended, so the newest image
                        // appears first and the lists stay aligned.
                        imgfiel.add(0, object.optJSONObject("info").optString("url_img"));
                        imgPaths.add(0, object.optJSONObject("info").optString("img"));
                        adapter_pic.notifyDataSetChanged();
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

    //加载数据--仅刷新 sku列表
    private void loadData_only_sku() {

        // Same request and reply handling as loadData, but onFinished rebuilds only the
        // specification list, so image and text edits made on this screen are kept.
        Map<String, String> map = new HashMap<>();
        map.put("token", MyApplication.getInstance().getToken());
        map.put("goods_id", goods_id);

        for (String key : map.keySet()) {
            LogUtil.e("----获取某个商品 仅刷新sku--参数--" + key + ":" + ("token".equals(key) ? "***" : map.get(key)));
        }
        showLoading();
        XUtil.Post("http://backstage.shop.example/Api/api/Goods_get_goods", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----获取某个商品 仅刷新sku----" + result);

                try {

                    JSONObject object = new JSONObject(result);
                    String re = object.getString("re");
                    String info = object.getString("info");

                    if ("1".equals(re)) {

                        GoodDetailEditBean goodDetailEditBean = new Gson().fromJson(result, GoodDetailEditBean.class);
                        infoBean = goodDetailEditBean.getInfo();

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

                // If this reload fails, the previous infoBean is used and the list is rebuilt from
                // it.
                if (infoBean != null) {
                    List<GoodDetailEditBean.InfoBean.SpecificationArrayBean> specification_array = infoBean.getSpecification_array();
                    skuBeanList.clear();
                    for (int i = 0; i < specification_array.size(); i++) {
                        AddGoodsSkuBean bean = new AddGoodsSkuBean();
                        bean.setInventory(specification_array.get(i).getInventory());
                        bean.setSpecification_name(specification_array.get(i).getSpecification_name());
                        bean.setSpecification_id(specification_array.get(i).getSpecification_id());
                        bean.setBrand(specification_array.get(i).getBrand());
                        bean.setIs_import(specification_array.get(i).getIs_import());
                        skuBeanList.add(bean);
                        adapter_sku.notifyDataSetChanged();

                    }
                }

                hideLoading();
            }

        });
    }

    /**
     * Request code passed to EasyPermissions when camera and storage access is requested from the
     * add tile.
     */
    private static final int PERMISSION_CAMERA = 110;

    /**
     * Nothing is started when access is granted; the user taps the add tile again to open the
     * picker.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // When camera or storage access is denied, this dialog points the user to the app's system
        // settings page.
        if (requestCode == PERMISSION_CAMERA) {
            //权限申请失败的回调
            new AppSettingsDialog.Builder(this).setRationale(getResources().getString(R.string.permission_settings))
                    .setTitle(getResources().getString(R.string.permission_settings_title)).build().show();
        }
    }

}
