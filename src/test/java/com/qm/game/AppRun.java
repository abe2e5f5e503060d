/*
 * Drives the app from its launcher activity through at most four screens against a local Backend,
 * printing each screen's visible views and then every call the backend received. Wi-Fi, the looper
 * clock and three permissions are set up first, so the splash screen behaves as on a connected
 * device. Each pass idles so that requests can answer, prints the screen, and stops at
 * MainActivity. Otherwise it runs the looper until the screen starts another activity and builds
 * that one from the intent. The finally block stops the backend and undoes the RxJava hook, even
 * when a screen throws.
 */
package com.qm.game;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qm.game.splash.view.SplashActivity;

import io.reactivex.plugins.RxJavaPlugins;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.backend.Backend;

import static org.robolectric.Shadows.shadowOf;

/**
 * The run command (README): starts the backend stand-in, then the app in Robolectric from its
 * launcher activity, follows where each screen leads and prints what it shows.
 * Run with {@code mvn -B -o test -Dtest=AppRun}.
 */
@RunWith(RobolectricTestRunner.class)
public class AppRun {

    @Test
    public void run() throws Exception {
        // Started before the try, so a failed start leaves nothing for the finally block to stop.
        Backend backend = AppTestSupport.startBackend();
        try {
            AppTestSupport.useWifi();
            // Without this, RxJava timers would run on wall time while the shadow looper's clock
            // only moves in idle steps, and a screen's delayed step could never line up with the
            // idling below.
            AppTestSupport.useLooperClock();
            Application app = RuntimeEnvironment.getApplication();
            System.out.println("== Application: " + app.getClass().getName() + ", backend stand-in at " + backend.baseUrl());
            // Granted up front, so that the app's permission checks pass without a prompt under
            // Robolectric.
            shadowOf(app).grantPermissions(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.READ_PHONE_STATE);

            Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
            // The bound of four ends the run even if screens keep starting one another.
            for (int screen = 0; screen < 4; screen++) {
                // what the screen shows once its requests have answered
                AppTestSupport.idle(1_500);
                print(activity);
                if (activity.getClass().getSimpleName().equals("MainActivity")) {
                    break;
                }
                // Waits up to 15 seconds of wall time; a null result means the screen started
                // nothing, which ends the run.
                Intent next = AppTestSupport.runUntilNextActivity(activity, 15_000);
                if (next == null) {
                    break;
                }
                System.out.println("-> " + next.getComponent().getClassName()
                        + (activity.isFinishing() ? " (" + activity.getClass().getSimpleName() + " finished)" : ""));
                // asSubclass throws ClassCastException if the intent names a class that is not an
                // Activity.
                Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                // Built from the intent so the next screen reads the extras the previous one put
                // in it.
                activity = Robolectric.buildActivity(cls, next).setup().get();
            }
            System.out.println("== backend calls:");
            for (Backend.Call call : backend.calls()) {
                System.out.println("   " + call);
            }
        } finally {
            backend.stop();
            // Removes the computation scheduler handler that useLooperClock installed, so later
            // tests in the same JVM get RxJava's default schedulers.
            RxJavaPlugins.reset();
        }
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName() + " shows:");
        dump(activity.getWindow().getDecorView(), "   ");
    }

    private static void dump(View view, String indent) {
        // A hidden or gone view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        String id = "";
        // ids of this app's resources (framework ones and generated ones have no name here)
        if (view.getId() != View.NO_ID && (view.getId() >>> 24) == 0x7f) {
            try {
                id = " #" + view.getResources().getResourceEntryName(view.getId());
            } catch (RuntimeException ignored) {
                // an id with no name
            }
        }
        // A leaf always prints, but a group prints only with an id or text; an unnamed
        // LinearLayout is left out while its children still print.
        if (!(view instanceof ViewGroup) || !text.isEmpty() || !id.isEmpty()) {
            System.out.println(indent + view.getClass().getSimpleName() + id + text);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Indent grows two spaces per level even when the parent's own line was left out.
                dump(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
