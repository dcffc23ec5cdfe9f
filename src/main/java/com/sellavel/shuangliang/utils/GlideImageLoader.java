/*
 * Loads any path Glide accepts into a center-cropped ImageView, and is typed as both the banner
 * loader and the image picker loader.
 */
package com.sellavel.shuangliang.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

/**
 * Glide 图片加载器：轮播图，以及选图器（ImagePicker.setImageLoader）
 */
public class GlideImageLoader extends ImageLoader implements com.lzy.imagepicker.loader.ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(context).load(path).into(imageView);
    }
}
