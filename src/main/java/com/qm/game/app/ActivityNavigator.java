/*
 * Each to* method builds an explicit intent for one screen and adds that screen's extras: a URL,
 * and for a web game also a Parcelable game. It then passes the intent to start, where the launch
 * happens.
 */
package com.qm.game.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import com.qm.game.login.view.LoginActivity;
import com.qm.game.main.view.MainActivity;
import com.qm.game.taskcenter.view.AppListDownloadActivity;
import com.qm.game.webgame.view.WebGameActivity;
import com.qm.game.webview.view.BaseWebActivity;
import com.qm.game.webview.view.DefaultWebActivity;

/**
 * Opens the app's screens. A context that is not an activity gets FLAG_ACTIVITY_NEW_TASK.
 */
public final class ActivityNavigator {

    private ActivityNavigator() {
    }

    public static void toMain(Context context) {
        start(context, new Intent(context, MainActivity.class));
    }

    public static void toLogin(Context context) {
        start(context, new Intent(context, LoginActivity.class));
    }

    public static void toDefaultWeb(Context context, String url) {
        Intent intent = new Intent(context, DefaultWebActivity.class);
        // The URL goes under BaseWebActivity's key, while toWebGame uses WebGameActivity's own
        // EXTRA_URL.
        intent.putExtra(BaseWebActivity.EXTRA_URL, url);
        start(context, intent);
    }

    public static void toWebGame(Context context, String url, Parcelable game) {
        Intent intent = new Intent(context, WebGameActivity.class);
        intent.putExtra(WebGameActivity.EXTRA_URL, url);
        intent.putExtra(WebGameActivity.EXTRA_GAME, game);
        start(context, intent);
    }

    public static void toAppList(Context context) {
        start(context, new Intent(context, AppListDownloadActivity.class));
    }

    private static void start(Context context, Intent intent) {
        // Starting an activity from a context outside any activity, such as the application, needs
        // a new task; without the flag the platform can throw on startActivity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
