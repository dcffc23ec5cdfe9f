/*
 * Thin Glide wrappers that load a URL into an ImageView with a fixed crop: a circle for avatars, a
 * centre crop for message pictures.
 */
package com.sellavel.shuangliang.chat.lib.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * 聊天里的图片加载
 */
public class GlideUtils {

    /**
     * 圆形头像
     */
    public static void loadHeadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    /**
     * 消息里的图片
     */
    public static void loadChatImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).apply(new RequestOptions().centerCrop()).into(imageView);
    }
}
