/*
 * Collects feedback text and up to three images, then posts them as one feedback request. Each
 * picked image is compressed and uploaded on its own. A successful upload puts the server's
 * display path at the front of imgPaths and its stored value at the front of imgfiel, so the two
 * lists stay index-aligned. A trailing "1" entry in imgPaths stands for the add-image tile.
 * Submitting joins imgfiel into the "pic" parameter, and a user without a token is sent to
 * LoginActivity as soon as the screen opens.
 */
package com.sellavel.shuangliang.buyer.home5;

import android.Manifest;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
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
import com.sellavel.shuangliang.databinding.ActivityFeedBackBinding;
import com.sellavel.shuangliang.utils.BitnapUtils;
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
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class FeedBackActivity extends BaseActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks {
    /**
     * Compressed copies are written here as "pingjia" plus the image's index within one pick
     * batch. A later batch therefore reuses and overwrites the same file names.
     */
    private static final String compressImageFilePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/shuangliang/Compress/";
    /**
     * Matched in onActivityResult, together with the picker's own result code.
     */
    private static final int IMAGE_PICKERS = 100;//选取相册的请求码
    /**
     * Matched in onPermissionsDenied to show the settings dialog.
     */
    private static final int PERMISSION_CAMERA = 110;//相机权限
    private ActivityFeedBackBinding mBinding;
    private ImagePicker imagePicker;//选取相机插件
    /**
     * Drives the grid: the uploaded images' display paths first, then the "1" placeholder as the
     * last entry.
     */
    private List<String> imgPaths = new ArrayList<>();//选中图片的数据源
    /**
     * Holds the values sent as "pic". Entries are inserted and removed at the same index as their
     * matching real entries in imgPaths.
     */
    private List<String> imgfiel = new ArrayList<>();
    private BaseRVAdapter adapter_pic;//选取图片的适配器
    private String pic;
    @Override
    protected String getTitleText() {
        return "反馈";
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        // The views are set up before the token check. When the token is empty, LoginActivity is
        // launched and this screen is finished.
        mBinding= DataBindingUtil.setContentView(this,R.layout.activity_feed_back);
        setActionBarFunction("提交",this);
        initImgSelect();
        iniRecycle();
        if(TextUtils.isEmpty(MyApplication.getInstance().getToken())){
            launch(LoginActivity.class);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ib_back:
                finish();
                break;
            case R.id.tv_function:
                getUpData();
                break;
        }
    }

    /**
     * 初始化图片选择中的数据
     */
    private void initImgSelect() {
        imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);  //显示拍照按钮
        imagePicker.setFreeCrop(true, FreeCropImageView.CropMode.FREE);  //裁剪模式(非固定比例)
        // This starting limit is overwritten before each picker launch, based on how many images
        // are already shown.
        imagePicker.setSelectLimit(3);  //最多选择3张
        imagePicker.setFocusWidth(800);   //裁剪焦点宽度
        imagePicker.setFocusHeight(800);   //裁剪焦点高度
        imagePicker.setOutPutX(1000);//保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);//保存文件的高度。单位像素
    }

    /**
     * 初始化图片选择数据
     */
    private void iniRecycle() {
        // Seeds the placeholder, so the grid starts with only the add tile.
        imgPaths.add("1");
        // With four columns, three images plus the add tile fit on one row.
        mBinding.recyclerPic.setLayoutManager(new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false));
        adapter_pic = new BaseRVAdapter(this, imgPaths) {
            @Override
            public void onBind(BaseViewHolder holder, final int position) {
                ImageView imageView = holder.getImageView(R.id.item_publishTask_image);//图片
                final ImageView iv_delete = holder.getImageView(R.id.iv_delete);//删除

                // The placeholder cell shows the add drawable and has no delete icon.
                if ("1".equals(imgPaths.get(position))) {
                    imageView.setImageResource(R.drawable.bg_pic_add_faxian);
                    iv_delete.setVisibility(View.GONE);
                } else {
                    Glide.with(FeedBackActivity.this).load(imgPaths.get(position)).into(imageView);
                    iv_delete.setVisibility(View.VISIBLE);
                    iv_delete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Removes the image from both lists at the same position, which keeps
                            // display paths and submitted values paired.
                            imgPaths.remove(position);
                            imgfiel.remove(position);

                            LogUtil.e("----删除图片--  "+position + "  imgPaths.size"+ imgPaths.size()+ "  imgfiel.size"+imgfiel.size());

                            // If the list has emptied, the placeholder is put back so the add tile
                            // reappears.
                            if (position == 0 && imgPaths.size() == 0) {
                                imgPaths.add("1");
                                notifyDataSetChanged();
                            } else {
                                notifyDataSetChanged();
                            }
                        }
                    });

                }

                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the last cell opens the picker. For example, with one image plus
                        // the placeholder, the size is 2 and the limit becomes 4 - 2 = 2, so the
                        // total cannot pass three. With three images the size is 4, and a toast is
                        // shown instead.
                        if (position == imgPaths.size() - 1) {
                            if (!EasyPermissions.hasPermissions(FeedBackActivity.this, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                                EasyPermissions.requestPermissions(FeedBackActivity.this, "为了您更好使用本应用，请允许应用获取以下权限", PERMISSION_CAMERA, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
                            } else {
                                if (imgPaths.size() < 4) {
                                    imagePicker.setSelectLimit(4 - imgPaths.size());
                                    Intent intent = new Intent(FeedBackActivity.this, ImageGridActivity.class);
                                    startActivityForResult(intent, IMAGE_PICKERS);
                                } else {
                                    MyToast("最多选3张");
                                }
                            }
                        } else {
                            // The preview copies imgPaths and drops the last entry, the
                            // placeholder. It then opens ShowImageDetail at the tapped index.
                            ArrayList<String> strings = new ArrayList<>();
                            strings.clear();
                            strings.addAll(imgPaths);
                            strings.remove(strings.size() - 1);
                            Intent intent = new Intent(FeedBackActivity.this, ShowImageDetail.class);
                            intent.putStringArrayListExtra("paths", strings);
                            intent.putExtra("index",position);
                            startActivity(intent);
                        }
                    }
                });
            }

            @Override
            public int getLayoutId(int position) {
                return R.layout.item_advice_image_faxian;
            }
        };
        mBinding.recyclerPic.setAdapter(adapter_pic);
    }


    /**
     * 选择图片返回处理
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker reports success with RESULT_CODE_ITEMS, not RESULT_OK. Both the result code
        // and the request code must match.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == IMAGE_PICKERS) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                for (int i = 0; i < images.size(); i++) {
                    // The image is compressed into the cache folder and then uploaded. The grid
                    // only gains an entry later, when the upload succeeds.
                    String s = BitnapUtils.compressImage(images.get(i).path, compressImageFilePath + "pingjia" + i + ".jpg", 40);
                    adapter_pic.notifyDataSetChanged();
                    getimgdata(s);
                }
            }
        }
    }

    private void getUpData() {
        // Blank feedback text is refused before anything is sent.
        if (TextUtils.isEmpty(mBinding.activityFeedBackEditText.getText().toString().trim())){
            MyToast("请填写反馈内容");
            return;
        }
        // Example: imgfiel ["a","b"] builds "a,b,", and the trailing comma is cut to send "a,b".
        // With no images, "pic" is left out entirely.
        pic = "";
        for (int i = 0; i < imgfiel.size(); i++) {
            pic += imgfiel.get(i) + ",";
        }
        final Map<String, Object> params = new HashMap<>();
        params.put("token", MyApplication.getInstance().getToken());
        params.put("content", mBinding.activityFeedBackEditText.getText().toString().trim());
        if (!TextUtils.isEmpty(pic)) {
            params.put("pic", pic.substring(0, pic.length() - 1));
        }
        showLoading();
        // When re is "1", the server's info is shown and the screen closes. When re is "-1", a
        // login-expired toast appears, and after 1000 ms gotoLoginActivity runs and LoginActivity
        // opens. Any other re shows the info text, and unparseable JSON is only logged.
        XUtil.Post("http://backstage.shop.example/Api/api/Ucenter_suggestback", params, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----反馈----" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    String re = object.getString("re");
                    if ("1".equals(re)) {
                        ToastUtils.showToast(FeedBackActivity.this, object.getString("info"));
                        finish();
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
                // The loading indicator is hidden here and again in onFinished, so it is cleared
                // whether the request fails or completes.
                hideLoading();
            }

            @Override
            public void onFinished() {
                super.onFinished();
                hideLoading();
            }
        });
    }




    private void getimgdata(String s) {
        // Without a network, a dialog is shown and this picked image is not uploaded or added.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showNetWorkDialog();
            return;
        }
        Map<String, Object> params = new HashMap<>();
        // The compressed file is sent as the "imgs" part, together with type "1".
        params.put("imgs", new File(s));
        params.put("type", "1");
        Set<String> set = params.keySet();
        for (String key : set) {
            LogUtil.e("----图片上传--参数--" + key + ":" + params.get(key));
        }
        showLoading();
        XUtil.Post("http://backstage.shop.example/Api/api/User_uploadimgs", params, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----图片上传----" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    String re = object.getString("re");
                    if ("1".equals(re)) {
                        // "url_img" is kept for submission and "img" for display. Both are
                        // inserted at index 0, so the placeholder stays last and the two lists
                        // stay aligned. A re other than "1" leaves both lists unchanged without a
                        // message.
                        imgfiel.add(0, object.optJSONObject("info").optString("url_img"));
                        imgPaths.add(0, object.optJSONObject("info").optString("img"));

                        LogUtil.e("----图片url_img--  "+object.optJSONObject("info").optString("url_img"));
                        LogUtil.e("----图片img_http--  "+object.optJSONObject("info").optString("img"));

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


    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Denial of the camera and storage request opens a dialog that points the user to the
        // app's settings.
        if (requestCode == PERMISSION_CAMERA) {
            new AppSettingsDialog.Builder(this)
                    .setRationale(getResources().getString(R.string.permission_settings))
                    .setTitle(getResources().getString(R.string.permission_settings_title))
                    .build().show();
        }
    }
}
