/*
 * Builds a device label from Build fields, and reads the default display's pixel width and height
 * through WindowManager.
 */
package com.sellavel.shuangliang.utils;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * 设备信息
 */
public class RxDeviceUtils {

    /**
     * 设备标识：厂商-型号-序列号
     */
    @SuppressWarnings("deprecation")
    public static String getUniqueSerialNumber() {
        // Joins manufacturer, model and serial with hyphens, in that order.
        return Build.MANUFACTURER + "-" + Build.MODEL + "-" + Build.SERIAL;
    }

    /**
     * 屏幕宽（px）
     */
    public static int getScreenWidths(Context context) {
        return getMetrics(context).widthPixels;
    }

    /**
     * 屏幕高（px）
     */
    public static int getScreenHeights(Context context) {
        return getMetrics(context).heightPixels;
    }

    private static DisplayMetrics getMetrics(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        // Fills a new DisplayMetrics on every call, so each width or height request queries the
        // display again.
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics;
    }
}
