/*
 * Named HandlerThread whose looper exists only after start is called.
 */
package com.qm.game.core.data;

import android.os.HandlerThread;

public class DatabaseThread extends HandlerThread {

    public DatabaseThread() {
        super("KM_DATABASE_THREAD");
    }
}
