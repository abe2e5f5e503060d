package com.qm.game.app.net;

import android.text.TextUtils;

import com.km.network.UrlProvider;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;

import java.io.IOException;
import java.util.Set;
import java.util.concurrent.ConcurrentMap;

public class AuthorizationInterceptor implements Interceptor {

    private UrlProvider headerSource;

    public static final String AUTHORIZATION_HEADER = "Authorization";

    public AuthorizationInterceptor(UrlProvider headerSource) {
        this.headerSource = headerSource;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        // Requests to other hosts get no extra headers but are still rebuilt through builder.
        if (isApiHost(request)) {
            // The token is written into the map from getHeaders, not only into this request, so
            // it stays in that map afterwards.
            ConcurrentMap<String, String> headers = headerSource.getHeaders();
            if (headers != null && !TextUtils.isEmpty(headerSource.getToken())) {
                headers.put(AUTHORIZATION_HEADER, " Bearer " + headerSource.getToken());
            }

            if (headers != null) {
                Set<String> keySet = headers.keySet();
                for (String key : keySet) {
                    builder.addHeader(key, headers.get(key));
                }
            }
        }

        return chain.proceed(builder.build());
    }

    /**
     * Only the host of the api base host (BaseHost) passes; a null url or a null
     * url.host() means no extra headers.
     */
    private boolean isApiHost(Request request) {
        HttpUrl url = request.url();
        return url != null && url.host() != null && HttpUrl.get(BaseHost.get()).host().equals(url.host());
    }

}
