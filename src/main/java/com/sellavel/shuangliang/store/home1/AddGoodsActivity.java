/*
 * Runs a seller screen for creating a product listing: a name, an optional category, a remark, up
 * to six uploaded pictures and at least one specification row, posted to the backend when saved.
 * Typing a name offers server-supplied suggestions, and picking one loads that product's details
 * to prefill the form. Pictures go through ImagePicker, are compressed and uploaded one at a time,
 * and the returned addresses are kept in two index-aligned lists, one for display and one for
 * submission. Specification rows are added, edited or deleted by child screens started for result.
 * Category changes and list refreshes also arrive by broadcast.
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
import android.util.Log;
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
import com.sellavel.shuangliang.adapter.NameListAdapter;
import com.sellavel.shuangliang.base.BaseActivity;
import com.sellavel.shuangliang.base.BaseRVAdapter;
import com.sellavel.shuangliang.base.BaseViewHolder;
import com.sellavel.shuangliang.buyer.home5.Login.LoginActivity;
import com.sellavel.shuangliang.databinding.ActivityAddGoodsBinding;
import com.sellavel.shuangliang.model.AddGoodsSkuBean;
import com.sellavel.shuangliang.model.F1GoodsNameListBean;
import com.sellavel.shuangliang.model.GoodDetailEditBean;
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
 * 上传商品
 */

public class AddGoodsActivity extends BaseActivity implements View.OnClickListener
        , BroadCastReceiverUtil.OnReceiveBroadcast
        , EasyPermissions.PermissionCallbacks {

    /**
     * Binding for activity_add_goods; every callback and adapter reads views through it, so it
     * must be set before anything else in initWidget.
     */
    private ActivityAddGoodsBinding mBinding;
    /**
     * Specification rows shown by adapter_sku and serialised to JSON on save; newly added rows are
     * inserted at index 0, so the newest appears first.
     */
    private List<AddGoodsSkuBean> skuBeanList = new ArrayList<>();
    /**
     * Last name-suggestion list received; it keeps its old value when a reload fails, so
     * onFinished then rebuilds the adapter from the previous list.
     */
    private List<F1GoodsNameListBean.InfoBean> f1GoodsNameListBeanInfo;

    private BaseRVAdapter adapter_sku;

    /**
     * Request code for both specification child screens; onActivityResult accepts either RESULT_OK
     * or the literal result code 101 for it.
     */
    private static final int CHOSE_SKU = 101;
    private static final int CHOSE_TYPE = 102;

    private BroadcastReceiver broadcastReceiver;

    /**
     * JSON of skuBeanList, built in onClick just before addGoods reads it.
     */
    private String specification_array;
    /**
     * Comma-joined submission addresses with a trailing comma, rebuilt on every save tap; addGoods
     * strips the last character.
     */
    private String pic;
    /**
     * Empty string means no category chosen, and addGoods then omits classify_id; set from the
     * category screen, the broadcast or a loaded product.
     */
    private String classify_id = "";

    private BaseRVAdapter adapter_pic;
    private ImagePicker imagePicker;
    /**
     * Invariant: the sentinel "1" always sits last and stands for the add tile, so this list holds
     * one more entry than imgfiel, and entry i of both lists is the same picture.
     */
    private List<String> imgPaths = new ArrayList<>();//用于显示的图片集合
    private List<String> imgfiel = new ArrayList<>();//提交服务器的图片集合
    private static final int IMAGE_PICKERS = 100;//相册选择图片请求码
    /**
     * Compressed copies are written under this directory on external storage before upload.
     */
    private static final String compressImageFilePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/shuangliang/Compress/";

    private String good_id;
    /**
     * Detail of the suggested product most recently loaded; cleared before each request so
     * onFinished only fills the form from a successful response.
     */
    private GoodDetailEditBean.InfoBean goodsInfoBean;

    /**
     * The picture grid and specification list are set up before loadGoodNameList, because its
     * onFinished and later loads touch both adapters and the binding.
     */
    @Override
    public void initWidget(Bundle savedInstanceState) {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_add_goods);
        mBinding.setOnClickListener(this);
        // The store-name row is hidden by default and shown only for super accounts; save and
        // addGoods later test its visibility rather than the preference again.
        if (Prefer.getInstance().getIsSuper()) {
            mBinding.llStore.setVisibility(View.VISIBLE);
            mBinding.lineSore.setVisibility(View.VISIBLE);
        }
        initImgSelect();
        iniRecycle();
        initRecycler_sku();
        loadGoodNameList();


        // Listens for a category chosen elsewhere and for product edits that should refresh the
        // name suggestions; the receiver is kept so onDestroy can unregister it.
        broadcastReceiver = BroadCastReceiverUtil.registerBroadcastReceiver(this
                , new String[]{"com.leiapp.constants.chose_goods_type", "com.leiapp.constants.update_goods_edit"}, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver from initWidget so no broadcast reaches a destroyed screen.
        BroadCastReceiverUtil.unRegisterBroadcastReceiver(this, broadcastReceiver);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Same effect as a CHOSE_TYPE result: shows the category name and stores its id for
        // addGoods.
        if ("com.leiapp.constants.chose_goods_type".equals(intent.getAction())) {
            mBinding.tvProductType.setText(intent.getStringExtra("cateName"));
            classify_id = intent.getStringExtra("cateId");
        } else if ("com.leiapp.constants.update_goods_edit".equals(intent.getAction())) {
            loadGoodNameList();
        }
    }

    /**
     * Fetches the product names the server offers as suggestions; called once at start and again
     * on each update_goods_edit broadcast.
     */
    private void loadGoodNameList() {
        Map<String, String> params = new HashMap<>();
        params.put("token", MyApplication.getInstance().getToken());
        for (String key : params.keySet()) {
            // The token value is masked as *** in the log; other parameters are logged as sent.
            LogUtil.e("----查找验证商品信息--参数--" + key + ":" + ("token".equals(key) ? "***" : params.get(key)));
        }
        XUtil.Post("http://backstage.shop.example/Api/api/Goods_name_check_goods", params, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----清空订单消息记录---" + result);
                try {
                    JSONObject json = new JSONObject(result);
                    String re = json.getString("re");
                    String info = json.getString("info");
                    // re "1" is success and "-1" means the login has expired; any other code is
                    // ignored here without a message.
                    if ("1".equals(re)) {
                        F1GoodsNameListBean f1BuyIndexBean = new Gson().fromJson(result, F1GoodsNameListBean.class);
                        f1GoodsNameListBeanInfo = f1BuyIndexBean.getInfo();
                    } else if ("-1".equals(re)) {
                        MyToast("登录过期，请重新登录!");
                        // The one-second delay lets the toast show before the app leaves for the
                        // login screen.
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
                // onError also hides the loading state, even though this request never shows it.
                hideLoading();
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // The adapter is attached in onFinished so it is built on success and failure
                // alike, provided some list has arrived.
                if (f1GoodsNameListBeanInfo != null) {
                    mBinding.etProductName.setAdapter(new NameListAdapter(AddGoodsActivity.this, f1GoodsNameListBeanInfo, new NameListAdapter.ItemClickListener() {
                        @Override
                        public void onItemClick(F1GoodsNameListBean.InfoBean bean) {
                            // Choosing a suggestion fills the name, moves focus on to the remark
                            // and loads that product's details to prefill the rest of the form.
                            mBinding.etProductName.setText(bean.getGoods_name());
                            mBinding.etRemark.requestFocus();
                            loadGoodData(bean.getGoods_id());
                        }
                    }));
                }
                hideLoading();
            }
        });

    }

    private void initRecycler_sku() {
        mBinding.recyclerGuige.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter_sku = new BaseRVAdapter(this, skuBeanList) {
            @Override
            public void onBind(BaseViewHolder holder, final int position) {
                // Each row shows only the specification name; tapping it opens the edit screen.
                holder.setTextView(R.id.content, skuBeanList.get(position).getSpecification_name());
                holder.getView(R.id.content).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //注意：有编辑传参，无编辑不传参
                        startActivityForResult(new Intent(AddGoodsActivity.this, AddGoodsSku2Activity.class)
                                .putExtra("position", position)
                                .putExtra("bean", skuBeanList.get(position)), CHOSE_SKU);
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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_product_type://选择分类
                startActivityForResult(new Intent(AddGoodsActivity.this, GoodsChoseTypeActivity.class), CHOSE_TYPE);
                break;
            // A name is required before a specification can be added.
            case R.id.ll_product_sku://商品规格--需要添加到集合
                if (TextUtils.isEmpty(mBinding.etProductName.getText().toString().trim())) {
                    MyToast("请输入产品名称");
                    return;
                }
                startActivityForResult(new Intent(AddGoodsActivity.this, AddGoodsSkuActivity.class), CHOSE_SKU);
                break;
            case R.id.tv_save://确认上传
                // pic is rebuilt from scratch on every tap. For example, submission addresses a
                // and b give "a,b,", and addGoods sends "a,b".
                pic = "";
                for (int i = 0; i < imgfiel.size(); i++) {
                    pic += imgfiel.get(i) + ",";
                }
                if (TextUtils.isEmpty(mBinding.etProductName.getText().toString().trim())) {
                    MyToast("请输入产品名称");
                    return;
                }
                // The store name is required only when the super-account row is visible.
                if (mBinding.llStore.getVisibility() == View.VISIBLE
                        && TextUtils.isEmpty(mBinding.etStoreName.getText().toString().trim())) {
                    MyToast("您是超级店铺,请输入产品的店铺名称");
                    return;
                }
                // At least one specification row is required; checks run in order and stop at the
                // first failing one.
                if (skuBeanList == null || skuBeanList.size() == 0) {
                    MyToast("请添加产品规格");
                    return;
                }
                specification_array = new Gson().toJson(skuBeanList);

                addGoods();
                break;
        }
    }

    /**
     * 添加商品
     */
    private void addGoods() {
        // Posts the new product. classify_id, company_name and pic are sent only when set; remark
        // and specification_array are always sent.
        Map<String, String> params = new HashMap<>();
        params.put("token", MyApplication.getInstance().getToken());
        params.put("goods_name", mBinding.etProductName.getText().toString().trim());
        if (!classify_id.equals("")) {
            params.put("classify_id", classify_id);
        }
        params.put("remark", mBinding.etRemark.getText().toString().trim());
        if (mBinding.llStore.getVisibility() == View.VISIBLE) {
            params.put("company_name", mBinding.etStoreName.getText().toString().trim());
        }

        if (!TextUtils.isEmpty(pic)) {
            // Drops the trailing comma added in onClick; the empty check keeps substring from
            // running on an empty string.
            params.put("pic", pic.substring(0, pic.length() - 1));
        }
        params.put("specification_array", specification_array);
        for (String key : params.keySet()) {
            LogUtil.e("----添加商品--参数--" + key + ":" + ("token".equals(key) ? "***" : params.get(key)));
        }
        showLoading();
        XUtil.Post("http://backstage.shop.example/Api/api/Goods_add_goods", params, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----添加商品----" + result);
                try {
                    JSONObject json = new JSONObject(result);
                    String re = json.getString("re");
                    String info = json.getString("info");
                    // On success, the one-second delay shows the server's answer before a
                    // broadcast tells the goods list to refresh and the screen closes.
                    if ("1".equals(re)) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                BroadCastReceiverUtil.sendBroadcast(AddGoodsActivity.this, "com.leiapp.constants.update_goods_list");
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
                    } else {
                        // Any other result code shows the server's info text, and the form stays
                        // open for another attempt.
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
                // Loading is hidden in both onError and onFinished, so every path ends with it
                // hidden.
                super.onFinished();
                hideLoading();
            }
        });

    }

    /**
     * 初始化图片选择器
     */
    private void initImgSelect() {
        // ImagePicker is obtained through getInstance, and these settings are applied here before
        // the grid can launch ImageGridActivity.
        imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        // Single selection with a limit of one means each pick returns one image, so the
        // six-picture cap is enforced by the grid's count check rather than by the picker.
        imagePicker.setMultiMode(false);                      //设置单选模式
        imagePicker.setSelectLimit(1);                        //设置单选提交一张
        imagePicker.setShowCamera(true);                      // 显示相机
        imagePicker.setFreeCrop(true, FreeCropImageView.CropMode.FREE);//设置自由裁剪
        imagePicker.setSaveRectangle(true);                   // 按矩形区域保存裁剪图片
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);        // 裁剪框的形状
        imagePicker.setFocusWidth(800);                       // 裁剪时的宽度
        imagePicker.setFocusHeight(800);                      // 裁剪时的高度
        imagePicker.setOutPutX(1000);                         // 裁剪保存时的宽度(单位:像素)
        imagePicker.setOutPutY(1000);                         // 裁剪保存时的长度

    }

    //************************************图片选择start************************//

    /**
     * 初始化九宫格
     */
    private void iniRecycle() {
        // Seeds the add-tile sentinel; it stays last because uploads and loaded images are
        // inserted at index 0.
        imgPaths.add("1");
        // Four columns give room for up to six pictures plus the add tile.
        mBinding.recyclerPic.setLayoutManager(new GridLayoutManager(AddGoodsActivity.this, 4, LinearLayoutManager.VERTICAL, false));
        adapter_pic = new BaseRVAdapter(this, imgPaths) {

            @Override
            public void onBind(BaseViewHolder holder, final int position) {
                ImageView pic = holder.getImageView(R.id.item_publishTask_image);
                ImageView iv_delete = holder.getImageView(R.id.iv_delete);
                // The sentinel cell shows the add drawable and no delete button; real entries load
                // their display address with Glide.
                if ("1".equals(imgPaths.get(position))) {
                    pic.setImageResource(R.drawable.bg_pic_add_six);
                    iv_delete.setVisibility(View.GONE);
                } else {

                    Glide.with(AddGoodsActivity.this).load(imgPaths.get(position))
                            .into(pic);
                    iv_delete.setVisibility(View.VISIBLE);
                    iv_delete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Removing the same index from both lists keeps them aligned; the
                            // index matches only because imgfiel holds one fewer entry, all at the
                            // front.
                            imgPaths.remove(position);
                            imgfiel.remove(position);
                            notifyDataSetChanged();
                        }
                    });
                }
                pic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The last cell is always the add tile. Camera and storage permissions are
                        // checked first; if they are missing, they are requested and the tap ends,
                        // and the grant callback does nothing, so the user taps again.
                        if (position == imgPaths.size() - 1) {
                            int PERMISSION_CAMERA = 110;
                            if (!EasyPermissions.hasPermissions(AddGoodsActivity.this, Manifest.permission.CAMERA
                                    , Manifest.permission.READ_EXTERNAL_STORAGE)) {
                                EasyPermissions.requestPermissions(AddGoodsActivity.this, "为了您更好使用本应用，请允许应用获取以下权限", PERMISSION_CAMERA
                                        , Manifest.permission.CAMERA
                                        , Manifest.permission.READ_EXTERNAL_STORAGE);
                                return;
                            }
                            // Size counts the sentinel, so fewer than 7 means at most 5 pictures
                            // so far. For example, with six pictures the size is 7 and the toast
                            // is shown.
                            if (imgPaths.size() < 7) {
                                //打开图片选择
                                Intent intent1 = new Intent(AddGoodsActivity.this, ImageGridActivity.class);
                                // 100 equals IMAGE_PICKERS, the code onActivityResult checks for
                                // picker results.
                                startActivityForResult(intent1, 100);
                            } else {
                                MyToast("最多选6张");
                            }
                        } else {
                            // The viewer gets a copy of the display list without the trailing
                            // sentinel and opens at the tapped index, which is the same in both
                            // lists because the sentinel is last.
                            List<String> imgPaths_toBigImag = new ArrayList<>();
                            imgPaths_toBigImag.clear();
                            imgPaths_toBigImag.addAll(imgPaths);
                            imgPaths_toBigImag.remove(imgPaths_toBigImag.size() - 1);
                            Intent intent = new Intent(AddGoodsActivity.this, ShowImageDetail.class);
                            intent.putStringArrayListExtra("paths", (ArrayList<String>) imgPaths_toBigImag);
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
     * 返回结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker results are recognised by ImagePicker's own result code and not RESULT_OK, so
        // they are checked separately from the other branches.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            //添加图片返回
            if (data != null && requestCode == IMAGE_PICKERS) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                for (int i = 0; i < images.size(); i++) {//单选一次就一张
                    // Each picked image is compressed to a file named pingjia plus its index in
                    // the Compress directory, and the compressed path is uploaded. With single
                    // selection the index is 0, so each pick reuses pingjia0.jpg.
                    String path = BitnapUtils.compressImage(images.get(i).path, compressImageFilePath + "pingjia" + i + ".jpg", 40);
                    getimgdata(path);
                }
            }
        }
        if (resultCode == RESULT_OK && requestCode == CHOSE_SKU) {
            // The specification screen reports what it did through editType: delete removes the
            // row at the given position, edit copies fields onto it, and add inserts the returned
            // bean at the top.
            if ("delete".equals(data.getStringExtra("editType"))) {
                //删除
                int position = data.getIntExtra("position", -1);
                if (position != -1) {
                    skuBeanList.remove(position);
                }
            } else if ("edit".equals(data.getStringExtra("editType"))) {
                //编辑
                int position = data.getIntExtra("position", -1);
                AddGoodsSkuBean skuBean = (AddGoodsSkuBean) data.getSerializableExtra("bean");
                if (position != -1) {
                    // Fields are copied onto the existing bean rather than replacing it, so a
                    // specification_id loaded from a suggested product stays attached.
                    skuBeanList.get(position).setIs_import(skuBean.getIs_import());
                    skuBeanList.get(position).setBrand(skuBean.getBrand());
                    skuBeanList.get(position).setSpecification_name(skuBean.getSpecification_name());
                    skuBeanList.get(position).setInventory(skuBean.getInventory());
                }
            } else if ("add".equals(data.getStringExtra("editType"))) {
                //添加
                AddGoodsSkuBean skuBean = (AddGoodsSkuBean) data.getSerializableExtra("bean");
                skuBeanList.add(0, skuBean);
            }
            adapter_sku.notifyDataSetChanged();

        }
        if (resultCode == RESULT_OK && requestCode == CHOSE_TYPE) {
            mBinding.tvProductType.setText(data.getStringExtra("cateName"));
            classify_id = data.getStringExtra("cateId");
        }
        // Same handling as the RESULT_OK branch above, except that any editType other than delete
        // or add is treated as an edit.
        if (resultCode == 101 && requestCode == CHOSE_SKU) {
            if ("delete".equals(data.getStringExtra("editType"))) {
                //删除
                int position = data.getIntExtra("position", -1);
                if (position != -1) {
                    skuBeanList.remove(position);
                }
            } else if ("add".equals(data.getStringExtra("editType"))) {
                //添加
                AddGoodsSkuBean skuBean = (AddGoodsSkuBean) data.getSerializableExtra("bean");
                skuBeanList.add(0, skuBean);
            } else {
                //编辑
                int position = data.getIntExtra("position", -1);
                AddGoodsSkuBean skuBean = (AddGoodsSkuBean) data.getSerializableExtra("bean");
                if (position != -1) {
                    skuBeanList.get(position).setIs_import(skuBean.getIs_import());
                    skuBeanList.get(position).setBrand(skuBean.getBrand());
                    skuBeanList.get(position).setSpecification_name(skuBean.getSpecification_name());
                    skuBeanList.get(position).setInventory(skuBean.getInventory());
                }
            }
            adapter_sku.notifyDataSetChanged();

        }
    }

    /**
     * 上传本地图片
     *
     * @param imgPath 图片路径
     */
    private void getimgdata(String imgPath) {
        // Without a network, a dialog is shown and nothing is uploaded, so neither picture list
        // changes.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showNetWorkDialog();
            return;
        }
        Map<String, Object> params = new HashMap<>();
        // The compressed file is posted as imgs with type 1. The whole map is logged, including
        // the File, since no token is sent.
        params.put("imgs", new File(imgPath));
        params.put("type", "1");

        for (String key : params.keySet()) {
            LogUtil.e("----图片上传--参数--" + key + ":" + params.get(key));
        }
        showLoading();
        XUtil.Post("http://backstage.shop.example/Api/api/User_uploadimgs", params, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----图片上传----" + result);
                try {
                    JSONObject json = new JSONObject(result);
                    String re = json.getString("re");
                    // Only re "1" changes state; any other code leaves the lists as they were,
                    // with no message.
                    switch (re) {
                        case "1":
                            //用于提交的图片地址
                            imgfiel.add(0, json.optJSONObject("info").optString("url_img"));
                            //用于显示的图片地址
                            imgPaths.add(0, json.optJSONObject("info").optString("img"));
                            adapter_pic.notifyDataSetChanged();
                            break;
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
    //************************************图片选择end************************//


    /**
     * 加载商品详情
     */
    private void loadGoodData(String goodsId) {
        Map<String, String> params = new HashMap<>();
        params.put("token", MyApplication.getInstance().getToken());
        params.put("goods_id", goodsId);
        // Reset before the request so a failed or rejected load does not refill the form with an
        // earlier product.
        goodsInfoBean = null;

        for (String key : params.keySet()) {
            LogUtil.e("----获取某个商品--参数--" + key + ":" + ("token".equals(key) ? "***" : params.get(key)));
        }
        showLoading();
        XUtil.Post("http://backstage.shop.example/Api/api/Goods_get_goods", params, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                Log.e("----供应商 商品库获取某个商品详情----", result);
                try {
                    JSONObject json = new JSONObject(result);
                    String re = json.getString("re");
                    String info = json.getString("info");
                    if ("1".equals(re)) {
                        GoodDetailEditBean bean = new Gson().fromJson(result, GoodDetailEditBean.class);
                        goodsInfoBean = bean.getInfo();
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
                // Replaces the category, pictures, name and specification rows with the loaded
                // product's values; the remark field is left as typed.
                if (goodsInfoBean != null) {
                    classify_id = goodsInfoBean.getClassify_id();
                    mBinding.tvProductType.setText(goodsInfoBean.getClassify_name());
                    imgPaths.clear();
                    imgfiel.clear();
                    // The sentinel is re-added before the server images. Because each image is
                    // inserted at index 0, server order [a, b] becomes [b, a, "1"], and imgfiel
                    // becomes [b, a].
                    imgPaths.add("1");
                    List<String> goods_img = goodsInfoBean.getGoods_img();
                    for (int i = 0; i < goods_img.size(); i++) {
                        imgPaths.add(0, (String) goods_img.get(i));
                        imgfiel.add(0, (String) goods_img.get(i));
                    }
                    adapter_pic.notifyDataSetChanged();

                    mBinding.etProductName.setText(goodsInfoBean.getGoods_name());
                    List<GoodDetailEditBean.InfoBean.SpecificationArrayBean> specification_array = goodsInfoBean.getSpecification_array();
                    // Without a specification array, the existing rows are kept and the method
                    // returns early, so hideLoading is called here too.
                    if (specification_array == null) {
                        hideLoading();
                        return;
                    }
                    skuBeanList.clear();
                    for (int i = 0; i < specification_array.size(); i++) {
                        AddGoodsSkuBean bean = new AddGoodsSkuBean();
                        GoodDetailEditBean.InfoBean.SpecificationArrayBean specificationArrayBean = specification_array.get(i);
                        bean.setIs_import(specificationArrayBean.getIs_import());
                        bean.setBrand(specificationArrayBean.getBrand());
                        bean.setSpecification_name(specificationArrayBean.getSpecification_name());
                        bean.setInventory(specificationArrayBean.getInventory());
                        // specification_id is copied here, unlike when a row is added, so rows
                        // from a loaded product carry their server id into specification_array.
                        bean.setSpecification_id(specificationArrayBean.getSpecification_id());
                        skuBeanList.add(bean);
                    }

                    adapter_sku.notifyDataSetChanged();



                }
                hideLoading();

            }
        });

    }

    @Override
    protected String getTitleText() {
        return "上传商品";
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // 110 is the code used by the add tile's permission request; a denial there opens a dialog
        // pointing the user to the app settings.
        if (requestCode == 110) {
            new AppSettingsDialog.Builder(this)
                    .setRationale(getResources().getString(R.string.permission_settings))
                    .setTitle(getResources().getString(R.string.permission_settings_title))
                    .build()
                    .show();
        }
    }
}
