package com.qm.game.app.net;

import com.km.network.UrlProvider;

import h.ac;
import h.ae;
import h.v;
import h.w;

import java.io.IOException;

public class GetRequestInterceptor implements w {

    private UrlProvider headerSource;

    public GetRequestInterceptor(UrlProvider headerSource) {
        this.headerSource = headerSource;
    }

    @Override
    public ae a(a_2 chain) throws IOException {
        ac request = chain.a();
        ac.a_2 builder = request.f();
        // A String switch throws NullPointerException if request.b() is null; only "GET" takes the
        // URL branch, and all other values pass through unchanged.
        switch (request.b()) {
            case "GET":
                v originalHttpUrl = request.a();
                v.a_2 httpUrlBuilder = originalHttpUrl.v();
                originalHttpUrl.r().iterator();
                builder.a(httpUrlBuilder.c());
                break;
            default:
                break;
        }

        return chain.a(builder.d());
    }
}
