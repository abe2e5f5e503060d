package com.km.network;

import h.w;

import java.io.File;
import java.util.List;

/**
 * Config for retrofit client
 */

public interface HttpConfig {

    String getBaseUrl();

    File getCacheDir();

    Long getCacheSize();

    /**
     * ApiClient skips a null or empty list here and in getNetworkInterceptors.
     */
    List<w> getInterceptors();

    List<w> getNetworkInterceptors();
}
