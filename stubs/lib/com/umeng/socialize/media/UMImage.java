// Stand-in for Umeng's UMImage (not served): a share thumbnail, from a resource or an image URL.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    private final String url;

    public UMImage(Context context, int resId) {
        this.url = "android.resource://" + context.getPackageName() + "/" + resId;
    }

    public UMImage(Context context, String url) {
        this.url = url;
    }
}
