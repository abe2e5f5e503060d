package com.qm.game.app.net;

import com.km.network.UrlProvider;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;

import java.io.IOException;

public class GetRequestInterceptor implements Interceptor {

    private UrlProvider headerSource;

    public GetRequestInterceptor(UrlProvider headerSource) {
        this.headerSource = headerSource;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        // A String switch throws NullPointerException if request.method() is null; only "GET" takes the
        // URL branch, and all other values pass through unchanged.
        switch (request.method()) {
            case "GET":
                HttpUrl originalHttpUrl = request.url();
                HttpUrl.Builder httpUrlBuilder = originalHttpUrl.newBuilder();
                originalHttpUrl.queryParameterNames().iterator();
                builder.url(httpUrlBuilder.build());
                break;
            default:
                break;
        }

        return chain.proceed(builder.build());
    }
}
