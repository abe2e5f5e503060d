/*
 * Static holder for a shared Gson and an optional UrlProvider. sign delegates to the provider once
 * one is set and otherwise returns its input unchanged.
 */
package com.km.network.util;

import com.google.gson.Gson;
import com.km.network.UrlProvider;

public class HttpUtils {
    private static Gson gson;

    private static UrlProvider provider;

    public static void setProvider(UrlProvider urlProvider) {
        provider = urlProvider;
    }

    public static String sign(String text) {
        if (provider != null) {
            return provider.sign(text);
        } else {
            return text;
        }
    }

    public static Gson getGson() {
        // Created on first use and then reused by every later caller.
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }
}
