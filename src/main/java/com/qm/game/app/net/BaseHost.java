package com.qm.game.app.net;

/**
 * The api's base host, a setting: the system property qm.base.host (default
 * http://127.0.0.1:8080/), always ending in "/". NetModule provides it as BASE_HOST and
 * AuthorizationInterceptor adds the common headers only to requests for its host; the tests and
 * the run command point it at the backend stand-in.
 */
public final class BaseHost {

    public static final String PROPERTY = "qm.base.host";

    public static final String DEFAULT = "http://127.0.0.1:8080/";

    private BaseHost() {
    }

    public static String get() {
        String host = System.getProperty(PROPERTY, DEFAULT);
        return host.endsWith("/") ? host : host + "/";
    }
}
