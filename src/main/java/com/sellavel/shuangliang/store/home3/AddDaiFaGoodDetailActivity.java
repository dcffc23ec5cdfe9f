/*
 * Screen for the goods-detail step of a delivery order, built from a DaifaInfoBean passed in the
 * bundle. On start it fills the order summary, then asynchronously requests a price breakdown,
 * banner images and the help list that activates the terms-agreement toggle. The user can upload
 * up to three photos, which are compressed and then uploaded one by one, and can enter itemized
 * remarks through a popup. The next button copies photos and remarks onto the bean and posts it to
 * one of two order endpoints, chosen by whether the bean carries an issuie_id. A successful reply
 * either offers a return trip, restarting the earlier flow screens, or closes the flow and opens
 * the order list.
 */
package com.sellavel.shuangliang.store.home3;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.isseiaoki.simplecropview.FreeCropImageView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.sellavel.shuangliang.MyApplication;
import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.activity.WebViewActivity;
import com.sellavel.shuangliang.base.BaseActivity;
import com.sellavel.shuangliang.base.BaseRVAdapter;
import com.sellavel.shuangliang.base.BaseViewHolder;
import com.sellavel.shuangliang.buyer.home5.Login.LoginActivity;
import com.sellavel.shuangliang.constants.BundleKey;
import com.sellavel.shuangliang.databinding.ActivityAddDaifaGoodsBinding;
import com.sellavel.shuangliang.model.AddAddressBean;
import com.sellavel.shuangliang.model.BannerNewBean;
import com.sellavel.shuangliang.model.DaifaInfoBean;
import com.sellavel.shuangliang.model.F3DaiFaListBean;
import com.sellavel.shuangliang.model.F5HelpListBean;
import com.sellavel.shuangliang.model.OrderRemarksBean;
import com.sellavel.shuangliang.store.home5.DaiFaListActivity;
import com.sellavel.shuangliang.utils.BitnapUtils;
import com.sellavel.shuangliang.utils.BroadCastReceiverUtil;
import com.sellavel.shuangliang.utils.GlideDaifaBannerImageLoader;
import com.sellavel.shuangliang.utils.GlideImageLoader;
import com.sellavel.shuangliang.utils.MyCallBack;
import com.sellavel.shuangliang.utils.NetworkUtils;
import com.sellavel.shuangliang.utils.Prefer;
import com.sellavel.shuangliang.utils.StatusBarUtil;
import com.sellavel.shuangliang.utils.XUtil;
import com.sellavel.shuangliang.utils.showimgview.ShowImageDetail;
import com.sellavel.shuangliang.view.CustomOrderInfoPopup;
import com.sellavel.shuangliang.view.MyScrollView;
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
 * 填写代发商品
 */

public class AddDaiFaGoodDetailActivity extends BaseActivity implements View.OnClickListener, BroadCastReceiverUtil.OnReceiveBroadcast, EasyPermissions.PermissionCallbacks {
    /**
     * Data-binding handle for the layout; it is assigned in initWidget and every other method
     * reads views through it, so nothing may touch it before setContentView runs.
     */
    private ActivityAddDaifaGoodsBinding mBinding;
    /**
     * Order data read from the bundle in initWidget; setOrderInfo, loadOrderPrice, postData and
     * the return-bean builders all read it, and postInfo writes the images and remarks into it
     * just before submission.
     */
    private DaifaInfoBean bean;
    /**
     * Remarks popup, kept while it is showing so repeated taps do not stack popups; onClick
     * discards it once dismissed so the next one is built with the latest remarks.
     */
    private BasePopupView orderPopup = null;
    /**
     * Starts as true, so an order can be submitted without touching the agreement control; only
     * the listener set in initHelpClick changes it, and the next button asks for confirmation
     * while it is false.
     */
    private boolean agree = true;
    private BaseRVAdapter adapter_pic;
    private ImagePicker imagePicker;
    /**
     * Display list for the photo grid: upload URLs are inserted at the front, followed by the
     * three "1" placeholder entries that iniRecycle adds and that are never removed.
     */
    private List<String> imgPaths;
    /**
     * Server file names returned by the upload, inserted at index 0 in step with imgPaths, so
     * index i names the same photo in both lists; postInfo hands this list to the bean as
     * goods_img.
     */
    private List<String> imgfiel;
    /**
     * Itemized remarks from the popup; it stays null until the popup is confirmed the first time.
     */
    private List<OrderRemarksBean> remarksBeans;
    /**
     * Folder that receives the compressed copies of picked images before upload.
     */
    private static final String compressImageFilePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/shuangliang/Compress/";
    /**
     * Request code checked in onActivityResult to recognise the picker's reply.
     */
    private static final int IMAGE_PICKERS = 100;
    /**
     * Request code for the camera and storage permission request; onPermissionsDenied reacts only
     * to this code.
     */
    private static final int PERMISSION_CAMERA = 110;
    /**
     * Receives the popup's list and shows it as one line per item, formatted as name, " x", count,
     * a space, then unit. Example: two items, bolt with count 3 and unit box, and nut with count 5
     * and unit bag, give "bolt x3 box\nnut x5 bag". An empty list leaves the prompt text in place
     * and does not change the button label.
     */
    CustomOrderInfoPopup.onConfirmListener confirmListener = new CustomOrderInfoPopup.onConfirmListener() {
        @Override
        public void confirm(List<OrderRemarksBean> list) {
            remarksBeans = list;
            mBinding.tvOrderInfo.setText("为了保障您的权利，请点击输入商品详情。(可选)");
            if (remarksBeans.size() > 0) {
                StringBuilder builder = new StringBuilder();
                for (OrderRemarksBean bean : list) {
                    builder.append(bean.getGoods_name()).append(" x").append(bean.getGoods_count()).append(" ").append(bean.getGoods_unit()).append("\n");
                }
                // Every line ends with "\n", so cutting one character drops only the final
                // newline; the size check above guarantees the builder is not empty here.
                mBinding.tvOrderInfo.setText(builder.toString().substring(0, builder.length() - 1));
                mBinding.btnOrderInput.setText("修改");
            }
        }
    };
    /**
     * Id returned by a successful non-return submission; showReturnDialog forwards it to the next
     * screen as the "issuie_id" extra.
     */
    private String issuie_id;

    @Override
    protected String getTitleText() {
        return "填写商品详情";
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        hideActionBar();
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.trans), 0.0f);
        StatusBarUtil.setDarkMode(this, true);
        StatusBarUtil.immersive(this, 0.0f);
        imgPaths = new ArrayList<>();
        imgfiel = new ArrayList<>();
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_add_daifa_goods);
        int statusHeight = 0;
        // With the status bar made transparent and immersive, a spacer view is sized to the status
        // bar height so the custom action bar sits below it; on older releases the height stays 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mBinding.viewStates.setVisibility(View.VISIBLE);
            statusHeight = getStatusBarHeight();
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mBinding.viewStates.getLayoutParams();
            layoutParams.height = statusHeight;
            mBinding.viewStates.setLayoutParams(layoutParams);
        }
        mBinding.setOnClickListener(this);
        bean = getBundle().getParcelable(BundleKey.KEY_PARCELABLE);

        setOrderInfo();
        loadOrderPrice();
        loadBanner();
        loadHelper();

        initImgSelect();
        iniRecycle();

        mBinding.icBack.setColorFilter(0xffffffff);
        mBinding.btnOrderInput.setText("输入");
        mBinding.tvOrderInfo.setText("为了保障您的权利，请点击输入商品详情。(可选)");
        // Copies the height into a variable the scroll listener can capture, since statusHeight is
        // reassigned above.
        int finalStatusHeight = statusHeight;
        mBinding.scrollView.setOnScrollListener(new MyScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {
                // The bar turns solid once the banner has scrolled behind it. Example: banner 600
                // px, action bar 150 px, status bar 75 px gives a threshold of 375, so scrollY 374
                // keeps it transparent and 375 paints colorPrimary on both the bar and the status
                // bar.
                if (scrollY >= mBinding.banner.getHeight() - mBinding.clActionBar.getHeight() - finalStatusHeight) {
                    mBinding.clActionBar.setBackgroundResource(R.color.colorPrimary);
                    StatusBarUtil.setColor(AddDaiFaGoodDetailActivity.this, ContextCompat.getColor(AddDaiFaGoodDetailActivity.this, R.color.colorPrimary), 0.0f);
                } else {
                    mBinding.clActionBar.setBackgroundResource(R.color.trans);
                    StatusBarUtil.setColor(AddDaiFaGoodDetailActivity.this, ContextCompat.getColor(AddDaiFaGoodDetailActivity.this, R.color.trans), 0.0f);
                }
            }
        });
    }

    /**
     * Fills the summary rows from the bean; the company and address rows use different string
     * resources when the user type is "1".
     */
    private void setOrderInfo() {
        mBinding.tvCarType.setText(getString(R.string.car_delivery_car_type, bean.getCar_name()));
        mBinding.tvLocationType.setText(getString(R.string.car_delivery_location_type, bean.getLocationD()));
        mBinding.tvGoodsSize.setText(getString(R.string.car_delivery_goods_size, bean.getGoodsName()));
        String company = isBuyer() ? getString(R.string.car_delivery_company_buyer, bean.getCompany()) : getString(R.string.car_delivery_company, bean.getCompany());
        mBinding.tvCompanyName.setText(company);
        String address = isBuyer() ? getString(R.string.car_delivery_location_buyer, bean.getAddress()) : getString(R.string.car_delivery_location, bean.getAddress());
        mBinding.tvCompanyAdd.setText(address);
        mBinding.tvCompanyUser.setText(getString(R.string.car_delivery_user, bean.getName()));
        mBinding.tvCompanyPhone.setText(getString(R.string.car_delivery_phone, bean.getPhone()));

        // Receiving addresses are shown only for non-buyer, non-return orders; this branch reads
        // the first address without a size check, so the bean must carry at least one address in
        // that case.
        if (!isBuyer() && !bean.isReturn()) {
            mBinding.tvGetAddress.setVisibility(View.VISIBLE);
            mBinding.tvGetAddress.setText(getString(R.string.order_info_multi_address, "", getAddressInfo(bean.getAddressBeans().get(0))));
            // At most three addresses get a row, labelled "", "2" and "3"; entries past the third
            // are not shown here, though postData still sends all of their ids.
            if (bean.getAddressBeans().size() > 1) {
                mBinding.tvGetAddress2.setVisibility(View.VISIBLE);
                mBinding.tvGetAddress2.setText(getString(R.string.order_info_multi_address, "2", getAddressInfo(bean.getAddressBeans().get(1))));
            }
            if (bean.getAddressBeans().size() > 2) {
                mBinding.tvGetAddress3.setVisibility(View.VISIBLE);
                mBinding.tvGetAddress3.setText(getString(R.string.order_info_multi_address, "3", getAddressInfo(bean.getAddressBeans().get(2))));
            }
        }
    }

    private String getAddressInfo(AddAddressBean.InfoBean b) {
        return b.getPlace();
    }

    /**
     * Builds the popup with the current remarks so a reopened popup can start from the previous
     * entries; touching outside does not close it, so it ends only through its own controls.
     */
    private void initOrderPop() {
        if (orderPopup == null) {
            CustomOrderInfoPopup customOrderInfoPopup = new CustomOrderInfoPopup(this, remarksBeans);
            orderPopup = new XPopup.Builder(this)
                    .dismissOnTouchOutside(false)
                    .asCustom(customOrderInfoPopup);
            customOrderInfoPopup.setListener(confirmListener);
        }
        orderPopup.show();
    }

    /**
     * Fetches the help list and looks for the entry titled with the logistics terms; only when
     * that entry exists are the agreement toggle and the terms link wired up, otherwise agree
     * keeps its initial true.
     */
    private void loadHelper() {
        XUtil.Post("http://backstage.example/Api/api/Ucenter_helpList", new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----帮助中心----" + result);
                try {
                    JSONObject jo = new JSONObject(result);
                    String re = jo.getString("re");
                    String info = jo.getString("info");
                    if ("1".equals(re)) {
                        F5HelpListBean listBean = new Gson().fromJson(result, F5HelpListBean.class);
                        // Stops at the first matching title, so a duplicate entry later in the
                        // list is ignored.
                        for (F5HelpListBean.InfoBean bean : listBean.getInfo()) {
                            if ("物流权责条款".equals(bean.getTitle())) {
                                initHelpClick(bean.getTitle(), bean.getRule_url());
                                break;
                            }
                        }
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
                hideLoading();
            }
        });
    }

    /**
     * Each tap flips the agreement: a selected view becomes "不同意" with agree false, an unselected
     * one becomes "同意" with agree true, and the selection state is then set to match agree. The
     * state before the first tap comes from the layout.
     */
    private void initHelpClick(String title, String rule_url) {
        mBinding.tvAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBinding.tvAgreement.isSelected()) {
                    agree = false;
                    mBinding.tvAgreement.setText("不同意");
                } else {
                    agree = true;
                    mBinding.tvAgreement.setText("同意");
                }
                mBinding.tvAgreement.setSelected(agree);
            }
        });
        // The terms link becomes visible only after a matching help entry arrives, and opens the
        // entry's rule URL in the in-app web view with its title.
        mBinding.tvRights.setVisibility(View.VISIBLE);
        mBinding.tvRights.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(WebViewActivity.creatIntent(AddDaiFaGoodDetailActivity.this, rule_url, title));
            }
        });
    }

    /**
     * Requests the banner images for type "3" with the stored token; a reply other than "1" shows
     * its info text, and a reply that is not JSON is only printed.
     */
    private void loadBanner() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", Prefer.getInstance().getToken());
        map.put("type", "3");
        XUtil.Post("http://backstage.example/Api/api/Ucenter_banner_image", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----广告栏图片----" + result);
                try {
                    JSONObject jo = new JSONObject(result);
                    String re = jo.getString("re");
                    String info = jo.getString("info");
                    if ("1".equals(re)) {
                        BannerNewBean bannerBean = new Gson().fromJson(result, BannerNewBean.class);
                        initBanner(bannerBean.getInfo());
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

    /**
     * An empty or missing list still produces one page by loading an empty URL, so the banner
     * never starts with zero images.
     */
    private void initBanner(List<BannerNewBean.InfoBean> list) {
        List<String> imgesUrl = new ArrayList<>();
        if (list == null || list.size() == 0) {
            imgesUrl.add("");
        } else {
            for (BannerNewBean.InfoBean bean : list) {
                imgesUrl.add(bean.getShowImageUrl());
            }
        }
        // The loader and image list must be set before start(), as the existing note says.
        mBinding.banner.setImageLoader(new GlideDaifaBannerImageLoader());
        mBinding.banner.setImages(imgesUrl);
        //banner设置方法全部调用完毕时最后调用
        mBinding.banner.start();
    }

    @Override
    public void onReceive(Context context, Intent intent) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ic_back:
                finish();
                break;
            case com.sellavel.shuangliang.R.id.btn_order_input:
                // A popup that is still showing is left alone; a dismissed one is dropped so
                // initOrderPop builds a fresh popup seeded with the latest remarks.
                if (orderPopup == null || orderPopup.isDismiss()) {
                    orderPopup = null;
                    initOrderPop();
                }
                break;
            case com.sellavel.shuangliang.R.id.tv_next:
                // Without agreement the user is asked once more; the positive button submits
                // anyway and the negative one does nothing, so the order is sent only after
                // explicit consent.
                if (!agree) {
                    new SimpleDialog(this, null, "是否同意《物流权责条款》", "同意并发货", "否", new SimpleDialog.OnButtonClick() {
                        @Override
                        public void onPosBtnClick() {
                            postInfo();
                        }

                        @Override
                        public void onNegBtnClick() {

                        }
                    }).show();
                    return;
                }
                postInfo();
                break;
        }
    }

    /**
     * Copies the uploaded file names and any remarks onto the bean, then submits; the bean is also
     * placed back into the activity bundle under the parcelable key.
     */
    private void postInfo() {
        Bundle bundle = getBundle();
        bean.setGoods_img(imgfiel);
        // Remarks are written only when at least one item exists, so an empty or never-confirmed
        // popup leaves the bean's goods_info as it arrived.
        if (remarksBeans != null && remarksBeans.size() > 0) {
            bean.setGoods_info(getOrderInfo());
        }
        bundle.putParcelable(BundleKey.KEY_PARCELABLE, bean);
        postData();
    }

    /**
     * Wraps the JSON array of remarks in "#*" and "*#" markers; for example a one-item list
     * becomes "#*[{...}]*#".
     */
    private String getOrderInfo() {
        return "#*" + new Gson().toJson(remarksBeans) + "*#";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //添加图片返回
        if (resultCode == 1004 && data != null && requestCode == IMAGE_PICKERS) {
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
            for (int i = 0; i < images.size(); i++) {
                String path = images.get(i).path;
                // Compressed copies are named by their index within this result, so each pick
                // reuses the same file names as the previous one.
                String newFilePath = compressImageFilePath + "pingjia" + i + ".jpg";
                String compressImgPath = BitnapUtils.compressImage(path, newFilePath, 40);
                // Each compressed image is uploaded separately, and each successful upload adds
                // one entry to the grid.
                getimgdata(compressImgPath);
            }
        }
    }

    private void initImgSelect() {
        // The picker is configured for one image per pick with the camera option and a square free
        // crop saved at 1000 by 1000 pixels; the three-photo limit is enforced by the grid, not
        // the picker.
        imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setMultiMode(false);    //设置是否设置选多图
        imagePicker.setSelectLimit(1);    //选中数量限制
        imagePicker.setShowCamera(true);  //显示拍照按钮
        imagePicker.setSaveRectangle(false); //保存裁剪的图片为矩形
        imagePicker.setFreeCrop(true, FreeCropImageView.CropMode.SQUARE);   //设置自由裁剪参数
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setOutPutX(1000);//保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);//保存文件的高度。单位像素
    }

    /**
     * Seeds three "1" placeholders that render as add buttons; because uploads are inserted in
     * front, the placeholders always remain the last three entries.
     */
    private void iniRecycle() {
        imgPaths.add("1");
        imgPaths.add("1");
        imgPaths.add("1");
        mBinding.recyclerPic.setLayoutManager(new GridLayoutManager(this, 3, OrientationHelper.VERTICAL, false));
        adapter_pic = new BaseRVAdapter(this, imgPaths) {
            @Override
            public void onBind(final BaseViewHolder holder, final int position) {
                ImageView item_publishTask_image = holder.getImageView(R.id.item_publishTask_image);
                ImageView iv_delete = holder.getImageView(R.id.iv_delete);
                // A "1" entry is drawn as the add tile with no delete button; any other entry is
                // loaded by Glide as an uploaded photo.
                if ("1".equals(imgPaths.get(position))) {
                    item_publishTask_image.setImageResource(R.drawable.bg_pic_add_faxian);
                    item_publishTask_image.setBackgroundColor(0xffffffff);
                    iv_delete.setVisibility(View.GONE);
                } else {
                    Glide.with(AddDaiFaGoodDetailActivity.this).load(imgPaths.get(position)).into(item_publishTask_image);
                    iv_delete.setVisibility(View.VISIBLE);
                    iv_delete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Removes the same index from both lists; this works because uploads
                            // are inserted at index 0 of both, so their order matches.
                            imgPaths.remove(position);
                            imgfiel.remove(position);
                            notifyDataSetChanged();
                        }
                    });
                }
                item_publishTask_image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //点击跳转
                        if ("1".equals(imgPaths.get(position))) {
                            // Both camera and storage read permission are required before the
                            // picker opens; on first denial the system prompt is shown and the tap
                            // ends here.
                            if (!EasyPermissions.hasPermissions(AddDaiFaGoodDetailActivity.this, android.Manifest.permission.CAMERA,
                                    android.Manifest.permission.READ_EXTERNAL_STORAGE)) {
                                EasyPermissions.requestPermissions(AddDaiFaGoodDetailActivity.this, "为了您更好使用本应用，请允许应用获取以下权限", PERMISSION_CAMERA,
                                        android.Manifest.permission.CAMERA,
                                        android.Manifest.permission.READ_EXTERNAL_STORAGE
                                );
                                return;
                            }
                            // imgPaths always holds three placeholders plus n uploads, so a size
                            // below 6 means fewer than three photos. Example: two photos give size
                            // 5 and the picker opens; three give size 6 and the limit message
                            // appears.
                            if (imgPaths.size() < 6) {
                                Intent intent = new Intent(AddDaiFaGoodDetailActivity.this, ImageGridActivity.class);
                                startActivityForResult(intent, IMAGE_PICKERS);
                            } else {
                                MyToast("最多选3张");
                            }
                        } else {
                            //查看大图，去掉末尾的三个添加占位项
                            ArrayList<String> listImg = new ArrayList<String>();
                            listImg.clear();
                            listImg.addAll(imgPaths);
                            listImg.remove(listImg.size() - 1);
                            listImg.remove(listImg.size() - 1);
                            listImg.remove(listImg.size() - 1);
                            Intent intent = new Intent(AddDaiFaGoodDetailActivity.this, ShowImageDetail.class);
                            intent.putStringArrayListExtra("paths", listImg);
                            intent.putExtra("index", position);
                            startActivity(intent);
                        }
                    }
                });
            }

            @Override
            public int getItemCount() {
                // Shows at most three tiles from the n + 3 entries. Example: one photo shows the
                // photo plus two add tiles; three photos show only the photos, with no add tile
                // left.
                int itemCount = super.getItemCount();
                return itemCount > 3 ? 3 : itemCount;
            }

            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_image_daifa_goods;
            }
        };
        mBinding.recyclerPic.setAdapter(adapter_pic);
    }

    /**
     * Uploads one compressed file as multipart data tagged with a product name, with a loading
     * indicator that the finish callback hides; it stops early with a network dialog when offline.
     */
    private void getimgdata(final String img) {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showNetWorkDialog();
            return;
        }
        Map<String, Object> param = new HashMap<>();
        final File file = new File(img);
        param.put("file", file);
        param.put("product", "android_substitute_goods");
        Set<String> keys = param.keySet();
        for (String key : keys) {
            LogUtil.e("----图片上传--参数--" + key + ":" + param.get(key));
        }
        showLoading();
        XUtil.PostFile("http://203.0.113.10:8091/client/phone/upload", param, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----图片上传----" + result);
                try {
                    JSONObject jo = new JSONObject(result);
                    // Success is recognised by the string "200" in the code field; any other code
                    // leaves both lists unchanged and shows nothing.
                    if ("200".equals(jo.getString("code"))) {
                        //上传成功
                        imgfiel.add(0, jo.getString("data"));
                        imgPaths.add(0, com.sellavel.shuangliang.BuildConfig.IMG_SERVER + "client/phone/download?filename=" + jo.getString("data") + "&product=android_substitute_goods");
                        adapter_pic.notifyDataSetChanged();
                        LogUtil.e("----图片显示链接----" + "http://203.0.113.10:8091/client/phone/img/" + jo.getString("data") + "?product=android_substitute_goods");

                        //清空图片缓存
                        file.deleteOnExit();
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
        // Only the camera request's denial opens the settings dialog, which sends the user to
        // system settings to grant the permission.
        if (requestCode == PERMISSION_CAMERA) {
            new AppSettingsDialog.Builder(this).setRationale(getResources().getString(R.string.permission_settings))
                    .setTitle(getResources().getString(R.string.permission_settings_title)).build().show();
        }
    }

    /**
     * Builds the order request. A bean without issuie_id creates a full order with contact,
     * address, area and image fields; a bean with one posts a shorter convenient-order request
     * keyed by that id.
     */
    private void postData() {
        String url = null;
        Map<String, Object> map = new HashMap<>();
        map.put("token", MyApplication.getInstance().getToken());
        if (TextUtils.isEmpty(bean.getIssuie_id())) {
            url = "http://backstage.example/Api/api/IssuingOrder_add_order";
            // type 2 with issuing_id is sent when the bean carries an issuing id, and type 1
            // otherwise; return orders additionally carry send_type 2.
            if (!TextUtils.isEmpty(bean.getIssuing_id())) {
                map.put("type", 2);
                map.put("issuing_id", bean.getIssuing_id());
            } else {
                map.put("type", 1);
            }
            if (bean.isReturn()) {
                map.put("send_type", 2);
            }
            // Converts the file names set by postInfo into an array sent under the "goods_img[]"
            // key.
            String[] goodImg = new String[bean.getGoods_img().size()];
            bean.getGoods_img().toArray(goodImg);
            map.put("goods_img[]", goodImg);
            map.put("name", bean.getName());
            map.put("company", bean.getCompany());
            map.put("phone", bean.getPhone());
            map.put("province", bean.getProvince());
            map.put("city", bean.getCity());
            map.put("district", bean.getDistrict());
            map.put("address", bean.getAddress());
            map.put("phoneType", bean.getPhoneType());
            map.put("area", bean.getArea());
            map.put("goods_info", bean.getGoods_info());
            map.put("receipt", bean.getHasReceipt());
            map.put("place_type", bean.getLocationType());
            map.put("car_id", bean.getCar_id());
            map.put("goods_size", bean.getGoodsSize());
            map.put("add_place", bean.getAdd_place());
            if (!TextUtils.isEmpty(bean.getA_id())) {
                map.put("buy_address", bean.getA_id());
            }
            // Coordinates are sent only when both are non-zero, so a location at exactly zero
            // latitude or longitude is treated as missing.
            if (bean.getLatitude() != 0 && bean.getLongitude() != 0) {
                map.put("latitude", bean.getLatitude());
                map.put("longitude", bean.getLongitude());
            }
            // Joins all address ids with commas and no trailing separator. Example: ids 12, 15 and
            // 18 give "12,15,18".
            if (bean.getAddressBeans() != null) {
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < bean.getAddressBeans().size(); i++) {
                    AddAddressBean.InfoBean infoBean = bean.getAddressBeans().get(i);
                    builder.append(infoBean.getAid());
                    if (i < bean.getAddressBeans().size() - 1) {
                        builder.append(",");
                    }
                }
                map.put("address_id", builder.toString());
            }
        } else {
            url = "http://backstage.example/Api/api/IssuingOrder_convenient_order";
            String[] goodImg = new String[bean.getGoods_img().size()];
            bean.getGoods_img().toArray(goodImg);
            map.put("issuie_id", bean.getIssuie_id());
            map.put("goods_img[]", goodImg);
            map.put("name", bean.getName());
            map.put("phone", bean.getPhone());
            map.put("phoneType", bean.getPhoneType());
            map.put("goods_info", bean.getGoods_info());
            map.put("receipt", bean.getHasReceipt());
            map.put("place_type", bean.getLocationType());
            map.put("car_id", bean.getCar_id());
            map.put("goods_size", bean.getGoodsSize());
            if (bean.getLatitude() != 0 && bean.getLongitude() != 0) {
                map.put("latitude", bean.getLatitude());
                map.put("longitude", bean.getLongitude());
            }
        }
        showLoading();
        Set<String> keys = map.keySet();
        for (String key : keys) {
            // 不在日志中输出登录凭证
            if ("token".equals(key)) {
                continue;
            }
            LogUtil.e("----提交代发订单：--参数--" + key + ":" + map.get(key));
        }
        XUtil.Post(url, map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----提交代发订单----" + result);
                hideLoading();
                try {
                    JSONObject jo = new JSONObject(result);
                    String re = jo.getString("re");
                    String info = jo.getString("info");
                    // "-1" means the token expired: after a toast and a one-second delay the app's
                    // login handling runs and the login screen opens. "1" is success; other codes
                    // show the server's info text.
                    if ("-1".equals(re)) {
                        MyToast("登录过期，请重新登录!");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                MyApplication.getInstance().gotoLoginActivity();
                                launch(LoginActivity.class);
                            }
                        }, 1000);
                    } else if ("1".equals(re)) {
                        // A regular order stores the returned issuie_id and offers a return trip,
                        // while a return order completes the whole flow at once.
                        if (!bean.isReturn()) {
                            issuie_id = jo.getString("issuie_id");
                            showReturnDialog();
                        } else {
                            finishDaifa();
                        }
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
                hideLoading();
            }
        });
    }

    /**
     * Requests the price breakdown for the chosen size, place, car and receipt option. Extra
     * addresses beyond the first are counted, for example three addresses send address_count 2,
     * and a single address omits the key.
     */
    private void loadOrderPrice() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", MyApplication.getInstance().getToken());
        map.put("type", "1");
        map.put("size_id", bean.getGoodsSize());
        map.put("place_id", bean.getLocationType());
        map.put("car_id", bean.getCar_id());
        map.put("receipt", bean.getHasReceipt());
        if (bean.getAddressBeans() != null && bean.getAddressBeans().size() > 1) {
            map.put("address_count", bean.getAddressBeans().size() - 1);
        }
        XUtil.Post("http://backstage.example/Api/api/IssuingOrder_get_price", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----获取价格信息----" + result);
                try {
                    JSONObject jo = new JSONObject(result);
                    String re = jo.getString("re");
                    String info = jo.getString("info");
                    if ("1".equals(re)) {
                        // Each price row takes an original and a discounted value from the info
                        // object, and setPriceInfo decides between a plain and a struck-through
                        // display.
                        JSONObject jsonObject = jo.getJSONObject("info");
                        TextView tv_goods_price_detail = mBinding.layoutPrice.findViewById(R.id.tv_goods_price_detail);
                        setPriceInfo(tv_goods_price_detail, jsonObject.getString("original_base"), jsonObject.getString("discounted_base"));
                        TextView tv_value_added_receipt_price = mBinding.layoutPrice.findViewById(R.id.tv_value_added_receipt_price);
                        setPriceInfo(tv_value_added_receipt_price, jsonObject.getString("original_receipt"), jsonObject.getString("discounted_receipt"));
                        TextView tv_value_added_place_price = mBinding.layoutPrice.findViewById(R.id.tv_value_added_place_price);
                        setPriceInfo(tv_value_added_place_price, jsonObject.getString("original_place"), jsonObject.getString("discounted_place"));

                        TextView tv_value_added_place_title = mBinding.layoutPrice.findViewById(R.id.tv_value_added_place_title);
                        tv_value_added_place_title.setText(getString(R.string.value_added_place_title, bean.getLocationD()));
                        // The multi-address rows are revealed only when the reply contains
                        // original_address, which matches the address_count sent in the request.
                        if (jsonObject.has("original_address")) {
                            mBinding.layoutPrice.findViewById(R.id.tv_value_multi_place_price).setVisibility(View.VISIBLE);
                            mBinding.layoutPrice.findViewById(R.id.tv_value_multi_place_title).setVisibility(View.VISIBLE);
                            TextView tv_value_multi_place_price = mBinding.layoutPrice.findViewById(R.id.tv_value_multi_place_price);
                            setPriceInfo(tv_value_multi_place_price, jsonObject.getString("original_address"), jsonObject.getString("discounted_address"));
                        }
                        TextView tv_price_total_price = mBinding.layoutPrice.findViewById(R.id.tv_price_total_price);
                        String original_all = jsonObject.getString("original_all");
                        String discounted_all = jsonObject.getString("discounted_all");
                        String text = getString(R.string.rates_total_prices, original_all, discounted_all);
                        // The total string is cut at fixed offsets around the two inserted values.
                        // With equal totals the first original length plus 2 characters are
                        // skipped, leaving the discounted part. Otherwise characters 1 to length
                        // plus 1 are struck through and the rest is red. Example: original "25.00"
                        // strikes indices 1 to 6 and colours from 7 onward.
                        if (original_all.equals(discounted_all)) {
                            tv_price_total_price.setText(text.substring(original_all.length() + 2));
                        } else {
                            SpannableString p = new SpannableString(text);
                            p.setSpan(new StrikethroughSpan(), 1, original_all.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            p.setSpan(new ForegroundColorSpan(Color.parseColor("#E02020")), original_all.length() + 2, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            tv_price_total_price.setText(p);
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
                hideLoading();
            }
        });
    }

    /**
     * Applies the same fixed-offset scheme to one price row. Equal values drop the discounted
     * value plus the 5 characters before it. Different values strike indices 3 to original length
     * plus 4 and colour from original length plus 8 onward. Example: "10" strikes 3 to 6 and
     * colours from 10.
     */
    private void setPriceInfo(TextView tv_goods_price_detail, String original_base, String discounted_base) {
        String text = getString(R.string.rates_prices, original_base, discounted_base);
        if (original_base.equals(discounted_base)) {
            tv_goods_price_detail.setText(text.substring(0, text.length() - discounted_base.length() - 5));
        } else {
            SpannableString p = new SpannableString(text);
            p.setSpan(new StrikethroughSpan(), 3, original_base.length() + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            p.setSpan(new ForegroundColorSpan(Color.parseColor("#f5a51c")), original_base.length() + 8, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_goods_price_detail.setText(p);
        }
    }

    /**
     * 提示是否退回补单
     */
    public void showReturnDialog() {
        // The hint text depends on the same user type "1" test that isBuyer uses.
        String title;
        if ("1".equals(Prefer.getInstance().getUserType())) {
            title = getString(R.string.text_return_buyer_dialog_hint);
        } else {
            title = getString(R.string.text_return_dialog_hint);
        }

        // The buttons are labelled "否" for cancel and "是" for confirm, and the listener is
        // attached below; back and outside taps are disabled, so the user must choose one of the
        // two.
        SimpleDialog dialog = new SimpleDialog(this, title, "否", "是", null);
        dialog.setCancelBg(R.drawable.shape_bottom_start_corner_blue, R.color.white);
        dialog.setConfirmBg(R.drawable.shape_bottom_end_corner_primary, R.color.white);
        dialog.setCanBack(false);
        dialog.setIsDismissClick(false);
        dialog.setButtonClick(new SimpleDialog.OnButtonClick() {
            @Override
            public void onNegBtnClick() {
                // Declining the return trip completes the flow exactly as a return order does.
                finishDaifa();
            }

            @Override
            public void onPosBtnClick() {
                // Accepting sends the update broadcast, closes the earlier flow screens and
                // reopens the address step in edit and return mode with the new issuie_id, car and
                // place, then closes this screen.
                dialog.dismiss();
                BroadCastReceiverUtil.sendBroadcast(AddDaiFaGoodDetailActivity.this, "com.leiapp.constants.update_daifa");
                // The return bean is built from the current order before the earlier screens are
                // closed, and only the AddDaiFaActivity branch uses it.
                F3DaiFaListBean.InfoBean listBean = initReturnBean();
                MyApplication.getInstance().finishSingleActivityByClass(DaifaCarTypeActivity.class);
                MyApplication.getInstance().finishSingleActivityByClass(AddDaiFaActivity.class);
                MyApplication.getInstance().finishSingleActivityByClass(AddMapHandActivity.class);
                MyApplication.getInstance().finishSingleActivityByClass(AddDaiFaMapActivity.class);
                Intent intent;
                // User type "2" returns through AddMapHandActivity with a DaifaInfoBean, and any
                // other type goes through AddDaiFaActivity with the list-style bean and the saved
                // address bean.
                if (TextUtils.equals("2", Prefer.getInstance().getUserType())) {
                    intent = new Intent(AddDaiFaGoodDetailActivity.this, AddMapHandActivity.class);
                    intent.putExtra("title", "顺路带回")
                            .putExtra("bean", initHandBean());
                } else {
                    intent = new Intent(AddDaiFaGoodDetailActivity.this, AddDaiFaActivity.class);
                    intent.putExtra("title", "顺路送样")
                            .putExtra("bean", listBean)
                            .putExtra("addressBean", bean.getAddressBean());
                }
                intent.putExtra("isEdit", true)
                        .putExtra("isReturn", true)
                        .putExtra("issuie_id", issuie_id)
                        .putExtra("car_id", bean.getCar_id())
                        .putExtra("place_id", bean.getLocationType());
                startActivity(intent);
                finish();
            }
        });
        dialog.show();
    }

    /**
     * Maps the order's contact, area and location fields onto a list-item bean; the numeric
     * coordinates and phone type are turned into strings by concatenation, for example 31.2
     * becomes "31.2".
     */
    public F3DaiFaListBean.InfoBean initReturnBean() {
        F3DaiFaListBean.InfoBean bean = new F3DaiFaListBean.InfoBean();
        bean.setAdd_place(this.bean.getAdd_place());
        bean.setArea(this.bean.getArea());
        bean.setArea_name(this.bean.getArea_name());
        bean.setCity(this.bean.getCity());
        bean.setCompany(this.bean.getCompany());
        bean.setDistrict(this.bean.getDistrict());
        bean.setPlace(this.bean.getAddress());
        bean.setUsername(this.bean.getName());
        bean.setTelephone(this.bean.getPhone());
        bean.setProvince(this.bean.getProvince());
        bean.setLatitude(this.bean.getLatitude() + "");
        bean.setLongitude(this.bean.getLongitude() + "");
        bean.setPhone_type(this.bean.getPhoneType() + "");
        return bean;
    }

    /**
     * Copies contact and area fields into a new DaifaInfoBean for the hand-over screen;
     * coordinates, car, size and images are not carried over.
     */
    public DaifaInfoBean initHandBean() {
        DaifaInfoBean bean = new DaifaInfoBean();
        bean.setAdd_place(this.bean.getAdd_place());
        bean.setArea(this.bean.getArea());
        bean.setArea_name(this.bean.getArea_name());
        bean.setCity(this.bean.getCity());
        bean.setCompany(this.bean.getCompany());
        bean.setDistrict(this.bean.getDistrict());
        bean.setAddress(this.bean.getAddress());
        bean.setName(this.bean.getName());
        bean.setPhone(this.bean.getPhone());
        bean.setProvince(this.bean.getProvince());
        bean.setPhoneType(this.bean.getPhoneType());
        return bean;
    }

    /**
     * Sends the update broadcast, opens the order list, closes the earlier flow screens, then
     * closes this one.
     */
    public void finishDaifa() {
        BroadCastReceiverUtil.sendBroadcast(this, "com.leiapp.constants.update_daifa");
        launch(DaiFaListActivity.class);
        MyApplication.getInstance().finishSingleActivityByClass(DaifaCarTypeActivity.class);
        MyApplication.getInstance().finishSingleActivityByClass(AddDaiFaActivity.class);
        MyApplication.getInstance().finishSingleActivityByClass(AddMapHandActivity.class);
        MyApplication.getInstance().finishSingleActivityByClass(AddDaiFaMapActivity.class);
        finish();
    }

    /**
     * Buyer status is read from the stored user type on every call, so a change in preferences
     * takes effect on the next render.
     */
    private boolean isBuyer() {
        return "1".equals(Prefer.getInstance().getUserType());
    }
}
