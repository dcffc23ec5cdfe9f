/*
 * Loads banner images with Glide into a center-cropped ImageView, showing the primary color while
 * loading and when the load fails.
 */
package com.sellavel.shuangliang.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.sellavel.shuangliang.R;
import com.youth.banner.loader.ImageLoader;

/**
 * 代发页轮播图加载器：没有图片（空地址）或加载失败时显示主题色底
 */
public class GlideDaifaBannerImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(context)
                .load(path)
                .apply(new RequestOptions().placeholder(R.color.colorPrimary).error(R.color.colorPrimary))
                .into(imageView);
    }
}
