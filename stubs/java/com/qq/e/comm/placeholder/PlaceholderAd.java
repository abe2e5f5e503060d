// Stand-in helper for the GDT (Tencent ad) SDK: the plain placeholder view and the main-Looper
// delivery the stand-in ads share in place of the SDK's own rendering and threads.
package com.qq.e.comm.placeholder;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import com.qq.e.comm.util.AdError;

public final class PlaceholderAd {
    /** Error code for a request whose app id or position id is empty. */
    public static final int ERROR_NO_ID = 4001;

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

    /** The error a request gets when an id is missing, or null when both ids are given. */
    public static AdError checkIds(String appId, String posId) {
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(posId)) {
            return new AdError(ERROR_NO_ID, "no ad: empty app id or position id");
        }
        return null;
    }

    /** A plain view naming the ad it stands for. */
    public static TextView view(Context context, String kind, String posId) {
        TextView view = new TextView(context);
        view.setText("GDT " + kind + " ad " + posId);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.rgb(0x33, 0x66, 0xcc));
        view.setMinHeight(120);
        return view;
    }
}
