/*
 * Adds the Builder's headers to every outgoing OkHttp request. When loggable is on and the level
 * is not NONE, it also writes the request line, headers and body, forwards the call, and writes
 * the response status, elapsed time, headers and body to OkHttp's Platform log. The Builder
 * collects every setting, and the interceptor reads them again on each call.
 */
package com.sellavel.shuangliang.service.chat.logging;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.platform.Platform;
import okio.Buffer;

/**
 * OkHttp 拦截器：给请求加上设定的请求头，开启时按等级打印请求和响应
 */
public class LoggingInterceptor implements Interceptor {
    /**
     * Kept by reference, so changes made to the Builder after build() still affect later requests.
     */
    private final Builder builder;

    private LoggingInterceptor(Builder builder) {
        this.builder = builder;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder requestBuilder = chain.request().newBuilder();
        // addHeader appends rather than replaces, so a header the request already carries is sent
        // twice with both values; the order follows insertion into the LinkedHashMap.
        for (Map.Entry<String, String> header : builder.headers.entrySet()) {
            requestBuilder.addHeader(header.getKey(), header.getValue());
        }
        Request request = requestBuilder.build();
        // With logging off the request still gets the extra headers; only the printing is skipped.
        if (!builder.loggable || builder.level == Level.NONE) {
            return chain.proceed(request);
        }

        StringBuilder req = new StringBuilder(request.method()).append(' ').append(request.url());
        if (builder.level != Level.BASIC) {
            req.append('\n').append(request.headers());
        }
        RequestBody requestBody = request.body();
        if (builder.level == Level.BODY && requestBody != null) {
            Buffer buffer = new Buffer();
            // Serialising into a local Buffer gives a readable copy of the body for the log line.
            requestBody.writeTo(buffer);
            req.append('\n').append(buffer.readUtf8());
        }
        log(builder.requestTag, req.toString());

        long start = System.nanoTime();
        Response response = chain.proceed(request);
        // Integer division truncates, e.g. 1,999,999 ns is logged as 1ms.
        long tookMs = (System.nanoTime() - start) / 1000000;

        StringBuilder res = new StringBuilder().append(response.code()).append(' ').append(response.message())
                .append(" (").append(tookMs).append("ms) ").append(response.request().url());
        if (builder.level != Level.BASIC) {
            res.append('\n').append(response.headers());
        }
        ResponseBody responseBody = response.body();
        // Code 101 means the connection switched protocols, so there is no ordinary body to print.
        if (builder.level == Level.BODY && responseBody != null && response.code() != 101) {
            // peekBody copies the bytes without consuming them, so the caller can still read the
            // returned body.
            res.append('\n').append(response.peekBody(Long.MAX_VALUE).string());
        }
        log(builder.responseTag, res.toString());
        return response;
    }

    private void log(String tag, String msg) {
        Platform.get().log(builder.type, tag + ": " + msg, null);
    }

    public static class Builder {
        private boolean loggable;
        private Level level = Level.BASIC;
        private int type = Platform.INFO;
        private String requestTag = "Request";
        private String responseTag = "Response";
        private final Map<String, String> headers = new LinkedHashMap<>();

        /**
         * 是否打印日志
         */
        public Builder loggable(boolean loggable) {
            this.loggable = loggable;
            return this;
        }

        public Builder setLevel(Level level) {
            this.level = level;
            return this;
        }

        /**
         * 打印类型，Platform.INFO / Platform.WARN
         */
        public Builder log(int type) {
            this.type = type;
            return this;
        }

        public Builder request(String tag) {
            this.requestTag = tag;
            return this;
        }

        public Builder response(String tag) {
            this.responseTag = tag;
            return this;
        }

        /**
         * 给每个请求加上的请求头
         */
        public Builder addHeader(String name, String value) {
            headers.put(name, value);
            return this;
        }

        public LoggingInterceptor build() {
            return new LoggingInterceptor(this);
        }
    }
}
