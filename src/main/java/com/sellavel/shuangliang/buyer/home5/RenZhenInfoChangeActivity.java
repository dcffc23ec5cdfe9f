/*
 * Lets the user view and resubmit company certification details: the full company name, the short
 * name and a business license image. On start it posts the session token, parses the reply into
 * infoBean and, once the request finishes, copies the values into the views and into the
 * companyName, simpleName and imgPath_business fields. The name rows open editor screens for a
 * result, and the license image opens the picker once camera and storage permissions are held.
 * Picked images are compressed and uploaded, and the returned path replaces imgPath_business. The
 * action-bar toggle flips canChange, which gates the submit button; submit checks the three fields
 * and posts them.
 */
package com.sellavel.shuangliang.buyer.home5;

import android.Manifest;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.isseiaoki.simplecropview.FreeCropImageView;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.soundcloud.android.crop.Crop;
import com.sellavel.shuangliang.MyApplication;
import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.base.BaseActivity;
import com.sellavel.shuangliang.buyer.home5.Login.LoginActivity;
import com.sellavel.shuangliang.buyer.home5.Regist.StoreJianChenActivity;
import com.sellavel.shuangliang.databinding.ActivityRenzhenInfoChangeBinding;
import com.sellavel.shuangliang.model.RenzhengChangeBean;
import com.sellavel.shuangliang.utils.BitnapUtils;
import com.sellavel.shuangliang.utils.GlideImageLoader;
import com.sellavel.shuangliang.utils.LuBanUtils;
import com.sellavel.shuangliang.utils.MyCallBack;
import com.sellavel.shuangliang.utils.NetworkUtils;
import com.sellavel.shuangliang.utils.XUtil;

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
 * 认证信息修改页面
 */
public class RenZhenInfoChangeActivity extends BaseActivity implements View.OnClickListener,
        EasyPermissions.PermissionCallbacks {

    /**
     * 选择简称
     */
    private static final int CHOSE_JIANCHEN = 101;
    /**
     * 选择全称
     */
    private static final int CHOSE_QUANCHENG = 106;
    /**
     * 选择照片1
     */
    private static final int IMAGE_PICKERS1 = 1;
    /**
     * 剪切图片返回
     */
    private static final int BACK_CROP_IMG_CODE = 4;
    /**
     * Request code for the camera and storage permission request; onPermissionsDenied matches on
     * it to decide whether to show the settings dialog.
     */
    private static final int PERMISSION_CAMERA = 110;

    /**
     * Folder for compressed copies of picked images; pick index i is written to renzhen<i>.jpg
     * here, so a later pick at the same index overwrites the earlier file.
     */
    private static final String compressImageFilePath = Environment
            .getExternalStorageDirectory().getAbsolutePath() + "/shuangliang/Compress/";

    private ImagePicker imagePicker;

    /**
     * 主图
     */
    private String imgPath1;

    private ActivityRenzhenInfoChangeBinding mBinding;
    /**
     * 界面信息
     */
    private RenzhengChangeBean.InfoBean infoBean;

    /**
     * 是否修改状态
     */
    private boolean canChange = true;

    /**
     * Filled either by setData from the server or by the full-name editor's result; submit refuses
     * to send while it is empty.
     */
    private String companyName;
    //简称
    private String simpleName;
    /**
     * 营业执照
     */
    private String imgPath_business;

    /**
     * Read from the launching intent through getStringData and forwarded unchanged to the
     * short-name screen.
     */
    private String cate = "";

    /**
     * canChange starts as true but is forced to false here, so the screen opens read-only with the
     * blue49 submit background until the action-bar button is tapped.
     */
    @Override
    public void initWidget(Bundle savedInstanceState) {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_renzhen_info_change);
        mBinding.setOnClickListener(this);
        // Placeholder image that stays in place if neither setData nor an upload ever loads a real
        // license picture.
        mBinding.ivZhizhao.setImageResource(R.drawable.bg_license);
        cate = getStringData();
        setActionBarFunction(getString(R.string.function_change), this);
        canChange = false;
        mBinding.tvSign.setBackgroundResource(canChange ? R.color.colorPrimary : R.color.blue49);
        initImgSelect();
        loadPersonInfo();
    }

    /**
     * Configures the shared picker singleton for one image with a camera button; cropping is
     * switched off, so the crop settings that follow only describe the crop frame and output size.
     */
    private void initImgSelect() {
        imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setMultiMode(false);
        imagePicker.setSelectLimit(1);  //选中数量限制
        imagePicker.setShowCamera(true);  //显示拍照按钮

//        裁剪 --- S
        imagePicker.setCrop(false);           //允许裁剪（单选才有效）
        imagePicker.setFreeCrop(false, FreeCropImageView.CropMode.RATIO_3_4);
        imagePicker.setSaveRectangle(true); //是否按矩形区域保存
        imagePicker.setStyle(CropImageView.Style.RECTANGLE); //裁剪框的形状
        imagePicker.setFocusWidth(800);   //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);  //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        // Crop output is a 1000 by 1000 pixel square, while the crop frame itself is 800 by 800.
        int output = 1000;
//        设置裁剪输出宽度和高度
        imagePicker.setOutPutX(output);//保存文件的宽度。单位像素
        imagePicker.setOutPutY(output);//保存文件的高度。单位像素
//        裁剪 --- E
    }

    /**
     * Posts only the token. A reply with re "1" is parsed into infoBean; re "-1" means the login
     * expired, so it shows a toast and, 1000 ms later, moves to the login screen; any other re
     * shows the server's info text. The views are filled in onFinished, not onSuccess, so they are
     * filled only after the call ends and only when infoBean was set.
     */
    private void loadPersonInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", MyApplication.getInstance().getToken());

        // The token value is masked as "***" in the log; other keys would be printed as they are.
        for (String key : map.keySet()) {
            LogUtil.e("----认证信息修改--参数--" + key + ":" + ("token".equals(key) ? "***" : map.get(key)));
        }
        showLoading();
        XUtil.Post("https://backend.example/Api/api/Ucenter_UserBackfill"
                , map, new MyCallBack<String>() {
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        LogUtil.e("----认证信息修改----" + result);
                        try {
                            JSONObject object = new JSONObject(result);
                            String re = object.getString("re");
                            String info = object.getString("info");
                            if ("1".equals(re)) {
                                //成功
                                RenzhengChangeBean bean = new Gson().fromJson(result, RenzhengChangeBean.class);
                                infoBean = bean.getInfo();
                            } else if ("-1".equals(re)) {
                                MyToast("登录过期，请重新登录!");
                                //登录过期
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        MyApplication.getInstance().gotoLoginActivity();
                                        launch(LoginActivity.class);
                                    }
                                }, 1000);
                            } else {
                                //其他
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
                        // infoBean stays null after a network error or a reply whose re is not
                        // "1", so the placeholder image and empty fields remain.
                        if (infoBean != null) {
                            setData();
                        }
                        hideLoading();
                    }
                });
    }

    /**
     * 设置界面信息
     */
    private void setData() {
        mBinding.tvComptyName.setText(infoBean.getCompanyname());
        companyName = infoBean.getCompanyname();
        mBinding.tvSimpleName.setText(infoBean.getAbbname());
        simpleName = infoBean.getAbbname();
        imgPath_business = infoBean.getBusiness_license();
        Glide.with(this).load(infoBean.getBusiness_pic())
                .into(mBinding.ivZhizhao);
    }

    @Override
    protected String getTitleText() {
        return "注册信息修改";
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens the full-name editor with the current names; its reply comes back under
            // CHOSE_QUANCHENG with a "companyName" extra.
            case R.id.cl_compty_name:
                //公司全称
                startActivityForResult(new Intent(this, EditConpanyNameActivity.class)
                        .putExtra("companyname", mBinding.tvComptyName.getText().toString().trim())
                        .putExtra("abbName", mBinding.tvSimpleName.getText().toString().trim())
                        .putExtra("from", "1")
                , CHOSE_QUANCHENG);
                break;
            case R.id.cl_simple_name:
                //简称
                if (mBinding.tvComptyName.getText().toString().trim().equals("")) {
                    MyToast("请先编辑公司全称");
                    return;
                }
                startActivityForResult(new Intent(this, StoreJianChenActivity.class)
                        .putExtra("companyname", mBinding.tvComptyName.getText().toString().trim())
                        .putExtra("abbName", mBinding.tvSimpleName.getText().toString().trim())
                        .putExtra("cate", cate)
                , CHOSE_JIANCHEN);
                break;
            case R.id.iv_zhizhao:
                //执照
                if (EasyPermissions.hasPermissions(this
                        , Manifest.permission.CAMERA
                        , Manifest.permission.READ_EXTERNAL_STORAGE
                )) {
                    startActivityForResult(new Intent(this, ImageGridActivity.class), IMAGE_PICKERS1);
                } else {
                    EasyPermissions.requestPermissions(
                            this,
                            "为了您更好使用本应用，请允许应用获取以下权限"
                            , PERMISSION_CAMERA
                            , new String[]{Manifest.permission.CAMERA
                                    , Manifest.permission.READ_EXTERNAL_STORAGE
                            }
                    );
                }
                break;
            case R.id.tv_function:
                //修改
                canChange = !canChange;
                setActionBarFunction(getString(canChange ? R.string.function_change_cancel : R.string.function_change),
                        this);
                mBinding.tvSign.setBackgroundResource(canChange ? R.color.colorPrimary : R.color.blue49);
                break;
            case R.id.tv_sign:
                //提交
                if (canChange) {
                    // Fields are checked in order (full name, short name, license path), and only
                    // the first missing one is reported.
                    if (TextUtils.isEmpty(companyName)) {
                        MyToast("请填写公司全称");
                        return;
                    }

                    if (TextUtils.isEmpty(simpleName)) {
                        MyToast("请填写公司简称");
                        return;
                    }

                    if (TextUtils.isEmpty(imgPath_business)) {
                        MyToast("请上传营业执照");
                        return;
                    }

                    changeInfo();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            ArrayList<ImageItem> images;
            ImageItem item;
            switch (requestCode) {
                case IMAGE_PICKERS1:
                    images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                    for (int i = 0; i < images.size(); i++) {
                        item = images.get(i);
                        // Compresses at quality 40 into the shared folder, so for a single pick i
                        // is 0 and the file is renzhen0.jpg; each compressed file is uploaded at
                        // once.
                        String compressImage = BitnapUtils.compressImage(item.path, compressImageFilePath + "renzhen" + i + ".jpg", 40);
                        upImage(new File(compressImage));
                    }
                    break;
                case CHOSE_JIANCHEN:
                    //获取简称
                    simpleName = data.getStringExtra("simpleName");
                    mBinding.tvSimpleName.setText(simpleName);
                    break;
                case CHOSE_QUANCHENG:
                    //获取到公司名称
                    companyName = data.getStringExtra("companyName");
                    mBinding.tvComptyName.setText(companyName);
                    break;
                case BACK_CROP_IMG_CODE:
                    //裁剪之后
                    new Thread(new Runnable() {
                        public void run() {
                            // The crop result's URI is compressed on a background thread instead
                            // of the UI thread.
                            compressImg(Crop.getOutput(data));
                        }
                    }).start();
                    break;
            }
        }
        //选择照片
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (requestCode == IMAGE_PICKERS1) {
                //添加图片返回
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                for (int i = 0; i < images.size(); i++) {
                    //压缩图片
                    ImageItem item = images.get(i);
                    String compressImage = BitnapUtils.compressImage(item.path, compressImageFilePath + "renzhen" + i + ".jpg", 40);
                    upImage(new File(compressImage));
                }
            }
        }
    }

    /**
     * LuBanUtils compresses the image and reports back to the listener. On success the file is
     * uploaded from another new thread. onError is empty, so a failed compression uploads nothing
     * and shows nothing.
     */
    private void compressImg(Uri sourceUri) {
        LuBanUtils.compressImg(this, sourceUri, new LuBanUtils.OnMyCompressListener() {
            @Override
            public void onSuccess(final File file) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        upImage(file);
                    }
                }).start();
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    /**
     * 上传图片返回信息
     */
    private void upImage(File file) {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showNetWorkDialog();
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("imgs", file);
        map.put("type", 3);
        for (String key : map.keySet()) {
            LogUtil.e("----图片上传--参数--" + key + ":" + map.get(key));
        }
        XUtil.Post("https://backend.example/Api/api/User_uploadimgs", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----图片上传----" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    String re = object.getString("re");
                    if ("1".equals(re)) {
                        //成功  主图的url_img
                        JSONObject object1 = object.optJSONObject("info");
                        imgPath1 = object1.optString("img");
                        imgPath_business = object1.optString("url_img");
                        Glide.with(RenZhenInfoChangeActivity.this).load(imgPath1)
                                .into(mBinding.ivZhizhao);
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

    /**
     * 修改信息
     */
    private void changeInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", MyApplication.getInstance().getToken());
        map.put("companyname", companyName);
        map.put("abbname", simpleName);
        map.put("business_license", imgPath_business);

        for (String key : map.keySet()) {
            LogUtil.e("----个人基本信息的修改--参数--" + key + ":" + ("token".equals(key) ? "***" : map.get(key)));
        }
        showLoading();
        XUtil.Post("https://backend.example/Api/api/Ucenter_AnewAudit", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----个人基本信息的修改----" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    String re = object.getString("re");
                    String info = object.getString("info");
                    MyToast(info);
                    if ("1".equals(re)) {
                        //成功
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        }, 1000);
                    } else if ("-1".equals(re)) {
                        MyApplication.getInstance().gotoLoginActivity();
                        launch(LoginActivity.class);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // hideLoading runs both here and in onFinished, so the loading view is dismissed
                // on failure as well as on success.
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
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only a denial of the PERMISSION_CAMERA request shows the dialog that points the user to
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
