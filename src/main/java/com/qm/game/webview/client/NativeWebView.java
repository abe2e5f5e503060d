/*
 * Wraps the platform WebView so that one WebViewListener receives page progress, title, start,
 * finish, history, error, URL-override and download events. Every forwarded callback checks for a
 * null listener, so the listener can be set, replaced or never set. The constructor applies the
 * shared settings from WebViewInitHelper and adds a thin progress bar as a child view that follows
 * loading. Certificate errors cancel the request, and destroy stops loading and blanks the page
 * before the view is released.
 */
package com.qm.game.webview.client;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

/**
 * 系统 WebView：X5 内核不能加载时 WebViewDelegate 用它，回调与 X5WebView 相同
 */
public class NativeWebView extends WebView implements WebViewController {
    /**
     * Child progress bar with a range of 0 to 100, driven by onProgressChanged below.
     */
    private ProgressBar mWebViewProgressBar;
    /**
     * Null until setWebViewListener is called, and every event is dropped while it is null.
     */
    private WebViewListener mWebViewListener;

    public NativeWebView(Context context) {
        super(context);
        WebViewInitHelper.initSettings(this);
        mWebViewProgressBar = WebViewInitHelper.createProgressBar(context);
        addView(mWebViewProgressBar);
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden. Any lower value, such as 10 when the next page begins,
                // shows it again, so one bar serves every load.
                mWebViewProgressBar.setVisibility(newProgress >= 100 ? GONE : VISIBLE);
                mWebViewProgressBar.setProgress(newProgress);
                if (mWebViewListener != null) {
                    mWebViewListener.onProgressChanged(newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (mWebViewListener != null) {
                    mWebViewListener.onReceivedTitle(title);
                }
            }
        });
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (mWebViewListener != null) {
                    mWebViewListener.onPageStarted();
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (mWebViewListener != null) {
                    mWebViewListener.onPageFinished();
                }
            }

            @Override
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
                if (mWebViewListener != null) {
                    mWebViewListener.onVisitedHistoryUpdated(url, isReload);
                }
            }

            @Override
            @SuppressWarnings("deprecation")
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                if (mWebViewListener != null) {
                    mWebViewListener.onReceivedError(errorCode, description, failingUrl);
                }
            }

            /**
             * 证书校验失败时取消请求
             */
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling means a page with a failed certificate check is not loaded.
                handler.cancel();
            }

            @Override
            @SuppressWarnings("deprecation")
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the web view load the URL itself, so with no listener
                // nothing is intercepted.
                return mWebViewListener != null && mWebViewListener.shouldOverrideUrlLoading(url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // The request-based overload reduces to the string form, so a listener handles
                // both through one method.
                return shouldOverrideUrlLoading(view, request.getUrl().toString());
            }
        });
        setDownloadListener((url, userAgent, contentDisposition, mimeType, contentLength) -> {
            if (mWebViewListener != null) {
                mWebViewListener.onDownloadStart(url, userAgent, contentDisposition, mimeType, contentLength);
            }
        });
    }

    /**
     * Returns this so the call can be chained after construction.
     */
    public NativeWebView setWebViewListener(WebViewListener listener) {
        this.mWebViewListener = listener;
        return this;
    }

    @Override
    public int getWebScrollY() {
        // Reports the view's own vertical scroll offset in pixels.
        return getScrollY();
    }

    @Override
    public void onWebPause() {
        onPause();
    }

    /**
     * 释放页面占用的资源
     */
    @Override
    public void destroy() {
        stopLoading();
        // The page is replaced with an empty one and the cache is cleared, keeping files on disk,
        // before the platform destroy runs.
        loadUrl("about:blank");
        clearCache(false);
        super.destroy();
    }
}
