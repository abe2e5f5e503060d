package com.qm.game.webview.view;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.qm.game.AppTestSupport;
import com.qm.game.R;
import com.qm.game.webview.client.X5WebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.net.URL;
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

    private DefaultWebActivity open(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DefaultWebActivity.class)
                .putExtra(BaseWebActivity.EXTRA_URL, url);
        return Robolectric.buildActivity(DefaultWebActivity.class, intent).setup().get();
    }

    private static WebView webViewOf(DefaultWebActivity activity) {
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

        ProgressBar progress = (ProgressBar) ((ViewGroup) webView).getChildAt(0);
        engine.getWebChromeClient().onProgressChanged(webView, 40);
        assertEquals(View.VISIBLE, progress.getVisibility());
        assertEquals(40, progress.getProgress());
        engine.getWebChromeClient().onReceivedTitle(webView, titleOf(url));
        engine.getWebChromeClient().onProgressChanged(webView, 100);
        assertEquals(View.GONE, progress.getVisibility());
        TextView title = activity.findViewById(R.id.tb_center_name);
        assertEquals("appweb/wheel", title.getText().toString());

        // a second page in the history: back returns to the first, then closes the screen
        engine.pushEntryToHistory(url);
        engine.pushEntryToHistory(backend.baseUrl() + "appweb/rule");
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
        assertTrue(engine.getWebViewClient().shouldOverrideUrlLoading(webView,
                "qmgame://webview_newweb?param={\"url\":\"" + rule + "\"}"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DefaultWebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(rule, next.getStringExtra(BaseWebActivity.EXTRA_URL));
        assertEquals(url, engine.getLastLoadedUrl());

        // a plain link is left to the web view to load
        assertFalse(engine.getWebViewClient().shouldOverrideUrlLoading(webView, rule));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    private static void pressBack(DefaultWebActivity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    private static String titleOf(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            String html = new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
            Matcher m = Pattern.compile("<title>(.*?)</title>").matcher(html);
            return m.find() ? m.group(1) : "";
        }
    }
}
