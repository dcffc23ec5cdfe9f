/*
 * Drives a user account screen: it fills a data-bound layout with profile, wallet and badge data
 * and sends taps on to other screens. On setup it posts the stored token to two server endpoints,
 * one for share text and one for the profile. Whichever request finishes last redraws the header,
 * because both completion handlers call setData once the shared infoBean field is set. The profile
 * is fetched again when the fragment is shown, when certain broadcasts arrive, and when a child
 * activity returns result code 101. The share action needs three runtime permissions, and several
 * other actions need a token or certification status "2".
 */
package com.sellavel.shuangliang.buyer.home5;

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
import com.sellavel.shuangliang.buyer.home4.OrderHistoryActivity;
import com.sellavel.shuangliang.buyer.home5.Invoice.WriteInvoiceActivity;
import com.sellavel.shuangliang.buyer.home5.Login.LoginActivity;
import com.sellavel.shuangliang.databinding.FragmentMyBinding;
import com.sellavel.shuangliang.model.F5PersonInfoStoreBean;
import com.sellavel.shuangliang.model.NewsBean;
import com.sellavel.shuangliang.model.ShareInfo;
import com.sellavel.shuangliang.store.home5.DaiFaListActivity;
import com.sellavel.shuangliang.store.home5.StoreWuLiuWalletActivity;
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

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Gets clicks through the binding, registered broadcasts through BroadCastReceiverUtil, and
 * permission results through EasyPermissions, all on this one instance.
 */
public class MyFragment extends BaseFragment implements
        View.OnClickListener, BroadCastReceiverUtil.OnReceiveBroadcast, EasyPermissions.PermissionCallbacks {

    /**
     * Set in createView; setData and setNums write through it, so they must not run before the
     * view exists.
     */
    private FragmentMyBinding mMyBinding;
    /**
     * The host activity, cast in initWidget; it is used as the context for network checks, toasts,
     * dialogs and Glide.
     */
    private BaseActivity activity;

    /**
     * Info part of the last profile response with re "1"; it stays null until then, and setData is
     * only called after a null check on it.
     */
    private F5PersonInfoStoreBean.InfoBean infoBean;
    private static final int PERMISSION_CAMERA = 100;
    private final static int RequestPermissions = 123;

    /**
     * Kept from registration in initWidget so that onDetach can unregister the same receiver.
     */
    private BroadcastReceiver broadcastReceiver;

    @Override
    public View createView(LayoutInflater inflater, @Nullable ViewGroup container,
                           @Nullable Bundle savedInstanceState) {
        // Inflated with attachToParent false, because the fragment framework adds the returned
        // root to the container itself.
        mMyBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_my, container, false);
        return mMyBinding.getRoot();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Work is done only when the fragment becomes visible: it asks for a cart count update,
        // reloads the profile and redraws the badges from cached counts.
        if (!hidden) {
            // 更新购物车数量
            BroadCastReceiverUtil.sendBroadcast(activity, "com.leiapp.constants.update_shoping_car");
            loadPersonInfo(); //重新加载数据
            setNums();
        }
        super.onHiddenChanged(hidden);
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        mMyBinding.setOnClickListener(this);

        // The host must be a BaseActivity, or this cast throws ClassCastException.
        activity = (BaseActivity) getActivity();
        // Kept separately for the toast in call() when no service phone is stored.
        myContext = activity;

        // 更新分享数据
        loadShareData();
        // This runs independently of the share request. Neither waits for the other, and each
        // one's onFinished redraws the header once infoBean exists.
        loadPersonInfo();
        setNums();

        // 广播监听
        broadcastReceiver = BroadCastReceiverUtil.registerBroadcastReceiver(getContext(),
                new String[]{"com.leiapp.constants.update_person_info", "com.leiapp.constants.update_news_num",
                        "com.leiapp.constants.update_pay_success", "com.leiapp.constants.update_renzhen_states"}, this);
    }

    /**
     * Built lazily on the first call() with a phone number and reused on later taps.
     */
    private Dialog call_up_dialog;
    private ShareDialog shareDialog;

    /**
     * The four share fields are filled by loadShareData; ShareShow substitutes defaults for any of
     * title, content and URL still empty.
     */
    private String shareTitle;
    private String shareContent;
    private String shareUrl;
    private String shareLogo;
    /**
     * Same object as activity, assigned in initWidget.
     */
    private Context myContext;

    /**
     * Sends no request when the stored token is empty. Otherwise it posts the token, and on re "1"
     * copies title, content, reg_url and logo from the info object into the share fields.
     */
    private void loadShareData() {
        String token = Prefer.getInstance().getToken();
        if (token.equals("")) {
        } else {
            Map<String, Object> map = new HashMap<>();
            map.put("token", Prefer.getInstance().getToken());
            XUtil.Post("http://api.example/Api/api/Ucenter_share", map, new MyCallBack<String>() {
                @Override
                public void onSuccess(String result) {
                    super.onSuccess(result);
                    Log.e("----分享链接----", result);
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // getString throws JSONException when "re" or "info" is missing; the catch
                        // below then leaves the share fields as they were.
                        String re = jsonObject.getString("re");
                        String info = jsonObject.getString("info");
                        if ("1".equals(re)) {

                            // The same "info" value is read again, this time as an object, to pick
                            // out the share fields with optString.
                            JSONObject jsonObject1 = jsonObject.optJSONObject("info");
                            shareTitle = jsonObject1.optString("title");
                            shareContent = jsonObject1.optString("content");
                            shareUrl = jsonObject1.optString("reg_url");
                            shareLogo = jsonObject1.optString("logo");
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
                    // onFinished runs after success or error, so a profile that is already loaded
                    // is drawn again even when this request failed.
                    if (infoBean != null) {
                        setData();
                    }
                }
            });
        }
    }

    @Override
    public void onDetach() {
        // Unregistering here pairs with the registration in initWidget, so that broadcasts stop
        // reaching a detached fragment.
        super.onDetach();

        // 取消广播
        BroadCastReceiverUtil.unRegisterBroadcastReceiver(getContext(), broadcastReceiver);
    }

    /**
     * With no network it shows the activity's network dialog and returns before the token check.
     * With an empty token it returns without any message.
     */
    private void loadPersonInfo() {
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            activity.showNetWorkDialog();
            return;
        }
        Map<String, Object> map = new HashMap<>();
        String token = Prefer.getInstance().getToken();
        if (TextUtils.isEmpty(token)) {
            return;
        }
        map.put("token", token);
        XUtil.Post("http://api.example/Api/api/Ucenter_userInfo", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----个人信息展示----" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String re = jsonObject.getString("re");
                    String info = jsonObject.getString("info");
                    // Only re "1" replaces infoBean: Gson parses the whole response and only its
                    // info part is kept.
                    if ("1".equals(re)) {
                        F5PersonInfoStoreBean infoBean = new Gson().fromJson(result, F5PersonInfoStoreBean.class);
                        MyFragment.this.infoBean = infoBean.getInfo();
                    } else if ("-1".equals(re)) {
                        activity.MyToast("登录过期，请重新登录!");
                        // re "-1" means the login has expired; the toast is shown first, and one
                        // second later the app moves to the login screen.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                MyApplication.getInstance().gotoLoginActivity();
                                launch(LoginActivity.class);
                            }
                        }, 1000);
                    } else {
                        // Any other re value shows the server's info text as a toast.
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
                // This also runs after a failed request, so a profile from an earlier success is
                // cached and drawn again. The cached service phone is what call() dials.
                if (infoBean != null) {
                    Prefer.getInstance().setName(infoBean.getAbbname());
                    Prefer.getInstance().setHeadUrl(infoBean.getHead_img());
                    Prefer.getInstance().setServicePhone(infoBean.getServise_phone());
                    setData();
                }
            }
        });
    }

    /**
     * Needs a non-null infoBean. It draws the avatar, name, first banner image, wallet balance and
     * logistics points.
     */
    private void setData() {
        // 头像
        Glide.with(activity)
                .load(infoBean.getHead_img())
                .into(mMyBinding.imgPerson);

        // 名字
        mMyBinding.tvPersonName.setText(infoBean.getAbbname());

        // 背景图
        if (!infoBean.getBanner().isEmpty()) {
            // Only the first banner entry is shown; with an empty list the background image keeps
            // what it had.
            Glide.with(activity)
                    .load(((F5PersonInfoStoreBean.InfoBean.BannerBean) infoBean.getBanner().get(0)).getPic())
                    .into(mMyBinding.imgBg);
        }

        // 钱包，物流钱包
        String wallet = infoBean.getWallet();
        String transWallet = infoBean.getLogistics_point();

        // Logistics points are parsed as a float and truncated toward zero, so "12.7" shows as
        // "物流钱包:12点" and an empty value shows 0.
        float transValue = TextUtils.isEmpty(transWallet) ? 0.0f : Float.valueOf(transWallet);
        // Wallet text is used as the server sends it, with 元 appended; an empty value shows
        // "0.0元".
        mMyBinding.tvWallet.setText("钱包余额:" + (TextUtils.isEmpty(wallet) ? "0.0元" : wallet + "元"));
        mMyBinding.tvTransWallet.setText("物流钱包:" + String.format(Locale.getDefault(), "%d", (int) transValue) + "点");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // 个人信息
            case R.id.rl_header:
            case R.id.rl_person_img:
            case R.id.tv_setting:
                // The three header views share one destination and pass the same extra argument to
                // launch.
                launch(PersonalActivity.class, 1);
                break;
            case R.id.my_info_security:
                // This check reads the token from MyApplication, while the login checks for
                // customer service read it from Prefer.
                if (TextUtils.isEmpty(MyApplication.getInstance().getToken())){
                    launch(LoginActivity.class);
                }else {
                    launch(AccountAndSecurityActivity.class);
                }
                break;
            // 购物车
            case R.id.rl_shopcar:
                launch(ShopingCarActivity.class);
                break;
            // 订单全部
            case R.id.tv_order:
                // The full list passes 0, and the four order shortcuts below pass 1 to 4 in the
                // same order as their views.
                launch(AllOrderActivity.class, 0);
                break;
            // 订单item
            case R.id.tv_order_item1:
                launch(AllOrderActivity.class, 1);
                break;
            case R.id.tv_order_item2:
                launch(AllOrderActivity.class, 2);
                break;
            case R.id.tv_order_item3:
                launch(AllOrderActivity.class, 3);
                break;
            case R.id.tv_order_item4:
                launch(AllOrderActivity.class, 4);
                break;
            case R.id.tv_order_item5://售后
                launch(ShouHouActivity.class);
                break;
            //物流点记录
            case R.id.tv_record:
                launch(DaiFaListActivity.class);
                break;
            //物流模块钱包
            case R.id.tv_use_reeive:
                launch(StoreWuLiuWalletActivity.class);
                break;
            // 联系客服
            case R.id.tv_usesar_pay:
                // The call dialog is only offered to a user with a stored token; otherwise the
                // login screen opens.
                if (TextUtils.isEmpty(Prefer.getInstance().getToken())) {
                    launch(LoginActivity.class);
                    return;
                }
                call();

                break;
            case R.id.tv_my_collect:
                launch(MyCollectActivity.class);
                break;
            case R.id.tv_uer_drawback:
                // Sharing needs storage, fine location and phone state. If any one is missing all
                // three are requested, and because onPermissionsGranted is empty the user must tap
                // again to share.
                if (!EasyPermissions.hasPermissions(activity,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.READ_PHONE_STATE
                )) {
                    EasyPermissions.requestPermissions(MyFragment.this,
                            "为了您更好使用本应用，请允许应用获取以下权限",
                            PERMISSION_CAMERA,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.READ_PHONE_STATE
                    );
                } else {
                    ShareShow();
                }
                break;
            case R.id.tv_user_fankui:
                launch(FeedBackActivity.class);
                break;
            case R.id.tv_user_help:
                launch(HelpActivity.class);
                break;
            case R.id.tv_user_invoice:
                // The invoice screen opens only when the stored certification status is "2"; any
                // other value shows a toast.
                if (TextUtils.equals("2", Prefer.getInstance().getRenZhenStatus())) {
                    launch(WriteInvoiceActivity.class);
                } else {
                    activity.MyToast("亲，您还没有完成注册信息认证");
                }
                break;
            // 钱包
            case R.id.tv_user_py:
                if (TextUtils.equals("2", Prefer.getInstance().getRenZhenStatus())) {
                    // Started for a result with request code 100; onActivityResult reloads the
                    // profile when the wallet returns result code 101.
                    Intent intent = new Intent(getActivity(), WalletActivity.class);
                        intent.putExtra("type",1);
                    startActivityForResult(intent, 100);
                } else {
                    activity.MyToast("亲，您还没有完成注册信息认证");
                }
                break;
            case R.id.tv_user_history_order:
                launch(OrderHistoryActivity.class);
                break;
        }
    }

    /**
     * Builds the share payload from the loaded share fields, using fixed defaults for any empty
     * title, text or URL. The logo is passed unchanged, even when it is empty.
     */
    private void ShareShow() {
        String imgurl = shareLogo;
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.title = TextUtils.isEmpty(shareTitle) ? "示例商城" : shareTitle;
        shareInfo.text = TextUtils.isEmpty(shareContent) ? "轻松配件，路路直达，新手注册，优惠更多！" : shareContent;
        shareInfo.targetUrl = TextUtils.isEmpty(shareUrl) ? "http://share.example/Api/Api/Ucenter_getregPage?id=126" : shareUrl;
        shareInfo.imgUrl = imgurl;
        // Each share outcome shows a short toast; onStart does nothing.
        shareDialog = new ShareDialog(getActivity(), shareInfo, null, new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA media) {

            }

            @Override
            public void onResult(SHARE_MEDIA media) {
                Toast.makeText(MyFragment.this.getActivity(), "分享成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(SHARE_MEDIA media, Throwable arg1) {
                Toast.makeText(MyFragment.this.getActivity(), "分享失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel(SHARE_MEDIA media) {
                Toast.makeText(MyFragment.this.getActivity(), "分享取消", Toast.LENGTH_SHORT).show();
            }
        });

        shareDialog.show();
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        // A news count broadcast only redraws the badges from the cached counts. Every other
        // registered action reloads the profile, so the certification branch gives the same result
        // as the fallback whatever its type extra is.
        if ("com.leiapp.constants.update_news_num".equals(intent.getAction())) {
            setNums();
        } else if ("com.leiapp.constants.update_renzhen_states".equals(intent.getAction()) &&
                TextUtils.equals("2", intent.getStringExtra("type"))) {
            loadPersonInfo();
        } else {
            loadPersonInfo();
        }
    }

    /**
     * Reads counts cached in MyApplication and makes no request; each badge is hidden when its
     * count is empty or "0".
     */
    private void setNums() {
        NewsBean.InfoBean infoBean = MyApplication.getInstance().getNewsBean();

        String cart_num = infoBean.getCart_num();
        // Example: cart_num "3" makes the badge visible with text 3, while "0" or "" hides it.
        mMyBinding.tvCardNum.setVisibility(TextUtils.isEmpty(cart_num) ? View.GONE : "0".equals(cart_num) ? View.GONE : View.VISIBLE);
        mMyBinding.tvCardNum.setText(cart_num);

        String item1 = infoBean.getOrder_count1();
        mMyBinding.tvOrderItem1Num.setVisibility(TextUtils.isEmpty(item1) ? View.GONE : "0".equals(item1) ? View.GONE : View.VISIBLE);
        mMyBinding.tvOrderItem1Num.setText(item1);

        String item2 = infoBean.getOrder_count2();
        mMyBinding.tvOrderItem2Num.setVisibility(TextUtils.isEmpty(item2) ? View.GONE : "0".equals(item2) ? View.GONE : View.VISIBLE);
        mMyBinding.tvOrderItem2Num.setText(item2);

        String item3 = infoBean.getOrder_count3();
        mMyBinding.tvOrderItem3Num.setVisibility(TextUtils.isEmpty(item3) ? View.GONE : "0".equals(item3) ? View.GONE : View.VISIBLE);
        mMyBinding.tvOrderItem3Num.setText(item3);

        String item4 = infoBean.getOrder_count4();
        mMyBinding.tvOrderItem4Num.setVisibility(TextUtils.isEmpty(item4) ? View.GONE : "0".equals(item4) ? View.GONE : View.VISIBLE);
        mMyBinding.tvOrderItem4Num.setText(item4);

        String item5 = infoBean.getOrder_count5();
        mMyBinding.tvOrderItem5Num.setVisibility(TextUtils.isEmpty(item5) ? View.GONE : "0".equals(item5) ? View.GONE : View.VISIBLE);
        mMyBinding.tvOrderItem5Num.setText(item5);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, so any child activity that returns 101 causes a profile
        // reload.
        if (resultCode == 101) {
            Log.e("----wcs", "MyFragment: 刷新余额");
            loadPersonInfo();
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only the share permission request leads to the app settings dialog; denials for other
        // request codes are ignored.
        if (requestCode == PERMISSION_CAMERA) {
            new AppSettingsDialog.Builder(this)
                    .setRationale(getResources().getString(R.string.permission_settings))
                    .setTitle(getResources().getString(R.string.permission_settings_title))
                    .build().show();
        }
    }

    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 10086;

    /**
     * 拨打电话
     */
    private void call() {
        // Reads the number that loadPersonInfo cached in Prefer; an empty number shows a toast
        // instead of the dialog.
        final String servise_phone = Prefer.getInstance().getServicePhone();
        if (!TextUtils.isEmpty(servise_phone)) {
            // The dialog and the number it dials are fixed when it is first created, and later
            // taps reuse them.
            if (call_up_dialog == null) {
                call_up_dialog = MyUtils.callUpdialDialog(activity, servise_phone, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //打开拨号界面，无需动态申请权限
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        // A tel: URI opens the dialer with the number filled in; the dialog is
                        // closed after the dialer is started.
                        intent.setData(Uri.parse("tel:" + servise_phone));
                        startActivity(intent);
                        call_up_dialog.dismiss();
                    }
                });
            }
            call_up_dialog.show();
        } else
            ToastUtils.showToast(myContext, "该平台没有联系方法");
    }

}
