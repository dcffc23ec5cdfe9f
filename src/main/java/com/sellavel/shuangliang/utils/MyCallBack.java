/*
 * Base xUtils callback whose methods do nothing except onError, which logs the exception; callers
 * subclass it and override only what they need.
 */
package com.sellavel.shuangliang.utils;

import org.xutils.common.Callback;
import org.xutils.common.util.LogUtil;

/**
 * 网络请求回调，调用者按需覆写
 */
public class MyCallBack<ResultType> implements Callback.CommonCallback<ResultType> {

    @Override
    public void onSuccess(ResultType result) {
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        LogUtil.e("----请求失败----" + ex);
    }

    @Override
    public void onCancelled(CancelledException cex) {
    }

    @Override
    public void onFinished() {
    }
}
