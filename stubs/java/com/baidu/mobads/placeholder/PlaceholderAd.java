// Stand-in helper for the Baidu ad SDK (com.baidu.mobads): the plain placeholder view and the
// main-Looper delivery the stand-in ads share in place of the SDK's own rendering and threads.
package com.baidu.mobads.placeholder;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

public final class PlaceholderAd {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private PlaceholderAd() {
    }

    public static void post(Runnable task) {
        MAIN.post(task);
    }

    public static void postDelayed(Runnable task, long delayMillis) {
        MAIN.postDelayed(task, delayMillis);
    }

    public static void cancel(Runnable task) {
        MAIN.removeCallbacks(task);
    }

    /** A plain view naming the ad it stands for. */
    public static TextView view(Context context, String kind, String placeId) {
        TextView view = new TextView(context);
        view.setText("Baidu " + kind + " ad " + placeId);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.rgb(0xcc, 0x33, 0x33));
        view.setMinHeight(120);
        return view;
    }
}
