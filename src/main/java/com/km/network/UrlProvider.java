package com.km.network;

import java.util.concurrent.ConcurrentHashMap;

public interface UrlProvider {
    String getToken();

    ConcurrentHashMap<String, String> getHeaders();

    /**
     * HttpUtils.sign forwards every call here once a provider is set.
     */
    String sign(String text);
}
