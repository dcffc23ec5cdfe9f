/*
 * Shows and edits the signed-in user's basic profile: avatar, company name, short name, contact
 * name and phone, business scope and category. The screen also handles logout and account
 * cancellation. initWidget sets up the data-bound layout and image picker, then loads the profile
 * from the server into infoBean, and setData renders it. Clicks open picker or editor screens for
 * a result. onActivityResult sends each returned value to changeInfo, which posts it with a
 * numeric type code and then reloads the profile. Avatar changes first pass through compression
 * and upImage, whose returned URL goes to changeInfo. Registered broadcasts also trigger a reload.
 */
package com.sellavel.shuangliang.buyer.home5;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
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
import com.sellavel.shuangliang.buyer.home5.Regist.RealNameQiActivity;
import com.sellavel.shuangliang.buyer.home5.Regist.RenZhenChoseTypeActivity;
import com.sellavel.shuangliang.buyer.home5.Regist.RenZhenChoseYinYeCircelActivity;
import com.sellavel.shuangliang.databinding.ActivityPersonalBinding;
import com.sellavel.shuangliang.model.F5PersonInfoStoreBean;
import com.sellavel.shuangliang.store.home5.RealNameShangActivity;
import com.sellavel.shuangliang.utils.BitnapUtils;
import com.sellavel.shuangliang.utils.BroadCastReceiverUtil;
import com.sellavel.shuangliang.utils.GlideImageLoader;
import com.sellavel.shuangliang.utils.LuBanUtils;
import com.sellavel.shuangliang.utils.MyCallBack;
import com.sellavel.shuangliang.utils.NetworkUtils;
import com.sellavel.shuangliang.utils.Prefer;
import com.sellavel.shuangliang.utils.ToastUtils;
import com.sellavel.shuangliang.utils.XUtil;
import com.sellavel.shuangliang.view.SimpleDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Activity that acts as its own click listener, its own broadcast callback (onReceive) and its own
 * EasyPermissions callback, so all three kinds of events arrive in this class.
 */
public class PersonalActivity extends BaseActivity implements View.OnClickListener, BroadCastReceiverUtil.OnReceiveBroadcast, EasyPermissions.PermissionCallbacks {

    /**
     * Request codes passed to startActivityForResult and matched again in onActivityResult; they
     * must stay distinct from each other and from BACK_CROP_IMG_CODE.
     */
    private static final int CHOSE_JIANCHEN = 101;
    private static final int CHOSE_YINGYE = 102;
    private static final int CHOSE_CATE_ID = 103;
    private static final int IMAGE_PICKERS1 = 104;
    private static final int IMAGE_PICKER_HEAD = 105;
    private static final int CHOSE_QUANCHENG = 106;
    private static final int CHOSE_LIANXIREN = 107;
    private static final int CHOSE_LIANXIREN_PHONE = 108;
    /**
     * Request code for a crop result; onActivityResult reads the cropped output with
     * Crop.getOutput, compresses it and uploads it as the avatar.
     */
    private static final int BACK_CROP_IMG_CODE = 4;
    /**
     * Passed to EasyPermissions.requestPermissions for the camera and storage request;
     * onPermissionsDenied checks for this code before showing the settings dialog.
     */
    private static final int PERMISSION_CAMERA = 110;//相机
    /**
     * Folder on external storage where picked avatar images are written as compressed JPEGs;
     * loginOut deletes this folder recursively.
     */
    private static final String compressImageFilePath = Environment.getExternalStorageDirectory()
            .getAbsolutePath() + "/shuangliang/";
    private ActivityPersonalBinding mBinding;

    /**
     * Last profile parsed from the user-info response; it stays null until a successful load, and
     * onFinished skips setData while it is null.
     */
    private F5PersonInfoStoreBean.InfoBean infoBean;
    private ImagePicker imagePicker;
    private BroadcastReceiver broadcastReceiver;
    private String imgPath_herd;
    /**
     * Comma-joined supplier category ids, e.g. "3,5"; setData rebuilds it, the category picker
     * result overwrites it, and it is sent as classify_id when that picker is opened.
     */
    private String cate_id = "";
    private String cateName;
    /**
     * Set from the "img" field of a successful upload response.
     */
    private String imgPath_business;
    /**
     * Values returned by the editor screens, kept in fields so the changeInfo callback can use
     * them; companyName is written to the company name label after the server accepts it.
     */
    private String companyName;
    private String lxRenName;
    private String lxRenPhone;

    @Override
    protected String getTitleText() {
        return "基本信息";
    }


    @Override
    public void initWidget(Bundle savedInstanceState) {
        // The layout is data-bound with this activity as its click handler, so every clickable row
        // in it ends up in onClick.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_personal);
        mBinding.setOnClickListener(this);
        // When getIntData() is 2 the address row gets the other label, and the scope and category
        // rows are shown; otherwise those two rows are hidden.
        mBinding.textView8.setText(getIntData() == 2?"发货地址":"收货地址");
        mBinding.clFanwei.setVisibility(getIntData() == 2?View.VISIBLE:View.GONE);
        mBinding.clType.setVisibility(getIntData() == 2?View.VISIBLE:View.GONE);
        //初始化图片选择工具
        initImgSelect();
        //网络获取个人信息
        loadPersonInfo();

        // Listens for the consignee-update and certification-status actions; onReceive reloads the
        // profile for either one, and onDestroy unregisters with the returned receiver.
        broadcastReceiver = BroadCastReceiverUtil.registerBroadcastReceiver(this,
                new String[]{"com.leiapp.constants.update_consignee",
                        "com.leiapp.constants.update_renzhen_states"
                }, this);
    }

    /**
     * 初始化图片选择器
     */
    private void initImgSelect() {
        // Configures the picker instance returned by getInstance for single selection with a
        // camera button and cropping turned off; the results come back to onActivityResult under
        // IMAGE_PICKER_HEAD.
        imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setMultiMode(false);                      //设置单选
        imagePicker.setSelectLimit(1);                        //选中数量限制
        imagePicker.setShowCamera(true);                      //显示拍照按钮
        imagePicker.setCrop(false);                            //允许裁剪（单选才有效）
        imagePicker.setFreeCrop(false,
                FreeCropImageView.CropMode.FIT_IMAGE);
        imagePicker.setSaveRectangle(true);
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);   //裁剪框的形状
        imagePicker.setFocusWidth(800);                         //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);                        //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);                          //保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy so broadcasts stop reaching a destroyed activity.
        BroadCastReceiverUtil.unRegisterBroadcastReceiver(this, broadcastReceiver);
        super.onDestroy();
    }

    /**
     * 从网络获取个人信息
     */
    private void loadPersonInfo() {
        // Only the token is sent; the log loop writes "***" in place of its value.
        Map<String, Object> params = new HashMap<>();
        params.put("token", MyApplication.getInstance().getToken());
        Set<String> keys = params.keySet();
        for (String key : keys) {
            LogUtil.e("----个人信息展示--参数--" + key + ":" + ("token".equals(key) ? "***" : params.get(key)));
        }
        // The loading indicator is hidden again in onError and in onFinished.
        showLoading();
        XUtil.Post("http://backstage.shop.example/Api/api/Ucenter_userInfo", params, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----个人信息展示----" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String re = jsonObject.getString("re");
                    String info = jsonObject.getString("info");
                    // re "1" means success: the whole response is parsed into the bean and the
                    // avatar URL is stored in Prefer. re "-1" means the session expired. Any other
                    // value shows the server's info text.
                    if ("1".equals(re)) {
                        F5PersonInfoStoreBean storeBean = new Gson().fromJson(result,
                                F5PersonInfoStoreBean.class);
                        infoBean = storeBean.getInfo();
                        Prefer.getInstance().setHeadUrl(storeBean.getInfo().getHead_img());
                    } else if ("-1".equals(re)) {
                        MyToast("登录过期，请重新登录!");
                        // The one-second delay lets the expiry toast show before the app moves to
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
                hideLoading();
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // onFinished runs after both success and error, so the page is drawn from whatever
                // infoBean holds at that point.
                if (infoBean != null) {
                    setData();
                }
                hideLoading();
            }
        });
    }

    /**
     * 设置页面数据
     */
    private String mScope ;
    private void setData() {
        Glide.with(this).load(infoBean.getHead_img()).into(mBinding.imgHead);
        mBinding.tvComptyName.setText(infoBean.getCompanyname());
        mBinding.tvSimpleName.setText(infoBean.getAbbname());
        mBinding.tvFanrenName.setText(infoBean.getUsername());
        mBinding.tvLianxiPhone.setText(infoBean.getTelephone());
        // Builds two forms of the scope list: a space-separated label and a comma-joined value.
        // For ["A","B"] this gives "A B " and "A,B" once the trailing comma is cut.
        List<String> scope = infoBean.getScope();
        String scope_str = "";
        mScope = "";
        for (int i = 0; i < scope.size(); i++) {
            scope_str = scope_str + scope.get(i)+" ";
            mScope += scope.get(i)+",";
        }
        // An empty scope list leaves mScope as "", so the trailing-character cut only runs when
        // there is something to cut.
        if(!TextUtils.isEmpty(mScope)) {
            mScope = mScope.substring(0, mScope.length() - 1);
        }
        // Category fields are only handled when getIntData() is 2. If supplier_cate is null the
        // method returns early, and cate_id and the category label keep their previous values.
        if (getIntData() == 2) {
            mBinding.tvFanwei.setText(scope_str);
            List<F5PersonInfoStoreBean.InfoBean.SupplierCateBean> supplier_cate = infoBean.getSupplier_cate();
            if (supplier_cate == null) {
                return;
            }
            String cateName = "";
            cate_id = "";
            // Categories (x, 3) and (y, 5) give "x,y," and "3,5,", then "x,y" and "3,5" after the
            // trailing comma is removed.
            for (int i = 0; i < supplier_cate.size(); i++) {
                cateName = cateName + supplier_cate.get(i).getClassname() + ",";
                cate_id = cate_id + supplier_cate.get(i).getCate_id() + ",";
            }
            // An empty category list leaves both strings empty, so the label is cleared and
            // cate_id stays "".
            if (!TextUtils.isEmpty(cateName) && !TextUtils.isEmpty(cate_id)) {
                cateName = cateName.substring(0, cateName.length() - 1);
                cate_id = cate_id.substring(0, cate_id.length() - 1);
                mBinding.tvFenlei.setText(cateName);
            } else {
                mBinding.tvFenlei.setText("");
            }
        }
    }

    @Override
    public void onClick(View v) {
        // One Intent variable is shared by all branches; each branch that needs it creates a new
        // one.
        Intent intent = null;
        switch (v.getId()) {
            case R.id.img_head:// 头像
                // The picker opens only when camera and read-storage permission are both held.
                // Otherwise both are requested under PERMISSION_CAMERA, and because
                // onPermissionsGranted does nothing, the user has to tap the avatar again after
                // granting.
                if (EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    intent = new Intent(this, ImageGridActivity.class);
                    startActivityForResult(intent, IMAGE_PICKER_HEAD);
                } else {
                    EasyPermissions.requestPermissions(this, "为了您更好使用本应用，请允许应用获取以下权限", PERMISSION_CAMERA, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
                }

                break;
            case R.id.security_log_out://退出登录
                ucenter_logout();

                break;
            case R.id.cl_certification://账户认证
                // Certification status "2" from Prefer unlocks this row and the other editable
                // rows; any other value shows the not-yet-certified toast.
                if (TextUtils.equals("2", Prefer.getInstance().getRenZhenStatus())) {
                    // Falls back to the label text when the profile has not loaded yet, so the
                    // next screen still gets a company name.
                    String companyname = infoBean != null ? infoBean.getCompanyname()
                            : mBinding.tvComptyName.getText().toString();
                    launch(CertificationSubmitActivity.class, "" + companyname);
                } else {
                    MyToast("亲，您还没有完成注册信息认证");
                }
                break;
            case R.id.cl_address://地址管理
                if (TextUtils.equals("2", Prefer.getInstance().getRenZhenStatus())) {
                    startActivity(new Intent(this, AddressActivity.class)
                            .putExtra("from", "1"));
                } else {
                    MyToast("亲，您还没有完成注册信息认证");
                }
                break;
            case R.id.cl_invoice://发票地址
                if (TextUtils.equals("2", Prefer.getInstance().getRenZhenStatus())) {
                    launch(InvoiceSubmitActivity.class);
                } else {
                    MyToast("亲，您还没有完成注册信息认证");
                }
                break;
            // With status "2" this opens the change screen, passing 20 when getIntData() is 2.
            // Otherwise it opens the matching real-name screen with the current status string.
            case R.id.cl_change:
                if ("2".equals(Prefer.getInstance().getRenZhenStatus())) {
                    if (getIntData() == 2) {//商家
                        launch(RealNameQiChangeActivity.class, 20);
                    }else
                        launch(RealNameQiChangeActivity.class);
                } else {
                    if (getIntData() == 2) {//商家
                        startActivity(new Intent(PersonalActivity.this, RealNameShangActivity.class)
                                .putExtra("status", Prefer.getInstance().getRenZhenStatus()));
                    }else
                        startActivity(new Intent(PersonalActivity.this, RealNameQiActivity.class)
                                .putExtra("status", Prefer.getInstance().getRenZhenStatus()));

                }
                break;
            case R.id.cl_clear_info:
                // The negative button closes this screen; the positive button sends the
                // cancellation request through postClearInfo.
                new SimpleDialog(this, "确认注销后，您的账号及信息将被删除，示例平台不会保留您的任何信息，您的账号将不可恢复。",
                        "退出", "确认", new SimpleDialog.OnButtonClick() {
                    @Override
                    public void onNegBtnClick() {
                        finish();
                    }

                    @Override
                    public void onPosBtnClick() {
                        postClearInfo();
                    }
                }).show();
                break;
            case R.id.cl_type:
                if (TextUtils.equals("2", Prefer.getInstance().getRenZhenStatus())) {
                    intent = new Intent(this, RenZhenChoseTypeActivity.class);
                    // The current category ids go to the picker, and its answer returns under
                    // CHOSE_CATE_ID.
                    intent.putExtra("classify_id", cate_id);
                    startActivityForResult(intent, CHOSE_CATE_ID);
                } else {
                    MyToast("亲，您还没有完成注册信息认证");
                }
                break;
            case R.id.cl_fanwei:   //经营范围
                if (TextUtils.equals("2", Prefer.getInstance().getRenZhenStatus())) {

                    intent = new Intent(this, RenZhenChoseYinYeCircelActivity.class);
                    intent.putExtra("scope", mScope);
                    startActivityForResult(intent, CHOSE_YINGYE);

                } else {
                    MyToast("亲，您还没有完成注册信息认证");
                }

                break;
            case R.id.cl_faren_name://联系人
                if (TextUtils.equals("2", Prefer.getInstance().getRenZhenStatus())) {

                    // The editor gets the current contact name and "from" = "2"; its result
                    // returns under CHOSE_LIANXIREN as the lxRenName extra.
                    intent = new Intent(this, EditConpanyNameActivity.class);
                    intent.putExtra("lxRenName", mBinding.tvFanrenName.getText().toString().trim());
                    intent.putExtra("from", "2");
                    startActivityForResult(intent, CHOSE_LIANXIREN);
                } else {
                    MyToast("亲，您还没有完成注册信息认证");
                }
                break;
            case R.id.cl_lianix_way://联系电话
                if (TextUtils.equals("2", Prefer.getInstance().getRenZhenStatus())) {
                    // The current phone text is passed in and read back from the same extra key,
                    // lxRenNamePhone, under CHOSE_LIANXIREN_PHONE.
                    intent = new Intent(this, EditContansPhoneActivity.class);
                    intent.putExtra("lxRenNamePhone", mBinding.tvLianxiPhone.getText().toString().trim());
                    startActivityForResult(intent, CHOSE_LIANXIREN_PHONE);
                } else {
                    MyToast("亲，您还没有完成注册信息认证");
                }
                break;
        }
    }

    /**
     * Sends the cancellation request to the feedback endpoint, with content built from a string
     * resource and the stored name. On success it only shows a toast; it neither logs out nor
     * clears local data.
     */
    private void postClearInfo() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", MyApplication.getInstance().getToken());
        // The cancellation_info resource is formatted with the user's stored name from Prefer.
        params.put("content", getResources().getString(R.string.cancellation_info,
                Prefer.getInstance().getName()));
        showLoading();
        XUtil.Post("http://backstage.shop.example/Api/api/Ucenter_suggestback", params, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----反馈----" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String re = jsonObject.getString("re");
                    if ("1".equals(re)) {
                        MyToast("信息确认，公司将于3个工作日之内完成注销。");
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The image picker returns ImagePicker.RESULT_CODE_ITEMS instead of RESULT_OK, so its
        // result is handled here. Each picked image is compressed at quality 40 to geren<i>.jpg
        // under compressImageFilePath and then uploaded. With the limit of 1 this is geren0.jpg,
        // overwritten on each pick.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (requestCode == IMAGE_PICKER_HEAD) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                for (int i = 0; i < images.size(); i++) {
                    String path = BitnapUtils.compressImage(images.get(i).path, compressImageFilePath + "geren" + i + ".jpg", 40);
                    upImage(new File(path));
                }
            }
        }
        // Editor and picker screens that return RESULT_OK with data are routed by request code.
        // Each one maps to a changeInfo type: short name 7, category 6, scope 5, full name 2,
        // contact 3, phone 8.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case BACK_CROP_IMG_CODE:
                    // The cropped image is compressed off the main thread because compressImg then
                    // starts the upload.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            compressImg(Crop.getOutput(data));
                        }
                    }).start();

                    break;
                case CHOSE_JIANCHEN:
                    String simpleName = data.getStringExtra("simpleName");
                    //修改信息
                    changeInfo("7", simpleName);
                    break;
                case CHOSE_CATE_ID:
                    // cateName and cate_id are stored before the request; the reload after success
                    // rebuilds cate_id from the server anyway.
                    cateName = data.getStringExtra("cateName");
                    cate_id = data.getStringExtra("cateId");
                    changeInfo("6", cate_id);

                    break;
                case CHOSE_YINGYE:
                    String scope = data.getStringExtra("scope");
                    changeInfo("5", scope);

                    break;
                case IMAGE_PICKER_HEAD:
                    ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                    for (int i = 0; i < images.size(); i++) {
                        String path = BitnapUtils.compressImage(images.get(i).path, compressImageFilePath + "geren" + i + ".jpg", 40);
                        upImage(new File(path));
                    }

                    break;
                case CHOSE_QUANCHENG:
                    companyName = data.getStringExtra("companyName");
                    changeInfo("2", companyName);
                    break;
                case CHOSE_LIANXIREN:
                    lxRenName = data.getStringExtra("lxRenName");
                    changeInfo("3", lxRenName);

                    break;
                case CHOSE_LIANXIREN_PHONE:
                    lxRenPhone = data.getStringExtra("lxRenNamePhone");
                    changeInfo("8", lxRenPhone);

                    break;
            }
        }

    }

    /**
     * Compresses the image at the given Uri with LuBanUtils, then uploads the result on a new
     * thread. Nothing is done in onError.
     */
    private void compressImg(Uri data) {

        LuBanUtils.compressImg(this, data, new LuBanUtils.OnMyCompressListener() {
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
     * 上传头像图片，成功后修改头像
     */
    private void upImage(File file) {
        // Without a network the network dialog is shown and nothing is uploaded.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showNetWorkDialog();
            return;
        }
        Map<String, Object> params = new HashMap<>();
        // The file goes under "imgs" with type "2". No token is added, and no loading indicator is
        // shown for this request.
        params.put("imgs", file);
        params.put("type", "2");
        Set<String> keys = params.keySet();
        for (String key : keys) {
            LogUtil.e("----图片上传--参数--" + key + ":" + params.get(key));
        }
        XUtil.Post("http://backstage.shop.example/Api/api/User_uploadimgs", params, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----图片上传----" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String re = jsonObject.getString("re");
                    // Only re "1" continues: the "url_img" value becomes the new avatar through
                    // changeInfo type 1. Other responses end here without a message.
                    if ("1".equals(re)) {
                        JSONObject info = jsonObject.optJSONObject("info");
                        imgPath_business = info.optString("img");
                        String imgUrl = info.optString("url_img");
                        changeInfo("1", imgUrl);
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
     * @param type  1代表（头像） 2代表（修改公司全称） 3代表（法人姓名） 4代表（营业执照）
     *              5代表 (修改经营范围) 6代表（经营类目） 7代表（简称） 8代表（联系人电话号码）
     * @param param 修改后的值
     */
    private void changeInfo(final String type, final String param) {
        // Sends one profile field. The type code picks the parameter name: 1 url, 2 companyname, 3
        // username, 4 business_license, 5 scope, 6 cate_id, 7 abbname, 8 telephone. Any other code
        // sends only token and type.
        Map<String, Object> params = new HashMap<>();
        params.put("token", MyApplication.getInstance().getToken());
        params.put("type", type);
        if ("1".equals(type)) {//头像
            params.put("url", param);
        } else if ("2".equals(type)) {//公司全称
            params.put("companyname", param);
        } else if ("3".equals(type)) {//法人姓名
            params.put("username", param);
        } else if ("4".equals(type)) {//营业执照
            params.put("business_license", param);
        } else if ("5".equals(type)) {//经营范围
            params.put("scope", param);
        } else if ("6".equals(type)) {//经营类目
            params.put("cate_id", param);
        } else if ("7".equals(type)) {//简称
            params.put("abbname", param);
        } else if ("8".equals(type)) {//联系人电话
            params.put("telephone", param);
        }

        Set<String> keys = params.keySet();
        for (String key : keys) {
            LogUtil.e("----个人基本信息的修改--参数--" + key + ":" + ("token".equals(key) ? "***" : params.get(key)));
        }
        showLoading();
        XUtil.Post("http://backstage.shop.example/Api/api/Ucenter_supplierinfo", params, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----个人基本信息的修改----" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String re = jsonObject.getString("re");
                    String info = jsonObject.getString("info");
                    // The server's info text is shown as a toast for every parsed response,
                    // whether it succeeded or not.
                    ToastUtils.showToast(PersonalActivity.this, info);
                    // On success the whole profile is reloaded to refresh every field. Avatar,
                    // contact-name, short-name and company-name changes also broadcast
                    // update_person_info. A short-name change is also saved as the nickname in
                    // Prefer, and a company-name change is written to the label at once.
                    if ("1".equals(re)) {
                        loadPersonInfo();
                        if ("1".equals(type)) {//头像
                            BroadCastReceiverUtil.sendBroadcast(PersonalActivity.this, "com.leiapp.constants.update_person_info");
                        } else if ("3".equals(type) || "7".equals(type)) {//法人姓名 修改个人信息广播
                            if ("7".equals(type)) {
                                Prefer.getInstance().setNickname(param);
                            }
                            BroadCastReceiverUtil.sendBroadcast(PersonalActivity.this, "com.leiapp.constants.update_person_info");
                        } else if ("2".equals(type)) {//公司名称 修改个页面显示公司显示名称广播
                            mBinding.tvComptyName.setText(companyName);
                            BroadCastReceiverUtil.sendBroadcast(PersonalActivity.this, "com.leiapp.constants.update_person_info");
                        }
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
     * 获取广播通知
     *
     * @param context
     * @param intent
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // Either branch reloads the profile, so any registered action refreshes the page.
        if ("com.leiapp.constants.update_renzhen_states".equals(intent.getAction()) &&
                TextUtils.equals("2", intent.getStringExtra("type"))) {
            loadPersonInfo();
        } else {
            loadPersonInfo();
        }
    }

    public void deleteDir(String path) {
        File file = new File(path);
        deleteDirWihtFile(file);
    }

    /**
     * Deletes the tree depth first: files, then subfolders through recursion, and the folder
     * itself last, since a folder can only be deleted once it is empty. A missing path or a
     * non-folder path is ignored.
     */
    public void deleteDirWihtFile(File dir) {
        if (dir == null || !dir.exists() || !dir.isDirectory())
            return;
        for (File file : dir.listFiles()) {
            if (file.isFile())
                file.delete(); // 删除所有文件
            else if (file.isDirectory())
                deleteDirWihtFile(file); // 递规的方式删除文件夹
        }
        dir.delete();// 删除目录本身
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // This will display a dialog directing them to enable the permission in app settings.
        if (requestCode == PERMISSION_CAMERA) {
            // A denied camera or storage request leads the user to the app settings screen through
            // the settings dialog.
            new AppSettingsDialog.Builder(this)
                    .setRationale(getResources().getString(R.string.permission_settings))
                    .setTitle(getResources().getString(R.string.permission_settings_title))
                    .build().show();
        }
    }

    /**
     * Both the success and the error callback call loginOut, so the local logout happens whatever
     * the server replies. The token here comes from Prefer, not from MyApplication.
     */
    public void ucenter_logout() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", Prefer.getInstance().getToken());
        showLoading("退出中");
        XUtil.Post("http://backstage.shop.example/Api/api/UCENTER_LOGOUT", params, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                Log.e("退出成功", result);
                hideLoading();
                loginOut();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                hideLoading();
                loginOut();
            }
        });
    }

    /**
     * Clears the stored preferences and the in-memory token, deletes the compressed-image folder,
     * then broadcasts the shopping-cart update and logout actions so other screens can react
     * before the login screen opens.
     */
    public void loginOut() {
        Prefer.getInstance().clearData();
        MyApplication.getInstance().setToken("");
        deleteDir(compressImageFilePath);
        BroadCastReceiverUtil.sendBroadcast(this, "com.leiapp.constants.update_shoping_car");
        BroadCastReceiverUtil.sendBroadcast(this, "com.leiapp.constants.update_login_out");
        MyApplication.getInstance().gotoLoginActivity();
        launch(LoginActivity.class);
    }
}
