/*
 * Covers the ploys' edge cases, using AdFlowTest.ad for the data. Each case checks the listener
 * events, and for the finished ones also the AdError2 recorded in step with them. It covers lists
 * that are empty, ads whose provider makes no view, unknown advertisers or styles, placements that
 * fail (empty placement id), and chains where one failing ad hands over to the next.
 */
package com.qm.game.ad.ploy;

import static com.qm.game.ad.ploy.AdFlowTest.ad;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qm.game.ad.AdError2;
import com.qm.game.ad.AdListenerAdapter;
import com.qm.game.ad.model.entity.AdData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The ploys' rules for lists, unknown advertisers and failing ads. */
@RunWith(RobolectricTestRunner.class)
public class AdPloyRulesTest {

    private FragmentActivity activity;
    private FrameLayout container;
    private final List<String> events = new ArrayList<>();
    /**
     * Filled only by onAdFinished, so errors.get(i) belongs to the i-th finished event.
     */
    private final List<AdError2> errors = new ArrayList<>();

    private final AdListenerAdapter recorder = new AdListenerAdapter() {
        @Override public void onAdSkip(String type) { events.add("skip " + type); }

        @Override public void onAdStarted(String type) { events.add("started " + type); }

        @Override public void onAdFinished(String type, AdError2 error) {
            events.add("finished " + type);
            errors.add(error);
        }
    };

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
    }

    @Test
    public void ordinaryPloySkipsWhenNoViewAndIgnoresUnknownAdvertisers() {
        OrdinaryAdPloy csj = new OrdinaryAdPloy(activity);
        csj.setCurrentAd(ad("csj", "banner", "p")).setContainer(container).setListener(recorder);
        csj.register();

        OrdinaryAdPloy unknown = new OrdinaryAdPloy(activity);
        unknown.setCurrentAd(ad("other", "banner", "p")).setContainer(container).setListener(recorder);
        unknown.register();

        OrdinaryAdPloy unknownStyle = new OrdinaryAdPloy(activity);
        unknownStyle.setCurrentAd(ad("gdt", "none", "p")).setContainer(container).setListener(recorder);
        unknownStyle.register();
        shadowOf(Looper.getMainLooper()).idle();

        // Only the providers that make no view report a skip, with type "1".
        assertEquals(Arrays.asList("skip 1", "skip 1"), events);
        // None of the three adds a view to the container.
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void rewardPloyFinishesForNoAdsAndMovesPastAFailedOne() {
        RewardVideoAdPloy empty = new RewardVideoAdPloy(activity);
        empty.setAds(Collections.<AdData>emptyList()).setListener(recorder);
        empty.register();
        // An empty list finishes at once, before any looper idling, with an empty type and an
        // error of code 0.
        assertEquals(Arrays.asList("finished "), events);
        assertEquals(0, errors.get(0).getCode());

        events.clear();
        AdData noView = ad("csj", "ys", "c");
        // Type "3" sets which type the finished event carries.
        noView.setType("3");
        RewardVideoAdPloy csj = new RewardVideoAdPloy(activity);
        csj.setAds(Arrays.asList(noView)).setListener(recorder);
        csj.register();
        assertEquals(Arrays.asList("finished 3"), events);
        assertTrue(noView.isClosePoll());
        // Handling the csj ad, which makes no view, marks it closePoll and rewrites its style to
        // "jlsp". The same object is reused at 590 with those changes.
        assertEquals("jlsp", noView.getAdv_style());

        events.clear();
        AdData failing = ad("bd", "ys", "");
        AdData next = ad("bd", "ys", "second");
        // Type "8" lets the started event show which of the two ads ran.
        next.setType("8");
        RewardVideoAdPloy two = new RewardVideoAdPloy(activity);
        two.setAds(Arrays.asList(failing, next)).setContainer(container).setListener(recorder);
        two.register();
        shadowOf(Looper.getMainLooper()).idle();
        // The first one's failure is not passed on: the second starts instead.
        assertEquals(Arrays.asList("started 8"), events);

        // Registered again, the place's advertiser now unknown: no view, and the flow ends.
        events.clear();
        // setAds returns the ploy, so registering again keeps the container and listener; the new
        // ad's default type "7" is the one finished reports.
        two.setAds(Arrays.asList(ad("other", "ys", "second"))).register();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("finished 7"), events);

        // A later ad in the chain that makes no view ends the flow too.
        events.clear();
        RewardVideoAdPloy noViewAfter = new RewardVideoAdPloy(activity);
        noViewAfter.setAds(Arrays.asList(ad("bd", "ys", ""), noView)).setContainer(container).setListener(recorder);
        noViewAfter.register();
        shadowOf(Looper.getMainLooper()).idle();
        // The failing bd ad hands over to noView, whose type "3" ends the flow.
        assertEquals(Arrays.asList("finished 3"), events);
    }

    @Test
    public void looperPassesOverAnAdThatHasNoView() {
        // A csj ad (no view) at the head of the list, and after a failing first ad: the next shows.
        List<List<AdData>> lists = Arrays.asList(
                Arrays.asList(ad("csj", "ys", "c"), ad("bd", "ys", "next")),
                Arrays.asList(ad("gdt", "banner", ""), ad("csj", "ys", "c"), ad("bd", "ys", "next")));
        for (List<AdData> ads : lists) {
            // Cleared each round so findViewById sees only this round's title.
            container.removeAllViews();
            LooperAdPloy ploy = new LooperAdPloy(activity);
            ploy.setAds(ads).setContainer(container).setLifecycleAware(false);
            ploy.register();
            shadowOf(Looper.getMainLooper()).idle();

            TextView title = container.findViewById(com.qm.game.R.id.tv_native_ad_title);
            assertEquals("Baidu native ad next", title.getText().toString());
            // The ploy is not lifecycle-aware, so it has to be destroyed here.
            ploy.onDestroy();
        }
    }

    @Test
    public void looperStopsAtAnAdWithNoProvider() {
        // Held on to so the test can check afterwards that the chain never reached it.
        AdData third = ad("bd", "ys", "third");
        LooperAdPloy ploy = new LooperAdPloy(activity);
        ploy.setAds(Arrays.asList(ad("gdt", "banner", ""), ad("other", "ys", "x"), third))
                .setContainer(container).setLifecycleAware(false);
        ploy.register();
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(container.findViewById(com.qm.game.R.id.tv_native_ad_title));
        // closePoll stays false on the third ad, which shows the chain stopped at the "other"
        // advertiser before reaching it.
        assertTrue(!third.isClosePoll());
    }
}
