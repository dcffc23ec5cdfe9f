/*
 * Lets a signed-in user revise their company verification data and resubmit it. On start,
 * getRenZhenInfo fetches the current record and fills the form, and the user can then change the
 * full and short names, pick province/city/district from a bundled JSON picker, choose an
 * industrial zone on another screen, set a map location, and upload a new license image. All of
 * these paths write one shared set of fields (province, city, district, address, industrial_id,
 * lat/lng, business_license), and userAutonym reads that set when the user submits. The same
 * fields go into a DaifaInfoBean in onSaveInstanceState and are restored in initWidget, so they
 * survive when the activity is recreated.
 */
package com.sellavel.shuangliang.buyer.home5;

import android.Manifest;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.isseiaoki.simplecropview.FreeCropImageView;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.soundcloud.android.crop.Crop;
import com.sellavel.shuangliang.MainActivity;
import com.sellavel.shuangliang.MyApplication;
import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.base.BaseActivity;
import com.sellavel.shuangliang.buyer.home5.Login.LoginActivity;
import com.sellavel.shuangliang.buyer.home5.Regist.RenZhenChoseAddressActivity;
import com.sellavel.shuangliang.buyer.home5.Regist.StoreJianChenActivity;
import com.sellavel.shuangliang.databinding.ActivityRealNameQiBinding;
import com.sellavel.shuangliang.model.DaifaInfoBean;
import com.sellavel.shuangliang.model.JsonBean;
import com.sellavel.shuangliang.model.RenZhenInfoBean;
import com.sellavel.shuangliang.utils.BitnapUtils;
import com.sellavel.shuangliang.utils.GetJsonDataUtil;
import com.sellavel.shuangliang.utils.GlideImageLoader;
import com.sellavel.shuangliang.utils.LuBanUtils;
import com.sellavel.shuangliang.utils.MyCallBack;
import com.sellavel.shuangliang.utils.NetworkUtils;
import com.sellavel.shuangliang.utils.Prefer;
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

public class RealNameQiChangeActivity extends BaseActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks {

    /**
     * Request code whose result is handled by compressing the Crop output on a background thread
     * and then uploading it.
     */
    private static final int BACK_CROP_IMG_CODE = 4;
    /**
     * Request code for RealNameQiMapChangeActivity; its result carries a DaifaInfoBean under
     * "key_parcelable" that replaces all the address fields.
     */
    private static final int REQUEST_EDIT_MODE = 88;
    /**
     * 编辑模式
     */
    public static final int RESULT_EDIT = 20;
    /**
     * Assigned in initWidget; every view access goes through it, so no method that touches the UI
     * may run before initWidget.
     */
    public ActivityRealNameQiBinding mBinding;
    /**
     * Request code for the short-name screen, which returns "simpleName".
     */
    private static final int CHOSE_JIANCHEN = 100;
    /**
     * Request code for the industrial-zone screen, which returns "areaId" and "areaName".
     */
    private static final int CHOSE_ADDRESS = 102;
    private static final int IMAGE_PICKERS1 = 103;//营业执照照相
    /**
     * Permission request code; onPermissionsDenied reacts to this code only.
     */
    private static final int REQUEST_PERMISSION = 104;


    /**
     * Display URL from the upload reply's "img" field; it is used only to load the preview, while
     * business_license holds the value that is submitted.
     */
    private String imgPath1;
    private String address;
    /**
     * Starts as "" so the submission sends an empty string rather than null when neither the
     * server record nor an upload has set it.
     */
    private String business_license = "";
    private String city;
    private String province;
    /**
     * Must be non-empty before tv_sign submits; it is set from the server record, the zone screen,
     * the map result or the saved state.
     */
    private String industrial_id = "";
    private String simpleName;
    private String district;
    private ImagePicker imagePicker;
    /**
     * A value of 0.0 means "no coordinate known": cl_address_info only sends a preset location
     * when both lat and lng are non-zero, and the restore path treats either being zero as
     * missing.
     */
    private double lat;
    private double lng;
    private RenZhenInfoBean.InfoBean infoBean;
    private String industrial_name = "";
    /**
     * One-shot flag for the etAddress watcher. While true, any text change zeroes lat/lng; the
     * watcher then resets it to true. Code sets it false before a programmatic setText whose
     * coordinates must be kept.
     */
    private boolean changeLoc = true;


    /**
     * Compressed picker images are written here as realqi<index>.jpg. With the select limit of 1
     * the index is always 0, so each pick reuses realqi0.jpg.
     */
    private static final String compressImageFilePath = Environment.getExternalStorageDirectory().getAbsolutePath() +
            "/shuangliang/Compress/";


    /**
     * Order matters: the address rows are hidden first, saved state may then reveal them, and the
     * server fetch is started. A launch int equal to RESULT_EDIT finally forces the rows visible.
     */
    @Override
    public void initWidget(Bundle savedInstanceState) {
        hideActionBar();
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_real_name_qi);
        mBinding.icBack.setOnClickListener(this);
        mBinding.tvFunction.setOnClickListener(this);
        mBinding.llAddress.setOnClickListener(this);
        mBinding.ivCamera.setOnClickListener(this);
        mBinding.tvSign.setOnClickListener(this);
        mBinding.llStoreJianchen.setOnClickListener(this);
        mBinding.tvAddressGongyequ.setOnClickListener(this);
        // Only user type "1" gets a click listener on the address card, so only that type can open
        // the map screen.
        if ("1".equals(Prefer.getInstance().getUserType())) {
            mBinding.clAddressInfo.setOnClickListener(this);
        }
        mBinding.tvTitle.setText("认证修改");
        mBinding.llContact.setVisibility(View.GONE);
        mBinding.llContactNum.setVisibility(View.GONE);
        mBinding.ivZhizhao.setImageResource(R.drawable.bg_license);
        // Hides the province, zone and detail rows so that later steps (restore, RESULT_EDIT)
        // decide whether they appear.
        isEditAddress(false);
        initEditText();
        initImgSelect();
        // Restored values are set before the fetch, and getRenZhenInfo's onFinished overwrites
        // them whenever the server returns a record.
        if (savedInstanceState != null) {
            getSaveInstanceState(savedInstanceState);
        }

        mBinding.tvFunction.setVisibility(View.GONE);
        mBinding.llSubmit.setVisibility(View.VISIBLE);
        getRenZhenInfo();
        if (getIntData() == RESULT_EDIT) {
            isEditAddress(true);
        }

    }

    /**
     * Mirrors the two editable fields into their summary views; the address watcher also drives
     * the lat/lng reset.
     */
    private void initEditText() {
        mBinding.etStorename.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the company name summary in step with every edit, including programmatic
                // setText calls.
                mBinding.tvCompanyName.setText(s);
            }
        });
        mBinding.etAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A typed or programmatic address change invalidates the old map point unless the
                // caller cleared changeLoc first.
                if (changeLoc) {
                    lat = 0.0;
                    lng = 0.0;
                }
                changeLoc = true;
                // address tracks the live text, so the tv_sign check sees what the user typed.
                address = s.toString();
                mBinding.tvShowAddress.setText(s);

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Configures the shared ImagePicker singleton; the settings take effect when iv_camera opens
     * ImageGridActivity. Picking is single-select with a camera button, and cropping is turned
     * off.
     */
    private void initImgSelect() {
        imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setMultiMode(false);
        imagePicker.setSelectLimit(1);    //选中数量限制
        imagePicker.setShowCamera(true);  //显示拍照按钮
        imagePicker.setCrop(false);        //允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(true); //是否按矩形区域保存
        imagePicker.setFreeCrop(false, FreeCropImageView.CropMode.RATIO_3_4);
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);                   //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);                  //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);                     //保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);
    }
    /**
     * Posts the token and stores the parsed record in infoBean when "re" is "1". The form is
     * filled in onFinished rather than onSuccess, and it only changes views when infoBean is
     * non-null, so an error or a failed parse leaves the form empty.
     */
    private void getRenZhenInfo() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", MyApplication.getInstance().getToken());
        showLoading();
        XUtil.Post("http://backstage.app.example/Api/api/User_autonymData", params, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----实名认证信息回填----" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    // getString throws JSONException when "re" is missing; the exception is caught
                    // and printed, and infoBean stays as it was.
                    String re = object.getString("re");
                    if ("1".equals(re)) {
                        RenZhenInfoBean bean = new Gson().fromJson(result, RenZhenInfoBean.class);
                        infoBean = bean.getInfo();
                    } else if ("-1".equals(re)) {
                        MyToast("登录过期，请重新登录!");
                        // The 1000 ms delay lets the expiry toast show before gotoLoginActivity
                        // runs and the login screen opens.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                MyApplication.getInstance().gotoLoginActivity();
                                launch(LoginActivity.class);
                            }
                        }, 1000);
                    } else {
                        MyToast(object.getString("info"));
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
                // Runs after success and after error alike, which is why both the fill and the
                // hideLoading call sit here.
                if (infoBean != null) {
                    mBinding.tvFunction.setVisibility(View.GONE);
                    mBinding.etStorename.setText(infoBean.getCompanyname());
                    mBinding.etStorebick.setText(infoBean.getAbbname());
                    province = infoBean.getProvince();
                    city = infoBean.getCity();
                    district = infoBean.getCountry();
                    address = infoBean.getPlace();
                    industrial_name = infoBean.getIndustrial_name();
                    // Plain concatenation, so province "A", city "B", district "C" gives "A-B-C",
                    // and a null part appears as the text "null".
                    mBinding.tvAddress.setText(province + "-" + city + "-" + district);
                    // This setText fires the etAddress watcher with changeLoc true, which zeroes
                    // lat/lng; showAddress below does the same again.
                    mBinding.etAddress.setText(infoBean.getPlace());
                    business_license = infoBean.getBusiness_license();
                    showAddress();
                    // The coordinates are assigned only after both address setText calls, so the
                    // watcher's reset cannot wipe the server values.
                    lat = infoBean.getLat();
                    lng = infoBean.getLng();
                    industrial_id = infoBean.getIndustrial_id();
                    mBinding.tvAddressGongyequ.setText(infoBean.getIndustrial_name());
                    mBinding.ivZhizhao.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    // The placeholder stays visible until the remote license image loads.
                    Glide.with(RealNameQiChangeActivity.this).load(infoBean.getBusiness_pic()).placeholder(R.drawable.bg_license).into(mBinding.ivZhizhao);
                }
                hideLoading();
            }
        });
    }

    /**
     * Back finishes the activity directly and returns true to consume the key, so the superclass
     * handling is skipped.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ic_back:
                finish();
                break;
            case R.id.ll_address:
                // Choosing a new region invalidates any map point, so stale coordinates are not
                // submitted with a different address.
                lat = 0.0;
                lng = 0.0;
                hideSoftKeyboard();
                showPickerView();
                break;
            case R.id.iv_camera:
                hideSoftKeyboard();
                // The picker opens only when both CAMERA and READ_EXTERNAL_STORAGE are held.
                // Otherwise the permissions are requested, and because onPermissionsGranted is
                // empty, the user has to tap again after granting.
                if (EasyPermissions.hasPermissions(RealNameQiChangeActivity.this, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    Intent intent = new Intent(this, ImageGridActivity.class);
                    startActivityForResult(intent, IMAGE_PICKERS1);
                } else {
                    EasyPermissions.requestPermissions(RealNameQiChangeActivity.this, "为了您更好使用本应用，请允许应用获取以下权限", REQUEST_PERMISSION, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
                }
                break;
            case R.id.tv_sign:
                // Submission needs both names, province, city, district, industrial_id and
                // address; business_license and lat/lng are not required. When something is
                // missing, only the first missing item in the else-chain is reported.
                if (!TextUtils.isEmpty(mBinding.etStorename.getText().toString()) &&
                        !TextUtils.isEmpty(mBinding.etStorebick.getText().toString()) &&
                        !TextUtils.isEmpty(province) &&
                        !TextUtils.isEmpty(city) &&
                        !TextUtils.isEmpty(district) &&
                        !TextUtils.isEmpty(industrial_id) &&
                        !TextUtils.isEmpty(address)) {
                    userAutonym();
                } else {
                    if (TextUtils.isEmpty(mBinding.etStorename.getText().toString())) {
                        MyToast("请填写企业全称");
                    } else if (TextUtils.isEmpty(mBinding.etStorebick.getText().toString())) {
                        MyToast("请填写企业简称");
                    } else if (TextUtils.isEmpty(mBinding.tvAddress.getText().toString().trim())) {
                        MyToast("请选择发货地址");
                    } else if (TextUtils.isEmpty(industrial_id)) {
                        MyToast("请选择工业区");
                    } else if (TextUtils.isEmpty(mBinding.etAddress.getText().toString())) {
                        MyToast("请填写详细地址");
                    }
                }
                break;

            case R.id.tv_address_gongyequ:
                hideSoftKeyboard();
                // A zone change also clears the coordinates. The zone screen receives the current
                // city as the "city" extra, so a city must be chosen first.
                lat = 0.0;
                lng = 0.0;
                if (TextUtils.isEmpty(city)) {
                    MyToast("请先选择地址");
                } else {
                    startActivityForResult(new Intent(this, RenZhenChoseAddressActivity.class).putExtra("city", city), CHOSE_ADDRESS);
                }
                break;
            // tv_function is hidden in initWidget and again after the fetch, so this branch runs
            // only if something makes it visible.
            case R.id.tv_function:
                launch(MainActivity.class);
                finish();
                break;
            case R.id.ll_store_jianchen:
                if (TextUtils.isEmpty(mBinding.etStorename.getText().toString().trim())) {
                    MyToast("请先输入企业全称");
                } else {
                    // Sends the trimmed full name, the current short name and cate "1"; the chosen
                    // short name comes back as "simpleName".
                    startActivityForResult(new Intent(this, StoreJianChenActivity.class)
                            .putExtra("companyname", mBinding.etStorename.getText().toString().trim())
                            .putExtra("abbName", mBinding.etStorebick.getText().toString().trim())
                            .putExtra("cate", "1"), CHOSE_JIANCHEN);
                }

                break;
            case R.id.cl_address_info:
                // The map screen always gets the company name as "str". The preset bean is added
                // only when both coordinates are non-zero, so after a region or zone change the
                // map opens without a location.
                Intent intent = new Intent(RealNameQiChangeActivity.this, RealNameQiMapChangeActivity.class);
                if (!TextUtils.isEmpty(mBinding.etStorename.getText().toString())) {
                    intent.putExtra("str", mBinding.etStorename.getText().toString());
                    if ((lat != 0.0 && lng != 0.0)) {
                        DaifaInfoBean info = new DaifaInfoBean();
                        info.setCompany(mBinding.etStorename.getText().toString());
                        info.setLatitude(lat);
                        info.setLongitude(lng);
                        info.setProvince(province);
                        info.setCity(city);
                        info.setArea(industrial_id);
                        info.setArea_name(industrial_name);
                        info.setDistrict(district);
                        info.setAddress(address);
                        intent.putExtra("key_parcelable", info);
                    }
                    startActivityForResult(intent, REQUEST_EDIT_MODE);
                } else {
                    MyToast("请先填写公司名称");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sends the token and the trimmed full name. It reports nothing for a "1" reply, shows the
     * server text for other codes, and starts the login flow on "-1".
     */
    public void verifyfull() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showNetWorkDialog();
        }
        Map<String, Object> params = new HashMap<>();
        params.put("token", MyApplication.getInstance().getToken());
        params.put("companyname", mBinding.etStorename.getText().toString().trim());//营业执照名称
        for (String key : params.keySet()) {
            // the token is not written to the log
            if ("token".equals(key)) {
                continue;
            }
            LogUtil.e("----实名认证 再次验证全称与简称--参数--" + key + ":" + params.get(key));
        }
        XUtil.Post("http://backstage.app.example/Api/api/User_verifyfull", params, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----实名认证---再次验证全称与简称---" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    String re = object.getString("re");
                    String info = object.getString("info");
                    if ("-1".equals(re)) {
                        MyToast("登录过期，请重新登录!");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                MyApplication.getInstance().gotoLoginActivity();
                                launch(LoginActivity.class);
                            }
                        }, 1000);
                    } else if (!"1".equals(re)) {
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

    /**
     * Reads the shared fields, with two exceptions: place comes from the trimmed etAddress text
     * and the names from their fields. lat/lng are boxed as Double, and business_license is
     * whatever the last fetch or upload set.
     */
    private void userAutonym() {

        // Returns early when offline, so no request starts and no loading dialog is left showing.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showNetWorkDialog();
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("token", MyApplication.getInstance().getToken());
        params.put("companyname", mBinding.etStorename.getText().toString().trim());
        params.put("abbname", mBinding.etStorebick.getText().toString().trim());
        params.put("province", province);
        params.put("city", city);
        params.put("country", district);
        params.put("industrial_id", industrial_id);
        params.put("place", mBinding.etAddress.getText().toString().trim());
        params.put("latitude", lat);
        params.put("longitude", lng);
        params.put("business_license", business_license);
        for (String key : params.keySet()) {
            // the token is not written to the log
            if ("token".equals(key)) {
                continue;
            }
            LogUtil.e("----实名认证--参数--" + key + ":" + params.get(key));
        }
        showLoading();
        XUtil.Post("http://backstage.app.example/Api/api/Ucenter_AnewAudit_new", params, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----注册认证修改----" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    String re = object.getString("re");
                    String info = object.getString("info");
                    if ("1".equals(re)) {
                        MyToast(info);
                        // After a successful submit the server message shows for 1000 ms, then the
                        // activity closes.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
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
                // hideLoading also runs in onError; onFinished runs after either outcome.
                hideLoading();
            }
        });
    }


    /**
     * Handles picker images, the crop result, the short-name, zone and map screens, and the
     * RESULT_EDIT signal. Each image is compressed by BitnapUtils into compressImageFilePath and
     * then uploaded with upImage.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        /**
         * 图片选择器返回
         */
        super.onActivityResult(requestCode, resultCode, data);
        //添加图片返回
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS && requestCode == IMAGE_PICKERS1) {
            //返回图片选中列表
            ArrayList<ImageItem> list = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
            // With the single-select limit the list holds one item, so one file, realqi0.jpg, is
            // written and uploaded.
            for (int i = 0; i < list.size(); i++) {
                final String imgPath = BitnapUtils.compressImage(list.get(i).path, compressImageFilePath + "realqi" + i + ".jpg", 40);
                final File file = new File(imgPath);
                upImage(file);
            }
        }
        // A RESULT_OK reply without data returns here, before the RESULT_EDIT check; the two codes
        // differ, so that check would not apply anyway.
        if (resultCode == RESULT_OK) {
            if (data == null) return;
            switch (requestCode) {
                case BACK_CROP_IMG_CODE:
                    // The crop output is compressed and uploaded off the main thread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            compressImg(Crop.getOutput(data));
                        }
                    }).start();
                    break;
                case CHOSE_JIANCHEN:
                    simpleName = data.getStringExtra("simpleName");
                    mBinding.etStorebick.setText(simpleName);
                    Log.e("====拿过来的简称=====", simpleName);
                    break;
                case CHOSE_ADDRESS:
                    //选择公司地址后返回的数据
                    mBinding.tvAddressGongyequ.setText(data.getStringExtra("areaName"));
                    // The zone id and name come back together; showAddress then writes the name
                    // into tvGongyequ.
                    industrial_id = data.getStringExtra("areaId");
                    industrial_name = data.getStringExtra("areaName");
                    showAddress();

                    break;
                case IMAGE_PICKERS1: {
                    ArrayList<ImageItem> items = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                    for (int i = 0; i < items.size(); i++) {
                        final String imgPath = BitnapUtils.compressImage(items.get(i).path, compressImageFilePath + "realqi" + i + ".jpg", 40);
                        upImage(new File(imgPath));
                    }
                    break;
                }
                // Replaces the whole address set with the map screen's result, including the
                // company name.
                case REQUEST_EDIT_MODE:
                    DaifaInfoBean info = data.getParcelableExtra("key_parcelable");
                    mBinding.etStorename.setText(info.getCompany());
                    province = info.getProvince();
                    city = info.getCity();
                    district = info.getDistrict();
                    address = info.getAddress();
                    // Needed because showAddress below calls etAddress.setText after lat/lng are
                    // assigned; without the flag the watcher would zero the map coordinates again.
                    changeLoc = false;
                    mBinding.tvShowAddress.setText(address);
                    mBinding.tvAddressGongyequ.setText(info.getArea_name());
                    lat = info.getLatitude();
                    lng = info.getLongitude();
                    industrial_id = info.getArea();
                    industrial_name = info.getArea_name();
                    showAddress();
                    break;

            }
        }
        // A child screen that returns RESULT_EDIT reveals the address rows.
        if (resultCode == RESULT_EDIT) {
            isEditAddress(true);
        }
    }

    /**
     * LuBanUtils compresses the image behind the Uri, and a successful result is uploaded on a new
     * thread. Compression errors are ignored, so nothing is uploaded and no message appears.
     */
    private void compressImg(Uri uri) {//压缩图片
        LuBanUtils.compressImg(this, uri, new LuBanUtils.OnMyCompressListener() {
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

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //此处为储存数据
        DaifaInfoBean item = new DaifaInfoBean();
        item.setCompany(mBinding.etStorename.getText().toString());
        item.setLatitude(lat);
        item.setLongitude(lng);
        item.setProvince(province);
        item.setCity(city);
        item.setArea(industrial_id);
        item.setArea_name(industrial_name);
        item.setDistrict(district);
        item.setAddress(address);
        outState.putParcelable("key_parcelable", item);
        outState.putString("key_string", mBinding.etStorebick.getText().toString());

    }

    /**
     * Returns true when str has content, that is, when it is neither null nor empty.
     */
    private boolean checkStringEmpty(String str) {
        return !TextUtils.isEmpty(str);
    }

    /**
     * Mirrors the map-result path, clearing changeLoc before showAddress so the restored
     * coordinates are kept.
     */
    private void getSaveInstanceState(Bundle savedInstanceState) {
        DaifaInfoBean info = savedInstanceState.getParcelable("key_parcelable");
        String key_string = savedInstanceState.getString("key_string");
        mBinding.etStorebick.setText(key_string);
        if (null != info) {
            mBinding.etStorename.setText(info.getCompany());
            province = info.getProvince();
            city = info.getCity();
            district = info.getDistrict();
            address = info.getAddress();
            changeLoc = false;
            mBinding.tvShowAddress.setText(address);
            mBinding.tvAddressGongyequ.setText(info.getArea_name());
            lat = info.getLatitude();
            lng = info.getLongitude();
            industrial_id = info.getArea();
            industrial_name = info.getArea_name();
            showAddress();
            // Shows the address rows when a coordinate is missing but some address data exists.
            // Example: industrial_id "5" with lat 0.0 reveals the rows so the user can pick a
            // location again.
            if ((lat == 0.0 || lng == 0.0) && (checkStringEmpty(industrial_id) || checkStringEmpty(province) || checkStringEmpty(address))) {
                isEditAddress(true);
            }

        }
    }

    /**
     * Posts the file with type "3". On a "1" reply, info.img becomes the preview URL and
     * info.url_img becomes business_license, the value userAutonym submits. Any other reply or
     * error is silent, and the previous license value stays.
     */
    private void upImage(File file) {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showNetWorkDialog();
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("imgs", file);
        params.put("type", "3");
        // There is no token in these parameters, so every entry, including the File, is logged.
        for (String key : params.keySet()) {
            LogUtil.e("----3营业执照图片上传--参数--" + key + ":" + params.get(key));
        }
        XUtil.Post("http://backstage.app.example/Api/api/User_uploadimgs", params, new MyCallBack<String>() {

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----图片上传----" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    String re = object.getString("re");
                    if ("1".equals(re)) {
                        JSONObject mObject = object.optJSONObject("info");
                        imgPath1 =
                                mObject.optString("img");
                        business_license =
                                mObject.optString("url_img");
                        mBinding.ivZhizhao.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                        mBinding.ivZhizhao.setVisibility(View.VISIBLE);
                        Glide.with(RealNameQiChangeActivity.this).load(imgPath1).into(mBinding.ivZhizhao);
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


    ///---------------------三级联动---------------------
    private ArrayList<JsonBean> options1Items = new ArrayList<>();
    /**
     * Parallel to options1Items: the first index is the province, the second the city, and
     * options3Items adds the district. All three are filled only by initJsonData.
     */
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    /**
     * This title is separate from the text initWidget writes to tvTitle.
     */
    @Override
    protected String getTitleText() {
        return "实名认证";
    }

    /**
     * Builds a three-level picker with index 0, 5, 0 preselected. Province and district are stored
     * on every selection, but city is kept only when the chosen city is the one fixed name checked
     * below; otherwise city and tvAddress are cleared. Because submission needs a city, only that
     * city can pass.
     */
    private void showPickerView() {
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(RealNameQiChangeActivity.this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String tx = options1Items.get(options1).getPickerViewText()
                        + "-" + options2Items.get(options1).get(option2)
                        + "-" + options3Items.get(options1).get(option2).get(options3);
                province = options1Items.get(options1).getPickerViewText();
                district = options3Items.get(options1).get(option2).get(options3);
                // For any other city, city is cleared, and since tv_sign requires it, submission
                // is blocked until a supported city is picked.
                if ("绍兴市".equals(options2Items.get(options1).get(option2))) {
                    mBinding.tvAddress.setText(tx);
                    city = options2Items.get(options1).get(option2);
                    showAddress();
                } else {
                    city = "";
                    mBinding.tvAddress.setText("");
                    MyToast("您好，该城市即将开通，敬请期待");
                }

            }
        }).setTitleBgColor(Color.WHITE)
                .setTitleColor(getResources().getColor(R.color.black))
                .setSubmitColor(getResources().getColor(R.color.black))
                .setCancelColor(getResources().getColor(R.color.black))
                .setSelectOptions(0, 5, 0)
                .build();
        // The JSON is parsed lazily on the first open. initJsonData appends to the city and
        // district lists, so it must run only while options1Items is empty.
        if (options1Items.size() == 0) {
            initJsonData();
        }
        pvOptions.setPicker(options1Items, options2Items, options3Items);
        pvOptions.show();
    }

    /**
     * Reads "province2.json" through GetJsonDataUtil and turns each province's cities and
     * districts into the nested lists the picker indexes. options1Items is replaced, but the other
     * two lists are appended to.
     */
    private void initJsonData() {//解析数据
        String JsonData = new GetJsonDataUtil().getJson(this, "province2.json");//获取json文件数据
        ArrayList<JsonBean> jsonBean = GetJsonDataUtil.parseData(JsonData);//转成实体
        options1Items = jsonBean;

        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）

            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String city = jsonBean.get(i).getCityList().get(c).getName();
                CityList.add(city);//添加城市

                //如果无地区数据，建议添加空字符串，防止数据为null 导致三个选项长度不匹配造成崩溃
                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表
                if (jsonBean.get(i).getCityList().get(c).getArea() == null
                        || jsonBean.get(i).getCityList().get(c).getArea().size() == 0) {
                    City_AreaList.add("");
                } else {
                    for (int d = 0; d < jsonBean.get(i).getCityList().get(c).getArea().size(); d++) {//该城市对应地区所有数据
                        String AreaName = jsonBean.get(i).getCityList().get(c).getArea().get(d);
                        City_AreaList.add(AreaName);//添加该城市所有地区数据
                    }
                }
                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
            }
            options2Items.add(CityList);
            options3Items.add(Province_AreaList);
        }
    }

    //EasyPermission
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only the camera/storage request leads to the app-settings dialog, where the permissions
        // can be granted by hand.
        if (requestCode == REQUEST_PERMISSION) {
            new AppSettingsDialog.Builder(this)
                    .setRationale(getResources().getString(R.string.permission_settings))
                    .setTitle(getResources().getString(R.string.permission_settings_title))
                    .build().show();
        }
    }

    /**
     * Shows or hides the region, zone and detail rows together.
     */
    private void isEditAddress(boolean isEdit) {
        int visible = View.GONE;
        if (isEdit) {
            visible = View.VISIBLE;
        }
        mBinding.llAddress.setVisibility(visible);
        mBinding.llAddressGongyequ.setVisibility(visible);
        mBinding.llAddressDetail.setVisibility(visible);
    }

    /**
     * Pushes the shared fields into every address view. tvAddress is rewritten only when province
     * has content. The etAddress.setText here fires the watcher, so any caller that must keep its
     * coordinates either clears changeLoc first or assigns lat/lng afterwards.
     */
    private void showAddress() {
        mBinding.tvHint.setVisibility(View.GONE);
        mBinding.tvProvince.setText(province);
        mBinding.tvCity.setText(city);
        mBinding.tvDistrict.setText(district);
        mBinding.etAddress.setText(address);
        mBinding.tvShowAddress.setText(address);
        mBinding.tvGongyequ.setText(industrial_name);
        if (checkStringEmpty(province)) {
            mBinding.tvAddress.setText(String.format("%s-%s-%s", province, city, district));
        }


    }
}
