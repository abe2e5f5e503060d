package com.km.util.text;

import android.text.TextUtils;

/**
 * Text helpers.
 */
public class TextUtil {

    private TextUtil() {
    }

    /**
     * The text, or the fallback when the text is null or empty.
     */
    public static String orDefault(String text, String fallback) {
        return TextUtils.isEmpty(text) ? fallback : text;
    }
}
