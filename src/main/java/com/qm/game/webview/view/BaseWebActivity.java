/*
 * Abstract activity hosting a web view made by WebViewDelegate, which it drives through lifecycle,
 * navigation and loading. initViews creates the view, lets the subclass attach it and resolves the
 * URL from the launching intent; initData loads it with common headers. A weak-referencing Handler
 * runs a 15-second timer that onPageStarted arms and onPageFinished cancels, and if it fires,
 * retryLoad reports status 4. goingBack ties the back key to onVisitedHistoryUpdated so a page
 * reached by going back can be reloaded.
 */
package com.qm.game.webview.view;

import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;

import com.km.ui.titlebar.KMBaseTitleBar;
import com.km.util.network.NetworkUtils;
import com.qm.game.app.base.BaseMvpActivity;
import com.qm.game.core.view.ViewContracts;
import com.qm.game.sign.AppHelper;
import com.qm.game.webview.client.WebViewDelegate;
import com.qm.game.webview.client.WebViewListener;

import java.lang.ref.WeakReference;
import java.util.concurrent.ConcurrentHashMap;

public abstract class BaseWebActivity<P extends ViewContracts.ErrorCallback> extends BaseMvpActivity<P> implements
        WebViewListener {

    protected WebViewDelegate webClient;
    protected View webView;
    /**
     * Set by initWebView and loaded by loadUrl(false); stays null if getIntent() returns null.
     */
    protected String url;
    public static final String EXTRA_URL = "URL";
    public static final String SCHEME_HTTP = "http";
    public static final String SCHEME_HTTPS = "https";
    public static final String SCHEME_QMGAME = "qmgame";
    public static final String SCHEME_QMGAME_PREFIX = "qmgame://";
    protected String title = "";
    /**
     * Bound to the looper of the thread that constructs the activity.
     */
    protected Handler handler = new WebHandler(this);
    protected boolean resumed = true;
    //标记上一次按键是后退
    protected boolean goingBack = false;

    @Override
    protected void setupTitleBar() {
        super.setupTitleBar();
        getTitleBar().setOnClickListener(new KMBaseTitleBar.OnTitleBarClickListener() {
            @Override
            public void onLeftClick(View titleClickView) {
                // Walks web history first and finishes only when none is left; unlike the back
                // key, it does not set goingBack.
                if (webClient.canGoBack()) {
                    webClient.goBack();
                } else {
                    finish();
                }
            }

            @Override
            public void onRightClick(View titleClickView, int position) {

            }
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // 使用WebViewDelegate处理WebView
        webClient = new WebViewDelegate();
        // The delegate is built before super.onCreate so it already exists if the base setup calls
        // initViews or initData, which use it.
        super.onCreate(savedInstanceState);

        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        // A failure requesting hardware acceleration is swallowed so the activity still starts.
        try {
            if (Build.VERSION.SDK_INT >= 11) {
                getWindow().setFlags(
                        WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                        WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webClient != null) {
            webClient.onResume();
        }
        resumed = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webClient != null) {
            webClient.onWebPause();
        }
        resumed = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nothing is torn down if the view was never created; otherwise it leaves its parent
        // before the delegate is destroyed.
        if (webView != null) {
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }
            webClient.destroy();
        }
    }

    public void executeJavascript(String js) {
        if (webClient != null) {
            // Null or empty scripts are skipped; js "init()" becomes the URL "javascript:init()".
            if (!TextUtils.isEmpty(js)) {
                String url = "javascript:" + js;
                webClient.loadUrl(url);
            }
        }
    }


    /**
     * 是否使用X5内核
     */
    protected abstract boolean useX5();

    @Override
    protected void initViews(){
        initWebView();
    }


    @Override
    protected void initData() {
        loadUrl(false);
    }

    private void initWebView() {
         webView = webClient.createWebView(this, useX5(), this);

        attachView(webView);

        // 设置Intent
        if (getIntent() != null) {
            // A data URI wins over extras: only its URL query parameter is read, so a URI lacking
            // it yields about:blank even when a URL extra is set.
            Uri uri = getIntent().getData();
            if (uri != null) {
                url = uri.getQueryParameter("URL");
            } else {
                url = getIntent().getStringExtra("URL");
            }

            if (TextUtils.isEmpty(url)) {
                url = "about:blank";
            }
        }
    }

    /**
     * 将view放入到实体
     */
    protected abstract void attachView(View view);

    protected void loadUrl(boolean useCache) {
        notifyLoadStatus(2);
        ConcurrentHashMap<String, String> headers = AppHelper.commonParams();
        // The token goes only to the app's own host, judged on the URL that is loaded.
        if (AppHelper.isOwnHost(useCache && !TextUtils.isEmpty(webClient.getUrl()) ? webClient.getUrl() : url)) {
            headers.put("AUTHORIZATION", AppHelper.getAuthHeader());
        }
        if (useCache && !TextUtils.isEmpty(webClient.getUrl())) {
            webClient.loadUrl(webClient.getUrl(), headers);
        } else {
            webClient.loadUrl(url, headers);
        }
    }

    /**
     * 重加载
     */
    public void retryLoad() {
        // Reports status 4 only while resumed; it starts no new load itself.
        if (resumed) {
            notifyLoadStatus(4);
        }
    }

    @Override
    public void onPageFinished() {
        // Finishing cancels the pending timeout; with no network, status 4 is still reported.
        if (handler.hasMessages(WebHandler.MSG_RELOAD)) {
            handler.removeMessages(WebHandler.MSG_RELOAD);
        }
        if (!NetworkUtils.isNetworkAvailable(this)) {
            notifyLoadStatus(4);
        }
    }

    @Override
    public void onPageStarted() {
        // MSG_RELOAD fires after 15 * 1000 = 15000 ms unless onPageFinished removes it first.
        handler.sendEmptyMessageDelayed(WebHandler.MSG_RELOAD, 15 * 1000);
    }

    @Override
    public void onReceivedError(int error, String desc, String failingUrl) {
        notifyLoadStatus(5);
    }

    @Override
    public void onProgressChanged(int progress) {
    }

    @Override
    public void onVisitedHistoryUpdated(String url, boolean reload) {
        // Reloads via loadUrl(true) only on the first history update after a back-key step and
        // only for URLs isCacheMode2 accepts; the flag is cleared on every call.
        if (goingBack && AppHelper.isCacheMode2(url)) {
            loadUrl(true);
        }
        this.goingBack = false;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType,
                                long contentLength) {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = true;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Consumes the back key while web history remains and marks goingBack; otherwise
                // the default handling decides.
                if (webClient.canGoBack()) {
                    webClient.goBack();
                    goingBack = true;
                } else {
                    ret = super.onKeyDown(keyCode, event);
                }
                break;
            default:
                ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }

    /**
     * Holds the activity weakly so a pending delayed message does not keep it reachable; messages
     * arriving after it is collected are dropped.
     */
    private static class WebHandler extends Handler {

        private static final int MSG_INIT = 0;

        private static final int MSG_LOAD = 1;

        private static final int MSG_RELOAD = 2;

        private WeakReference<BaseWebActivity> activityRef;

        public WebHandler(BaseWebActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            BaseWebActivity activity = activityRef.get();
            if (activity != null) {
                switch (msg.what) {
                    case MSG_RELOAD:
                        activity.retryLoad();
                        break;
                    case MSG_INIT:
                        activity.initWebView();
                        break;
                    case MSG_LOAD:
                        activity.loadUrl(false);
                        break;
                }
            }
        }
    }
}
