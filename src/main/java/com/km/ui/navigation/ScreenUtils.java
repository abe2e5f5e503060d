package com.km.ui.navigation;

import android.content.Context;

/**
 * Screen size for the navigation bar's tabs.
 */
public class ScreenUtils {

    private ScreenUtils() {
    }

    /**
     * The width of the display in pixels, in the current orientation.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
