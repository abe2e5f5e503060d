/*
 * Abstract fragment that hosts a web view made by WebViewDelegate, forwarding pause and resume to
 * it and detaching and destroying the view on destroy. Set-up is deferred through a
 * weak-referencing Handler: onViewCreated posts MSG_INIT, whose lazyLoad creates the view, lets
 * the subclass place it, reads the URL from the host activity's intent and posts MSG_LOAD, which
 * calls loadUrl(false). A 15-second timer armed by onPageStarted and cleared by onPageFinished
 * reports status 4 through retryLoad. goingBack lets goBackIfPossible trigger a reload of the
 * delegate's current page.
 */
package com.qm.game.webview.view;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;

import com.km.ui.titlebar.KMBaseTitleBar;
import com.km.util.network.NetworkUtils;
import com.qm.game.app.base.BaseFragment;
import com.qm.game.sign.AppHelper;
import com.qm.game.webview.client.WebViewDelegate;
import com.qm.game.webview.client.WebViewListener;

import java.lang.ref.WeakReference;
import java.util.concurrent.ConcurrentHashMap;

public abstract class BaseWebFragment extends BaseFragment implements WebViewListener {

    protected WebViewDelegate webClient;
    protected View webView;
    protected String url;
    public static final String EXTRA_URL = "URL";
    public static final String SCHEME_HTTP = "http";
    public static final String SCHEME_HTTPS = "https";
    public static final String SCHEME_QMGAME = "qmgame";
    public static final String SCHEME_QMGAME_PREFIX = "qmgame://";
    protected String title = "";
    protected Handler handler = new WebFragmentHandler(this);
    protected boolean resumed = true;
    //标记上一次按键是后退
    protected boolean goingBack = false;


    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        KMBaseTitleBar titleBar = getTitleBar();
        if(titleBar!=null){
            titleBar.setOnClickListener(new KMBaseTitleBar.OnTitleBarClickListener() {
                @Override
                public void onLeftClick(View titleClickView) {
                    // Walks web history first and finishes the host activity only when none is
                    // left; goingBack is not set here.
                    if (webClient.canGoBack()) {
                        webClient.goBack();
                    } else {
                        activity.finish();
                    }
                }

                @Override
                public void onRightClick(View titleClickView, int position) {

                }

            });
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Unlike the activity, the delegate is made after super.onCreate, so base code running
        // inside that call cannot use it.
        super.onCreate(savedInstanceState);
        // 使用WebViewDelegate处理WebView
        webClient = new WebViewDelegate();
        activity.getWindow().setFormat(PixelFormat.TRANSLUCENT);

        // Failures requesting hardware acceleration on the host window are ignored.
        try {
            if (Build.VERSION.SDK_INT >= 11) {
                activity.getWindow().setFlags(
                        WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                        WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * Fallback for parseUrl when the intent has no URL; subclasses may override it.
     */
    protected String getDefaultUrl() {
        return "about:blank";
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
        // Nothing is torn down if lazyLoad never made the view; otherwise it leaves its parent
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

    @Override
    protected void initViews() {

    }


    protected void parseUrl(Intent intent) {
        // A null intent leaves url as it was. Otherwise a data URI wins: only its URL query
        // parameter is read, and an empty result becomes getDefaultUrl().
        if (intent != null) {
            Uri uri = intent.getData();
            if (uri != null) {
                url = uri.getQueryParameter(EXTRA_URL);
            } else {
                url = intent.getStringExtra(EXTRA_URL);
            }
            if (TextUtils.isEmpty(url)) {
                url = getDefaultUrl();
            }
        }
    }

    /**
     * 加载页面
     */
    @Override
    protected void loadData() {
        loadUrl(false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The 10 ms delay defers view creation until after onViewCreated has returned.
        handler.sendEmptyMessageDelayed(WebFragmentHandler.MSG_INIT, 10);
    }

    private void lazyLoad() {
        // Passes true where BaseWebActivity asks useX5().
        webView = webClient.createWebView(activity, true, this);
        removeFromParent(webView);

        // 设置Intent
        parseUrl(activity.getIntent());

        // url is empty when the intent was null and url was never set, or when getDefaultUrl
        // returns empty; in that case nothing is loaded.
        if (!TextUtils.isEmpty(url)) {
            //创建布局之后马上加载
            handler.sendEmptyMessageDelayed(WebFragmentHandler.MSG_LOAD, 10);
        }
    }

    /**
     * 将view放入到实体中
     */
    protected abstract void removeFromParent(View view);

    protected void loadUrl(boolean useCache) {
        setLoadStatus(2);
        ConcurrentHashMap<String, String> headers = AppHelper.commonParams();
        // The token goes only to the app's own host, judged on the URL that is loaded.
        if (AppHelper.isOwnHost(useCache && !TextUtils.isEmpty(webClient.getUrl()) ? webClient.getUrl() : url)) {
            headers.put("Authorization", AppHelper.getAuthHeader());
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
        // Reports status 4 only while resumed; no new load starts here.
        if (resumed) {
            setLoadStatus(4);
        }
    }

    @Override
    public void onPageFinished() {
        // Finishing cancels the pending timeout; with no network, status 4 is still reported.
        if (handler.hasMessages(WebFragmentHandler.MSG_RELOAD)) {
            handler.removeMessages(WebFragmentHandler.MSG_RELOAD);
        }
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            setLoadStatus(4);
        }
    }

    @Override
    public void onPageStarted() {
        // If the page has not finished within 15 * 1000 = 15000 ms, MSG_RELOAD calls retryLoad.
        handler.sendEmptyMessageDelayed(WebFragmentHandler.MSG_RELOAD, 15 * 1000);
    }

    @Override
    public void onReceivedError(int error, String desc, String failingUrl) {
        setLoadStatus(5);
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType,
                                long contentLength) {
    }

    @Override
    public void onVisitedHistoryUpdated(String url, boolean reload) {
        // Reloads only on the first history update after goBackIfPossible and only for URLs
        // isCacheMode2 accepts; the flag is cleared on every call.
        if (goingBack && AppHelper.isCacheMode2(url)) {
            loadUrl(true);
        }
        this.goingBack = false;
    }

    public boolean goBackIfPossible() {
        // goingBack is set before goBack so it is in place for the history callback. False means
        // there is no delegate or no history, which leaves back handling to the caller.
        if (webClient != null && webClient.canGoBack()) {
            goingBack = true;
            webClient.goBack();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onProgressChanged(int progress) {
    }

    private static class WebFragmentHandler extends Handler {

        private static final int MSG_INIT = 0;

        private static final int MSG_LOAD = 1;

        private static final int MSG_RELOAD = 2;

        private WeakReference<BaseWebFragment> fragmentRef;

        public WebFragmentHandler(BaseWebFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            // The weak reference keeps pending messages from holding the fragment; once it is
            // collected, messages are dropped.
            BaseWebFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }
            switch (msg.what) {
                case MSG_RELOAD:
                    fragment.retryLoad();
                    break;
                case MSG_INIT:
                    fragment.lazyLoad();
                    break;
                case MSG_LOAD:
                    //加载页面
                    fragment.loadUrl(false);
                    break;
            }
        }
    }
}
