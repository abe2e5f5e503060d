package com.qm.game.app.net;

import h.ae;
import h.w;

import java.io.IOException;

/**
 * Applies the same userAgent value, fixed at construction, to every request passing through.
 */
public class UserAgentInterceptor implements w {

    private static final String USER_AGENT_HEADER = "User-Agent";
    private String              userAgent;

    public UserAgentInterceptor(String userAgent) {
        this.userAgent = userAgent;
    }

    @Override
    public ae a(a_2 chain) throws IOException {
        return chain.a(chain.a().f().b(USER_AGENT_HEADER).b(USER_AGENT_HEADER, userAgent).d());
    }
}
