/*
 * Drives a supplier real-name verification form. The incoming "status" extra decides whether the
 * skip button and the submit bar show, and for any status other than "-1", "0" or empty it fetches
 * the data submitted earlier and fills the fields from it. Field values come from child screens
 * opened for a result (category, short name, industrial area, business scope), from a three-level
 * address picker built from a bundled JSON file, and from a license photo that is compressed and
 * uploaded; the URL returned by the upload becomes business_license. Submitting checks every field
 * in a fixed order and posts them with the push registration id. On success it stores status "1",
 * broadcasts a status change and closes the screen. Status "-1" also makes every way out open
 * Main2Activity first.
 */
package com.sellavel.shuangliang.store.home5;

import android.Manifest;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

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
import com.sellavel.shuangliang.MyApplication;
import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.base.BaseActivity;
import com.sellavel.shuangliang.base.BaseRVAdapter;
import com.sellavel.shuangliang.buyer.home5.Login.LoginActivity;
import com.sellavel.shuangliang.buyer.home5.Regist.RenZhenChoseAddressActivity;
import com.sellavel.shuangliang.buyer.home5.Regist.RenZhenChoseTypeActivity;
import com.sellavel.shuangliang.buyer.home5.Regist.RenZhenChoseYinYeCircelActivity;
import com.sellavel.shuangliang.buyer.home5.Regist.StoreJianChenActivity;
import com.sellavel.shuangliang.databinding.ActivityRealNameShangBinding;
import com.sellavel.shuangliang.model.JsonBean;
import com.sellavel.shuangliang.model.RenZhenInfoBean;
import com.sellavel.shuangliang.store.Main2Activity;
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

public class RealNameShangActivity extends BaseActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks {
    /**
     * Request codes for the child screens. onActivityResult matches them to decide which field the
     * returned extras fill.
     */
    private static final int CHOSE_CATE_ID = 101;
    private static final int CHOSE_JIANCHEN = 100;
    private static final int CHOSE_ADDRESS = 102;
    private static final int CHOSE_YINGYE = 103;
    public ActivityRealNameShangBinding mBinding;
    /**
     * Request code for the camera and storage permission prompt; onPermissionsDenied reacts only
     * to this code.
     */
    private static final int REQUEST_PERMISSION = 104;
    private static final int IMAGE_PICKERS1 = 1;
    /**
     * Result code for a crop screen, handled in onActivityResult; nothing in this class starts
     * that crop screen itself.
     */
    private static final int BACK_CROP_IMG_CODE = 4;
    /**
     * Display URL ("img") returned by the last successful license upload, loaded into the license
     * image.
     */
    private String imgPath1;
    private RenZhenInfoBean.InfoBean infoBean;
    /**
     * Comma-joined category ids. Prefill builds it, for example categories 3 and 7 give "3,7"; the
     * category chooser replaces it with its own "cateId" string. Submit requires it to be
     * non-empty.
     */
    private String cate_id;
    private String province;
    private String city;
    private String district;
    /**
     * Starts empty and stays empty until the industrial-area chooser or the prefill sets it, so
     * submit is blocked until then.
     */
    private String industrial_id = "";
    private String simpleName;
    /**
     * Server URL ("url_img") of the uploaded license, or the prefilled value; this string, not the
     * local image, is what submit sends.
     */
    private String business_license = "";
    private ImagePicker imagePicker;
    private BaseRVAdapter scopeAdapter;
    /**
     * Comma-joined business scope. Prefill appends to whatever value is already here; the scope
     * chooser replaces it outright.
     */
    private String scope = "";
    /**
     * Taken from the "status" extra. "-1" makes back, the back key and a successful submit launch
     * Main2Activity before finishing.
     */
    private String renZhenStatus = "";
    /**
     * Folder for compressed photos. Files are named "shangjia" plus the list index, so each new
     * pick overwrites the file from the previous pick.
     */
    private static final String compressImageFilePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/shuangliang/Compress/";
    private ArrayList<RenZhenInfoBean.InfoBean.SupplierCateBean> supplier_cate;

    @Override
    public void initWidget(Bundle savedInstanceState) {
        hideActionBar();
        // The status is read before the layout is inflated, because the visibility branch below
        // depends on it.
        renZhenStatus = getIntent().getStringExtra("status");
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_real_name_shang);
        mBinding.icBack.setOnClickListener(this);
        mBinding.tvFunction.setOnClickListener(this);
        mBinding.tvAddress.setOnClickListener(this);
        mBinding.llAddress.setOnClickListener(this);
        mBinding.tvFenlei.setOnClickListener(this);
        mBinding.llFenlei.setOnClickListener(this);
        mBinding.ivZhizhao.setOnClickListener(this);
        mBinding.tvSign.setOnClickListener(this);
        mBinding.llStoreJianchen.setOnClickListener(this);
        mBinding.tvAddressGongyequ.setOnClickListener(this);
        mBinding.llAddressGongyequ.setOnClickListener(this);
        mBinding.llYingyefanwei.setOnClickListener(this);
        initImgSelect();
        // Placeholder license artwork, shown until an upload or the prefilled image replaces it.
        mBinding.ivZhizhao.setImageResource(R.drawable.bg_license);
        // Cases: "-1" or empty shows skip and submit; "0" shows only submit; "2" hides both; any
        // other value shows only submit. Only the last two cases fetch earlier data, whose
        // onFinished may change visibility again.
        if (renZhenStatus.equals("-1") || TextUtils.isEmpty(renZhenStatus) || renZhenStatus.equals("0")) {
            if (renZhenStatus.equals("0")) {
                mBinding.tvFunction.setVisibility(View.GONE);
                mBinding.llSubmit.setVisibility(View.VISIBLE);
            } else {
                mBinding.tvFunction.setVisibility(View.VISIBLE);
                mBinding.llSubmit.setVisibility(View.VISIBLE);
            }
        } else {
            if (renZhenStatus.equals("2")) {
                mBinding.tvFunction.setVisibility(View.GONE);
                mBinding.llSubmit.setVisibility(View.GONE);
            } else {
                mBinding.tvFunction.setVisibility(View.GONE);
                mBinding.llSubmit.setVisibility(View.VISIBLE);
            }
            // The fields are filled asynchronously in the callback's onFinished, so they stay
            // blank until the request ends.
            getRenZhenInfo();
        }
    }

    /**
     * 初始化Imgselect
     */
    private void initImgSelect() {
        // Sets up the shared picker instance for one image at a time, with a camera tile and its
        // own crop step turned off. Picked items come back to onActivityResult under
        // IMAGE_PICKERS1.
        imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setMultiMode(false);
        imagePicker.setSelectLimit(1);
        imagePicker.setShowCamera(true);
        imagePicker.setCrop(false);
        imagePicker.setSaveRectangle(true);
        imagePicker.setFreeCrop(false, FreeCropImageView.CropMode.RATIO_3_4);
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);
        imagePicker.setFocusWidth(800);
        imagePicker.setFocusHeight(800);
        imagePicker.setOutPutX(1000);
        imagePicker.setOutPutY(1000);
    }


    /**
     * 获取认证信息
     */
    private void getRenZhenInfo() {
        Map<String, Object> map = new HashMap<>();
        // The only parameter is the session token; the server identifies the account from it.
        map.put("token", MyApplication.getInstance().getToken());
        // The loading indicator is hidden in onError and in onFinished, so it clears on every
        // outcome.
        showLoading();
        XUtil.Post("http://backstage.example/Api/api/User_autonymData", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----实名认证信息回填----" + result);
                try {
                    JSONObject obj = new JSONObject(result);
                    // getString throws JSONException when "re" or "info" is missing; the catch
                    // below swallows it and infoBean stays null, so nothing gets filled.
                    String re = obj.getString("re");
                    String info = obj.getString("info");
                    // On "1" the whole response is parsed again with Gson. The server's
                    // verification type is stored in Prefer and broadcast so that other screens
                    // can refresh their status display.
                    if ("1".equals(re)) {
                        RenZhenInfoBean indexBean = new Gson().fromJson(result, RenZhenInfoBean.class);
                        infoBean = indexBean.getInfo();
                        Prefer.getInstance().setRenZhenStatus(infoBean.getType());
                        BroadCastReceiverUtil.sendBroadcast(RealNameShangActivity.this, "com.leiapp.constants.update_renzhen_states");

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
                // The form is filled here rather than in onSuccess, and only when onSuccess
                // managed to parse infoBean. The skip button is always hidden once data exists.
                if (infoBean != null) {
                    mBinding.tvFunction.setVisibility(View.GONE);
                    // Type "1" or "2" hides submit, so the form becomes read-only in effect; any
                    // other type keeps submit available for resubmission.
                    if (infoBean.getType().equals("1") || infoBean.getType().equals("2")) {
                        mBinding.llSubmit.setVisibility(View.GONE);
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
                    // Shows the address as "province-city-district", the same format the address
                    // picker writes.
                    mBinding.tvAddress.setText(province + "-" + city + "-" + district);
                    mBinding.etAddress.setText(infoBean.getPlace());
                    business_license = infoBean.getBusiness_license();
                    // Cleared so that the loop below rebuilds the ids from supplier_cate alone.
                    cate_id = "";
                    mBinding.tvFenlei.setText(infoBean.getClassname());
                    industrial_id = infoBean.getIndustrial_id();
                    mBinding.tvAddressGongyequ.setText(infoBean.getIndustrial_name());
                    // Joins scope entries with a trailing comma; for example ["a","b"] gives
                    // "a,b,", and the trimming below turns that into "a,b".
                    List<String> scopes = infoBean.getScope();
                    if (scopes != null) {
                        for (int i = 0; i < scopes.size(); i++) {
                            scope = scope + scopes.get(i) + ",";
                        }
                    }
                    if (!TextUtils.isEmpty(scope)) {
                        scope = scope.substring(0, scope.length() - 1);
                        mBinding.tvYingyefawei.setText(scope);
                    } else {
                        mBinding.tvYingyefawei.setText("");
                    }
                    String classname = "";
                    supplier_cate = (ArrayList<RenZhenInfoBean.InfoBean.SupplierCateBean>) infoBean.getSupplier_cate();
                    if (supplier_cate != null) {
                        for (int i = 0; i < supplier_cate.size(); i++) {
                            classname = classname + supplier_cate.get(i).getClassname() + ",";
                            cate_id = cate_id + supplier_cate.get(i).getCate_id() + ",";
                        }
                    }
                    // Drops the trailing comma; for example "3,7," becomes "3,7". If the list is
                    // empty the value stays "".
                    if (!TextUtils.isEmpty(cate_id)) {
                        cate_id = cate_id.substring(0, cate_id.length() - 1);
                    }
                    // This overwrites the class name set a few lines above with the joined
                    // category names, or clears the field when there are none.
                    if (!TextUtils.isEmpty(classname)) {
                        mBinding.tvFenlei.setText(classname.substring(0, classname.length() - 1));
                    } else {
                        mBinding.tvFenlei.setText("");
                    }
                    // Glide loads the stored license image, showing the placeholder while it
                    // loads.
                    Glide.with(RealNameShangActivity.this).load(infoBean.getBusiness_pic()).placeholder(R.drawable.bg_license).into(mBinding.ivZhizhao);
                }
                hideLoading();
            }
        });
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ic_back:
                // Closing from the "-1" entry point opens the main screen so the user does not
                // land on an empty back stack; other statuses just finish.
                if (renZhenStatus.equals("-1")) {
                    launch(Main2Activity.class);
                }
                finish();
                break;
            case R.id.iv_zhizhao:
                hideSoftKeyboard();
                // Both camera and storage access are needed before the image grid opens. Otherwise
                // a rationale prompt is shown, and even after the user grants access they must tap
                // the image again, because onPermissionsGranted does nothing.
                if (EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    startActivityForResult(new Intent(this, ImageGridActivity.class), IMAGE_PICKERS1);
                } else {
                    EasyPermissions.requestPermissions(this, "为了您更好使用本应用，请允许应用获取以下权限", REQUEST_PERMISSION, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
                }
                break;
            case R.id.tv_address:
            case R.id.ll_address:
                hideSoftKeyboard();
                showPickerView();
                break;
            case R.id.tv_fenlei:
            case R.id.ll_fenlei:
                hideSoftKeyboard();
                // Passes the current cate_id, possibly empty or comma-joined, as "classify_id";
                // the result arrives under CHOSE_CATE_ID.
                startActivityForResult(new Intent(this, RenZhenChoseTypeActivity.class).putExtra("classify_id", cate_id), CHOSE_CATE_ID);
                break;
            case R.id.tv_sign:
                // All the conditions together gate the request. The else branch re-checks them in
                // the same order so that only the first missing item is reported.
                if (!TextUtils.isEmpty(mBinding.etStorename.getText().toString())
                        && !TextUtils.isEmpty(mBinding.etStorebick.getText().toString())
                        && !TextUtils.isEmpty(mBinding.etPeoplename.getText().toString())
                        && MyUtils.isMobileNO(mBinding.etPeoplephone.getText().toString())
                        && !TextUtils.isEmpty(mBinding.tvAddress.getText().toString().trim())
                        && !TextUtils.isEmpty(industrial_id)
                        && !TextUtils.isEmpty(mBinding.etAddress.getText().toString())
                        && !TextUtils.isEmpty(business_license)
                        && !TextUtils.isEmpty(cate_id)
                        && !TextUtils.isEmpty(scope)) {
                    userAutonym();
                } else {
                    // Example: name filled, short name empty gives the short-name toast and stops
                    // there, even if later fields are empty too.
                    if (TextUtils.isEmpty(mBinding.etStorename.getText().toString())) {
                        MyToast("请填写商铺全称");
                        return;
                    }
                    if (TextUtils.isEmpty(mBinding.etStorebick.getText().toString())) {
                        MyToast("请填写商铺简称");
                        return;
                    }
                    if (TextUtils.isEmpty(mBinding.etPeoplename.getText().toString())) {
                        MyToast("请填写联系人");
                        return;
                    }
                    // An empty phone number and a malformed one get different messages; the
                    // combined check above only tested isMobileNO.
                    if (TextUtils.isEmpty(mBinding.etPeoplephone.getText().toString())) {
                        MyToast("请填写联系人电话");
                        return;
                    }
                    if (!MyUtils.isMobileNO(mBinding.etPeoplephone.getText().toString())) {
                        MyToast("请填写正确联系人电话");
                        return;
                    }
                    // Tests the shown address text, which the picker clears for a city it does not
                    // accept, so such a pick fails here.
                    if (TextUtils.isEmpty(mBinding.tvAddress.getText().toString().trim())) {
                        MyToast("请选择收货地址");
                        return;
                    }
                    if (TextUtils.isEmpty(industrial_id)) {
                        MyToast("请选择工业区");
                        return;
                    }
                    if (TextUtils.isEmpty(mBinding.etAddress.getText().toString())) {
                        MyToast("请填写详细地址");
                        return;
                    }
                    if (TextUtils.isEmpty(business_license)) {
                        MyToast("请上传营业执照");
                        return;
                    }
                    if (TextUtils.isEmpty(cate_id)) {
                        MyToast("请选择供应商分类");
                        return;
                    }
                    if (TextUtils.isEmpty(scope)) {
                        MyToast("请填写营业范围");
                        return;
                    }
                }
                break;
            case R.id.ll_store_jianchen:
                // The short-name screen needs the full name. It receives the current short name
                // and cate "2", the same category sent on submit.
                if (TextUtils.isEmpty(mBinding.etStorename.getText().toString().trim())) {
                    MyToast("请输入企业全称");
                    return;
                }
                startActivityForResult(new Intent(this, StoreJianChenActivity.class).putExtra("companyname", mBinding.etStorename.getText().toString().trim()).putExtra("abbName", mBinding.etStorebick.getText().toString().trim()).putExtra("cate", "2"), CHOSE_JIANCHEN);
                break;
            case R.id.ll_yingyefanwei:
                hideSoftKeyboard();
                startActivityForResult(new Intent(this, RenZhenChoseYinYeCircelActivity.class).putExtra("scope", scope), CHOSE_YINGYE);
                break;
            case R.id.tv_address_gongyequ:
                hideSoftKeyboard();
                // The industrial-area list depends on the city, which is set only by an accepted
                // address pick or by the prefill.
                if (TextUtils.isEmpty(city)) {
                    MyToast("请先选择地址");
                } else {
                    startActivityForResult(new Intent(this, RenZhenChoseAddressActivity.class).putExtra("city", city), CHOSE_ADDRESS);
                }
                break;
            case R.id.tv_function:
                // Skips verification and goes to the main screen; this button is visible only for
                // statuses "-1" and empty.
                launch(Main2Activity.class);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 提交实名认证
     */
    private void userAutonym() {
        // Checks the network before building the request; on failure the dialog shows and nothing
        // is posted.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showNetWorkDialog();
            return;
        }
        Map map = new HashMap();
        map.put("token", MyApplication.getInstance().getToken());
        // cate "2" marks the submission as a supplier; StoreJianChenActivity gets the same value.
        map.put("cate", "2");
        map.put("companyname", mBinding.etStorename.getText().toString().trim());
        map.put("abbname", mBinding.etStorebick.getText().toString().trim());
        map.put("username", mBinding.etPeoplename.getText().toString().trim());
        map.put("telephone", mBinding.etPeoplephone.getText().toString().trim());
        // The address parts come from the picker or the prefill, not from the text view, and are
        // sent as separate fields ("country" carries the district).
        map.put("province", province);
        map.put("city", city);
        map.put("country", district);
        map.put("place", mBinding.etAddress.getText().toString().trim());
        map.put("business_license", business_license);
        map.put("cate_id", cate_id);
        map.put("industrial_id", industrial_id);
        // This guard is always true when the method is reached through tv_sign, which already
        // required scope.
        if (!TextUtils.isEmpty(scope)) {
            map.put("scope", scope);
        }
        // The push registration id is sent only when the push SDK has one, so the server can
        // target this device.
        String registrationID = JPushInterface.getRegistrationID(RealNameShangActivity.this);
        if (!TextUtils.isEmpty(registrationID)) {
            map.put("jPushid", registrationID);
        }
        // Logs every parameter except the token.
        for (Object o : map.keySet()) {
            String key = (String) o;
            // token不写入日志
            if ("token".equals(key)) {
                continue;
            }
            LogUtil.e("----实名认证--参数--" + key + ":" + map.get(key));
        }
        showLoading();
        XUtil.Post("http://backstage.example/Api/api/User_autonym", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----实名认证----" + result);
                try {
                    JSONObject obj = new JSONObject(result);
                    String re = obj.getString("re");
                    String info = obj.getString("info");
                    // The server's "info" message is shown for any "re", so failures reach the
                    // user through the same toast.
                    MyToast(info);
                    if ("1".equals(re)) {
                        // The one-second delay lets the toast be seen. The status is then stored
                        // as "1" locally, mirroring the pending state, and broadcast before the
                        // screen closes.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Prefer.getInstance().setRenZhenStatus("1");
                                BroadCastReceiverUtil.sendBroadcast(RealNameShangActivity.this, "com.leiapp.constants.update_renzhen_states");
                                if (renZhenStatus.equals("-1")) {
                                    launch(Main2Activity.class);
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
                // onFinished hides the indicator after both success and failure; the onError call
                // is an extra hide.
                hideLoading();
            }
        });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key is consumed and behaves the same as the on-screen back icon.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (renZhenStatus.equals("-1")) {
                launch(Main2Activity.class);
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1004 is the result code the image grid returns; this branch compresses each picked file
        // and uploads it.
        if (resultCode == 1004 && requestCode == IMAGE_PICKERS1) {
            // The grid returns its ImageItem list under "extra_result_items"; with the select
            // limit of 1 this is a single item.
            ArrayList<ImageItem> imagePath = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
            for (int i = 0; i < imagePath.size(); i++) {
                String path = imagePath.get(i).path;
                // Recompresses at quality 40 into the fixed folder, then uploads the resulting
                // file.
                String compressImage = BitnapUtils.compressImage(path, compressImageFilePath + "shangjia" + i + ".jpg", 40);
                File file = new File(compressImage);
                upImage(file);
            }
        }
        // Child screens that return RESULT_OK with data are handled here; the picker case below
        // repeats the compress-and-upload path for that result code.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case IMAGE_PICKERS1:
                    ArrayList<ImageItem> imagePicker1 = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                    for (int i = 0; i < imagePicker1.size(); i++) {
                        String pathg = imagePicker1.get(i).path;
                        String compressPathg = BitnapUtils.compressImage(pathg, compressImageFilePath + "shangjia" + i + ".jpg", 40);
                        File file = new File(compressPathg);
                        upImage(file);
                    }
                    break;
                case BACK_CROP_IMG_CODE:
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // The crop output URI is read and compressed off the main thread.
                            Uri output = Crop.getOutput(data);
                            compressImg(output);
                        }
                    }).start();
                    break;
                case CHOSE_JIANCHEN:
                    // The short-name chooser returns "simpleName", which replaces the short-name
                    // field.
                    simpleName = data.getStringExtra("simpleName");
                    mBinding.etStorebick.setText(simpleName);
                    break;
                case CHOSE_CATE_ID:
                    mBinding.tvFenlei.setText(data.getStringExtra("cateName"));
                    // The category chooser's "cateId" replaces cate_id entirely, along with its
                    // display name.
                    cate_id = data.getStringExtra("cateId");
                    break;
                case CHOSE_ADDRESS:
                    mBinding.tvAddressGongyequ.setText(data.getStringExtra("areaName"));
                    // "areaId" becomes industrial_id, which submit requires, and "areaName" is the
                    // text shown.
                    industrial_id = data.getStringExtra("areaId");
                    break;
                case CHOSE_YINGYE:
                    // The scope chooser returns the scope string already joined, and it replaces
                    // the field as is.
                    scope = data.getStringExtra("scope");
                    mBinding.tvYingyefawei.setText(scope);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 压缩图片
     */
    private void compressImg(Uri resultUri) {
        // Compresses the image at the URI with LuBanUtils, then uploads the file on a new thread.
        LuBanUtils.compressImg(this, resultUri, new LuBanUtils.OnMyCompressListener() {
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
     * 上传图片
     *
     * @param file
     */
    private void upImage(File file) {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showNetWorkDialog();
            return;
        }
        Map<String, Object> params = new HashMap<>();
        // The file goes under "imgs" with type "3". The server's "info.url_img" from the reply
        // becomes the license value that submit sends.
        params.put("imgs", file);
        params.put("type", "3");

        // Logs each upload parameter; the file entry prints through its toString.
        for (Object o : params.keySet()) {
            String key = (String) o;
            LogUtil.e("----图片上传--参数--" + key + ":" + params.get(key));
        }
        XUtil.Post("http://backstage.example/Api/api/User_uploadimgs", params, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----图片上传----" + result);
                try {
                    JSONObject obj = new JSONObject(result);
                    String re = obj.getString("re");
                    // On success, "img" is shown in the license view and "url_img" is kept for
                    // submit. No loading indicator runs during the upload, and any other "re"
                    // leaves the earlier license in place.
                    if ("1".equals(re)) {
                        JSONObject info = obj.optJSONObject("info");
                        imgPath1 = info.optString("img");
                        business_license = info.optString("url_img");
                        Glide.with(RealNameShangActivity.this).load(imgPath1).placeholder(R.drawable.bg_license).into(mBinding.ivZhizhao);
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
     * Parallel picker data: options2Items.get(p) lists the cities of province p, and
     * options3Items.get(p).get(c) lists the areas of city c. The lists are filled once, on first
     * use.
     */
    private ArrayList<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    /**
     * 选择地址
     */
    private void showPickerView() {// 弹出选择器
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this,
                new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        //返回的分别是三个级别的选中位置
                        String tx = options1Items.get(options1).getPickerViewText()
                                + "-" + options2Items.get(options1).get(options2)
                                + "-" + options3Items.get(options1).get(options2).get(options3);
                        province = options1Items.get(options1).getPickerViewText();
                        district = options3Items.get(options1).get(options2).get(options3);
                        // Only the one city named in this literal is accepted. Any other city
                        // clears city and the address text and shows a coming-soon toast, which
                        // keeps submit and the industrial-area chooser blocked.
                        if ("绍兴市".equals(options2Items.get(options1).get(options2))) {
                            mBinding.tvAddress.setText(tx);
                            city = options2Items.get(options1).get(options2);
                        } else {
                            city = "";
                            mBinding.tvAddress.setText("");
                            MyToast("您好，该城市即将开通，敬请期待");
                        }
                    }
                })
                .setTitleBgColor(Color.WHITE)
                .setTitleColor(getResources().getColor(R.color.black))
                .setSubmitColor(getResources().getColor(R.color.black))
                .setCancelColor(getResources().getColor(R.color.black))
                .setSelectOptions(0, 5, 0)
                .build();
        // Data is loaded lazily on the first open; later opens reuse the lists, so they are not
        // appended to twice.
        if (options1Items.size() == 0) {
            initJsonData();
        }
        pvOptions.setPicker(options1Items, options2Items, options3Items);
        pvOptions.show();
    }

    private void initJsonData() {//解析数据
        // Reads the bundled "province2.json" through GetJsonDataUtil and parses it into province
        // beans.
        String JsonData = new GetJsonDataUtil().getJson(this, "province2.json");//获取json文件数据
        ArrayList<JsonBean> jsonBean = GetJsonDataUtil.parseData(JsonData);//转成实体
        // The province list is replaced outright, while the city and area lists are appended to;
        // this stays consistent because the size check above allows only one load.
        options1Items = jsonBean;
        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）
            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String CityName = jsonBean.get(i).getCityList().get(c).getName();
                CityList.add(CityName);//添加城市
                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表
                //如果无地区数据，建议添加空字符串，防止数据为null 导致三个选项长度不匹配造成崩溃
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
     * Nothing happens on grant, so the user must tap the license image again to open the grid.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // A denial of this screen's request opens the app-settings dialog, where access can be
        // granted manually.
        if (requestCode == REQUEST_PERMISSION) {
            new AppSettingsDialog
                    .Builder(this)
                    .setRationale(getResources().getString(R.string.permission_settings))
                    .setTitle(getResources().getString(R.string.permission_settings_title))
                    .build().show();
        }
    }

    @Override
    protected String getTitleText() {
        // The title supplied to the base activity.
        return "实名认证";
    }


}
