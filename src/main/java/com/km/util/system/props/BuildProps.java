package com.km.util.system.props;

import android.os.Build;

/**
 * The device's build properties.
 */
public class BuildProps {

    private BuildProps() {
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    /**
     * The user-visible Android version, e.g. "9" (or a letter on preview builds).
     */
    public static String getVersionRelease() {
        return Build.VERSION.RELEASE;
    }
}
