package com.sellavel.shuangliang.service.chat.logging;

/**
 * LoggingInterceptor 的打印等级
 */
public enum Level {
    /**
     * 不打印
     */
    NONE,
    /**
     * 只打印请求行和响应码
     */
    BASIC,
    /**
     * 另外打印请求头和响应头
     */
    HEADERS,
    /**
     * 另外打印请求体和响应体
     */
    BODY
}
