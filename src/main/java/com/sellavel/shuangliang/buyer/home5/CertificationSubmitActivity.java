/*
 * Lets the user view, fill in and submit a company certification form with a business license
 * photo and both sides of the legal representative's ID card. On start, getCertificationInfo
 * fetches any saved record and, in onFinished, fills the form fields, the three image file names
 * and the status banner. Tapping an image opens IDCardCamera, and onActivityResult compresses the
 * shot and hands it to getimgdata. getimgdata uploads the shot, stores the returned file name in
 * the matching field and refreshes the previews through showImg. The submit button validates every
 * field and the three file names, then postCertificationInfo sends them together; canChange gates
 * whether submitting is allowed at all.
 */
package com.sellavel.shuangliang.buyer.home5;

import android.Manifest;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.isseiaoki.simplecropview.FreeCropImageView;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.view.CropImageView;
import com.wildma.idcardcamera.camera.IDCardCamera;
import com.sellavel.shuangliang.MyApplication;
import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.base.BaseActivity;
import com.sellavel.shuangliang.buyer.home5.Login.LoginActivity;
import com.sellavel.shuangliang.databinding.ActivitySubmitCertificationBinding;
import com.sellavel.shuangliang.model.CertificationInfo;
import com.sellavel.shuangliang.utils.BitnapUtils;
import com.sellavel.shuangliang.utils.GlideImageLoader;
import com.sellavel.shuangliang.utils.MyCallBack;
import com.sellavel.shuangliang.utils.MyUtils;
import com.sellavel.shuangliang.utils.NetworkUtils;
import com.sellavel.shuangliang.utils.XUtil;
import com.sellavel.shuangliang.view.SimpleDialog;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 实名认证 提交
 */
public class CertificationSubmitActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Data-binding handle to every view in activity_submit_certification; it is set in initWidget
     * before any listener or network callback can touch it.
     */
    public ActivitySubmitCertificationBinding mBinding;
    private ImagePicker imagePicker;
    private static final int IMAGE_PICKERS = 100;
    /**
     * Stays null until the fetch returns re "1"; onFinished checks it before filling the form, so
     * a failed or expired-login fetch leaves the form as initialised.
     */
    private CertificationInfo.InfoBean infoBean;
    /**
     * Holds the file name the image server returned for the license (or the one loaded from the
     * saved record), not a local path; it starts empty, so the submit check rejects the form until
     * an upload or fetch fills it.
     */
    private String business_license = "";// 营业执照
    private String certification_corporation_front = ""; // 身份证正面
    private String certification_corporation_back = "";// 身份证反面
    /**
     * Folder for the compressed photo; every capture writes to the same file name inside it, so
     * each new shot replaces the previous compressed file.
     */
    private static final String compressImageFilePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/shuangliang/Compress/";


    /**
     * While true, the submit button validates and posts; while false, tapping it does nothing and
     * its background switches to blue49.
     */
    private boolean canChange = true;  //是否能编辑


    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        hideActionBar();
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_submit_certification);
        mBinding.icBack.setOnClickListener(this);
        mBinding.ivZhizhao.setOnClickListener(this);
        mBinding.ivCertificationCorporationBack.setOnClickListener(this);
        mBinding.ivCertificationCorporationFront.setOnClickListener(this);
        mBinding.tvSign.setOnClickListener(this);
        mBinding.tvFunction.setOnClickListener(this);
        // Prefills the company name from getStringData; if the fetch later succeeds, onFinished
        // overwrites this with the saved company value.
        mBinding.etCompany.setText(getStringData());
        initImgSelect();

        getCertificationInfo();
    }

    /**
     * Configures the shared ImagePicker singleton for single-image selection with a free 4:3
     * rectangular crop; the photo buttons in this screen use IDCardCamera rather than this picker.
     */
    private void initImgSelect() {
        imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setMultiMode(false); //单选
        imagePicker.setSelectLimit(1);  //最多选1张
        imagePicker.setShowCamera(true);  //显示相机
        imagePicker.setSaveRectangle(false); //不按矩形保存裁剪后的图片
        imagePicker.setFreeCrop(true, FreeCropImageView.CropMode.RATIO_4_3);
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);
    }

    /**
     * 获取实名认证信息
     */
    private void getCertificationInfo() {
        // Only the login token is sent; the server identifies the record from it.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("token", MyApplication.getInstance().getToken());
        showLoading();
        XUtil.Post("http://backstage.app.example/Api/api/User_get_certification", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----实名认证信息回填----" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String re = jsonObject.getString("re");
                    if ("1".equals(re)) {
                        CertificationInfo certificationInfo = new Gson().fromJson(result, CertificationInfo.class);
                        infoBean = certificationInfo.getInfo();
                        // Status "2" locks editing: canChange becomes false, so the label set on
                        // the next line is always function_change, and the toggle button is made
                        // visible so the user can unlock the form.
                        if ("2".equals(infoBean.getCertification().getStatus())) {
                            mBinding.tvFunction.setVisibility(View.VISIBLE);
                            canChange = false;
                            mBinding.tvFunction.setText(canChange ? R.string.function_change_cancel : R.string.function_change);
                        }
                        // Runs for every re "1" response: it stays colorPrimary unless the
                        // status-"2" branch above cleared canChange.
                        mBinding.tvSign.setBackgroundResource(canChange ? R.color.colorPrimary : R.color.blue49);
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
                } catch (JSONException ex) {
                    ex.printStackTrace();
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
                if (infoBean != null) {
                    mBinding.etCorporation.setText(infoBean.getCertification().getCorporation());
                    mBinding.etTaxNumber.setText(infoBean.getCertification().getTax_number());
                    mBinding.etResPlace.setText(infoBean.getCertification().getRes_place());
                    mBinding.etCorporationNumber.setText(infoBean.getCertification().getCorporation_number());
                    mBinding.etCompany.setText(infoBean.getCertification().getCompany());
                    business_license = infoBean.getCertification().getBusiness_license();
                    certification_corporation_front = infoBean.getCertification().getCorporation_front();
                    certification_corporation_back = infoBean.getCertification().getCorporation_back();
                    // Status "1" shows the under-review message and hides the submit area
                    // entirely; status "3" shows the server's refuse reason but keeps the submit
                    // area, so the user can correct and resubmit.
                    if ("1".equals(infoBean.getCertification().getStatus())) {
                        mBinding.llRenzhenStates.setVisibility(View.VISIBLE);
                        mBinding.tvRenzhenStates.setText("您的实名认证正在审核中，请您耐心等待");
                        mBinding.llSubmit.setVisibility(View.GONE);
                    } else if ("3".equals(infoBean.getCertification().getStatus())) {
                        mBinding.llRenzhenStates.setVisibility(View.VISIBLE);
                        mBinding.tvRenzhenStates.setText(infoBean.getCertification().getRefuse_reason());
                    }

                    // Loads previews for all three saved file names, replacing the placeholders.
                    showImg();

                }

            }
        });
    }

    /**
     * Builds the download address by appending the file name and the android_certification product
     * tag to BuildConfig.IMG_SERVER. For an empty name the filename parameter is empty, and Glide
     * shows the placeholder while that request loads.
     */
    private String showImgUrl(String file_name) {
        return com.sellavel.shuangliang.BuildConfig.IMG_SERVER + "client/phone/download?filename=" + file_name + "&product=android_certification";
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ic_back:
                finish();
                break;
            case R.id.iv_zhizhao:
                hideSoftKeyboard();
                if (hasPermissions())
                    IDCardCamera.create(CertificationSubmitActivity.this).openCamera(3); // 营业执照
                break;
            case R.id.iv_certification_corporation_front:
                hideSoftKeyboard();
                if (hasPermissions())
                    IDCardCamera.create(CertificationSubmitActivity.this).openCamera(1); // 身份证正面
                break;
            case R.id.iv_certification_corporation_back:
                hideSoftKeyboard();
                if (hasPermissions())
                    IDCardCamera.create(CertificationSubmitActivity.this).openCamera(2); // 身份证反面
                break;
            // Checks run in form order and stop at the first failure, showing one toast. For
            // example, a filled form missing only the ID back reaches the last check and shows its
            // toast without posting.
            case R.id.tv_sign:
                if (canChange) {
                    if (TextUtils.isEmpty(mBinding.etCompany.getText().toString())) {
                        MyToast("请填写企业名称");
                        return;
                    }
                    if (TextUtils.isEmpty(mBinding.etTaxNumber.getText().toString())) {
                        MyToast("请填写统一社会信用代码");
                        return;
                    }
                    if (TextUtils.isEmpty(mBinding.etResPlace.getText().toString())) {
                        MyToast("请填写注册地址");
                        return;
                    }
                    if (TextUtils.isEmpty(business_license)) {
                        MyToast("请上传营业执照");
                        return;
                    }
                    if (TextUtils.isEmpty(mBinding.etCorporation.getText().toString())) {
                        MyToast("请填写法人代表姓名");
                        return;
                    }
                    // The ID number goes through MyUtils.isIDCard instead of a plain emptiness
                    // check, so an empty field also fails here.
                    if (!MyUtils.isIDCard(mBinding.etCorporationNumber.getText().toString())) {
                        MyToast("请填写正确法人代表身份证号码");
                        return;
                    }
                    if (TextUtils.isEmpty(certification_corporation_front)) {
                        MyToast("请上传法人代表身份证正面");
                        return;
                    }
                    if (TextUtils.isEmpty(certification_corporation_back)) {
                        MyToast("请上传法人代表身份证反面");
                        return;
                    }
                    postCertificationInfo();
                }
                break;
            // Flips the editing lock. With canChange false, a tap sets it true, the label becomes
            // function_change_cancel and the submit background becomes colorPrimary; a second tap
            // reverses both.
            case R.id.tv_function:
                canChange = !canChange;
                mBinding.tvFunction.setText(canChange ? R.string.function_change_cancel : R.string.function_change);
                mBinding.tvSign.setBackgroundResource(canChange ? R.color.colorPrimary : R.color.blue49);
                break;
            default:
                break;
        }
    }

    /**
     * 提交实名认证信息
     */
    private void postCertificationInfo() {
        // Sends the three stored server file names rather than image files; only the ID number is
        // trimmed, and the other text fields go as typed.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("token", MyApplication.getInstance().getToken());
        map.put("company", mBinding.etCompany.getText().toString());
        map.put("tax_number", mBinding.etTaxNumber.getText().toString());
        map.put("res_place", mBinding.etResPlace.getText().toString());
        map.put("business_license", business_license);
        map.put("corporation", mBinding.etCorporation.getText().toString());
        map.put("corporation_number", mBinding.etCorporationNumber.getText().toString().trim());
        map.put("corporation_front", certification_corporation_front);
        map.put("corporation_back", certification_corporation_back);

        // Logs every parameter except the token.
        Set<String> strings = map.keySet();
        for (String a : strings) {
            if ("token".equals(a)) {
                continue;
            }
            LogUtil.e("----实名认证 校验参数--参数--" + a + ":" + map.get(a));
        }
        showLoading();
        XUtil.PostFile("http://backstage.app.example/Api/api/User_submit_certification", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----实名认证----" + result);
                try {
                    // Hides loading before parsing because this callback's onFinished does not
                    // call hideLoading; the onError path hides it separately.
                    hideLoading();

                    JSONObject jsonObject = new JSONObject(result);
                    String re = jsonObject.getString("re");
                    String info = jsonObject.getString("info");
                    // On success the server's info message is shown, the status banner is hidden
                    // and the screen closes after 1500 ms.
                    if ("1".equals(re)) {
                        MyToast(info);
                        mBinding.llRenzhenStates.setVisibility(View.GONE);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        }, 1500);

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
                        // Any other re value shows the server's info text in a dialog whose two
                        // button handlers are empty, so the user stays on the form and can retry.
                        new SimpleDialog(CertificationSubmitActivity.this, jsonObject.getString("info"),
                                "确认", new SimpleDialog.OnButtonClick() {
                            @Override
                            public void onNegBtnClick() {

                            }

                            @Override
                            public void onPosBtnClick() {

                            }
                        }).show();
                    }

                } catch (JSONException ex) {
                    ex.printStackTrace();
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
            }
        });
    }

    /**
     * Request code passed to EasyPermissions when camera and storage access must be asked for.
     */
    private static final int REQUEST_PERMISSION = 104;

    //判断相机和存储权限是否获取
    private boolean hasPermissions() {
        if (EasyPermissions.hasPermissions(CertificationSubmitActivity.this, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            return true;
        } else {
            EasyPermissions.requestPermissions(CertificationSubmitActivity.this, "为了您更好使用本应用，请允许应用获取以下权限",
                    REQUEST_PERMISSION, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE});
            return false;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only resultCode 17 is handled, so cancelled or other results leave the stored file names
        // untouched.
        super.onActivityResult(requestCode, resultCode, data);
        // 17: 证件拍照完成的返回码
        if (resultCode == 17) {
            String picturePath = IDCardCamera.getImagePath(data);
            if (!TextUtils.isEmpty(picturePath)) {
                // Recompresses the shot at setting 50 into the shared folder, always under the
                // same file name, and uploads that copy instead of the original capture.
                String compressImage = BitnapUtils.compressImage(picturePath, compressImageFilePath + "pingjia.jpg", 50);
                // requestCode is passed through as the upload type, which is why the openCamera
                // numbers must match the cases in getimgdata.
                getimgdata(compressImage, requestCode);
            }
        }
    }

    /**
     * 上传照片资源
     *
     * @param img_path
     * @param type
     */
    private void getimgdata(String img_path, final int type) {
        // Without a network the upload is skipped and a network dialog appears; the compressed
        // file stays on disk and the field keeps its previous value.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showNetWorkDialog();
            return;
        }
        Map<String, Object> map = new HashMap<>();
        final File imgFile = new File(img_path);
        // The compressed file goes as the multipart "file" part, tagged with the same product
        // value that showImgUrl uses to download it again.
        map.put("file", imgFile);
        map.put("product", "android_certification");
        Set<String> strings = map.keySet();
        for (String a : strings) {
            LogUtil.e("----图片上传--参数--" + a + ":" + map.get(a));
        }
        showLoading();
        XUtil.PostFile("http://203.0.113.10:8091/client/phone/upload", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----图片上传----" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String code = jsonObject.getString("code");
                    // Only code "200" updates state: the returned data value becomes the file name
                    // for the slot chosen by type. A type other than 1, 2 or 3 stores nothing but
                    // still refreshes the previews and deletes the file.
                    if ("200".equals(code)) {
                        switch (type) {
                            case 1:
                                certification_corporation_front = jsonObject.getString("data");
                                LogUtil.e("----正面图片----http://203.0.113.10:8091/client/phone/img/" + jsonObject.getString("data") + "?product=android_certification");
                                break;
                            case 2:
                                certification_corporation_back = jsonObject.getString("data");
                                LogUtil.e("----反面图片----http://203.0.113.10:8091/client/phone/img/" + jsonObject.getString("data") + "?product=android_certification");
                                break;
                            case 3:
                                business_license = jsonObject.getString("data");
                                LogUtil.e("----营业执照图片----http://203.0.113.10:8091/client/phone/img/" + jsonObject.getString("data") + "?product=android_certification");
                                break;
                        }
                        // Reloads all three previews, not just the updated one, since showImg
                        // always loads every slot.
                        showImg();

                        // Deletes the compressed copy only after a successful upload; on any other
                        // code it remains until the next capture overwrites it.
                        imgFile.delete();
                    }

                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                hideLoading();
            }

            @Override
            public void onFinished() {
                // Hides the loading view on every finish, so success and failure both dismiss it.
                super.onFinished();
                hideLoading();
            }
        });
    }

    /**
     * 图片回显
     */
    private void showImg() {
        Glide.with(this).load(showImgUrl(business_license)).placeholder(R.drawable.bg_license).into(mBinding.ivZhizhao);
        Glide.with(this).load(showImgUrl(certification_corporation_front)).placeholder(R.drawable.bg_license).into(mBinding.ivCertificationCorporationFront);
        Glide.with(this).load(showImgUrl(certification_corporation_back)).placeholder(R.drawable.bg_license).into(mBinding.ivCertificationCorporationBack);
    }
}
