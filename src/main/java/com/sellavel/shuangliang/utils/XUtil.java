/*
 * Turns a request path into xUtils RequestParams aimed at the configured server and sends it as an
 * asynchronous POST: a plain form, a multipart upload, or a JSON body with an optional ticket
 * header. Every public method calls createParams first, then fills the body, then hands the params
 * and the caller's MyCallBack to x.http().post. Form map values are sent according to their type
 * in addParam.
 */
package com.sellavel.shuangliang.utils;

import android.text.TextUtils;

import com.sellavel.shuangliang.BuildConfig;

import org.json.JSONObject;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.io.File;
import java.util.Map;

/**
 * xUtils 网络请求
 */
public class XUtil {

    /**
     * 所有请求地址都从这里变成 RequestParams
     */
    /**
     * 每个地址按其路径落到设置的服务器上（BuildConfig.IMG_SERVER）
     */
    private static RequestParams createParams(String url) {
        return new RequestParams(BuildConfig.IMG_SERVER + url.replaceFirst("^[a-z]+://[^/]+/", ""));
    }

    /**
     * 无参 POST
     */
    public static <T> void Post(String url, MyCallBack<T> callback) {
        RequestParams params = createParams(url);
        x.http().post(params, callback);
    }

    /**
     * 表单 POST；File 类型的值按文件上传
     */
    public static <T> void Post(String url, Map<String, ?> map, MyCallBack<T> callback) {
        RequestParams params = createParams(url);
        if (map != null) {
            for (Map.Entry<String, ?> entry : map.entrySet()) {
                addParam(params, entry.getKey(), entry.getValue());
            }
        }
        x.http().post(params, callback);
    }

    /**
     * 上传文件（multipart），map 里 "file" 为文件，其余为普通字段
     */
    public static <T> void PostFile(String url, Map<String, ?> map, MyCallBack<T> callback) {
        RequestParams params = createParams(url);
        // Set up front so the request is multipart even when the map holds no File.
        params.setMultipart(true);
        if (map != null) {
            for (Map.Entry<String, ?> entry : map.entrySet()) {
                addParam(params, entry.getKey(), entry.getValue());
            }
        }
        x.http().post(params, callback);
    }

    /**
     * 聊天服务器：JSON 请求体，ticket 放在请求头
     */
    public static <T> void PostChatJson(String url, Map<String, ?> map, String ticket, MyCallBack<T> callback) {
        RequestParams params = createParams(url);
        params.setAsJsonContent(true);
        if (!TextUtils.isEmpty(ticket)) {
            params.addHeader("ticket", ticket);
        }
        JSONObject json = new JSONObject();
        if (map != null) {
            try {
                for (Map.Entry<String, ?> entry : map.entrySet()) {
                    // If JSONObject.put rejects a value, the exception leaves the loop. Later
                    // entries are dropped, earlier ones stay in the body, and the request is still
                    // sent.
                    json.put(entry.getKey(), entry.getValue());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        params.setBodyContent(json.toString());
        x.http().post(params, callback);
    }

    private static void addParam(RequestParams params, String key, Object value) {
        if (value instanceof File) {
            // 带文件时整体按 multipart 发送，其余字段不丢
            params.setMultipart(true);
            params.addBodyParameter(key, (File) value);
        } else if (value instanceof Object[]) {
            // 数组（如 goods_img[]）按同名字段逐个发送
            for (Object item : (Object[]) value) {
                // Each element is sent under the same key, so a three-element array becomes three
                // fields with one name.
                params.addBodyParameter(key, String.valueOf(item));
            }
        } else {
            // null becomes "" so the field is still sent, but empty.
            params.addBodyParameter(key, value == null ? "" : String.valueOf(value));
        }
    }
}
