/*
 * Lets the buyer write a reason and attach up to three photos for an after-sales request on one
 * order item, then posts the request. Photos are picked through ImagePicker, compressed, and each
 * one is uploaded right away by getimgdata. The server paths that come back are kept in two
 * parallel lists: imgPaths for display and imgfiel for submission. Both lists take new entries at
 * the front, so a trailing "1" placeholder in imgPaths stays last and shows as the add tile.
 * getUpData joins imgfiel and sends it with the reason, the type and the order ids from the
 * launching intent.
 */
package com.sellavel.shuangliang.buyer.home5;

import android.Manifest;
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
import com.isseiaoki.simplecropview.FreeCropImageView;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.sellavel.shuangliang.MyApplication;
import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.base.BaseActivity;
import com.sellavel.shuangliang.base.BaseRVAdapter;
import com.sellavel.shuangliang.base.BaseViewHolder;
import com.sellavel.shuangliang.buyer.home5.Login.LoginActivity;
import com.sellavel.shuangliang.databinding.ActivityRefoundBinding;
import com.sellavel.shuangliang.utils.BitnapUtils;
import com.sellavel.shuangliang.utils.BroadCastReceiverUtil;
import com.sellavel.shuangliang.utils.GlideImageLoader;
import com.sellavel.shuangliang.utils.MyCallBack;
import com.sellavel.shuangliang.utils.NetworkUtils;
import com.sellavel.shuangliang.utils.ToastUtils;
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
 * 申请售后（退款/退货）
 */

public class RefoundActivity extends BaseActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks {

    private ActivityRefoundBinding mBinding;

    /**
     * Sent unchanged as the request's type field; initWidget replaces this initializer with the
     * intent extra.
     */
    private int type = 2;
    private String title;
    private String order_id;
    private String order_goods_id;//订单商品id

    @Override
    public void initWidget(Bundle savedInstanceState) {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_refound);
        mBinding.setOnClickListener(this);

        // A missing extra gives 0, which the label choices below treat the same as the return
        // case.
        type = getIntent().getIntExtra("type", 0);
        order_id = getIntent().getStringExtra("order_id");
        title = getIntent().getStringExtra("title");
        order_goods_id = getIntent().getStringExtra("order_goods_id");

        // Only type 1 switches the labels, button and hint to cancel-shipment wording; every other
        // value keeps the return wording.
        mBinding.text1.setText(type == 1 ? "取消发货理由" : "退货理由");
        mBinding.tvComit.setText(type == 1 ? "确认取消发货" :"确认退货");

        mBinding.activityFeedBackEditText.setHint(type == 1 ? "请填写取消发货理由":"请填写退货理由" );

        // Replaces the default heading with the one the launcher passed, such as "申请退款" from the
        // chooser.
        setTitleText(title);

        initImgSelect();
        iniRecycle();
    }

    @Override
    protected String getTitleText() {
        return "申请售后";
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.tv_comit:
                getUpData();
                break;
        }
    }

    //图片九宫相关
    private static final int IMAGE_PICKERS = 100;
    private ImagePicker imagePicker;
    /**
     * Display paths for the grid: the uploaded server paths, followed by a final "1" placeholder
     * that renders as the add tile.
     */
    private List<String> imgPaths = new ArrayList<>();
    /**
     * Server url_img values used for submission, index-aligned with imgPaths minus its
     * placeholder, because both lists take new entries at index 0.
     */
    private List<String> imgfiel = new ArrayList<>();
    private BaseRVAdapter adapter_pic;
    /**
     * Compressed copies are written under this directory before upload; the path is built once
     * from external storage when the class loads.
     */
    private static final String compressImageFilePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/shuangliang/Compress/";
    private void initImgSelect() {
        imagePicker = ImagePicker.getInstance();//选择图片器
        imagePicker.setImageLoader(new GlideImageLoader());//图片加载器
        imagePicker.setShowCamera(true);  //显示拍照按钮
        imagePicker.setCrop(false);        //允许裁剪（单选才有效）
        imagePicker.setFreeCrop(false, FreeCropImageView.CropMode.FIT_IMAGE);
        // This is only a starting value; the click handler resets the limit to the number of free
        // slots before each picker launch.
        imagePicker.setSelectLimit(3);    //选中数量限制
        imagePicker.setFocusWidth(800);   //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);  //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);   //保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);   //保存文件的高度。单位像素
    }

    private void iniRecycle() {
        // Seeds the placeholder so the grid starts with just the add tile.
        imgPaths.add("1");
        // Four columns fit three photos plus the add tile in a single row.
        mBinding.recyclerPic.setLayoutManager(new GridLayoutManager(this, 4, LinearLayoutManager.VERTICAL, false));
        adapter_pic = new BaseRVAdapter(this, imgPaths) {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_advice_image_faxian;
            }

            @Override
            public void onBind(BaseViewHolder holder, final int position) {
                ImageView iv_pic = holder.getImageView(R.id.item_publishTask_image);
                ImageView iv_delete = holder.getImageView(R.id.iv_delete);
                // The placeholder cell gets the add drawable and no delete button.
                if ("1".equals(imgPaths.get(position))) {
                    iv_pic.setImageResource(R.drawable.bg_pic_add_faxian);
                    iv_delete.setVisibility(View.GONE);
                } else {
                    Glide.with(RefoundActivity.this).load(imgPaths.get(position)).into(iv_pic);
                    iv_delete.setVisibility(View.VISIBLE);
                    iv_delete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Removes the same index from both lists to keep them aligned; the
                            // placeholder stays last because only real photos have a delete
                            // button.
                            imgPaths.remove(position);
                            imgfiel.remove(position);
                            LogUtil.e("----删除图片--  " + position + "  imgPaths.size" + imgPaths.size() + "  imgfiel.size" + imgfiel.size());
                            // Re-adds the placeholder when a removal leaves the list empty, so the
                            // add tile remains.
                            if (position == 0 && imgPaths.size() == 0) {//第一张
                                imgPaths.add("1");
                                adapter_pic.notifyDataSetChanged();
                            } else {
                                adapter_pic.notifyDataSetChanged();
                            }
                        }
                    });
                }

                iv_pic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The last cell is the add tile, and any earlier cell is a photo to
                        // preview.
                        if (position == imgPaths.size() - 1) {
                            //添加图片
                            if (!EasyPermissions.hasPermissions(RefoundActivity.this, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                                // The outcome arrives through the EasyPermissions callbacks under
                                // PERMISSION_CAMERA.
                                EasyPermissions.requestPermissions(RefoundActivity.this, "为了您更好使用本应用，请允许应用获取以下权限", PERMISSION_CAMERA,
                                        Manifest.permission.CAMERA,
                                        Manifest.permission.READ_EXTERNAL_STORAGE);
                            } else {
                                // imgPaths counts the placeholder, so the free slots are 4 minus
                                // its size. With one photo the size is 2, so the picker allows 2
                                // more, giving three; a size of 4 means three photos are already
                                // there.
                                if (imgPaths.size() < 4) {
                                    imagePicker.setSelectLimit(4 - imgPaths.size());
                                    Intent intent = new Intent(RefoundActivity.this, ImageGridActivity.class);
                                    startActivityForResult(intent, IMAGE_PICKERS);
                                } else {
                                    MyToast("最多选3张");
                                }
                            }
                        } else {
                            //显示图片
                            ArrayList<String> list = new ArrayList<>();
                            list.clear();
                            list.addAll(imgPaths);
                            // Drops the trailing placeholder so the viewer gets only real paths;
                            // position still indexes the same photo in this copy.
                            list.remove(list.size() - 1);
                            Intent intent_img = new Intent(RefoundActivity.this, ShowImageDetail.class);
                            intent_img.putStringArrayListExtra("paths", list);
                            intent_img.putExtra("index", position);
                            startActivity(intent_img);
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
        // Only picker results are handled; the literal 100 here equals IMAGE_PICKERS.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == 100) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                for (int i = 0; i < images.size(); i++) {
                    String path = images.get(i).path;
                    //压缩
                    String newpath_ima = compressImageFilePath + "pingjia" + i + ".jpg";
                    // The path returned by the compressor, not the target path, is what gets
                    // uploaded; 40 is passed through to the compressor.
                    String new_path = BitnapUtils.compressImage(path, newpath_ima, 40);
                    adapter_pic.notifyDataSetChanged();
                    // Each image is uploaded in its own request; the grid only grows when those
                    // responses arrive in getimgdata.
                    getimgdata(new_path);
                }
            }
        }
    }

    //提交售后申请
    private String pic;

    private void getUpData() {
        // A reason made only of spaces counts as empty, because the text is trimmed first.
        if (TextUtils.isEmpty(mBinding.activityFeedBackEditText.getText().toString().trim())) {
            MyToast("请填写理由");
            return;
        }
        // Reset on each submit so that a repeated tap does not append to the previous string.
        pic = "";
        // Joins the paths with a trailing comma: [a, b] becomes "a,b,", and the substring below
        // trims it to "a,b".
        for (int i = 0; i < imgfiel.size(); i++) {//图片
            pic = pic + imgfiel.get(i) + ",";
        }

        final Map<String, Object> map = new HashMap<>();
        map.put("token", MyApplication.getInstance().getToken());
        map.put("content", mBinding.activityFeedBackEditText.getText().toString().trim()); //理由
        // The img field is left out entirely when no photo was uploaded.
        if (!TextUtils.isEmpty(pic)) {
            map.put("img",pic.substring(0,pic.length()-1));//图片字符串
        }

        map.put("type", type);
        map.put("order_id", order_id);
        map.put("order_goods_id", order_goods_id);

        showLoading();
        XUtil.Post("http://backstage.shop.example/Api/api/PurchaserOrder_refund", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----售后部分申请----" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // re is the status: "1" means success, "-1" means the login expired, and
                    // anything else is an error whose info text is shown.
                    String code = jsonObject.getString("re");
                    if ("1".equals(code)) {
                        JSONObject obj = new JSONObject(result);
                        ToastUtils.showToast(RefoundActivity.this, obj.getString("info"));
                        //发送
                        BroadCastReceiverUtil.sendBroadcast(RefoundActivity.this, "com.leiapp.constants.update_order_list");
                        finish();
                    } else if ("-1".equals(code)) {
                        MyToast("登录过期，请重新登录!");
                        // The one-second delay lets the toast show before the login screen opens.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                MyApplication.getInstance().gotoLoginActivity();
                                launch(LoginActivity.class);
                            }
                        }, 1000);
                    } else {
                        JSONObject obj = new JSONObject(result);
                        MyToast(obj.getString("info"));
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
                // Loading is hidden here after both success and failure, in addition to onError.
                hideLoading();
            }
        });
    }

    //图片上传
    private void getimgdata(String new_path) {
        // Without a network the upload is skipped and the picked image never reaches the grid.
        if (!NetworkUtils.isNetworkAvailable(RefoundActivity.this)) {
            showNetWorkDialog();
            return;
        }
        Map<String, Object> map = new HashMap<>();
        // The compressed image is sent as a file part, with type "1" alongside it.
        map.put("imgs", new File(new_path));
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
                    JSONObject jsonObject = new JSONObject(result);
                    String re = jsonObject.getString("re");
                    if ("1".equals(re)) {
                        // Inserting at index 0 in both lists keeps the placeholder last and the
                        // indices aligned; url_img goes to submission and img goes to display.
                        imgfiel.add(0, jsonObject.optJSONObject("info").optString("url_img"));
                        imgPaths.add(0, jsonObject.optJSONObject("info").optString("img"));
                        LogUtil.e("----图片url_img--  " + jsonObject.optJSONObject("info").optString("url_img"));
                        LogUtil.e("----图片img_http--  " + jsonObject.optJSONObject("info").optString("img"));
                        adapter_pic.notifyDataSetChanged();
                    } else {
                        // On a failed upload neither list changes, so the photo does not appear in
                        // the grid.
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
    //获取相机和读取相关的权限
    private static final int PERMISSION_CAMERA = 110;

    /**
     * Nothing happens on grant, so the add tile has to be tapped again to open the picker.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // After a denial of the camera and storage request, shows a dialog that leads the user to
        // the app settings.
        if (requestCode == PERMISSION_CAMERA) {
            new AppSettingsDialog.Builder(this)
                    .setRationale(getResources().getString(R.string.permission_settings))
                    .setTitle(getResources().getString(R.string.permission_settings_title))
                    .build()
                    .show();
        }
    }

}
