/*
 * Settings that ApiClient reads when it builds its OkHttp client: cache location and size, and
 * interceptor lists.
 */
package com.km.network;

import okhttp3.Interceptor;

import java.io.File;
import java.util.List;

/**
 * Config for retrofit client
 */

public interface HttpConfig {

    String getUserAgent();

    File getCacheDir();

    Long getCacheSize();

    List<Interceptor> getInterceptors();

    List<Interceptor> getNetworkInterceptors();
}
