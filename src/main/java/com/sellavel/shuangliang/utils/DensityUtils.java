/*
 * Converts dp to pixels using the system display density.
 */
package com.sellavel.shuangliang.utils;

import android.content.res.Resources;

/**
 * dp 转 px
 */
public class DensityUtils {

    public static int dp2px(float dp) {
        // Adding 0.5 rounds to the nearest pixel, e.g. 10 dp at density 2.75 gives 28 px.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
