package com.qm.game.util;

import android.content.Context;
import android.widget.Toast;

/**
 * One toast at a time: a new text replaces the toast still showing.
 */
public final class ToastUtils {

    private static Toast toast;

    private ToastUtils() {
    }

    public static void show(Context context, String text) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
        toast.show();
    }
}
