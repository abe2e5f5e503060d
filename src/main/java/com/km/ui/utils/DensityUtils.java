package com.km.ui.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Converts between dp and pixels and reads the screen size, all from the context's display
 * metrics.
 */
public class DensityUtils {

    private DensityUtils() {
    }

    /**
     * dp to pixels, rounded to the nearest pixel.
     */
    public static int dp2px(Context context, float dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5f);
    }

    /**
     * A dimension already in pixels (as Resources.getDimension gives it) made a whole pixel size:
     * rounded, and at least one pixel when the value is not zero.
     */
    public static int toPixelSize(Context context, float pixelValue) {
        int size = (int) (pixelValue >= 0 ? pixelValue + 0.5f : pixelValue - 0.5f);
        if (size != 0) {
            return size;
        }
        if (pixelValue == 0) {
            return 0;
        }
        return pixelValue > 0 ? 1 : -1;
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }
}
