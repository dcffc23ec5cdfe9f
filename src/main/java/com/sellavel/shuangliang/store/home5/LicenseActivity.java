/*
 * Lets a supplier replace the business license image on file. The current image URL arrives as the
 * "business_license" intent extra and is shown first. A picked image comes back through
 * onActivityResult, is compressed to a JPEG and uploaded by upImage. The URL the server returns is
 * then saved to the profile by changeInfo with type "4". Each network step shows the loading
 * indicator and hides it in its callbacks.
 */
package com.sellavel.shuangliang.store.home5;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.isseiaoki.simplecropview.FreeCropImageView;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sellavel.shuangliang.MyApplication;
import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.base.BaseActivity;
import com.sellavel.shuangliang.buyer.home5.Login.LoginActivity;
import com.sellavel.shuangliang.databinding.ActivityLicenseBinding;
import com.sellavel.shuangliang.utils.BitnapUtils;
import com.sellavel.shuangliang.utils.GlideImageLoader;
import com.sellavel.shuangliang.utils.MyCallBack;
import com.sellavel.shuangliang.utils.XUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

public class LicenseActivity extends BaseActivity implements View.OnClickListener {
    private ActivityLicenseBinding mBinding;
    /**
     * Only picker results carrying this request code are processed in onActivityResult.
     */
    private static final int IMAGE_PICKER_LICENSE = 100;
    private String imgPath_business;
    /**
     * Compressed copies go to this folder on external storage, one file per picked image, each
     * named with the current time so repeated picks do not overwrite earlier files.
     */
    private final static String compressImageFilePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/ShuangLiang/Compress/";
    @Override
    public void initWidget(Bundle savedInstanceState) {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_license);
        mBinding.setOnClickListener(this);

        String license = getIntent().getStringExtra("business_license");
        if(!TextUtils.isEmpty(license)){
            ImageLoader.getInstance().displayImage(license, mBinding.licenseImageView);
        }

        initImgSelect();
    }

    /**
     * ImagePicker is a singleton, so these settings remain in effect for any later use of the
     * picker in the app until something changes them; one image may be chosen, with a 1000 by 1000
     * pixel output size.
     */
    private void initImgSelect(){
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);  //显示拍照按钮
        imagePicker.setCrop(false);
        imagePicker.setFreeCrop(true, FreeCropImageView.CropMode.FREE);
        imagePicker.setSelectLimit(1);    //选中数量限制
        imagePicker.setOutPutX(1000);//保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);//保存文件的高度。单位像素
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1004 for IMAGE_PICKER_LICENSE with non-null data is handled, and other
        // results are ignored; the picked items come back as a serializable list under
        // "extra_result_items".
        if (resultCode == 1004) {
            if(data != null && requestCode == IMAGE_PICKER_LICENSE){
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                for(int i = 0; i < images.size(); i++){
                    // Each image is compressed, with 40 as the compression argument, into a new
                    // timestamped file, and the returned path is uploaded with type 2; with the
                    // selection limit of 1 this is normally a single upload.
                    String imgPath = BitnapUtils.compressImage(images.get(i).path, compressImageFilePath +"card1"+System.currentTimeMillis()+".jpg",40);
                    upImage(imgPath, 2);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

        }
    }

    /**
     * Posts the file under "imgs" along with the given type. If "re" is "1", it stores info.img in
     * imgPath_business and passes info.url_img on to changeInfo, so the license is saved only
     * after the upload succeeds. Any other "re" value ends without a message, and a body that is
     * not valid JSON shows an upload-failure toast.
     */
    private void upImage(String imagePath, final int type) {
        Map<String, Object> params = new HashMap<>();
        params.put("imgs", new File(imagePath));
        params.put("type", type);
        for (String key : params.keySet()) {
            LogUtil.e("----图片上传--参数--" + key + ":" + params.get(key));
        }
        showLoading();
        XUtil.Post("http://app.example/Api/api/User_uploadimgs", params, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----图片上传----" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    String re = object.getString("re");
                    if ("1".equals(re)) {
                        JSONObject info = object.optJSONObject("info");
                        imgPath_business = info.optString("img");
                        String url_img = info.optString("url_img");
                        changeInfo("4", url_img);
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

            // xUtils calls onFinished after onSuccess or onError, so the loading indicator is
            // hidden on both paths.
            @Override
            public void onFinished() {
                super.onFinished();
                hideLoading();
            }
        });
    }

    /**
     * Sends one profile field: type chooses which parameter name carries key, from "1" for url up
     * to "7" for abbname, and an unlisted type sends only token and type. Here it is called with
     * "4", which stores key as business_license.
     */
    private void changeInfo(String type, String key) {
        Map<String, Object> params = new HashMap<>();
        params.put("token", MyApplication.getInstance().getToken());
        params.put("type", type);
        if ("1".equals(type)) {
            params.put("url", key);
        } else if ("2".equals(type)) {
            params.put("companyname", key);
        } else if ("3".equals(type)) {
            params.put("username", key);
        } else if ("4".equals(type)) {
            params.put("business_license", key);   //营业执照
        }else if ("5".equals(type)) {
            params.put("scope", key);
        }else if ("6".equals(type)) {
            params.put("cate_id", key);
        }else if ("7".equals(type)) {
            params.put("abbname", key);
        }
        for (String k : params.keySet()) {
            // The token is masked as *** in the log, while every other parameter is printed as is.
            LogUtil.e("----个人基本信息的修改--参数--" + k + ":" + ("token".equals(k) ? "***" : params.get(k)));
        }
        showLoading();
        XUtil.Post("http://app.example/Api/api/Ucenter_supplierinfo", params, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----个人基本信息的修改----" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    String re = object.getString("re");
                    String info = object.getString("info");
                    // The server's info text is always shown first; on "1" a second toast says the
                    // submission is awaiting review.
                    MyToast(info);
                    if("1".equals(re)){
                        MyToast("提交成功等待后台审核");
                    }else if ("-1".equals(re)) {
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
    protected String getTitleText() {
        return "营业执照";
    }
}
