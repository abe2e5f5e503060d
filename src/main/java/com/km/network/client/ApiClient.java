package com.km.network.client;

import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import com.km.network.HttpConfig;

import h.c_2;
import h.w;
import h.z;

import j.a.a.h_2;
import j.n;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Keeps one retrofit instance per base URL string. After the first, each one is copied from the
 * default and differs only in base URL.
 */
public class ApiClient implements RetrofitProvider {

    private HttpConfig config;
    private String baseUrl;
    private Map<String, n> retrofitCache;
    private n defaultRetrofit;
    private Gson gson;

    @Inject
    public ApiClient(@Named("BASE_HOST") String baseUrl, HttpConfig config, Gson gson) {
        this.config = config;
        this.baseUrl = baseUrl;
        this.gson = gson;
        // This runs while defaultRetrofit is still null, so the first instance takes the
        // full-build branch and also goes into the cache.
        this.defaultRetrofit = getRetrofit(baseUrl);
    }

    private void cacheRetrofit(String url, n retrofit) {
        if (retrofitCache == null) {
            // Created on first insert. It stays null until a retrofit instance has been built.
            retrofitCache = new ConcurrentHashMap<>(1);
        }
        retrofitCache.put(url, retrofit);
    }

    @Override
    public n getDefaultRetrofit() {
        if (defaultRetrofit == null) {
            defaultRetrofit = getRetrofit(baseUrl);
        }
        return defaultRetrofit;
    }

    @Override
    public n getRetrofit(@NonNull String baseUrl) {
        n retrofit;
        // Used only when no Gson was injected. It writes nulls and serializes complex map keys.
        if (gson == null) {
            gson = new GsonBuilder().serializeNulls().enableComplexMapKeySerialization().create();
        }
        if (retrofitCache != null && retrofitCache.containsKey(baseUrl) && retrofitCache.get(baseUrl) != null) {
            retrofit = retrofitCache.get(baseUrl);
        } else if (defaultRetrofit == null) {
            // This full build only happens while no default exists, which in practice means the
            // call from the constructor.
            retrofit = new n.a_2()
                    .a(baseUrl)
                    .a(createOkHttpClient())
                    .a(j.b.a.a_2.a(gson))
                    .a(h_2.a())
                    .c();
            cacheRetrofit(baseUrl, retrofit);
        } else {
            // derive from the default instance, only the base url differs
            retrofit = defaultRetrofit.f().a(baseUrl).c();
            cacheRetrofit(baseUrl, retrofit);
        }
        return retrofit;
    }

    private z createOkHttpClient() {
        z.a_2 builder = new z.a_2()
                .b(30, TimeUnit.SECONDS)
                .a(10, TimeUnit.SECONDS)
                .c(30, TimeUnit.SECONDS);
        // List order is kept. Interceptors from both lists go through the same builder call.
        if (config.getInterceptors() != null && config.getInterceptors().size() > 0) {
            for (w interceptor : config.getInterceptors()) {
                builder.a(interceptor);
            }
        }
        if (config.getNetworkInterceptors() != null && config.getNetworkInterceptors().size() > 0) {
            for (w interceptor : config.getNetworkInterceptors()) {
                builder.a(interceptor);
            }
        }
        File cacheDir = config.getCacheDir();
        // Creates the cache directory up front. A null directory is passed on unchanged.
        if (cacheDir != null && !cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        return builder.a(new c_2(cacheDir, config.getCacheSize())).c();
    }
}
