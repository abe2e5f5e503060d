// Stand-in for Tinker's log (com.tencent.tinker.lib.util.TinkerLog), which no registry serves here:
// it writes to android.util.Log under the given tag. Only the calls sign/DebugConfig makes.
package com.tencent.tinker.lib.util;

import android.util.Log;

public class TinkerLog {

    private static String format(String msg, Object... args) {
        return args == null || args.length == 0 ? msg : String.format(msg, args);
    }

    public static void d(String tag, String msg, Object... args) {
        Log.d(tag, format(msg, args));
    }

    public static void w(String tag, String msg, Object... args) {
        Log.w(tag, format(msg, args));
    }

    /**
     * A Throwable among the arguments is logged with its stack trace.
     */
    public static void e(String tag, String msg, Object... args) {
        Throwable throwable = null;
        if (args != null && args.length == 1 && args[0] instanceof Throwable) {
            throwable = (Throwable) args[0];
            args = new Object[0];
        }
        Log.e(tag, format(msg, args), throwable);
    }

    public static void printErrStackTrace(String tag, Throwable throwable, String msg, Object... args) {
        Log.e(tag, format(msg, args), throwable);
    }
}
