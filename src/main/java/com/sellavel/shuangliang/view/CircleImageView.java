/*
 * Adds nothing of its own: both constructors pass straight through, so it clips to a circle
 * exactly as RoundImageView does.
 */
package com.sellavel.shuangliang.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 圆形头像，与 RoundImageView 相同
 */
public class CircleImageView extends RoundImageView {

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
