/*
 * Shows a web page whose URL and title come from the extras set by creatIntent. JavaScript is on,
 * links open inside the same WebView, and a null URL leaves the page blank.
 */
package com.sellavel.shuangliang.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.base.BaseActivity;
import com.sellavel.shuangliang.databinding.ActivityWebViewBinding;

/**
 * 网页展示（协议、规则、帮助等）
 */
public class WebViewActivity extends BaseActivity {

    private static final String KEY_URL = "url";
    private static final String KEY_TITLE = "title";

    private ActivityWebViewBinding mBinding;

    /**
     * Build the intent here so the extra keys match what initWidget and getTitleText read.
     */
    public static Intent creatIntent(Context context, String url, String title) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(KEY_URL, url);
        intent.putExtra(KEY_TITLE, title);
        return intent;
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_web_view);
        WebSettings settings = mBinding.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // 页面内的链接仍在本页打开
        mBinding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the link here and returning true keeps navigation inside this WebView
                // instead of handing it to another app.
                view.loadUrl(url);
                return true;
            }
        });
        String url = getIntent().getStringExtra(KEY_URL);
        if (url != null) {
            mBinding.webView.loadUrl(url);
        }
    }

    @Override
    protected String getTitleText() {
        // The title comes from the same intent and is null when none was given.
        return getIntent().getStringExtra(KEY_TITLE);
    }
}
