package com.qm.game.core.log;

import android.support.annotation.Nullable;
import android.util.Log;

import com.c.a.h_2;
import com.c.a.j_2;
import com.c.a.l;
import com.c.a.m;
import com.km.util.text.TextUtil;

import java.util.Random;

/**
 * Static facade over the logging calls; configure registers three adapters, each covering its own
 * set of priorities.
 */
public class Logger {
    private static final String TAG_ERROR = "KM_Error";
    private static final String TAG_DEBUG = "KM_Debug";
    private static final String TAG_INFO = "KM_Info";

    /**
     * Each adapter accepts only its own priorities, and only when enableLog is true.
     */
    public static void configure(boolean enableLog) {
        l errS = l.a()
                .a(true)
                .a(new RandomPrefixPrinter())
                .a(LogConstants.ERROR_LEVEL)
                .a(TAG_ERROR)
                .a();
        // error adapter: only ERROR priority is printed
        j_2.a(new com.c.a.a_2(errS) {

            @Override
            public boolean a(int level, String message) {
                boolean flag = false;
                // Only Log.ERROR is accepted here, under the KM_Error tag.
                if (level == Log.ERROR) flag = enableLog;
                return flag;
            }
        });
        l infoS = l.a()
                .a(false)
                .a(new RandomPrefixPrinter())
                .a(0)
                .a(TAG_INFO)
                .a();

        j_2.a(new com.c.a.a_2(infoS) {
            @Override
            public boolean a(int level, String message) {
                boolean flag = false;
                // INFO and VERBOSE share this adapter and the KM_Info tag.
                if (level == Log.INFO || level == Log.VERBOSE) flag = enableLog;
                return flag;
            }
        });
        l debS = l.a()
                .a(new RandomPrefixPrinter())
                .a(0)
                .a(TAG_DEBUG)
                .a();
        j_2.a(new com.c.a.a_2(debS) {
            @Override
            public boolean a(int level, @Nullable String message) {
                boolean flag = false;
                // DEBUG, WARN and ASSERT share this adapter and the KM_Debug tag.
                if (level == Log.DEBUG || level == Log.WARN || level == Log.ASSERT)
                    flag = enableLog;
                return flag;
            }
        });

    }

    public static m getLogger(String tag) {
        return j_2.a(tag);
    }

    public static void printLog(int priority, String tag, String message, Throwable t) {
        j_2.a(priority, tag, message, t);
    }


    public static void noOp() {
        //intent is no operator
    }

    public static void logWithTag(String tag, String message) {
        j_2.a(tag).a((Object) message);
    }

    public static void logFormatted(String message, Object... args) {
        j_2.a(message, args);
    }

    public static void logObject(Object o) {
        j_2.a(o);
    }

    public static void logError(String target, String message) {
        // The error tag and "NULL" are the defaults passed for target and message.
        j_2.a(TextUtil.orDefault(target, TAG_ERROR))
                .b(TextUtil.orDefault(message, "NULL"));
    }

    public static void logErrorFormat(String message, Object... args) {
        j_2.a(null, message, args);
    }

    /**
     * when print error throwable
     */
    public static void logErrorValues(Object... args) {
        j_2.a(null, "Error --> %s", args);
    }

    public static void logThrowable(Throwable t, String message, Object... args) {
        j_2.a(t, message, args);
    }

    /**
     * Also prints the first argument to logcat, using the message as tag.
     */
    public static void logInfo(String message, Object... args) {
        j_2.c(message, args);

        // The logcat copy is made only when at least one argument is given, with the message as
        // tag.
        if (args.length > 0)
            Log.i(message, args[0].toString());
    }

    public static void logDebug(String message, Object... args) {
        j_2.d(message, args);
    }

    public static void logWarn(String message, Object... args) {
        j_2.e(message, args);
    }

    public static void logAssert(String message, Object... args) {
        j_2.f(message, args);
    }

    public static void logFatal(String message) {
        j_2.b(message);
    }

    public static void logInfoMessage(String message) {
        j_2.c(message);
    }

    /**
     * Prints with a random one-digit prefix on the tag, never the same digit twice in a row.
     */
    public static class RandomPrefixPrinter implements h_2 {
        /**
         * Starts at 0, so the first prefix is never 0.
         */
        private int lastPrefix;

        @Override
        public void a(int level, String message, String e) {
            // The second parameter is used as the logcat tag, so the digit goes in front of the
            // tag.
            Log.println(level, nextPrefix() + message, e);
        }

        private String nextPrefix() {
            int prefix = new Random().nextInt(10);
            if (prefix == lastPrefix) {
                // A repeated digit is bumped to the next one, wrapping around; e.g. last 9, drawn
                // 9 gives 0.
                prefix = (prefix + 1) % 10;
            }
            lastPrefix = prefix;
            return String.valueOf(prefix);
        }
    }
}
