package com.qm.game.webgame.view;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import com.qm.game.AppTestSupport;
import com.qm.game.R;
import com.qm.game.main.view.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import stub.backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebGameActivityTest {

    private Backend backend;

    @Before
    public void startBackend() {
        backend = AppTestSupport.startBackend();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void opensTheTappedGameShowsItsBottomAdAndPlaysTheRewardVideo() throws Exception {
        // the game list's tap on the first game opens this screen
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = main.findViewById(R.id.main_game_rv);
        // The list fills after setup, so the test idles up to 10 s until the view at adapter
        // position 2 exists before tapping its first game cell.
        AppTestSupport.idleUntil(() -> list.getLayoutManager().findViewByPosition(2) != null, 10_000);
        list.getLayoutManager().findViewByPosition(2).findViewById(R.id.main_game_lay_one).performClick();
        // The click only records the started intent; building WebGameActivity from that same
        // intent is what carries the game URL into the screen.
        Intent intent = shadowOf(main).getNextStartedActivity();
        String url = backend.baseUrl() + "games/101/index.html";
        WebGameActivity activity = Robolectric.buildActivity(WebGameActivity.class, intent).setup().get();

        // The web view is reached as child 0 of the container rather than by an id of its own.
        WebView webView = (WebView) ((ViewGroup) activity.findViewById(R.id.web_game_container_fl)).getChildAt(0);
        ShadowWebView engine = shadowOf(webView);
        assertEquals(url, engine.getLastLoadedUrl());

        ViewGroup bottom = activity.findViewById(R.id.web_game_bottom_ad_fl);
        // The ad arrives through a posted callback, so the test waits for the container to get a
        // child before asking whether the backend saw a request for the game_page_bottom position.
        AppTestSupport.idleUntil(() -> bottom.getChildCount() > 0, 10_000);
        assertTrue("the bottom ad is asked for", backend.calls().stream()
                .anyMatch(c -> c.toString().contains("game_page_bottom")));
        assertTrue("the bottom ad is shown", bottom.getChildCount() > 0);
        assertEquals(View.VISIBLE, bottom.getVisibility());

        // the game page asks to hide the bottom ad: the link is handled, not loaded
        assertTrue(engine.getWebViewClient().shouldOverrideUrlLoading(webView, "qmgame://hide_down_ad"));
        assertEquals(View.GONE, bottom.getVisibility());
        // Handling the link must not replace the loaded page: the last loaded URL is still the
        // game's.
        assertEquals(url, engine.getLastLoadedUrl());

        // and asks for the reward video: the video plays and, once rewarded, the page's callback runs
        assertTrue(engine.getWebViewClient().shouldOverrideUrlLoading(webView,
                "qmgame://watch_game_ad?param={\"call_back\":\"onReward1\"}"));
        // The video completes only after its 15-second run on the main Looper, hence the 20 s
        // limit; the call_back name from the link's JSON becomes javascript:onReward1(1).
        assertTrue(AppTestSupport.idleUntil(() -> "javascript:onReward1(1)".equals(engine.getLastLoadedUrl()), 20_000));
        // The video request reaches the backend under the game_motivate_video position.
        assertTrue(backend.calls().stream().anyMatch(c -> c.toString().contains("game_motivate_video")));
    }
}
