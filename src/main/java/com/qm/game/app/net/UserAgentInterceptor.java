/*
 * Sets one fixed User-Agent value on every outgoing request.
 */
package com.qm.game.app.net;

import okhttp3.Response;
import okhttp3.Interceptor;

import java.io.IOException;

public class UserAgentInterceptor implements Interceptor {

    private static final String USER_AGENT_HEADER = "User-Agent";
    private String              userAgent;

    public UserAgentInterceptor(String userAgent) {
        this.userAgent = userAgent;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // Removing first leaves exactly one User-Agent header, because addHeader alone would keep
        // any earlier value beside the new one.
        return chain.proceed(chain.request().newBuilder().removeHeader(USER_AGENT_HEADER).addHeader(USER_AGENT_HEADER, userAgent).build());
    }
}
