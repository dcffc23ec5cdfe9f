// Stand-in for Banner 1.4.x's loader.ImageLoader (not served): the app's way of putting one banner
// image into the ImageView the banner makes for it.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);

    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
