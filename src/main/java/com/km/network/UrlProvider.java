package com.km.network;

import java.util.concurrent.ConcurrentHashMap;

public interface UrlProvider {
    String getBaseUrl();

    ConcurrentHashMap<String, String> getUrlCache();

    /**
     * HttpUtils.resolveUrl forwards every call here once a provider is set.
     */
    String resolveUrl(String url);
}
