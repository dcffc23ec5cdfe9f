/*
 * Sends debug messages to the Android log, all under one fixed tag.
 */
package com.sellavel.shuangliang.chat.lib.util;

import android.util.Log;

/**
 * 聊天模块日志
 */
public class LogUtil {
    private static final String TAG = "chat";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
