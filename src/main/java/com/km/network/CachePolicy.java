package com.km.network;

/**
 * Whether the network can be used right now. CacheControlInterceptor lets responses follow the
 * request's cache control while it can, and serves only from the cache (up to a day stale) while
 * it can't; DataRepository.isNetworkAvailable reads isNetworkAvailable.
 */
public interface CachePolicy {

    boolean isCacheEnabled();

    boolean isNetworkAvailable();
}
