/*
 * Rewrites caching headers on each response coming back through the chain, but leaves any response
 * with a status of 400 or above exactly as it arrived.
 */
package com.qm.game.app.net;

import com.km.network.CachePolicy;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Interceptor;

import java.io.IOException;

public class CacheControlInterceptor implements Interceptor {

    private static final int errorCodeThreshold = 400;
    private CachePolicy      cachePolicy;

    public CacheControlInterceptor(CachePolicy cachePolicy) {
        this.cachePolicy = cachePolicy;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        // The rest of the chain runs first, so only the returned response is changed and the
        // outgoing request is left as it was.
        Response originalResponse = chain.proceed(request);
        // Both old headers are removed before the new one is set; with caching off, max-stale is
        // 24*60*60 = 86400 seconds, so a 304 response gets this header and a 404 does not.
        return originalResponse.code() >= errorCodeThreshold ? originalResponse : originalResponse.newBuilder()
                .removeHeader("Pragma")
                .removeHeader("Cache-Control")
                .header("Cache-Control",
                        cachePolicy.isCacheEnabled() ? request.cacheControl().toString() :
                                "public, only-if-cached, max-stale=" + 24 * 60 * 60)
                .build();
    }
}
