package com.km.util.encrypt;

/**
 * Signs a value with a key: the MD5 of the value followed by the key.
 */
public class SignUtil {

    private SignUtil() {
    }

    public static String sign(String key, String value) {
        return HashUtil.hash((value == null ? "" : value) + (key == null ? "" : key));
    }
}
