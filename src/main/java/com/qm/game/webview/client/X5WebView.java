/*
 * X5-engine web view that routes its chrome client, page client and download listener into a
 * WebViewListener, and draws a progress bar that moves with scrolling. Every constructor runs
 * init, which installs the clients, applies WebViewInitHelper settings and adds the bar.
 * setWebViewListener can come later, because each callback checks the listener for null. The
 * loading calls loadUrl, loadData, loadDataWithBaseURL, reload and postUrl clear the user-touch
 * flag unless the URL starts with javascript:, so isTouchByUser reports only touches since the
 * last real navigation.
 */
package com.qm.game.webview.client;

import android.app.Activity;
import android.arch.lifecycle.LifecycleObserver;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.Window;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

import com.qm.game.sign.AppHelper;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class X5WebView extends WebView implements LifecycleObserver, WebViewController {
    private Context mContext;
    private ProgressBar mWebViewProgressBar;
    private WebViewListener mWebViewListener;

    // 是否触摸？主要用于是否发生了用户的点击
    private boolean mTouchByUser;


    public X5WebView(Context context) {
        super(context);
        init(context);
    }

    public X5WebView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context);
    }

    public X5WebView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        init(context);
    }

    public X5WebView(Context context, AttributeSet attributeSet, int defStyleAttr, boolean privateBrowsing) {
        super(context, attributeSet, defStyleAttr, privateBrowsing);
        init(context);
    }

    public X5WebView setWebViewListener(WebViewListener mCallback) {
        this.mWebViewListener = mCallback;
        return this;
    }

    private void init(Context context) {
        mContext = context;
        this.requestFocus();//调用后才能让 WebView 请求到焦点
        setWebChromeClient(mWebChromeClient);

        setWebViewClient(mWebViewClient);

        // Set web view settings
        WebViewInitHelper.initSettings(this);
        mWebViewProgressBar = WebViewInitHelper.createProgressBar(context);
        // The bar is a child of the web view itself, so onScrollChanged has to move it or it would
        // scroll away with the content.
        this.addView(mWebViewProgressBar);


        X5WebView.this.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
                if (mWebViewListener != null) {
                    mWebViewListener.onDownloadStart(url, userAgent, contentDisposition, mimeType, contentLength);
                }
            }
        });
    }

    private final WebChromeClient mWebChromeClient = new WebChromeClient() {
        // Progress runs 0 to 100. Before Lollipop it is scaled by 100 to fit the window progress
        // range, which ends at 10000, and mContext must then be an Activity for the cast.
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Android 5.0 以下通过窗口进度条显示加载进度
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                ((Activity) mContext).getWindow().setFeatureInt(Window.FEATURE_PROGRESS, newProgress * 100);
            }
            // At 100 the bar hides; below 100 it reappears if hidden and shows the value, e.g. 40
            // shows a bar at 40, then 100 hides it.
            if (mWebViewProgressBar != null) {
                if (newProgress >= 100) {
                    mWebViewProgressBar.setVisibility(GONE);
                } else {
                    if (mWebViewProgressBar.getVisibility() == GONE) {
                        mWebViewProgressBar.setVisibility(VISIBLE);
                    }

                    mWebViewProgressBar.setProgress(newProgress);
                }
            }

            if (mWebViewListener != null) {
                mWebViewListener.onProgressChanged(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView webView, String title) {
            if (mWebViewListener != null) {
                mWebViewListener.onReceivedTitle(title);
            }
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissionsCallback callback) {
            // 第二个参数是是否同意定位权限(只给本站的页面)，第三个是是否希望内核记住
            callback.invoke(origin, AppHelper.isOwnHost(origin), false);
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }
    };
    private WebViewClient mWebViewClient = new WebViewClient() {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            if (mWebViewListener != null) {
                mWebViewListener.onPageStarted();
            }
        }

        @Override
        public void doUpdateVisitedHistory(WebView webView, String url, boolean isReload) {
            super.doUpdateVisitedHistory(webView, url, isReload);
            if (mWebViewListener != null) {
                mWebViewListener.onVisitedHistoryUpdated(url, isReload);
            }
        }

        @Override
        public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
            super.onReceivedError(webView, errorCode, description, failingUrl);
            if (mWebViewListener != null) {
                mWebViewListener.onReceivedError(errorCode, description, failingUrl);
            }
        }

        /**
         * 证书校验失败时取消请求
         */
        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError sslError) {
            // The request is cancelled after super returns, so a certificate failure never
            // continues, and the listener hears nothing about it.
            super.onReceivedSslError(webView, handler, sslError);
            handler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // With a listener set, its answer alone decides, and true means the view does not load
            // the URL; without one the engine default applies.
            return mWebViewListener != null ? mWebViewListener.shouldOverrideUrlLoading(url) : super.shouldOverrideUrlLoading(webView, url);
        }

        @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
            // The request-based form funnels into the string overload, so both forms reach the
            // same listener decision.
            return shouldOverrideUrlLoading(webView, request.getUrl().toString());
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);
            if (mWebViewListener != null) {
                mWebViewListener.onPageFinished();
            }
        }
    };

    @Override
    public void loadUrl(String url) {
        // The reset runs after super, using the requested URL; a javascript: URL runs script in
        // the current page and keeps the touch flag.
        super.loadUrl(url);
        resetAllStateInternal(url);
    }

    public boolean isTouchByUser() {
        return mTouchByUser;
    }

    @Override
    public void loadData(String data, @Nullable String mimeType, @Nullable String encoding) {
        super.loadData(data, mimeType, encoding);

        // Passes the URL the engine reports after loading the data; a null or empty value also
        // resets.
        resetAllStateInternal(getUrl());
    }

    @Override
    public void loadDataWithBaseURL(@Nullable String baseUrl, String data, @Nullable String mimeType, @Nullable String encoding, @Nullable String historyUrl) {
        super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);

        resetAllStateInternal(getUrl());
    }

    @Override
    public void reload() {
        super.reload();
        resetAllStateInternal(getUrl());
    }

    /**
     * Hook called from resetAllStateInternal; a subclass that overrides it extends what each
     * navigation clears.
     */
    protected void resetAllState() {
        mTouchByUser = false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN sets the flag, so the first finger-down of a tap or scroll marks the
        // page as touched; the event still reaches the engine.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mTouchByUser = true;
                break;
        }
        return super.onTouchEvent(event);
    }


    /**
     * The flag resets when url is null, empty or lacks the javascript: prefix, e.g. about:blank
     * clears it but javascript:foo() keeps it.
     */
    private void resetAllStateInternal(String url) {
        if (TextUtils.isEmpty(url) || !url.startsWith("javascript:")) {
            resetAllState();
        }
    }

    @Override
    public void postUrl(String url, byte[] postData) {
        super.postUrl(url, postData);
        resetAllStateInternal(url);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Invalidates before each measure pass, so the view redraws whenever its size is
        // recomputed.
        invalidate();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    // 进度条跟随滚动位置
    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        // The cast needs the bar's layout params to be AbsoluteLayout.LayoutParams. Setting x and
        // y to the scroll offset keeps the bar at the visible top-left, e.g. after scrolling to
        // y=300 the bar sits at y=300 in the content.
        AbsoluteLayout.LayoutParams params = (AbsoluteLayout.LayoutParams) mWebViewProgressBar.getLayoutParams();
        params.x = x;
        params.y = y;
        mWebViewProgressBar.setLayoutParams(params);
        super.onScrollChanged(x, y, oldX, oldY);
    }

    /**
     * 方法说明: 释放webview加载的页面占用的资源
     */
    @Override
    public void destroy() {
        // Order matters: stop loading, load about:blank to drop the page, clear the cache (false
        // keeps disk files), then release the engine. Calling super.loadUrl bypasses the
        // touch-flag reset.
        stopLoading();
        super.loadUrl("about:blank");
        super.clearCache(false);
        super.destroy();
    }


    @Override
    public void onWebPause() {
        // onWebPause maps to the engine's onPause; onResume is WebView's own method, inherited
        // unchanged.
        super.onPause();
    }
}
