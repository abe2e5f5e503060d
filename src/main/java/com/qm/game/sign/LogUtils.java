/*
 * Wraps android.util.Log so that calls are dropped while the public static flag enabled is false.
 * Methods named with Default, and verbose, use the fixed tag QmLogs; the others take a tag from
 * the caller.
 */
package com.qm.game.sign;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "QmLogs";
    public static boolean enabled = true;

    public static void setEnabled(boolean enabled) {
    }

    public static void debug(String tag, String txt) {
        if (enabled) {
            Log.d(tag, txt);
        }
    }

    public static void error(String tag, String txt) {
        if (enabled) {
            Log.e(tag, txt);
        }
    }

    public static void warn(String tag, String txt) {
        if (enabled) {
            Log.w(tag, txt);
        }
    }

    /**
     * Logs under the tag "msg" whether or not enabled is set.
     */
    public static void info(String txt) {
        Log.i("msg", txt);
    }
    public static void debugDefault(String txt) {
        if (enabled) {
            Log.d(TAG, txt);
        }
    }
    public static void infoDefault(String txt) {
        if (enabled) {
            Log.i(TAG, txt);
        }
    }

    public static void infoWithTag(String tag, String txt) {
        if (enabled) {
            Log.i(tag, txt);
        }
    }

    public static void verbose(String txt) {
        if (enabled) {
            Log.v(TAG, txt);
        }
    }

    public static void warnDefault(String txt) {
        if (enabled) {
            Log.w(TAG, txt);
        }
    }

    public static void errorDefault(String txt) {
        if (enabled) {
            Log.e(TAG, txt);
        }
    }

    /**
     * Writes to standard output with a QmLogs prefix instead of the Android log.
     */
    public static void printStdout(String txt) {
        if (enabled) {
            System.out.println(TAG + "--" + txt);
        }
    }
}
