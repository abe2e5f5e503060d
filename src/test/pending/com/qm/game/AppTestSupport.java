package com.qm.game;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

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

    /** Runs the main looper for about this long, letting background work post back. */
    public static void idle(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }
}
