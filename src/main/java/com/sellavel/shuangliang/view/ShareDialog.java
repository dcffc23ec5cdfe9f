/*
 * Bottom dialog that offers share targets for a web link through the UMeng social SDK. The
 * constructor builds one UMWeb from the ShareInfo, using the app name, a fixed description and the
 * launcher icon when the title, text or image URL is empty. It attaches that UMWeb to a single
 * ShareAction and then inflates the view. Each target becomes an item in the content row. Tapping
 * an item shares through that action with the caller's listener, or copies the link for MORE, and
 * then dismisses. Static helpers for the clipboard and the package version code also live here.
 */
package com.sellavel.shuangliang.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.model.ShareInfo;

import java.util.ArrayList;
import java.util.List;

public class ShareDialog extends Dialog implements View.OnClickListener {

    private Activity activity;
    LinearLayout layContent;
    Button btnCancle;
    View vDismiss;
    /**
     * Filled once in init, from shareMedias or from the default set.
     */
    List<ShareItem> shareList = new ArrayList<>();
    /**
     * Null selects the default four targets: WeChat, WeChat Moments, QQ and MORE, which copies the
     * link.
     */
    SHARE_MEDIA[] shareMedias;
    UMWeb umWeb;

    private UMShareListener umShareListener;
    /**
     * Shared by all items; each tap sets its own platform and callback before sharing.
     */
    ShareAction shareAction;
    ShareInfo shareInfo;

    public ShareDialog(FragmentActivity activity, @NonNull ShareInfo info, @Nullable SHARE_MEDIA[] shareMedias, UMShareListener umShareListener) {
        super(activity, R.style.bottomDialog);
        this.activity = activity;
        this.umShareListener = umShareListener;

        this.shareMedias = shareMedias;
        this.shareInfo = info;
        shareAction = new ShareAction(activity);
        // The target URL is also the text the MORE item copies.
        umWeb = new UMWeb(info.targetUrl);
        umWeb.setTitle(TextUtils.isEmpty(info.title) ? activity.getString(R.string.app_name) : info.title); //标题
        umWeb.setDescription(TextUtils.isEmpty(info.text) ? "轻松配件，路路直达，新手注册，优惠更多！" : info.text);               //描述


        if (TextUtils.isEmpty(info.imgUrl)) {
            umWeb.setThumb(new UMImage(activity, R.mipmap.ic_launcher));
        } else {
            umWeb.setThumb(new UMImage(activity, info.imgUrl));
        }
        shareAction.withMedia(umWeb);
        // init runs inside the constructor, so every field it reads must already be set above.
        init();
    }

    private void init() {
        LayoutInflater inflater = LayoutInflater.from(activity);
        View root = inflater.inflate(R.layout.dialog_share, null);
        layContent = (LinearLayout) root.findViewById(R.id.lay_content);
        btnCancle = (Button) root.findViewById(R.id.btn_cancle);
        vDismiss = root.findViewById(R.id.v_dismiss);
        vDismiss.setOnClickListener(this);
        btnCancle.setOnClickListener(this);
        // onClick only acts on the v_dismiss and btn_cancle ids, so a tap on the root itself
        // matches no case.
        root.setOnClickListener(this);
        if (shareMedias == null) {
            shareList.add(new ShareItem(SHARE_MEDIA.WEIXIN));
            shareList.add(new ShareItem(SHARE_MEDIA.WEIXIN_CIRCLE));
            shareList.add(new ShareItem(SHARE_MEDIA.QQ));
            shareList.add(new ShareItem(SHARE_MEDIA.MORE));

        } else {
            for (SHARE_MEDIA shareMedia : shareMedias) {
                shareList.add(new ShareItem(shareMedia));
            }
        }
        for (ShareItem item : shareList) {
            // Items are added in list order, so the order of shareMedias is the order shown.
            layContent.addView(createItemView(item));
        }
        setContentView(root);
    }

    private View createItemView(final ShareItem shareItem) {
        View root = LayoutInflater.from(activity).inflate(R.layout.item_share, layContent, false);
        ImageView imgIcon = (ImageView) root.findViewById(R.id.iv_icon);
        TextView tvName = (TextView) root.findViewById(R.id.tv_name);
        // The icon is set as the background, not as the image source.
        imgIcon.setBackgroundResource(shareItem.resId);
        tvName.setText(shareItem.name);
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareItem.shareMedia.equals(SHARE_MEDIA.MORE)) {
                    copy(activity, shareInfo.targetUrl);
                } else
                    shareAction.setPlatform(shareItem.shareMedia).setCallback(umShareListener).share();
                // Runs in both branches, so the dialog closes after a copy too.
                dismiss();
            }
        });
        return root;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.v_dismiss:
                dismiss();
                break;
            case R.id.btn_cancle:
                dismiss();
                break;
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    class ShareItem {
        SHARE_MEDIA shareMedia;
        String name;
        int resId;

        /**
         * Only five media get a label; for any other value name stays null and resId stays zero.
         */
        ShareItem(SHARE_MEDIA media) {
            this.shareMedia = media;
            switch (media) {
                case WEIXIN:
                    name = activity.getString(R.string.wechat);
                    resId = R.drawable.umeng_socialize_wechat;
                    break;
                case QQ:
                    name = activity.getString(R.string.qq);
                    resId = R.drawable.umeng_socialize_qq;
                    break;
                case QZONE:
                    name = activity.getString(R.string.qzone);
                    resId = R.drawable.umeng_socialize_qzone;
                    break;
                case WEIXIN_CIRCLE:
                    name = activity.getString(R.string.wechat_circle);
                    resId = R.drawable.umeng_socialize_wxcircle;
                    break;
                case MORE:
                    name = activity.getString(R.string.copy_lianjie);
                    resId = R.drawable.ic_copy;
                    break;
            }
        }
    }

    /**
     * Picks the legacy text clipboard or the ClipData clipboard depending on the OS API level;
     * content is trimmed either way, so null content throws.
     */
    @SuppressWarnings("deprecation")
    public static void copy(Context context, String content) {
        if (Build.VERSION_CODES.HONEYCOMB > Build.VERSION.SDK_INT) {
            ClipboardManager c = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            c.setText(content.trim());
        } else {
            android.content.ClipboardManager c = (android.content.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            c.setPrimaryClip(ClipData.newPlainText("text", content.trim()));
        }
    }

    /**
     * Throws NullPointerException when getPackageInfo failed and returned null.
     */
    public static int getVersionCode(Context context) {
        PackageInfo packageInfo = getPackageInfo(context);
        return packageInfo.versionCode;
    }

    public static PackageInfo getPackageInfo(Context context) {
        PackageInfo packageInfo = null;
        // Any failure is printed and swallowed, leaving null for the caller.
        try {
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return packageInfo;
    }
}
