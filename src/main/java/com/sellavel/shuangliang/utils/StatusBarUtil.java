/*
 * Sets the status bar color, makes content draw under a transparent or dimmed status bar, and
 * switches the status bar icons between dark and light. Each method returns without doing anything
 * below the API level it needs. setColor and immersive both clear the translucent-status flag and
 * turn on system-bar background drawing before setting a color, because setStatusBarColor takes
 * effect only with that flag on and the translucent flag off.
 */
package com.sellavel.shuangliang.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏颜色、沉浸式、图标深浅
 */
public class StatusBarUtil {

    /**
     * 设置状态栏颜色
     *
     * @param color 颜色
     * @param alpha 叠加的黑色透明度，0 为原色
     */
    public static void setColor(Activity activity, int color, float alpha) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // The color is first darkened by alpha in mixtureColor.
        window.setStatusBarColor(mixtureColor(color, alpha));
    }

    /**
     * 沉浸式：内容延伸到状态栏下，状态栏透明
     */
    public static void immersive(Activity activity) {
        immersive(activity, 0f);
    }

    /**
     * 沉浸式：内容延伸到状态栏下
     *
     * @param alpha 状态栏叠加的黑色透明度，0 为全透明
     */
    public static void immersive(Activity activity, float alpha) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // alpha 0 gives a fully transparent bar; alpha 0.2 gives black at alpha (int)(0.2 * 255) =
        // 51.
        window.setStatusBarColor(Color.argb((int) (alpha * 255), 0, 0, 0));
        View decorView = window.getDecorView();
        // OR-ing into the current flags keeps flags set elsewhere, such as the light-status-bar
        // flag from setDarkMode. Layout fullscreen lets the content run under the bar.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    /**
     * 状态栏图标颜色
     *
     * @param dark true 深色图标，false 白色图标
     */
    public static void setDarkMode(Activity activity, boolean dark) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decorView = activity.getWindow().getDecorView();
        int flags = decorView.getSystemUiVisibility();
        if (dark) {
            // The light-status-bar flag makes the icons dark. It needs API 23, hence the earlier
            // return.
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(flags);
    }

    /**
     * 颜色按 alpha 叠加黑色
     */
    private static int mixtureColor(int color, float alpha) {
        // Scales each RGB channel by 1 - alpha and keeps the color's own alpha. For 0xFF808080 and
        // alpha 0.5, each channel goes from 128 to 64, giving 0xFF404040. alpha 0 keeps the color
        // unchanged and alpha 1 gives black.
        float keep = 1 - alpha;
        int red = (int) (Color.red(color) * keep);
        int green = (int) (Color.green(color) * keep);
        int blue = (int) (Color.blue(color) * keep);
        return Color.argb(Color.alpha(color), red, green, blue);
    }
}
