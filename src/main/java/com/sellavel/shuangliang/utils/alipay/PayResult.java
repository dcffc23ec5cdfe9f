/*
 * Wraps the result map returned by the Alipay SDK and keeps only its resultStatus and result
 * entries.
 */
package com.sellavel.shuangliang.utils.alipay;

import android.text.TextUtils;

import java.util.Map;

/**
 * 支付宝支付结果（resultStatus 为 9000 表示支付成功）
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        // A null map leaves both fields null. Keys other than the two read below are ignored.
        if (rawResult == null) {
            return;
        }
        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, "result")) {
                result = rawResult.get(key);
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
