/*
 * Picks a web engine at creation time and forwards each WebViewController call to it.
 * createWebView must run first: it builds an X5WebView when asked and QbSdk reports the X5 core
 * can load, otherwise a NativeWebView, and stores the chosen view as the delegate. Until then
 * every forwarded call does nothing, and the getters return null, false or 0.
 */
package com.qm.game.webview.client;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.qm.game.sign.LogUtils;
import com.tencent.smtt.sdk.QbSdk;

import java.util.Map;

public class WebViewDelegate implements WebViewController {
    private static final String FORCE_AUTO_FINISH_PARAM = "force_auto_finish=true";
    /**
     * Set only by createWebView; a second createWebView call replaces it without destroying the
     * earlier view.
     */
    private WebViewController delegate;
    private final String logTag = "QmWebView";

    public WebViewDelegate() {

    }

    public View createWebView(Context context, boolean useX5, WebViewListener listener) {
        View viewTemp = null;


        // Reaching the native branch below happens both when X5 is not requested and when QbSdk
        // says it cannot load, because viewTemp is still null in either case.
        if (useX5) {
            if (QbSdk.canLoadX5(context.getApplicationContext())) {
                X5WebView x5WebView = new X5WebView(context).setWebViewListener(listener);
                viewTemp = x5WebView;
                delegate = x5WebView;
                LogUtils.error(logTag, "Load WebView By X5");
            } else {
                LogUtils.error(logTag, "Load X5 WebView failed");
            }
        }

        if (viewTemp == null) {
            NativeWebView webView = new NativeWebView(context).setWebViewListener(listener);
            viewTemp = webView;
            delegate = webView;
            LogUtils.error(logTag, "Load WebView By Native");
        }

        return viewTemp;
    }


    @Override
    public void loadUrl(String url, Map<String, String> maps) {
        if (delegate != null) {
            delegate.loadUrl(url, maps);
        }
    }

    @Override
    public void loadUrl(String url) {
        if (delegate != null) {
            delegate.loadUrl(url);
        }
    }

    @Override
    public String getUrl() {
        if (delegate != null) {
            return delegate.getUrl();
        }
        return null;
    }

    @Override
    public void stopLoading() {
        if (delegate != null) {
            delegate.stopLoading();
        }
    }

    @Override
    public boolean canGoBack() {
        if (delegate != null) {
            return delegate.canGoBack();
        }
        return false;
    }

    @Override
    public void goBack() {
        if (delegate != null) {
            delegate.goBack();
        }
    }

    @Override
    public void onResume() {
        if (delegate != null) {
            delegate.onResume();
        }
    }

    @Override
    public void onWebPause() {
        if (delegate != null) {
            delegate.onWebPause();
        }
    }


    @Override
    public int getWebScrollY() {
        if (delegate != null) {
            return delegate.getWebScrollY();
        }
        return 0;
    }

    /**
     * Plain substring test on the current URL, so a URL ending in ?a=1&force_auto_finish=true
     * gives true; with no delegate or an empty URL the result is false.
     */
    public boolean shouldAutoFinish() {
        if (delegate != null &&
                !TextUtils.isEmpty(delegate.getUrl()) &&
                delegate.getUrl().contains(FORCE_AUTO_FINISH_PARAM)) {
            return true;
        }
        return false;
    }

    @Override
    public void destroy() {
        if (delegate != null) {
            delegate.destroy();
        }
    }
}
