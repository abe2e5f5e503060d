package com.qm.game.header;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Holds the http headers that the latest KtParams built, for the whole app.
 */
public class HeaderCache {

    private static volatile HeaderCache instance;

    private final Map<String, String> headers = new LinkedHashMap<>();

    private HeaderCache() {
    }

    public static HeaderCache getInstance() {
        if (instance == null) {
            synchronized (HeaderCache.class) {
                if (instance == null) {
                    instance = new HeaderCache();
                }
            }
        }
        return instance;
    }

    /**
     * Replaces the held headers with a copy of the given ones.
     */
    public synchronized void setHeaders(Map<String, String> headers) {
        this.headers.clear();
        this.headers.putAll(headers);
    }
}
