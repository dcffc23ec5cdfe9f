/*
 * Shows a web page in a WebView, with the URL and screen title passed in through the Intent built
 * by creatIntent. The page runs with JavaScript enabled and with pinch zoom but no on-screen zoom
 * buttons. A custom WebClient cancels loading whenever the SSL certificate check fails.
 */
package com.sellavel.shuangliang.buyer.home5;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.base.BaseActivity;
import com.sellavel.shuangliang.databinding.ActivityWuLiuWalletHelpBinding;

public class WuLiuWalletHelpActivity extends BaseActivity implements View.OnClickListener {

    private String title;
    ActivityWuLiuWalletHelpBinding mBinding;
    String url;

    /**
     * Building the Intent here keeps the "url" and "title" extras under the same keys that
     * paseIntent reads.
     */
    public static Intent creatIntent(Context context, String url, String title) {
        Intent intent = new Intent(context, WuLiuWalletHelpActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        return intent;
    }

    private void paseIntent() {
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
    }

    @Override
    protected String getTitleText() {
        // Returns whatever paseIntent stored, which is null if the launching Intent had no "title"
        // extra or if paseIntent has not yet run.
        return title;
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        // The extras are read first so that url is set before loadUrl below.
        paseIntent();
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_wu_liu_wallet_help);
        mBinding.setOnClickListener(this);
        // APP端自己的WebView 要允许执行js代码(安卓默认不执行)
        WebSettings settings = mBinding.wuLiuWalletHelpWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        // 允许Android访问Assets目录下的资源(默认就是允许的)
        settings.setAllowFileAccess(true);
        // 隐藏webview缩放按钮
        settings.setDisplayZoomControls(false);
        // Built-in zoom is turned on while the on-screen zoom buttons stay hidden, which leaves
        // pinch gestures as the way to zoom.
        settings.setBuiltInZoomControls(true);
        // setMixedContentMode exists only from API 21, hence the version guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mBinding.wuLiuWalletHelpWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        mBinding.wuLiuWalletHelpWebView.loadUrl(url);
        mBinding.wuLiuWalletHelpWebView.setWebViewClient(new WebClient());

    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Only onReceivedSslError changes behaviour; the page-start and page-finish overrides just
     * call through to the superclass.
     */
    public class WebClient extends WebViewClient {
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                       SslError error) {
            // 证书无效时不加载页面
            handler.cancel();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }
    }

}
