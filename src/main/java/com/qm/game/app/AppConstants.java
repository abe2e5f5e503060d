/*
 * Holds storage paths built from the external storage root.
 */
package com.qm.game.app;

import android.os.Environment;

/**
 * App-wide constants.
 */
public final class AppConstants {

    private AppConstants() {
    }

    /**
     * Where downloads are stored on external storage.
     */
    public static final class StoragePaths {
        /**
         * Read once, when StoragePaths is first used; APK_DIR is built from it at that moment.
         */
        public static final String SD_ROOT = Environment.getExternalStorageDirectory().getAbsolutePath();
        public static final String APK_DIR = SD_ROOT + "/Android/data/com.qm.game/apk";

        private StoragePaths() {
        }
    }
}
