package com.qm.game;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.qm.game.app.net.BaseHost;
import com.qm.game.event.LoginSuccessEvent;
import com.qm.game.widget.QmStatusView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.plugins.RxJavaPlugins;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import stub.backend.Backend;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests share: the backend stand-in as the app's base host, the main looper run while the
 * app's background requests finish, the device's network, and a plain themed host activity.
 */
public final class AppTestSupport {

    private static final OkHttpClient HTTP = new OkHttpClient();

    private AppTestSupport() {
    }

    /** Starts the backend stand-in and points the app's base host at it. */
    public static Backend startBackend() {
        Backend backend = Backend.start(0);
        System.setProperty(BaseHost.PROPERTY, backend.baseUrl());
        return backend;
    }

    /** Posts the form to the stand-in (not through the app) and returns its JSON answer. */
    public static JsonObject post(Backend backend, String path, FormBody body) throws IOException {
        return call(new Request.Builder().url(backend.baseUrl() + path).post(body).build());
    }

    public static JsonObject call(Request request) throws IOException {
        try (Response response = HTTP.newCall(request).execute()) {
            return new Gson().fromJson(response.body().string(), JsonObject.class);
        }
    }

    /** Runs the main looper (and its clock) in steps until the condition holds or the time is up. */
    public static boolean idleUntil(BooleanSupplier condition, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        return true;
    }

    /** Runs the main looper for about this long, letting background work post back. */
    public static void idle(long ms) throws InterruptedException {
        idleUntil(() -> false, ms);
    }

    /** Runs the main looper until the activity starts another one, or the time is up; returns that intent or null. */
    public static Intent runUntilNextActivity(Activity activity, long timeoutMs) throws InterruptedException {
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null, timeoutMs);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** A started activity in the app's theme, to host a view or dialog under test. */
    public static AppCompatActivity themedActivity() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        return controller.setup().get();
    }

    /**
     * A new default EventBus for this test. The bus hands main-thread events from other threads to
     * the main looper through one Handler message at a time; when an earlier test ended before its
     * looper ran that message, Robolectric's reset dropped it, and the old bus delivers no such
     * event again.
     */
    public static void newEventBus() throws ReflectiveOperationException {
        Field instance = EventBus.class.getDeclaredField("defaultInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** The screen's load status view: the first under this view, or null when it has none. */
    public static QmStatusView statusView(View view) {
        if (view instanceof QmStatusView) {
            return (QmStatusView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                QmStatusView found = statusView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The login events posted while it is registered on the EventBus. */
    public static final class LoginEvents {
        public final List<LoginSuccessEvent> list = new CopyOnWriteArrayList<>();

        @Subscribe
        public void onLogin(LoginSuccessEvent event) {
            list.add(event);
        }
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
}
