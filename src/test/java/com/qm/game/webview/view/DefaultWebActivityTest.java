package com.qm.game.webview.view;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.qm.game.AppTestSupport;
import com.qm.game.R;
import com.qm.game.app.ActivityNavigator;
import com.qm.game.app.AppApplicationLike;
import com.qm.game.main.CoinTestSupport;
import com.qm.game.main.dialog.GetCoinDialog;
import com.qm.game.taskcenter.view.AppListDownloadActivity;
import com.qm.game.widget.QmStatusView;
import com.qm.game.webview.client.X5WebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stub.backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Robolectric's web view loads nothing, so the test plays the engine: it fetches the page from the
 * backend stand-in and reports what the engine would (progress, title, links) through the clients
 * the app gave the web view.
 */
@RunWith(RobolectricTestRunner.class)
public class DefaultWebActivityTest {

    private Backend backend;

    @Before
    public void startBackend() {
        backend = AppTestSupport.startBackend();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** Opens the page as the app does, through ActivityNavigator. */
    private DefaultWebActivity open(String url) {
        // toDefaultWeb just starts an activity on the application; the recorded intent is taken
        // back and used to build the activity, so the URL travels in the same extra the app uses.
        ActivityNavigator.toDefaultWeb(RuntimeEnvironment.getApplication(), url);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(DefaultWebActivity.class, intent).setup().get();
    }

    private static WebView webViewOf(DefaultWebActivity activity) {
        // The web view is child 0 of the default_web_fl container, not a view with its own id.
        return (WebView) ((ViewGroup) activity.findViewById(R.id.default_web_fl)).getChildAt(0);
    }

    @Test
    public void opensTheIntentsPageShowsItsTitleAndGoesBackBeforeClosing() throws Exception {
        String url = backend.baseUrl() + "appweb/wheel";
        DefaultWebActivity activity = open(url);
        WebView webView = webViewOf(activity);
        assertTrue(webView instanceof X5WebView);
        ShadowWebView engine = shadowOf(webView);
        assertEquals(url, engine.getLastLoadedUrl());

        // The progress bar is the web view's own first child, not part of the activity layout.
        ProgressBar progress = (ProgressBar) ((ViewGroup) webView).getChildAt(0);
        // At 40 the bar must be visible and read 40; once progress reaches 100 it is hidden.
        engine.getWebChromeClient().onProgressChanged(webView, 40);
        assertEquals(View.VISIBLE, progress.getVisibility());
        assertEquals(40, progress.getProgress());
        // The title comes from the page's <title>, fetched by titleOf, and the toolbar shows it;
        // for this page that is appweb/wheel.
        engine.getWebChromeClient().onReceivedTitle(webView, titleOf(url));
        engine.getWebChromeClient().onProgressChanged(webView, 100);
        assertEquals(View.GONE, progress.getVisibility());
        TextView title = activity.findViewById(R.id.tb_center_name);
        assertEquals("appweb/wheel", title.getText().toString());

        // a second page in the history: back returns to the first, then closes the screen
        engine.pushEntryToHistory(url);
        engine.pushEntryToHistory(backend.baseUrl() + "appweb/rule");
        // With two history entries, the first back press calls goBack once and keeps the activity;
        // the second press finishes it.
        pressBack(activity);
        assertEquals(1, engine.getGoBackInvocations());
        assertFalse(activity.isFinishing());
        pressBack(activity);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aMatchedLinkIsHandledByTheAppInsteadOfLoaded() {
        String url = backend.baseUrl() + "appweb/wheel";
        DefaultWebActivity activity = open(url);
        WebView webView = webViewOf(activity);
        ShadowWebView engine = shadowOf(webView);

        String rule = backend.baseUrl() + "appweb/rule";
        // webview_newweb starts a new DefaultWebActivity for the url in the JSON and returns true,
        // so the current page keeps its URL.
        assertTrue(engine.getWebViewClient().shouldOverrideUrlLoading(webView,
                "qmgame://webview_newweb?param={\"url\":\"" + rule + "\"}"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DefaultWebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(rule, next.getStringExtra(BaseWebActivity.EXTRA_URL));
        assertEquals(url, engine.getLastLoadedUrl());

        // a plain link is left to the web view to load
        assertFalse(engine.getWebViewClient().shouldOverrideUrlLoading(webView, rule));
        // getNextStartedActivity consumes intents, so null here means the plain link started
        // nothing new.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void onlyTheAppsOwnPagesGetTheTokenAndTheLocation() {
        // For a URL on the app's host, the first load carries the AUTHORIZATION header; the host
        // is never fetched, only the headers are read.
        DefaultWebActivity activity = open("http://m.appsite.example/task");
        WebView webView = webViewOf(activity);
        ShadowWebView engine = shadowOf(webView);
        assertTrue(engine.getLastAdditionalHttpHeaders().containsKey("AUTHORIZATION"));

        // the page followed a link to another host: the refresh loads that page without the token
        webView.loadUrl("http://other.example/page");
        // refresh_taskcenter reloads the URL the web view last loaded, so the other host's page is
        // loaded again, this time without AUTHORIZATION.
        assertTrue(engine.getWebViewClient().shouldOverrideUrlLoading(webView, "qmgame://refresh_taskcenter"));
        assertEquals("http://other.example/page", engine.getLastLoadedUrl());
        assertFalse(engine.getLastAdditionalHttpHeaders().containsKey("AUTHORIZATION"));

        // Each prompt callback records its allow flag, giving true for the app's host and false
        // for the other one, in that order.
        List<Boolean> granted = new ArrayList<>();
        engine.getWebChromeClient().onGeolocationPermissionsShowPrompt("http://m.appsite.example",
                (origin, allow, retain) -> granted.add(allow));
        engine.getWebChromeClient().onGeolocationPermissionsShowPrompt("http://other.example",
                (origin, allow, retain) -> granted.add(allow));
        assertEquals(Arrays.asList(true, false), granted);
    }

    @Test
    public void aRewardVideoCallsThePageBackOnlyWhenItRewarded() throws Exception {
        // a reward earned before, by another video, is still stored
        AppApplicationLike.mApplicationComponent.preferences().putString("KEY_REWARD_VIDEO_PLAY_STATUS", "1");
        DefaultWebActivity activity = open(backend.baseUrl() + "appweb/wheel");
        WebView webView = webViewOf(activity);
        ShadowWebView engine = shadowOf(webView);
        String link = "qmgame://watch_reward_video?param={\"position\":\"daily_motivate_video\",\"call_back\":\"done\"}";
        // The video view is added over android.R.id.content, so rewardVideo searches that group's
        // children.
        ViewGroup content = activity.findViewById(android.R.id.content);

        // closed before its end: the page is not called back
        assertTrue(engine.getWebViewClient().shouldOverrideUrlLoading(webView, link));
        // The video shows only after its load is answered on the main Looper, so the test idles
        // until its view appears.
        assertTrue(AppTestSupport.idleUntil(() -> rewardVideo(content) != null, 10_000));
        // A long press closes the video early with a played share below 1; although the preference
        // still holds 1 from an earlier reward, the page must not be called back.
        rewardVideo(content).performLongClick();
        // Idles 500 ms so that any work posted by the close runs before the checks.
        AppTestSupport.idle(500);
        assertNull(rewardVideo(content));
        assertFalse("javascript:done(1)".equals(engine.getLastLoadedUrl()));

        // played to its end: it is
        assertTrue(engine.getWebViewClient().shouldOverrideUrlLoading(webView, link));
        // The second request plays to its end: the video's 15-second timer reports completion and
        // closes it with share 1, after which javascript:done(1) is loaded; 30 s leaves room for
        // that.
        assertTrue(AppTestSupport.idleUntil(() -> "javascript:done(1)".equals(engine.getLastLoadedUrl()), 30_000));
    }

    /** The reward video the ad SDK shows over the screen, or null. */
    private static View rewardVideo(ViewGroup content) {
        // Scans only the direct children of content and returns the first TextView whose text
        // starts with the video view's label.
        for (int i = 0; i < content.getChildCount(); i++) {
            View child = content.getChildAt(i);
            if (child instanceof TextView && ((TextView) child).getText().toString().startsWith("Baidu reward video")) {
                return child;
            }
        }
        return null;
    }

    @Test
    public void taskLinksOpenTheAppListShowTheCheckInCoinsAndReloadThePage() throws Exception {
        // CoinTestSupport logs a user in against this backend before the screen is opened.
        CoinTestSupport.login(backend, "13800000021");
        String url = backend.baseUrl() + "appweb/wheel";
        DefaultWebActivity activity = open(url);
        WebView webView = webViewOf(activity);
        ShadowWebView engine = shadowOf(webView);
        WebViewClient client = engine.getWebViewClient();

        // app_list_download starts AppListDownloadActivity instead of loading anything.
        assertTrue(client.shouldOverrideUrlLoading(webView, "qmgame://app_list_download"));
        assertEquals(AppListDownloadActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // check_in shows a GetCoinDialog with the fixed check-in title and add_coin from the JSON,
        // 15 here, in its added-coins field; left_coin and left_money are not checked.
        assertTrue(client.shouldOverrideUrlLoading(webView,
                "qmgame://check_in?param={\"add_coin\":\"15\",\"left_coin\":\"65\",\"left_money\":\"0.01\"}"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof GetCoinDialog);
        assertEquals("签到奖励", ((TextView) dialog.findViewById(R.id.get_coin_title_tv)).getText().toString());
        assertEquals("15", ((TextView) dialog.findViewById(R.id.get_coin_add_tv)).getText().toString());

        // the page followed a link; the refresh loads the page it shows again, with the app's headers
        String rule = backend.baseUrl() + "appweb/rule";
        // loadUrl on the shadow only records the URL, which makes the rule page the web view's
        // current page.
        webView.loadUrl(rule);
        assertTrue(client.shouldOverrideUrlLoading(webView, "qmgame://refresh_taskcenter"));
        assertEquals(rule, engine.getLastLoadedUrl());
        // Unlike the other-host case, this reload of the backend's URL carries the vCode header.
        assertTrue(engine.getLastAdditionalHttpHeaders().containsKey("vCode"));
    }

    @Test
    public void aPageWhoseHostDoesNotAnswerShowsTheErrorStateAndRetryShowsItOnceTheHostIsBack() throws Exception {
        String url = backend.baseUrl() + "appweb/wheel";
        // With the backend stopped, titleOf cannot connect, and load turns that failure into
        // onReceivedError.
        backend.stop();
        DefaultWebActivity activity = open(url);
        WebView webView = webViewOf(activity);
        View decor = activity.getWindow().getDecorView();
        // The status view is created on the error, not when the screen opens.
        assertNull(AppTestSupport.statusView(decor));
        load(webView);
        QmStatusView status = AppTestSupport.statusView(decor);
        assertEquals(View.VISIBLE, status.getVisibility());
        assertEquals(QmStatusView.ERROR, status.getLoadStatus());

        // A new backend starts on the URL's port so the same URL answers again, and it replaces
        // the field so @After stops this one.
        backend = Backend.start(new URL(url).getPort());
        // Tapping retry reloads the page; load then plays a successful title and finish, which
        // hides the status view and sets the toolbar title.
        status.findViewById(R.id.bt_empty_data_style_default).performClick();
        load(webView);
        assertEquals(View.GONE, status.getVisibility());
        assertEquals("appweb/wheel", ((TextView) activity.findViewById(R.id.tb_center_name)).getText().toString());
    }

    /** Plays the engine for the page last given to the web view: its title, or the error when the host does not answer. */
    private static void load(WebView webView) {
        ShadowWebView engine = shadowOf(webView);
        // Uses the URL the app last asked the web view to load, so after a retry it plays whatever
        // the retry loaded.
        String url = engine.getLastLoadedUrl();
        try {
            engine.getWebChromeClient().onReceivedTitle(webView, titleOf(url));
            engine.getWebViewClient().onPageFinished(webView, url);
        } catch (Exception e) {
            engine.getWebViewClient().onReceivedError(webView, WebViewClient.ERROR_CONNECT, e.toString(), url);
        }
    }

    private static void pressBack(DefaultWebActivity activity) {
        // A full key press is a down event followed by an up event, sent through dispatchKeyEvent
        // as a real back key would be.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    private static String titleOf(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            // The \\A delimiter makes next() return the whole stream as one token.
            String html = new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
            // Takes the first <title> element non-greedily; a page without one gives an empty
            // title.
            Matcher m = Pattern.compile("<title>(.*?)</title>").matcher(html);
            return m.find() ? m.group(1) : "";
        }
    }
}
