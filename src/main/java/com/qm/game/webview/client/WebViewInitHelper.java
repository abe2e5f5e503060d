/*
 * Static helpers give a WebView its common settings and build its horizontal loading bar. The
 * private constructor means the class is never instantiated.
 */
package com.qm.game.webview.client;

import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

/**
 * 网页的通用设置：X5WebView 和 NativeWebView 共用
 */
public final class WebViewInitHelper {

    /**
     * Bar height in density-independent pixels.
     */
    private static final int PROGRESS_HEIGHT_DP = 3;

    private WebViewInitHelper() {
    }

    /**
     * 开启 JS 和 DOM 存储，页面按宽度适配，缓存按默认规则
     */
    public static void initSettings(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setSupportZoom(false);
        // In compatibility mode the platform decides which plain HTTP content may load inside an
        // HTTPS page.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
    }

    /**
     * 页面顶部的水平加载进度条，放在 WebView（AbsoluteLayout）的左上角
     */
    @SuppressWarnings("deprecation")
    public static ProgressBar createProgressBar(Context context) {
        ProgressBar progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // Converts dp to pixels, rounding to the nearest value. At density 2.75, 3 × 2.75 + 0.5 =
        // 8.75, which is cast down to 8.
        int height = (int) (PROGRESS_HEIGHT_DP * context.getResources().getDisplayMetrics().density + 0.5f);
        progressBar.setLayoutParams(new AbsoluteLayout.LayoutParams(
                AbsoluteLayout.LayoutParams.MATCH_PARENT, height, 0, 0));
        // Matches the 0 to 100 range of the progress values passed to onProgressChanged.
        progressBar.setMax(100);
        return progressBar;
    }
}
