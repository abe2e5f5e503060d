/*
 * Runs real ad flows end to end on a resumed FragmentActivity whose content is one FrameLayout
 * container. Each test hands AdData to a ploy (OrdinaryAdPloy, RewardVideoAdPloy or LooperAdPloy)
 * or builds an ad view directly. It then drains or advances the main looper so that posted
 * callbacks arrive. The recorder turns each listener callback into an "event type" string in
 * arrival order, and the tests compare that list whole. The type in those strings comes from the
 * flow, not always from AdData: the splash ad reports "2" although ad() sets "7".
 */
package com.qm.game.ad.ploy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.km.ui.imageview.KMImageView;
import com.qm.game.R;
import com.qm.game.ad.AdError2;
import com.qm.game.ad.AdListenerAdapter;
import com.qm.game.ad.model.entity.AdData;
import com.qm.game.ad.ui.baidu.BaiduNativeAdView;
import com.qm.game.ad.ui.gdt.ExpressAdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Ads carried from their AdData through a ploy and its view (on the SDK stand-ins) to the
 * listener's callbacks.
 */
@RunWith(RobolectricTestRunner.class)
public class AdFlowTest {

    private FragmentActivity activity;
    private FrameLayout container;
    /**
     * A fresh list each test, since JUnit creates a new instance of the class for every test
     * method.
     */
    private final List<String> events = new ArrayList<>();

    /**
     * Records only the callback name and type; onAdFinished drops its error, so these tests cannot
     * tell a failed finish from a normal one.
     */
    private final AdListenerAdapter recorder = new AdListenerAdapter() {
        @Override public void onAdReady(String type) { events.add("ready " + type); }

        @Override public void onAdShown(String type) { events.add("shown " + type); }

        @Override public void onAdStarted(String type) { events.add("started " + type); }

        @Override public void onAdSkip(String type) { events.add("skip " + type); }

        @Override public void onAdRewarded(String type) { events.add("rewarded " + type); }

        @Override public void onAdFinished(String type, AdError2 error) { events.add("finished " + type); }

        @Override public void onCountdownTick(long millisUntilFinished) { events.add("tick " + millisUntilFinished); }
    };

    @Before
    public void setUp() {
        // setup() takes the activity to resumed, so the container attached at 374 is in a live
        // window.
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
    }

    /**
     * Package-private and static so AdPloyRulesTest can import it. Advertiser and style choose the
     * provider and format, and every ad gets appid "app" and type "7" unless a test changes them.
     */
    static AdData ad(String advertiser, String style, String placementId) {
        AdData ad = new AdData();
        ad.setAdvertiser(advertiser);
        ad.setAdv_style(style);
        ad.setPlacementId(placementId);
        ad.setAppid("app");
        ad.setType("7");
        return ad;
    }

    private void idle(long seconds) {
        // idleFor moves the looper clock forward and runs every task that falls due on the way,
        // whereas idle() runs only what is due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void splashAdIsReadyCountsDownAndEnds() {
        FrameLayout splash = new FrameLayout(activity);
        // Ids the splash code looks up in the container; the assertions show the ad going into
        // splash_container_fl, the skip text shown and the image hidden.
        splash.setId(R.id.splash_container_fl);
        // The (Context, AttributeSet) constructor that layout inflation uses.
        KMImageView image = new KMImageView(activity, null);
        image.setId(R.id.splash_ad_iv);
        TextView skip = new TextView(activity);
        skip.setId(R.id.splash_ad_pass);
        container.addView(splash);
        container.addView(image);
        container.addView(skip);

        OrdinaryAdPloy ploy = new OrdinaryAdPloy(activity);
        ploy.setCurrentAd(ad("gdt", "kp", "launch")).setContainer(container).setListener(recorder);
        ploy.register();
        // Only tasks already due run here, so the countdown's first tick, 5000, is its only one so
        // far.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList("ready 2", "tick 5000"), events);
        assertEquals(1, splash.getChildCount());
        assertEquals(View.VISIBLE, skip.getVisibility());
        assertEquals(View.INVISIBLE, image.getVisibility());
        // The skip label is R.string.jump formatted with 5, the seconds left.
        assertEquals(activity.getString(R.string.jump, 5), skip.getText().toString());

        // Five seconds on, the last tick is 1000 and the next event is skip 2, not finished: a
        // countdown that runs out ends as a skip.
        idle(5);
        assertEquals("skip 2", events.get(events.size() - 1));
        assertEquals("tick 1000", events.get(events.size() - 2));
    }

    @Test
    public void bannerIsReadyInItsContainer() {
        OrdinaryAdPloy ploy = new OrdinaryAdPloy(activity);
        ploy.setCurrentAd(ad("gdt", "banner", "bottom")).setContainer(container).setListener(recorder);
        ploy.register();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList("ready 7"), events);
        assertEquals(1, container.getChildCount());
        // The container's single child is a wrapper, and the banner content sits inside it.
        assertTrue(((android.view.ViewGroup) container.getChildAt(0)).getChildCount() > 0);
    }

    @Test
    public void rewardVideoStartsPlaysAndRewards() {
        RewardVideoAdPloy ploy = new RewardVideoAdPloy(activity);
        ploy.setAds(Arrays.asList(ad("bd", "ys", "video"))).setContainer(container).setListener(recorder);
        ploy.register();
        shadowOf(Looper.getMainLooper()).idle();
        // Register alone gives only started; the video does not go on to play yet.
        assertEquals(Arrays.asList("started 7"), events);

        // The owner shows the started video through onStop().
        ploy.onStop();
        // Fifteen seconds let the video play out: the reward comes first, then skip marks the
        // normal end.
        idle(15);

        assertEquals(Arrays.asList("started 7", "rewarded 7", "skip 7"), events);
    }

    @Test
    public void looperTurnsToTheNextAdWhenTheFirstEnds() {
        LooperAdPloy ploy = new LooperAdPloy(activity);
        // The first has no placement and fails; the Baidu native ad that follows is shown.
        ploy.setAds(Arrays.asList(ad("gdt", "banner", ""), ad("bd", "ys", "next")))
                .setContainer(container).setLifecycleAware(false);
        ploy.register();
        shadowOf(Looper.getMainLooper()).idle();

        TextView title = container.findViewById(R.id.tv_native_ad_title);
        // The title names the placement of the second ad, proving that the failed first ad handed
        // over to it.
        assertEquals("Baidu native ad next", title.getText().toString());
        ploy.onDestroy();
    }

    @Test
    public void aNativeViewIsItsLoadedAdAndAnExpressViewTakesAnEmptyLoad() {
        AdData nativeData = ad("bd", "ys", "n");
        // closePoll is set before start, and the assertions show the ad still loads and reports
        // ready.
        nativeData.setClosePoll(true);
        BaiduNativeAdView nativeView = new BaiduNativeAdView(activity, container, nativeData, recorder);
        nativeView.start();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("ready 7"), events);
        // getView returns the very view the ad added to the container.
        assertSame(container.getChildAt(0), nativeView.getView());

        ExpressAdView express = new ExpressAdView(activity, new FrameLayout(activity), ad("gdt", "xxl", "x"), recorder);
        // Called directly with an empty list; the view stays null rather than failing on a missing
        // first element.
        express.onADLoaded(new ArrayList<>());
        assertNull(express.getView());
    }
}
