package com.qm.game.webview.match;

import android.app.Application;
import android.content.UriMatcher;

import com.qm.game.login.view.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UriMatchersTest {

    @Test
    public void eachMatcherTakesItsOwnLinksAndLeavesTheRest() {
        Application app = RuntimeEnvironment.getApplication();
        List<String> seen = new ArrayList<>();

        // the rule they share: the link's host is the action, "param=" carries the JSON
        AdUriMatcher ad = new AdUriMatcher(js -> seen.add(js));
        // matchUri parses the JSON after param= into matcherJson, so position and call_back come
        // out as plain fields.
        UriMatchResult reward = ad.matchUri("qmgame://watch_reward_video?param={\"position\":\"daily_motivate_video\",\"call_back\":\"done\"}");
        assertEquals(BaseUriMatcher.CODE_REWARD_VIDEO, reward.code);
        assertEquals("daily_motivate_video", reward.matcherJson.position);
        assertEquals("done", reward.matcherJson.call_back);
        // A link with no // after the scheme, or an http link, gives UriMatcher.NO_MATCH instead
        // of a code.
        assertEquals(UriMatcher.NO_MATCH, ad.matchUri("qmgame:login").code);
        assertEquals(UriMatcher.NO_MATCH, ad.matchUri("http://127.0.0.1/appweb/wheel").code);

        // AdUriMatcher: login opens the login screen; a task link is not its own
        assertTrue(ad.handleUri(app, "qmgame://login"));
        assertEquals(LoginActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // A link this matcher has no code for returns false, so a caller can try another matcher.
        assertFalse(ad.handleUri(app, "qmgame://refresh_taskcenter"));

        // TaskUriMatcher: its own links, then what the next matcher takes
        TaskUriMatcher task = new TaskUriMatcher(ad);
        task.setTaskListener(() -> seen.add("refresh"));
        assertTrue(task.handleUri(app, "qmgame://refresh_taskcenter"));
        assertEquals("[refresh]", seen.toString());
        // login is not a task link, so it passes to the wrapped AdUriMatcher, which starts
        // LoginActivity again.
        assertTrue(task.handleUri(app, "qmgame://login"));
        assertEquals(LoginActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // watch_game_ad belongs to neither matcher in the chain, so the whole chain returns false.
        assertFalse(task.handleUri(app, "qmgame://watch_game_ad"));

        // GameAdUriMatcher: the game's video and bottom-ad links
        GameAdUriMatcher game = new GameAdUriMatcher();
        game.setListener(new GameAdUriMatcher.GameAdListener() {
            @Override
            public void onWatchGameAd(UriMatcherJson matcherJson) {
                seen.add("video:" + matcherJson.call_back);
            }

            @Override
            public void onShowDownAd() {
                seen.add("show");
            }

            @Override
            public void onHideDownAd() {
                seen.add("hide");
            }
        });
        assertTrue(game.handleUri(app, "qmgame://watch_game_ad?param={\"call_back\":\"onReward\"}"));
        assertTrue(game.handleUri(app, "qmgame://hide_down_ad"));
        assertTrue(game.handleUri(app, "qmgame://show_down_ad"));
        // login is not a game link and this GameAdUriMatcher wraps nothing, so it declines.
        assertFalse(game.handleUri(app, "qmgame://login"));
        // The order refresh, video, hide, show follows the calls above and shows that login and
        // the declined links added nothing.
        assertEquals("[refresh, video:onReward, hide, show]", seen.toString());

        // PassThroughUriMatcher takes nothing
        assertFalse(new PassThroughUriMatcher().handleUri(app, "qmgame://login"));
        // getNextStartedActivity consumes what it returns, so null here means the pass-through
        // matcher started no activity.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
