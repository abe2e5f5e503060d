package com.qm.game.app.net;

import com.km.network.CachePolicy;

import h.ac;
import h.ae;
import h.w;

import java.io.IOException;

public class CacheControlInterceptor implements w {

    private static final int errorCodeThreshold = 400;
    private CachePolicy      cachePolicy;

    public CacheControlInterceptor(CachePolicy cachePolicy) {
        this.cachePolicy = cachePolicy;
    }

    @Override
    public ae a(a_2 chain) throws IOException {
        ac request = chain.a();

        ae originalResponse = chain.a(request);
        return originalResponse.c() >= errorCodeThreshold ? originalResponse : originalResponse.i()
                .b("Pragma")
                .b("Cache-Control")
                .a("Cache-Control",
                        cachePolicy.isCacheEnabled() ? request.g().toString() :
                                "public, only-if-cached, max-stale=" + 24 * 60 * 60)
                .a();
    }
}
