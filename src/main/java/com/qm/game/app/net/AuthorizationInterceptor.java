package com.qm.game.app.net;

import android.text.TextUtils;

import com.km.network.UrlProvider;

import h.ac;
import h.ae;
import h.v;
import h.w;

import java.io.IOException;
import java.util.Set;
import java.util.concurrent.ConcurrentMap;

public class AuthorizationInterceptor implements w {

    private UrlProvider headerSource;

    public static final String AUTHORIZATION_HEADER = "Authorization";

    public AuthorizationInterceptor(UrlProvider headerSource) {
        this.headerSource = headerSource;
    }

    @Override
    public ae a(a_2 chain) throws IOException {
        ac request = chain.a();
        ac.a_2 builder = request.f();
        // Requests to other hosts get no extra headers but are still rebuilt through builder.
        if (isApiHost(request)) {
            // The token is written into the map from getUrlCache, not only into this request, so
            // it stays in that map afterwards.
            ConcurrentMap<String, String> headers = headerSource.getUrlCache();
            if (!TextUtils.isEmpty(headerSource.getBaseUrl())) {
                headers.put(AUTHORIZATION_HEADER, " Bearer " + headerSource.getBaseUrl());
            }

            if (headers != null) {
                Set<String> keySet = headers.keySet();
                for (String key : keySet) {
                    builder.b(key, headers.get(key));
                }
            }
        }

        return chain.a(builder.d());
    }

    /**
     * Only an exact, case-sensitive match passes; a null url or a null url.i() means no extra
     * headers.
     */
    private boolean isApiHost(ac request) {
        v url = request.a();
        return url != null && url.i() != null && "api.example".equals(url.i());
    }

}
