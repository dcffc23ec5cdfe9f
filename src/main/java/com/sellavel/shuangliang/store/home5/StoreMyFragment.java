/*
 * A store user's "my" page shows the profile, wallet figures and order badge counts, and sends
 * each tapped row to another screen. initWidget binds clicks and starts two independent POST
 * requests, one for the profile and one for share text. It also fills the badges from the app-wide
 * news bean and registers for four broadcast actions; that receiver is removed in onDetach. The
 * profile lands in infoBean, and each request's onFinished calls setData once infoBean is
 * non-null, so whichever request ends later redraws the header. Broadcasts, a resultCode of 101
 * from a launched screen, and onResume rerun the profile load or the badge refresh.
 */
package com.sellavel.shuangliang.store.home5;

import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.sellavel.shuangliang.MyApplication;
import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.base.BaseActivity;
import com.sellavel.shuangliang.base.BaseFragment;
import com.sellavel.shuangliang.buyer.home5.AccountAndSecurityActivity;
import com.sellavel.shuangliang.buyer.home5.FeedBackActivity;
import com.sellavel.shuangliang.buyer.home5.HelpActivity;
import com.sellavel.shuangliang.buyer.home5.Invoice.WriteInvoiceActivity;
import com.sellavel.shuangliang.buyer.home5.Login.LoginActivity;
import com.sellavel.shuangliang.buyer.home5.PersonalActivity;
import com.sellavel.shuangliang.databinding.FragmentMyInfoBinding;
import com.sellavel.shuangliang.model.F5PersonInfoStoreBean;
import com.sellavel.shuangliang.model.NewsBean;
import com.sellavel.shuangliang.model.ShareInfo;
import com.sellavel.shuangliang.utils.BroadCastReceiverUtil;
import com.sellavel.shuangliang.utils.MyCallBack;
import com.sellavel.shuangliang.utils.MyUtils;
import com.sellavel.shuangliang.utils.NetworkUtils;
import com.sellavel.shuangliang.utils.Prefer;
import com.sellavel.shuangliang.utils.ToastUtils;
import com.sellavel.shuangliang.utils.XUtil;
import com.sellavel.shuangliang.view.ShareDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.xutils.common.util.LogUtil;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class StoreMyFragment extends BaseFragment implements View.OnClickListener, BroadCastReceiverUtil.OnReceiveBroadcast
, EasyPermissions.PermissionCallbacks{

    /**
     * Kept so that onDetach unregisters the same receiver instance that initWidget registered.
     */
    private BroadcastReceiver broadcastReceiver;
    private FragmentMyInfoBinding mMyBinding;
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 10086;
    /**
     * Null until a profile response with re "1" arrives. While it is null, loadPersonInfo's
     * onFinished shows the logged-out placeholders instead of calling setData, which needs it
     * non-null.
     */
    private F5PersonInfoStoreBean.InfoBean infoBean;
    private BaseActivity activity;
    private Dialog call_up_dialog;
    private static final int RequestPermissions = 123;
    /**
     * Used as the request code for the storage, location and phone-state request behind the share
     * row, and matched again in onPermissionsDenied.
     */
    private static final int PERMISSION_CAMERA = 100;
    private static final String TAG = "StoreMyFragment";

    /**
     * Filled by loadShareData; when any of the title, content or URL is empty, for example because
     * sharing is tapped before the request returns, ShareShow uses its built-in defaults instead.
     */
    private String shareTitle;
    private String shareContent;
    private String shareUrl;
    private String shareLogo;
    /**
     * Replaced with a new dialog on every share tap.
     */
    private ShareDialog shareDialog;

    @Override
    public View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mMyBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_my_info, container, false);
        return mMyBinding.getRoot();
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        mMyBinding.setOnClickListener(this);
        // Must be assigned before loadPersonInfo, which uses activity for the network check, the
        // network dialog and toasts.
        activity = (BaseActivity) getActivity();
        loadPersonInfo();
        loadShareData();
        setNums();

        // onReceive branches on these actions: the news count action refreshes the badges, and the
        // other three reload the profile.
        broadcastReceiver = BroadCastReceiverUtil.registerBroadcastReceiver(getContext(), new String[]{
                "com.leiapp.constants.update_person_info",
                "com.leiapp.constants.update_news_num",
                "com.leiapp.constants.update_pay_success",
                "com.leiapp.constants.update_renzhen_states"
        }, this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Every show or hide change broadcasts the shopping cart update before the default
        // handling runs.
        BroadCastReceiverUtil.sendBroadcast(activity, "com.leiapp.constants.update_shoping_car");
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        BroadCastReceiverUtil.unRegisterBroadcastReceiver(getContext(), broadcastReceiver);
    }

    @Override
    public void onResume() {
        // Refreshes the badges on each resume, because the shared news bean may have changed while
        // another screen was in front.
        setNums();
        super.onResume();
    }

    /**
     * Unlike loadPersonInfo, this reads the token from MyApplication and makes no network check.
     * optString turns a missing key into an empty string, which ShareShow then replaces with its
     * default.
     */
    private void loadShareData() {
        Map<String, Object> paramsShare = new HashMap<>();
        paramsShare.put("token", MyApplication.getInstance().getToken());
        String urlShare = "http://backstage.shop.example/Api/api/Ucenter_share";
        XUtil.Post(urlShare, paramsShare, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----分享链接----" + result);
                try {
                    org.json.JSONObject object = new org.json.JSONObject(result);
                    String re = object.getString("re");
                    String info = object.getString("info");
                    if ("1".equals(re)) {
                        org.json.JSONObject infoObj = object.optJSONObject("info");
                        shareTitle = infoObj.optString("title");
                        shareContent = infoObj.optString("content");
                        shareUrl = infoObj.optString("reg_url");
                        shareLogo = infoObj.optString("logo");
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
                // setData reads only infoBean, so this call repaints the header with whatever
                // profile is already held. If the profile has not arrived yet, loadPersonInfo's
                // own onFinished draws it later.
                if (infoBean != null)
                    setData();
            }
        });
    }

    private void loadPersonInfo() {
        // Without a network, a dialog is shown and no request is sent, leaving the views as they
        // were.
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            activity.showNetWorkDialog();
            return;
        }
        Map<String, Object> params = new HashMap<>();
        // The token comes from Prefer here, while the share request and the login checks in
        // onClick read it from MyApplication.
        params.put("token", Prefer.getInstance().getToken());
        Set<String> keySet = params.keySet();
        for (String key : keySet) {
            LogUtil.e("----个人信息展示--" + "参数--" + key);
        }
        XUtil.Post("http://backstage.shop.example/Api/api/Ucenter_userInfo", params, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----个人信息展示----" + result);
                try {
                    org.json.JSONObject jsonObject = new org.json.JSONObject(result);
                    String re = jsonObject.getString("re");
                    String info = jsonObject.getString("info");
                    if ("1".equals(re)) {
                        Gson gson = new Gson();
                        F5PersonInfoStoreBean storeBean = gson.fromJson(result, F5PersonInfoStoreBean.class);
                        infoBean = storeBean.getInfo();
                    } else if ("-1".equals(re)) {//登录过期
                        activity.MyToast("登录过期，请重新登录!");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                MyApplication.getInstance().gotoLoginActivity();
                                launch(LoginActivity.class);
                            }
                        }, 1000);
                    } else {
                        // Any other re value only shows the server's info text.
                        activity.MyToast(info);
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
                // onFinished runs after success or error, so a profile kept from an earlier load
                // is redrawn even when this request failed. The name, avatar and service phone are
                // cached in Prefer, and call() later reads the phone from there.
                if (infoBean != null) {
                    Prefer.getInstance().setName(infoBean.getAbbname());
                    Prefer.getInstance().setHeadUrl(infoBean.getHead_img());
                    Prefer.getInstance().setServicePhone(infoBean.getServise_phone());
                    setData();
                } else {
                    // Reached only when no profile has ever loaded; the header then shows a login
                    // prompt and the default icon.
                    mMyBinding.tvPersonName.setText("请登录");
                    mMyBinding.tvWallet.setText("");
                    mMyBinding.imgPerson.setImageResource(R.mipmap.ic_launcher);
                }
            }
        });
    }

    /**
     * The first banner picture becomes the background only when the list is non-empty. Logistics
     * points are parsed as a float and cut down to an int for display, so "12.8" shows as 12
     * points, and an empty value shows 0.
     */
    private void setData() {
        Glide.with(activity).load(infoBean.getHead_img()).into(mMyBinding.imgPerson);
        if (infoBean.getBanner() != null && !infoBean.getBanner().isEmpty()) {
            Glide.with(activity).load(infoBean.getBanner().get(0).getPic()).placeholder(R.drawable.bg_mine2x).into(mMyBinding.imgBg);
        }
        float logistics_point = 0;
        if (!TextUtils.isEmpty(infoBean.getLogistics_point())){
            logistics_point = Float.valueOf(infoBean.getLogistics_point());
        }
        mMyBinding.tvPersonName.setText(infoBean.getAbbname());
        mMyBinding.tvWallet.setText("钱包余额:" + infoBean.getWallet() + "元");
        mMyBinding.tvTransWallet.setText("物流钱包:" + String.format(Locale.getDefault(), "%d", (int) logistics_point) + "点");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_order_item1:
                // The four order tabs open the same screen with the indexes 0 to 3; tv_order below
                // reuses index 0.
                launch(AllOrderStoreActivity.class, 0);
                break;
            case R.id.tv_order_item2:
                launch(AllOrderStoreActivity.class, 1);
                break;
            case R.id.tv_order_item3:
                launch(AllOrderStoreActivity.class, 2);
                break;
            case R.id.tv_order_item4:
                launch(AllOrderStoreActivity.class, 3);
                break;
            case R.id.tv_order_item5:
                launch(StoreShouHouActivity.class);
                break;
            case R.id.rl_header:
                launch(PersonalActivity.class, 2);
                break;
            case R.id.tv_order:
                launch(AllOrderStoreActivity.class, 0);
                break;
            case R.id.tv_my_collect:
                launch(MyCollectStoreActivity.class);
                break;
            case R.id.tv_pingfen:
                launch(MyPinFenStoreActivity.class);
                break;
            case R.id.tv_use_reeive:
                launch(DaiFaListActivity.class);
                break;
            case R.id.tv_usesar_pay:
                // An empty token means logged out, so the login screen opens instead of the call
                // dialog; the security row below follows the same rule.
                if (TextUtils.isEmpty(MyApplication.getInstance().getToken())) {
                    launch(LoginActivity.class);
                } else {
                    call();
                }
                break;
            case R.id.tv_user_help:
                launch(HelpActivity.class);
                break;
            case R.id.tv_user_fankui:
                launch(FeedBackActivity.class);
                break;
            case R.id.my_info_security:
                if (TextUtils.isEmpty(MyApplication.getInstance().getToken())) {
                    launch(LoginActivity.class);
                } else {
                    launch(AccountAndSecurityActivity.class);
                }
                break;
            case R.id.tv_uer_drawback:
                // Sharing opens only when all three permissions are held. Otherwise
                // EasyPermissions asks for them, and because onPermissionsGranted does nothing,
                // the user must tap again once they are granted.
                if (EasyPermissions.hasPermissions(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE)) {
                    ShareShow();
                } else {
                    EasyPermissions.requestPermissions(this, "为了您更好使用本应用，请允许应用获取以下权限",
                            PERMISSION_CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE);
                }
                break;
            case R.id.tv_user_invoice:
                // The invoice and wallet rows both require the stored certification status "2";
                // any other value, including empty, only shows a toast.
                if (!TextUtils.equals("2", Prefer.getInstance().getRenZhenStatus())) {
                    activity.MyToast("亲，您还没有完成注册信息认证");
                } else {
                    launch(WriteInvoiceActivity.class);
                }
                break;
            case R.id.tv_use_logistics:
                launch(StoreWuLiuWalletActivity.class);
                break;
            case R.id.tv_user_py:
                if (!"2".equals(Prefer.getInstance().getRenZhenStatus())) {
                    activity.MyToast("亲，您还没有完成注册信息认证");
                    return;
                }
                Intent intentKeDian = new Intent(getActivity(), WalletStoreActivity.class);
                intentKeDian.putExtra("type", 2);
                // onActivityResult reloads the profile on resultCode 101 whatever the request code
                // is, so the balance shown refreshes after this screen returns that code.
                startActivityForResult(intentKeDian, 100);
                break;
        }
    }

    /**
     * The dialog is built once and reused, so the number it shows and dials stays the one read
     * from Prefer on the first tap. An empty stored phone shows a toast instead.
     */
    private void call() {
        final String servise_phone = Prefer.getInstance().getServicePhone();
        if (!TextUtils.isEmpty(servise_phone)) {
            if (call_up_dialog == null) {
                call_up_dialog = MyUtils.callUpdialDialog(activity, servise_phone, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // On Android 6 and later the permission request is only started;
                        // ACTION_DIAL opens the dialer with the number filled in and does not
                        // itself need CALL_PHONE, so the dialer starts either way.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                                && ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(activity,
                                    new String[]{Manifest.permission.CALL_PHONE},
                                    MY_PERMISSIONS_REQUEST_CALL_PHONE);
                        }
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:" + servise_phone));
                        startActivity(intent);
                        call_up_dialog.dismiss();
                    }
                });
            }
            call_up_dialog.show();
        } else {
            ToastUtils.showToast(getContext(), "该【平台没有联系方法");
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only the news count action avoids a network call; both certification branches and every
        // other action reload the profile.
        if ("com.leiapp.constants.update_news_num".equals(intent.getAction())) {
            setNums();
        } else if ("com.leiapp.constants.update_renzhen_states".equals(intent.getAction())) {
            if (TextUtils.equals("2", intent.getStringExtra("type"))) {
                loadPersonInfo();
            } else {
                loadPersonInfo();
            }
        } else {
            loadPersonInfo();
        }
    }

    /**
     * Expects getNewsBean() to return an object. A badge is hidden when its count is empty or "0";
     * the fourth badge shows order_count5, and order_count4 is not read.
     */
    private void setNums() {
        NewsBean.InfoBean newsBean = MyApplication.getInstance().getNewsBean();
        String order_count1 = newsBean.getOrder_count1();
        mMyBinding.tvOrderItem1Num.setVisibility(TextUtils.isEmpty(order_count1) || "0".equals(order_count1) ? View.GONE : View.VISIBLE);
        mMyBinding.tvOrderItem1Num.setText(order_count1);

        String order_count2 = newsBean.getOrder_count2();
        mMyBinding.tvOrderItem2Num.setVisibility(TextUtils.isEmpty(order_count2) || "0".equals(order_count2) ? View.GONE : View.VISIBLE);
        mMyBinding.tvOrderItem2Num.setText(order_count2);

        String order_count3 = newsBean.getOrder_count3();
        mMyBinding.tvOrderItem3Num.setVisibility(TextUtils.isEmpty(order_count3) || "0".equals(order_count3) ? View.GONE : View.VISIBLE);
        mMyBinding.tvOrderItem3Num.setText(order_count3);

        String order_count5 = newsBean.getOrder_count5();
        mMyBinding.tvOrderItem4Num.setVisibility(TextUtils.isEmpty(order_count5) || "0".equals(order_count5) ? View.GONE : View.VISIBLE);
        mMyBinding.tvOrderItem4Num.setText(order_count5);
    }

    /**
     * Falls back to fixed text and a fixed URL when the share fields are empty; imgUrl has no
     * fallback and is passed as is.
     */
    private void ShareShow() {
        ShareInfo info = new ShareInfo();
        info.title = TextUtils.isEmpty(shareTitle) ? "上大路" : shareTitle;
        info.text = TextUtils.isEmpty(shareContent) ? "轻松配件，路路直达，新手注册，优惠更多！" : shareContent;
        info.targetUrl = TextUtils.isEmpty(shareUrl) ? "https://www.baidu.com" : shareUrl;
        info.imgUrl = shareLogo;
        shareDialog = new ShareDialog(getActivity(), info, null, new UMShareListener() {
            @Override
            public void onResult(SHARE_MEDIA shareMedia) {
                Toast.makeText(getActivity(), "分享成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(SHARE_MEDIA shareMedia, Throwable throwable) {
                Toast.makeText(getActivity(), "分享失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel(SHARE_MEDIA shareMedia) {
                Toast.makeText(getActivity(), "分享取消", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onStart(SHARE_MEDIA shareMedia) {

            }
        });
        shareDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 101){
            Log.e("----wcs", "StoreMyFragment: 刷新余额");
            loadPersonInfo();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only a denial of the share request (PERMISSION_CAMERA) opens the dialog that points the
        // user to the app settings.
        if (requestCode == PERMISSION_CAMERA) {
            new AppSettingsDialog.Builder(this)
                    .setRationale(getResources().getString(R.string.permission_settings))
                    .setTitle(getResources().getString(R.string.permission_settings_title))
                    .build().show();
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }
}
