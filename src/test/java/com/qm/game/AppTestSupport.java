package com.qm.game;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.plugins.RxJavaPlugins;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the main looper while the app's background requests finish.
 */
public final class AppTestSupport {

    /** The setting NetModule reads the app's base host from. */
    public static final String BASE_HOST_PROPERTY = "qm.base.host";

    private AppTestSupport() {
    }

    /**
     * Runs the main looper (and its clock) in small steps until the activity starts another one,
     * or the time is up; returns that intent or null.
     */
    public static Intent runUntilNextActivity(Activity activity, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        return null;
    }

    /**
     * Lets RxJava's timers (the splash's two-second wait for its ad, for one) run on the main
     * looper's clock, the one the app's Handler timers and the ad SDKs' countdowns run on. That
     * clock stands still while Robolectric loads a screen's classes for the first time, which on a
     * cold start takes longer than any of those timers. Undo with {@link RxJavaPlugins#reset()}.
     */
    public static void useLooperClock() {
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> AndroidSchedulers.mainThread());
    }

    /**
     * Puts the device on Wi-Fi. Robolectric's default network is a 2G mobile one, on which the
     * splash screen asks for no ad.
     */
    public static void useWifi() {
        useNetwork(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** The device's active network; null for none. */
    public static void useNetwork(NetworkInfo info) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(info);
    }

    /** Runs the main looper for about this long, letting background work post back. */
    public static void idle(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }
}
