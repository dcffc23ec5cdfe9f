package com.sellavel.shuangliang.utils;

import android.util.DisplayMetrics;

/**
 * 全局常量
 */
public class Const {

    /**
     * 屏幕尺寸，BaseActivity 首次创建时填入
     */
    public static final DisplayMetrics display = new DisplayMetrics();
}
