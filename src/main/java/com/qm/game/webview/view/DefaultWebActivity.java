/*
 * Concrete web activity that places the web view in a full-size frame and shows page titles in the
 * title bar. Links with the qmgame scheme go to a TaskUriMatcher that wraps an AdUriMatcher. The
 * matcher receives this activity as its script runner and task listener, and reaches it through
 * executeJs and onRefreshTask.
 */
package com.qm.game.webview.view;

import android.net.Uri;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.qm.game.R;
import com.qm.game.app.base.FragmentConfig;
import com.qm.game.sign.AppHelper;
import com.qm.game.sign.LoadingDialogHelper;
import com.qm.game.sign.LogUtils;
import com.qm.game.webview.WebViewContract;
import com.qm.game.webview.match.AdUriMatcher;
import com.qm.game.webview.match.TaskUriMatcher;

/**
 * 提供一个加载URL的Activity
 */
public class DefaultWebActivity extends BaseWebActivity<WebViewContract.Presenter>
        implements WebViewContract.View, AdUriMatcher.JsExecutor, TaskUriMatcher.OnTaskRefreshListener {

    private String TAG = "DefaultWebActivity";

    @BindView(R.id.default_web_fl)
    FrameLayout webFly;

    private TaskUriMatcher urlMatcher;

    @Override
    protected void attachView(View view) {
        // The matcher is built here, when the view is attached, so it is null until then; qmgame
        // links arriving earlier are consumed without handling.
        urlMatcher = new TaskUriMatcher(new AdUriMatcher(this));
        urlMatcher.setTaskListener(this);
        webFly.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }


    @Nullable
    @Override
    public FragmentConfig createConfig() {
        return FragmentConfig.forTitle("").setCacheable(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.qm_activity_default_web;
    }

    @Override
    public void onReceivedTitle(String title) {
        if (getTitleBar() != null) {
            getTitleBar().setTitleBarName(title);
        }
    }

    private static final String SCHEME_QMGAME2 = "qmgame";
    private static final String SCHEME_HTTP2 = "http";
    private static final String SCHEME_HTTPS2 = "https";

    @Override
    public boolean shouldOverrideUrlLoading(String url) {
        boolean override = false;
        LogUtils.infoWithTag(TAG, "overrideUrlLoading: " + url);
        Uri uri = AppHelper.parseUri(url);
        if (uri != null) {
            String scheme = uri.getScheme();
            if (!TextUtils.isEmpty(scheme)) {
                // The scheme match ignores case, so "HTTPS" and "QMGAME" count. http and https
                // return false so the web view loads them. qmgame returns true after the matcher
                // runs. Any other scheme or an unparsable URL returns false.
                if (!SCHEME_HTTP2.equalsIgnoreCase(scheme) && !SCHEME_HTTPS2.equalsIgnoreCase(scheme)) {
                    if (SCHEME_QMGAME2.equalsIgnoreCase(scheme)) {
                        if (urlMatcher != null) {
                            urlMatcher.handleUri(this, url);
                        }
                        override = true;
                    }
                }
            }
        }
        return override;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        LoadingDialogHelper.hideLoading();
    }

    @Override
    protected boolean useX5() {
        return true;
    }

    @Override
    public void executeJs(String script) {
        // Unlike executeJavascript, no javascript: prefix is added; the string is loaded as given.
        webClient.loadUrl(script);
    }

    @Override
    public void onRefreshTask() {
        // Reloads the delegate's current page, or the intent URL if it has none.
        loadUrl(true);
    }
}
