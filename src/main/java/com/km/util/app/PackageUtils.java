/*
 * Tells whether a package is installed by asking the PackageManager for its info; a
 * NameNotFoundException means it is absent.
 */
package com.km.util.app;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

/**
 * Questions about the packages on the device.
 */
public class PackageUtils {

    private PackageUtils() {
    }

    /**
     * False for an empty name.
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        // A null context also answers false, before the PackageManager is reached.
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
