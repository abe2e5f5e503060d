package com.km.util.text;

import java.util.regex.Pattern;

/**
 * Checks of text by pattern.
 */
public class RegexUtils {

    /**
     * A mainland China mobile number: 11 digits, starting 13 to 19.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    private RegexUtils() {
    }

    /**
     * Null is not a number.
     */
    public static boolean isMobileNumber(CharSequence text) {
        return text != null && MOBILE.matcher(text).matches();
    }
}
