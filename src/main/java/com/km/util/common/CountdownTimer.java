package com.km.util.common;

import android.os.Handler;
import android.os.Looper;

/**
 * Counts whole seconds down to zero on the main thread (60), as a resend
 * button does.
 */
public class CountdownTimer {

    private static final int DEFAULT_SECONDS = 60;
    private static final long ONE_SECOND = 1000L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private int remaining;
    private boolean running;
    private Listener listener;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            remaining--;
            if (remaining > 0) {
                if (listener != null) {
                    listener.onTick(remaining);
                }
                handler.postDelayed(this, ONE_SECOND);
            } else {
                running = false;
                if (listener != null) {
                    listener.onCountdownUpdate(0);
                    listener.onFinish();
                }
            }
        }
    };

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Starts from the full count. A countdown still running is reset first (onReset), then the
     * new count is reported (onCountdownUpdate) and each later second by onTick.
     */
    public void start() {
        if (running) {
            handler.removeCallbacks(tick);
            if (listener != null) {
                listener.onReset();
            }
        }
        running = true;
        remaining = DEFAULT_SECONDS;
        if (listener != null) {
            listener.onCountdownUpdate(remaining);
        }
        handler.postDelayed(tick, ONE_SECOND);
    }

    /**
     * Stops without any further callback.
     */
    public void cancel() {
        handler.removeCallbacks(tick);
        running = false;
    }

    public interface Listener {

        /**
         * Each second while counting, with the seconds left (above zero).
         */
        void onTick(int countdownNum);

        void onFinish();

        /**
         * The count set to a new value: the full count at start, 0 at the end.
         */
        void onCountdownUpdate(int countdown);

        /**
         * A running countdown was restarted.
         */
        void onReset();
    }
}
