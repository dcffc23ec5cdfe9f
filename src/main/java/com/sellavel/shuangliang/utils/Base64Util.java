/*
 * Encodes request fields as single-line UTF-8 Base64 and builds the SMS check code and a parameter
 * signature; all three methods are static and share one UTF-8 charset.
 */
package com.sellavel.shuangliang.utils;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * 接口参数编码：敏感字段Base64，短信接口的校验码和签名
 */
public class Base64Util {

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * Base64编码（UTF-8，不换行），null按空串处理
     */
    public static String encodedString(String str) {
        if (str == null) {
            return "";
        }
        // NO_WRAP keeps the output on one line, e.g. "ab" becomes "YWI=" with no trailing newline.
        return Base64.encodeToString(str.getBytes(UTF_8), Base64.NO_WRAP);
    }

    /**
     * 短信防刷校验码：当前秒级时间戳的Base64
     */
    public static String preventMessageCode() {
        // Milliseconds are divided down to whole seconds before encoding, e.g. 12345678 becomes
        // "12345".
        return encodedString(String.valueOf(System.currentTimeMillis() / 1000));
    }

    /**
     * 参数签名：按键名排序拼成 key=value&key=value，取MD5（大写十六进制）
     */
    public static String rsaEncodeString(Map<String, Object> params) {
        StringBuilder sb = new StringBuilder();
        // The TreeMap copy sorts the keys, so {b=2, a=1} signs "a=1&b=2"; null values are written
        // as "null", and a null key makes the copy throw.
        for (Map.Entry<String, Object> entry : new TreeMap<>(params).entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(entry.getKey()).append('=').append(entry.getValue());
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(sb.toString().getBytes(UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // The mask turns each byte into 0 to 255 before formatting, so -1 prints as "FF"
                // and 10 as "0A".
                hex.append(String.format("%02X", b & 0xFF));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
