/*
 * Collects a buyer's enterprise real-name certification and submits it to the server. The form
 * covers full company name, abbreviation, contact person and phone, province/city/district,
 * industrial zone, detailed address, map coordinates and a business-licence image. The fields
 * province, city, district, address, industrial_id, industrial_name, lat and lng are shared state:
 * the region picker, the map screen, the zone chooser, the server read-back and saved-instance
 * restore all write them, and showAddress, submission and state saving read them. The licence
 * image is picked, compressed and uploaded first, and the returned URL is stored for the later
 * submit. Whether the form is editable, and whether existing data is fetched, depends on the
 * status string passed in the launching intent.
 */
package com.sellavel.shuangliang.buyer.home5.Regist;

import android.content.Intent;
import android.databinding.DataBindingUtil;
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

import cn.jpush.android.api.JPushInterface;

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
import com.sellavel.shuangliang.databinding.ActivityRealNameQiBinding;
import com.sellavel.shuangliang.model.DaifaInfoBean;
import com.sellavel.shuangliang.model.JsonBean;
import com.sellavel.shuangliang.model.RenZhenInfoBean;
import com.sellavel.shuangliang.utils.BitnapUtils;
import com.sellavel.shuangliang.utils.BroadCastReceiverUtil;
import com.sellavel.shuangliang.utils.GetJsonDataUtil;
import com.sellavel.shuangliang.utils.GlideImageLoader;
import com.sellavel.shuangliang.utils.LuBanUtils;
import com.sellavel.shuangliang.utils.MyCallBack;
import com.sellavel.shuangliang.utils.MyUtils;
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

/**
 * Acts as its own click listener for every form control and as the EasyPermissions callback for
 * the camera/storage request.
 */
public class RealNameQiActivity extends BaseActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks {
    /**
     * Assigned in initWidget; every other method reaches the views through it, so none of them may
     * run before initWidget.
     */
    public               ActivityRealNameQiBinding  mBinding;
    /**
     * Request code whose OK result hands the crop output to compressImg on a background thread.
     */
    private static final int                        BACK_CROP_IMG_CODE       = 4; //裁剪图片回调码
    /**
     * Request code for RenZhenChoseAddressActivity, whose result carries the "areaId" and
     * "areaName" extras.
     */
    private static final int                        CHOSE_ADDRESS            = 102; // 回执收货地址
    /**
     * Request code for StoreJianChenActivity, whose result carries the "simpleName" extra.
     */
    private static final int                        CHOSE_JIANCHEN           = 100; // 返回简称
    /**
     * Request code for RealNameQiMapActivity, whose result carries a DaifaInfoBean under
     * "key_parcelable".
     */
    private static final int                        REQUEST_EDIT_MODE        = 88;
    /**
     * Any returning activity that uses this result code makes the address edit rows visible,
     * whatever the request code was.
     */
    public static final  int                        RESULT_EDIT              = 20;
    /**
     * Picked images are compressed into this directory as realqi plus the list index plus .jpg.
     * Because the picker allows only one image, each new pick writes realqi0.jpg again.
     */
    private static final String                     compressImageFilePath    = Environment.getExternalStorageDirectory().getAbsolutePath() + "/shuangliang/Compress/";
    private static final int                        IMAGE_PICKERS1           = 103; // 调用本地或拍照的1
    private static final int                        REQUEST_PERMISSION       = 104;
    private              String                     simpleName;
    private              String                     city;                                   // 城市
    private              String                     address;                                // 详细地址
    private              String                     province;                               // 省
    private              String                     district;  // 区县
    /**
     * Starts as an empty string, so checkStringEmpty blocks submission until a zone comes back
     * from the map screen, the zone chooser, the server or restored state.
     */
    private              String                     industrial_id      = "";                // 工业区ID
    private              String                     industrial_name    = "";                                                                          // 工业区名称
    /**
     * Preview URL taken from the upload reply's "img" field. The value actually submitted is
     * business_license, which comes from "url_img".
     */
    private              String                     imgPath1;
    private              ImagePicker                imagePicker;
    private              String                     business_license   = "";                                                                          // 后台返回的营业执照地址，最终上传后台
    /**
     * Together with lng, a value of 0 means "no coordinate"; most address-changing actions reset
     * both to 0.
     */
    private              double                     lat;                                                                           // 纬度
    private              double                     lng;                                                                          // 经度
    /**
     * One-shot flag read by the address TextWatcher. Setting it to false before the address text
     * is changed in code keeps lat/lng for that single change, and the watcher then sets it back
     * to true.
     */
    private              boolean                    changeLoc          = true;                                                                        // 输入地址时是否重置经纬度
    /**
     * Taken from the "status" intent extra. The value "-1" also makes every exit path launch
     * MainActivity before finishing.
     */
    private              String                     renZhengStatus     = "";                                                           // 认证状态
    /**
     * Set only when the certification-info request succeeds; onFinished fills the form only if it
     * is non-null.
     */
    private              RenZhenInfoBean.InfoBean   infoBean;
    //Dialog
    private              ArrayList<JsonBean>        options1Items      = new ArrayList<>();
    private              ArrayList<ArrayList<String>>  options2Items      = new ArrayList<>();
    private              ArrayList<ArrayList<ArrayList<String>>> options3Items      = new ArrayList<>();

    @Override
    public void initWidget(Bundle savedInstanceState) {
        // Layout is bound and listeners are wired before the saved-state restore below, so the
        // restore's setText calls reach real views and the installed watchers.
        hideActionBar();
        renZhengStatus = getIntent().getStringExtra("status");
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_real_name_qi);
        mBinding.icBack.setOnClickListener(this);
        mBinding.tvFunction.setOnClickListener(this);
        mBinding.llAddress.setOnClickListener(this);
        mBinding.ivCamera.setOnClickListener(this);
        mBinding.tvSign.setOnClickListener(this);
        mBinding.llStoreJianchen.setOnClickListener(this);
        mBinding.tvAddressGongyequ.setOnClickListener(this);
        mBinding.clAddressInfo.setOnClickListener(this);
        mBinding.ivZhizhao.setImageResource(R.drawable.bg_license);
        // The province, zone and detail rows stay hidden until a map result returns RESULT_EDIT or
        // a partly filled address is restored.
        isEditAddress(false);
        initEditText();
        initImgSelect();
        if (savedInstanceState != null) {
            getSaveInstanceState(savedInstanceState);
        }
        // Status "0" hides the function button and shows submit, with no fetch. Status "-1" or an
        // empty string shows both, with no fetch. Status "2" hides both, then fetches. Any other
        // value, such as "1", hides the function button, shows submit, then fetches; onFinished
        // may hide submit again.
        if (renZhengStatus.equals("-1")||TextUtils.isEmpty(renZhengStatus)||renZhengStatus.equals("0") ) {
            if (renZhengStatus.equals("0")){
                mBinding.tvFunction.setVisibility(View.GONE);
                mBinding.llSubmit.setVisibility(View.VISIBLE);
            }else {
                mBinding.tvFunction.setVisibility(View.VISIBLE);
                mBinding.llSubmit.setVisibility(View.VISIBLE);
            }
        } else {
            if (renZhengStatus.equals("2")){
                mBinding.tvFunction.setVisibility(View.GONE);
                mBinding.llSubmit.setVisibility(View.GONE);
            }else {
                mBinding.tvFunction.setVisibility(View.GONE);
                mBinding.llSubmit.setVisibility(View.VISIBLE);
            }
            // Existing data is requested only on this branch; the form is populated when the
            // request finishes.
            getRenZhenInfo();
        }
    }

    /**
     * Installs two watchers. The company-name box is mirrored into tvCompanyName. The
     * detail-address box updates the address field and the preview, and may clear the coordinates.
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
                // Copies the typed company name into the summary view after every edit.
                mBinding.tvCompanyName.setText(s);
            }
        });
        mBinding.etAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typing clears both coordinates. When the change came from code with changeLoc
                // false, the coordinates are kept for that one change only, and the flag is
                // re-armed on the next line.
                if (changeLoc) {
                    lat = 0;
                    lng = 0;
                }
                changeLoc = true;
                address = s.toString();
                mBinding.tvShowAddress.setText(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Configures the shared ImagePicker instance for this screen: single selection, limit 1,
     * camera button shown and cropping turned off. These settings take effect when
     * ImageGridActivity is opened from the camera button.
     */
    private void initImgSelect() {
        //图片选择
        imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setMultiMode(false); //设置拍摄是单选还是多选
        imagePicker.setSelectLimit(1);    //选中张数
        imagePicker.setShowCamera(true);  //显示拍照按钮
        imagePicker.setCrop(false);        //允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(true); //是否按矩形区域保存
        imagePicker.setFreeCrop(false, FreeCropImageView.CropMode.RATIO_3_4);
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);
        imagePicker.setFocusWidth(800);   //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);  //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);//保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);//保存文件的高度。单位像素
    }

    //获取商家认证信息
    private void getRenZhenInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", MyApplication.getInstance().getToken());
        showLoading();
        XUtil.Post("http://server.example/Api/api/User_autonymData", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----实名认证信息回填----" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    String re = object.getString("re");
                    if ("1".equals(re)) {
                        RenZhenInfoBean renZhenInfoBean = new Gson().fromJson(result, RenZhenInfoBean.class);
                        infoBean = renZhenInfoBean.getInfo();
                        // Stores the server's certification type in preferences and broadcasts the
                        // change, so listeners registered for that action can refresh their
                        // status.
                        Prefer.getInstance().setRenZhenStatus(infoBean.getType());
                        BroadCastReceiverUtil.sendBroadcast(RealNameQiActivity.this, "com.leiapp.constants.update_renzhen_states");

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
                        MyToast(object.getString("info"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // Loading is hidden here and again in onFinished; the second call also covers
                // successful replies.
                hideLoading();
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Types "1" and "2" hide submit and make the address card unclickable, so the map
                // screen cannot be reopened. Any other type keeps submit visible.
                if (infoBean != null) {
                    mBinding.tvFunction.setVisibility(View.GONE);
                    if (infoBean.getType().equals("1") || infoBean.getType().equals("2")) {
                        mBinding.llSubmit.setVisibility(View.GONE);
                        mBinding.clAddressInfo.setClickable(false);
                    } else {
                        mBinding.llSubmit.setVisibility(View.VISIBLE);
                    }
                    mBinding.etStorename.setText(infoBean.getCompanyname());
                    mBinding.etStorebick.setText(infoBean.getAbbname());
                    mBinding.etPeoplename.setText(infoBean.getUsername());
                    mBinding.etPeoplephone.setText(infoBean.getTelephone());
                    province = infoBean.getProvince();
                    city = infoBean.getCity();
                    district = infoBean.getCountry();
                    address = infoBean.getPlace();
                    industrial_name = infoBean.getIndustrial_name();
                    mBinding.tvAddress.setText(province + "-" + city + "-" + district);
                    // Setting etAddress fires the watcher with changeLoc true, which zeroes
                    // lat/lng, and showAddress sets the text again. The server coordinates are
                    // assigned only after both calls, so they survive.
                    mBinding.etAddress.setText(infoBean.getPlace());
                    business_license = infoBean.getBusiness_license();
                    showAddress();
                    lat = infoBean.getLat();
                    lng = infoBean.getLng();
                    industrial_id = infoBean.getIndustrial_id();
                    mBinding.tvAddressGongyequ.setText(infoBean.getIndustrial_name());
                    mBinding.ivZhizhao.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    // Shows the stored licence picture, with the default licence drawable as the
                    // placeholder while loading.
                    Glide.with(RealNameQiActivity.this).load(infoBean.getBusiness_pic()).placeholder(R.drawable.bg_license).into(mBinding.ivZhizhao);
                }
                hideLoading();
            }
        });
    }

    // 物理返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if ("-1".equals(renZhengStatus)) {
                launch(MainActivity.class);
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The map screen needs a company name, passed as "str". The current location is passed
            // too only when both coordinates are non-zero; for example, lat 30.1 with lng 0 sends
            // no location.
            case R.id.cl_address_info: // 地图获取地址信息
                Intent intent = new Intent(this, RealNameQiMapActivity.class);
                if (!TextUtils.isEmpty(mBinding.etStorename.getText().toString())) {
                    intent.putExtra("str", mBinding.etStorename.getText().toString());
                    if (lat != 0 && lng != 0) {
                        DaifaInfoBean info = new DaifaInfoBean();
                        info.setCompany(mBinding.etStorename.getText().toString());
                        info.setLatitude(lat);
                        info.setLongitude(lng);
                        info.setProvince(province);
                        info.setCity(city);
                        // Area carries industrial_id and Area_name carries the zone name.
                        // onSaveInstanceState and the REQUEST_EDIT_MODE result use the same
                        // mapping.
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
            case R.id.ic_back:
                // Same exit rule as the hardware back key in onKeyDown.
                if ("-1".equals(renZhengStatus)) {
                    launch(MainActivity.class);
                }
                finish();
                break;
            case R.id.iv_camera: //选择图片
                hideSoftKeyboard();
                // Both CAMERA and READ_EXTERNAL_STORAGE must be granted. If either is missing,
                // only the request is made, and because onPermissionsGranted does nothing, the
                // user must tap again to open the picker.
                if (!EasyPermissions.hasPermissions(this, android.Manifest.permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE))
                    EasyPermissions.requestPermissions(this, "为了您更好使用本应用，请允许应用获取以下权限", REQUEST_PERMISSION, android.Manifest.permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE);
                else
                    startActivityForResult(new Intent(RealNameQiActivity.this, ImageGridActivity.class), IMAGE_PICKERS1);
                break;
            case R.id.ll_address: // 选择地址
                // Choosing a new region discards the old coordinates before the picker opens.
                lat = 0;
                lng = 0;
                hideSoftKeyboard();
                showPickerView();
                break;
            case R.id.ll_store_jianchen:
                // The abbreviation screen needs the full name. It receives the current
                // abbreviation and cate "1", and returns under CHOSE_JIANCHEN.
                if (checkStringEmpty(mBinding.etStorename.getText().toString().trim())) {
                    MyToast("请先输入企业全称");
                } else {
                    startActivityForResult(new Intent(RealNameQiActivity.this, StoreJianChenActivity.class).putExtra("companyname", mBinding.etStorename.getText().toString().trim()).putExtra("abbName", mBinding.etStorebick.getText().toString().trim()).putExtra("cate", "1"), CHOSE_JIANCHEN);
                }
                break;
            case R.id.tv_address_gongyequ:
                hideSoftKeyboard();
                // Coordinates are cleared even when the chooser is then refused because no city is
                // set yet.
                lat = 0;
                lng = 0;
                if (checkStringEmpty(city)) {
                    MyToast("请先选择地址");
                } else {
                    startActivityForResult(new Intent(this, RenZhenChoseAddressActivity.class).putExtra("city", city), CHOSE_ADDRESS);
                }
                break;
            case R.id.tv_function:
                // Leaves the form without submitting and goes to the main screen.
                launch(MainActivity.class);
                finish();
                break;
            case R.id.tv_sign:
                // If any required value is missing, or the phone fails MyUtils.isMobileNO, the
                // else-if chain below shows one toast for the first failing field, in form order.
                // Only when everything passes is userAutonym called.
                if (checkStringEmpty(mBinding.etStorename.getText().toString()) || checkStringEmpty(mBinding.etStorebick.getText().toString()) || checkStringEmpty(mBinding.etPeoplename.getText().toString()) || !MyUtils.isMobileNO(mBinding.etPeoplephone.getText().toString()) || checkStringEmpty(province) || checkStringEmpty(city) || checkStringEmpty(district) || checkStringEmpty(industrial_id) || checkStringEmpty(address)) {
                    if (checkStringEmpty(mBinding.etStorename.getText().toString())) {
                        MyToast("请填写企业全称");
                    } else if (checkStringEmpty(mBinding.etStorebick.getText().toString())) {
                        MyToast("请填写企业简称");
                    } else if (checkStringEmpty(mBinding.etPeoplename.getText().toString())) {
                        MyToast("请填写联系人");
                    } else if (checkStringEmpty(mBinding.etPeoplephone.getText().toString())) {
                        MyToast("请填写联系人电话");
                    } else if (!MyUtils.isMobileNO(mBinding.etPeoplephone.getText().toString())) {
                        MyToast("请填写正确联系人电话");
                    } else if (checkStringEmpty(mBinding.tvAddress.getText().toString().trim())) {
                        MyToast("请选择发货地址");
                    } else if (checkStringEmpty(industrial_id)) {
                        MyToast("请选择工业区");
                    } else if (checkStringEmpty(mBinding.etAddress.getText().toString())) {
                        MyToast("请填写详细地址");
                    }
                } else {
                    userAutonym();
                }
                break;
        }
    }

    /**
     * Posts the token and trimmed company name to the verification endpoint. Success takes no
     * action, "-1" sends the user to login after 1000 ms, and any other reply toasts the server's
     * "info".
     */
    public void verifyfull() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showNetWorkDialog();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("token", MyApplication.getInstance().getToken());
        map.put("companyname", mBinding.etStorename.getText().toString().trim());
        for (String key:map.keySet()) {
            // Logs every parameter but replaces the token's value with asterisks.
            LogUtil.e("----实名认证 再次验证全称与简称--参数--" + key + ":" + ("token".equals(key) ? "***" : map.get(key)));
        }

        XUtil.Post("http://server.example/Api/api/User_verifyfull", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----实名认证---再次验证全称与简称---" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    String re = object.getString("re");
                    String info = object.getString("info");
                    if ("1".equals(re)) {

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
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }
        });

    }
    //提交实名认证
    private void userAutonym() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showNetWorkDialog();
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("token", MyApplication.getInstance().getToken());
        map.put("cate", "1");//  app认证角色(1：采购商)
        map.put("companyname", mBinding.etStorename.getText().toString().trim());// 公司名称
        map.put("abbname", mBinding.etStorebick.getText().toString().trim()); //简称
        map.put("username", mBinding.etPeoplename.getText().toString().trim()); //   联系人
        map.put("telephone", mBinding.etPeoplephone.getText().toString().trim()); //  联系人电话
        map.put("province", province); //  省
        map.put("city", city); // 市
        map.put("country", district);//区
        map.put("industrial_id", industrial_id); //工业区ID
        // The detail address is read from the edit box here, not from the address field, though
        // the watcher normally keeps the two equal.
        map.put("place", mBinding.etAddress.getText().toString().trim()); // 发货地址
        map.put("latitude", lat); // 纬度
        map.put("longitude", lng); //经度
        map.put("business_license", business_license); //营业执照
        String regId = JPushInterface.getRegistrationID(this);
        if (!TextUtils.isEmpty(regId)) {
            // The push registration id is added only when it is non-empty; otherwise the key is
            // left out of the request.
            map.put("jPushid", regId);
        }
        for (String key : map.keySet()) {
            LogUtil.e("----实名认证--参数--" + key + ":" + ("token".equals(key) ? "***" : map.get(key)));
        }

        showLoading();
        XUtil.Post("http://server.example/Api/api/User_autonym", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----实名认证----" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    String re = object.getString("re");
                    String info = object.getString("info");
                    MyToast(info);
                    if ("1".equals(re)) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // After 1000 ms the local status is set to "1" without re-reading
                                // the server, then the same broadcast as getRenZhenInfo is sent.
                                // The screen finishes, first opening MainActivity if the status
                                // was "-1".
                                Prefer.getInstance().setRenZhenStatus("1");
                                BroadCastReceiverUtil.sendBroadcast(RealNameQiActivity.this, "com.leiapp.constants.update_renzhen_states");
                                if ("-1".equals(renZhengStatus)) {
                                    launch(MainActivity.class);
                                }
                                finish();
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
                // Loading is hidden on both the error and finish paths, so a failed submit does
                // not leave the spinner on screen.
                hideLoading();
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 图片选择器返回的图片
        if (resultCode == 1004 && requestCode == IMAGE_PICKERS1) {
            ArrayList<ImageItem> images1 = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
            for (int i = 0; i < images1.size(); i++) {
                String img = BitnapUtils.compressImage(images1.get(i).path, compressImageFilePath+"realqi" + i + ".jpg", 40);
                upImage(new File(img));
            }
        }

        // Results with no data, or cancelled results, are ignored by this dispatch.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case REQUEST_EDIT_MODE://地址选择跳转 ，EDITTEXT 地址 跳转置为false
                    // The map result replaces the company name, region, zone and coordinates.
                    // changeLoc is cleared before showAddress rewrites etAddress, so the watcher
                    // keeps the new lat/lng.
                    DaifaInfoBean daifaInfo = data.getParcelableExtra("key_parcelable");
                    mBinding.etStorename.setText(daifaInfo.getCompany());
                    province = daifaInfo.getProvince();
                    city = daifaInfo.getCity();
                    district = daifaInfo.getDistrict();
                    address = daifaInfo.getAddress();
                    changeLoc = false;
                    mBinding.tvShowAddress.setText(address);
                    mBinding.tvAddressGongyequ.setText(daifaInfo.getArea_name());// 工业区返回区域名称
                    lat = daifaInfo.getLatitude();
                    lng = daifaInfo.getLongitude();
                    industrial_id = daifaInfo.getArea();
                    industrial_name = daifaInfo.getArea_name();
                    showAddress();
                    break;
                case CHOSE_JIANCHEN:// 拿到简称
                    simpleName = data.getStringExtra("simpleName");
                    mBinding.etStorebick.setText(simpleName);
                    Log.e("====拿过来的简称=====", simpleName);
                    break;
                case BACK_CROP_IMG_CODE:
                    //相册选择后，裁剪返回值
                    //异步线程压缩图片
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            compressImg(Crop.getOutput(data));
                        }
                    }).start();
                    break;
                case IMAGE_PICKERS1: // 选择拍照
                    ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                    for (int i = 0; i < images.size(); i++) {
                        String img = BitnapUtils.compressImage(images.get(i).path, compressImageFilePath+"realqi" + i + ".jpg", 40);
                        upImage(new File(img));
                    }
                    break;
                case CHOSE_ADDRESS:
                    // The zone chooser changes only the zone id and name; region and coordinates
                    // stay as they are.
                    mBinding.tvAddressGongyequ.setText(data.getStringExtra("areaName"));
                    industrial_id = data.getStringExtra("areaId");
                    industrial_name = data.getStringExtra("areaName");
                    showAddress();
                    break;
            }
        }

        // Any screen returning RESULT_EDIT reveals the province, zone and detail rows.
        if (resultCode == RESULT_EDIT) {
            isEditAddress(true);
        }
    }

    /**
     * Compresses the image with LuBanUtils, then uploads the result on another new thread.
     * Compression errors are silently dropped, so nothing is uploaded in that case.
     */
    private void compressImg(Uri outputUri) {
        LuBanUtils.compressImg(this, outputUri, new LuBanUtils.OnMyCompressListener() {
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
        outState.putParcelable("key_parcelable", info);
        outState.putString("key_string", mBinding.etStorebick.getText().toString());
    }

    /**
     * True for both null and "", so a field that was never assigned counts as missing.
     */
    private boolean checkStringEmpty(String address) {
        return TextUtils.isEmpty(address);
    }

    /**
     * Restores what onSaveInstanceState wrote. The abbreviation is always set; the rest only when
     * the parcel exists. changeLoc is cleared first, so the etAddress rewrite inside showAddress
     * keeps the restored coordinates.
     */
    private void getSaveInstanceState(Bundle savedInstanceState) {
        DaifaInfoBean daifaInfo = savedInstanceState.getParcelable("key_parcelable");
        mBinding.etStorebick.setText(savedInstanceState.getString("key_string"));
        if (daifaInfo != null) {
            mBinding.etStorename.setText(daifaInfo.getCompany());
            province = daifaInfo.getProvince();
            city = daifaInfo.getCity();
            district = daifaInfo.getDistrict();
            address = daifaInfo.getAddress();
            changeLoc = false;
            mBinding.tvShowAddress.setText(address);
            mBinding.tvAddressGongyequ.setText(daifaInfo.getArea_name());// 工业区返回区域名称
            lat = daifaInfo.getLatitude();
            lng = daifaInfo.getLongitude();
            industrial_id = daifaInfo.getArea();
            industrial_name = daifaInfo.getArea_name();
            showAddress();
            // When either coordinate is 0 but a zone, province or address was restored, the edit
            // rows are shown. For example, province filled with lat 0 shows them, while all three
            // empty keeps them hidden.
            if (lat == 0 || lng == 0) {
                if (checkStringEmpty(industrial_id) && checkStringEmpty(province) && checkStringEmpty(address)) {
                } else {
                    isEditAddress(true);
                }
            }
        }
    }

    /**
     * Returns with a network dialog when offline. Otherwise it posts the file with type "3". On
     * "re" equal to "1" it keeps the preview URL and the licence URL and shows the picture. Any
     * other reply changes nothing, so a previous licence URL stays in place.
     */
    private void upImage(File file) {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showNetWorkDialog();
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("imgs", file);
        map.put("type", "3");
        for (String key : map.keySet()) {
            LogUtil.e("----3营业执照图片上传--参数--" + key + ":" + map.get(key));
        }
        XUtil.Post("http://server.example/Api/api/User_uploadimgs", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----图片上传----" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    String re = object.getString("re");
                    if ("1".equals(re)) {
                        JSONObject info = object.optJSONObject("info");
                        imgPath1 = info.optString("img");
                        business_license = info.optString("url_img");
                        mBinding.ivZhizhao.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                        mBinding.ivZhizhao.setVisibility(View.VISIBLE);
                        Glide.with(RealNameQiActivity.this).load(imgPath1).into(mBinding.ivZhizhao);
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
     * Builds a three-level province/city/district picker that opens at positions 0, 5, 0. Its data
     * lists are loaded on first use.
     */
    private void showPickerView() {// 弹出选择器
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = options1Items.get(options1).getPickerViewText()
                        + "-" + options2Items.get(options1).get(options2) + "-"
                        + options3Items.get(options1).get(options2).get(options3);
                province = options1Items.get(options1).getPickerViewText();
                district = options3Items.get(options1).get(options2).get(options3);
                // Only 绍兴市 is accepted as the city. For any other city, province and district are
                // still overwritten, but city and the region text are cleared and a toast is
                // shown, which blocks the zone chooser and submission.
                if ("绍兴市".equals(options2Items.get(options1).get(options2))) {
                    mBinding.tvAddress.setText(tx);
                    city = options2Items.get(options1).get(options2);
                    showAddress();
                } else {
                    city = "";
                    mBinding.tvAddress.setText("");
                    MyToast("您好，该城市即将开通，敬请期待");
                }
            }
        }).setTitleBgColor(0xFFFFFFFF)//标题背景颜色
                .setTitleColor(getResources().getColor(R.color.black))
                .setSubmitColor(getResources().getColor(R.color.black))
                .setCancelColor(getResources().getColor(R.color.black))
                .setSelectOptions(0, 5, 0)
                .build();

        // Both branches attach the same lists and show the picker; only the first call has to
        // parse the asset file.
        if (options1Items.size() == 0) {
            initJsonData();
            pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
            pvOptions.show();
        } else {
            pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
            pvOptions.show();
        }
    }

    /**
     * Reads province2.json from assets and turns it into the three parallel lists. It appends to
     * options2Items and options3Items, so it must run only while those lists are empty, which
     * showPickerView ensures through options1Items.
     */
    private void initJsonData() {//解析数据
        String JsonData = new GetJsonDataUtil().getJson(this, "province2.json");//获取assets目录下的json文件数据
        ArrayList<JsonBean> jsonBean = GetJsonDataUtil.parseData(JsonData);//用Gson 转成实体
        /**
         * 添加省份数据
         *
         * 注意：如果是添加的JavaBean实体，则实体类需要实现 IPickerViewData 接口，
         * PickerView会通过getPickerViewText方法获取字符串显示出来。
         */
        options1Items = jsonBean;
        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）
            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String CityName = jsonBean.get(i).getCityList().get(c).getName();
                CityList.add(CityName);//添加城市
                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表
                //如果无地区数据，建议添加空字符串，防止数据为null 导致三个选项长度不匹配造成崩溃
                if (jsonBean.get(i).getCityList().get(c).getArea() == null || jsonBean.get(i).getCityList().get(c).getArea().size() == 0) {
                    City_AreaList.add("");
                } else {
                    for (int d = 0; d < jsonBean.get(i).getCityList().get(c).getArea().size(); d++) {//该城市对应地区所有数据
                        String AreaName = jsonBean.get(i).getCityList().get(c).getArea().get(d);
                        City_AreaList.add(AreaName);//添加该城市所有地区数据
                    }
                }
                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
            }
            /**
             * 添加城市数据
             */
            options2Items.add(CityList);
            /**
             * 添加地区数据
             */
            options3Items.add(Province_AreaList);
        }
    }

    /**
     * Intentionally does nothing; after granting, the user taps the camera button again to open
     * the picker.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (requestCode == REQUEST_PERMISSION) {
            new AppSettingsDialog.Builder(this)
                    .setRationale(getResources().getString(R.string.permission_settings))
                    .setTitle(getResources().getString(R.string.permission_settings_title))
                    .build()
                    .show();
        }
    }
    //*****************************************地址部分********************************************************************************************************************************

    private void isEditAddress(boolean b) { // 地址编辑项是否可见
        // 省/市/区、工业区、详细地址 选择项的可见性
        mBinding.llAddress.setVisibility(b ? View.VISIBLE : View.GONE);
        // The three address rows are always shown or hidden together.
        mBinding.llAddressGongyequ.setVisibility(b ? View.VISIBLE : View.GONE);
        mBinding.llAddressDetail.setVisibility(b ? View.VISIBLE : View.GONE);
    }

    /**
     * Copies the shared address fields into all address views. Setting etAddress here fires the
     * address watcher, so callers either clear changeLoc first or assign lat/lng afterwards.
     */
    private void showAddress() {
        // 显示地址
        mBinding.tvHint.setVisibility(View.GONE);
        mBinding.tvProvince.setText(province);
        mBinding.tvCity.setText(city);
        mBinding.tvDistrict.setText(district);
        mBinding.etAddress.setText(address);
        mBinding.tvShowAddress.setText(address);
        mBinding.tvGongyequ.setText(industrial_name);
        //用来显示在显示地址View上面
        if (!checkStringEmpty(province))
            mBinding.tvAddress.setText(String.format("%s-%s-%s", province, city, district));
    }

    @Override
    protected String getTitleText() {
        return "实名认证";
    }
    //*****************************************地址部分********************************************************************************************************************************

}
