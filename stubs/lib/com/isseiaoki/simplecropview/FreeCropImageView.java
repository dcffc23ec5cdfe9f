// Stand-in for SimpleCropView's FreeCropImageView (not served): the project only names its crop
// frame shapes (CropMode), which it hands to the image picker.
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class FreeCropImageView extends ImageView {

    public enum CropMode {
        FIT_IMAGE, RATIO_4_3, RATIO_3_4, SQUARE, FREE
    }

    public FreeCropImageView(Context context) {
        super(context);
    }

    public FreeCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
