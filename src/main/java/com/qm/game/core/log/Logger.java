/*
 * Static facade over the orhanobut logger. configure registers three Android adapters, split by
 * priority, and each prints only when enableLog is true, so error, info/verbose and
 * debug/warn/assert output get separate tags and formats. The other methods forward to the library
 * at a fixed priority, and that priority decides which adapter prints. Every adapter writes
 * through RandomPrefixPrinter, which puts a changing digit in front of the tag.
 */
package com.qm.game.core.log;

import android.support.annotation.Nullable;
import android.util.Log;

import com.orhanobut.logger.LogStrategy;
import com.orhanobut.logger.PrettyFormatStrategy;
import com.orhanobut.logger.Printer;
import com.km.util.text.TextUtil;

import java.util.Random;

public class Logger {
    private static final String TAG_ERROR = "KM_Error";
    private static final String TAG_DEBUG = "KM_Debug";
    private static final String TAG_INFO = "KM_Info";

    /**
     * Each call adds three more adapters, so calling it twice prints every message twice.
     */
    public static void configure(boolean enableLog) {
        // Error output shows thread info and LogConstants.ERROR_LEVEL stack methods under the
        // KM_Error tag.
        PrettyFormatStrategy errS = PrettyFormatStrategy.newBuilder()
                .showThreadInfo(true)
                .logStrategy(new RandomPrefixPrinter())
                .methodCount(LogConstants.ERROR_LEVEL)
                .tag(TAG_ERROR)
                .build();
        // error adapter: only ERROR priority is printed
        com.orhanobut.logger.Logger.addLogAdapter(new com.orhanobut.logger.AndroidLogAdapter(errS) {

            @Override
            public boolean isLoggable(int level, String message) {
                boolean flag = false;
                // Only ERROR reaches this adapter's output, and with logging disabled nothing
                // prints.
                if (level == Log.ERROR) flag = enableLog;
                return flag;
            }
        });
        PrettyFormatStrategy infoS = PrettyFormatStrategy.newBuilder()
                .showThreadInfo(false)
                .logStrategy(new RandomPrefixPrinter())
                .methodCount(0)
                .tag(TAG_INFO)
                .build();

        com.orhanobut.logger.Logger.addLogAdapter(new com.orhanobut.logger.AndroidLogAdapter(infoS) {
            @Override
            public boolean isLoggable(int level, String message) {
                boolean flag = false;
                // VERBOSE is routed here along with INFO, so logDebug, which logs at verbose,
                // prints under KM_Info.
                if (level == Log.INFO || level == Log.VERBOSE) flag = enableLog;
                return flag;
            }
        });
        PrettyFormatStrategy debS = PrettyFormatStrategy.newBuilder()
                .logStrategy(new RandomPrefixPrinter())
                .methodCount(0)
                .tag(TAG_DEBUG)
                .build();
        com.orhanobut.logger.Logger.addLogAdapter(new com.orhanobut.logger.AndroidLogAdapter(debS) {
            @Override
            public boolean isLoggable(int level, @Nullable String message) {
                boolean flag = false;
                // DEBUG, WARN and ASSERT all share the KM_Debug tag.
                if (level == Log.DEBUG || level == Log.WARN || level == Log.ASSERT)
                    flag = enableLog;
                return flag;
            }
        });

    }

    public static Printer getLogger(String tag) {
        return com.orhanobut.logger.Logger.t(tag);
    }

    public static void printLog(int priority, String tag, String message, Throwable t) {
        com.orhanobut.logger.Logger.log(priority, tag, message, t);
    }


    public static void noOp() {
        //intent is no operator
    }

    public static void logWithTag(String tag, String message) {
        // The cast to Object selects the d(Object) overload instead of the format-string one, so
        // percent signs in the message are printed as they are.
        com.orhanobut.logger.Logger.t(tag).d((Object) message);
    }

    public static void logFormatted(String message, Object... args) {
        com.orhanobut.logger.Logger.d(message, args);
    }

    public static void logObject(Object o) {
        com.orhanobut.logger.Logger.d(o);
    }

    public static void logError(String target, String message) {
        com.orhanobut.logger.Logger.t(TextUtil.orDefault(target, TAG_ERROR))
                .e(TextUtil.orDefault(message, "NULL"));
    }

    public static void logErrorFormat(String message, Object... args) {
        // Passing a null throwable selects the format-string overload of e.
        com.orhanobut.logger.Logger.e(null, message, args);
    }

    /**
     * when print error throwable
     */
    public static void logErrorValues(Object... args) {
        // All the arguments feed a single %s, so only the first one appears in the text.
        com.orhanobut.logger.Logger.e(null, "Error --> %s", args);
    }

    public static void logThrowable(Throwable t, String message, Object... args) {
        com.orhanobut.logger.Logger.e(t, message, args);
    }

    /**
     * Also prints the first argument to logcat, using the message as tag.
     */
    public static void logInfo(String message, Object... args) {
        com.orhanobut.logger.Logger.i(message, args);

        // The message doubles as the logcat tag here, and only the first argument is printed raw;
        // an empty args array skips this.
        if (args.length > 0)
            Log.i(message, String.valueOf(args[0]));
    }

    public static void logDebug(String message, Object... args) {
        // Logs at VERBOSE, so the info adapter, not the debug adapter, prints it.
        com.orhanobut.logger.Logger.v(message, args);
    }

    public static void logWarn(String message, Object... args) {
        com.orhanobut.logger.Logger.w(message, args);
    }

    public static void logAssert(String message, Object... args) {
        // wtf logs at ASSERT priority, which the debug adapter handles.
        com.orhanobut.logger.Logger.wtf(message, args);
    }

    public static void logFatal(String message) {
        // Logs the message alone at ERROR priority, printed by the error adapter.
        com.orhanobut.logger.Logger.e(message);
    }

    public static void logInfoMessage(String message) {
        com.orhanobut.logger.Logger.i(message);
    }

    /**
     * Prints with a random one-digit prefix on the tag, never the same digit twice in a row.
     */
    public static class RandomPrefixPrinter implements LogStrategy {
        /**
         * Starts at 0, so a first draw of 0 becomes 1.
         */
        private int lastPrefix;

        @Override
        public void log(int priority, String tag, String message) {
            // The digit goes in front of the logcat tag.
            Log.println(priority, nextPrefix() + tag, message);
        }

        private String nextPrefix() {
            // Draws 0 to 9; a repeat of the last digit is bumped by one, wrapping 9 to 0, so a
            // last digit of 4 and a draw of 4 give 5.
            int prefix = new Random().nextInt(10);
            if (prefix == lastPrefix) {
                prefix = (prefix + 1) % 10;
            }
            lastPrefix = prefix;
            return String.valueOf(prefix);
        }
    }
}
