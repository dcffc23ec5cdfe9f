/*
 * Sends messages to the Android Log under one fixed tag, with an extra helper that pretty-prints
 * JSON text.
 */
package com.sellavel.shuangliang.utils;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 日志
 */
public class KLog {

    private static final String TAG = "KLog";

    public static void d(Object msg) {
        // String.valueOf turns a null message into the text "null" rather than failing.
        Log.d(TAG, String.valueOf(msg));
    }

    public static void i(Object msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void e(Object msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, Object msg) {
        Log.e(tag, String.valueOf(msg));
    }

    /**
     * 缩进后打印 json，不是 json 时原样打印
     */
    public static void json(String json) {
        String message = json;
        try {
            // Only text that starts with { or [ is reformatted with 4-space indents; other text
            // and invalid JSON are logged unchanged, and null is logged as "null".
            String text = json == null ? "" : json.trim();
            if (text.startsWith("{")) {
                message = new JSONObject(text).toString(4);
            } else if (text.startsWith("[")) {
                message = new JSONArray(text).toString(4);
            }
        } catch (JSONException e) {
            message = json;
        }
        Log.d(TAG, String.valueOf(message));
    }
}
