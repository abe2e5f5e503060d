/*
 * Hands out Retrofit instances per base URL, each using Gson conversion and RxJava2 call adapters.
 * The constructor builds the default instance first, with a fresh OkHttp client made from
 * HttpConfig. Every later URL it has not seen is derived from that default through newBuilder, so
 * it shares the default's client, converters and adapters. Each result is stored in a per-URL map
 * and reused.
 */
package com.km.network.client;

import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import com.km.network.HttpConfig;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.Retrofit;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Named;

public class ApiClient implements RetrofitProvider {

    private HttpConfig config;
    private String baseUrl;
    private Map<String, Retrofit> retrofitCache;
    private Retrofit defaultRetrofit;
    private Gson gson;

    @Inject
    public ApiClient(@Named("BASE_HOST") String baseUrl, HttpConfig config, Gson gson) {
        this.config = config;
        this.baseUrl = baseUrl;
        this.gson = gson;
        // defaultRetrofit is still null here, so getRetrofit takes the build-from-scratch branch
        // and also caches the result under baseUrl.
        this.defaultRetrofit = getRetrofit(baseUrl);
    }

    private void cacheRetrofit(String url, Retrofit retrofit) {
        if (retrofitCache == null) {
            retrofitCache = new ConcurrentHashMap<>(1);
        }
        retrofitCache.put(url, retrofit);
    }

    @Override
    public Retrofit getDefaultRetrofit() {
        // Rebuilds through getRetrofit when unset, which reuses a cached entry for baseUrl if one
        // exists.
        if (defaultRetrofit == null) {
            defaultRetrofit = getRetrofit(baseUrl);
        }
        return defaultRetrofit;
    }

    @Override
    public Retrofit getRetrofit(@NonNull String baseUrl) {
        Retrofit retrofit;
        // Fallback when no Gson was injected: nulls are serialized, and maps with complex keys are
        // written as arrays of pairs.
        if (gson == null) {
            gson = new GsonBuilder().serializeNulls().enableComplexMapKeySerialization().create();
        }
        // Example: built with base B, the constructor caches B. getRetrofit(X) then misses,
        // derives from the default and caches X. A later getRetrofit(B) hits and returns the same
        // instance as getDefaultRetrofit.
        if (retrofitCache != null && retrofitCache.containsKey(baseUrl) && retrofitCache.get(baseUrl) != null) {
            retrofit = retrofitCache.get(baseUrl);
        } else if (defaultRetrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(createOkHttpClient())
                    .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create(gson))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            cacheRetrofit(baseUrl, retrofit);
        } else {
            // derive from the default instance, only the base url differs
            retrofit = defaultRetrofit.newBuilder().baseUrl(baseUrl).build();
            cacheRetrofit(baseUrl, retrofit);
        }
        return retrofit;
    }

    private OkHttpClient createOkHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .readTimeout(30, TimeUnit.SECONDS)
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS);
        // Entries of both lists go through addInterceptor, the first list before the second, and
        // they run in that order.
        if (config.getInterceptors() != null && config.getInterceptors().size() > 0) {
            for (Interceptor interceptor : config.getInterceptors()) {
                builder.addInterceptor(interceptor);
            }
        }
        if (config.getNetworkInterceptors() != null && config.getNetworkInterceptors().size() > 0) {
            for (Interceptor interceptor : config.getNetworkInterceptors()) {
                builder.addInterceptor(interceptor);
            }
        }
        // A missing cache directory is created first. getCacheSize is unboxed below, so a null
        // size throws NullPointerException.
        File cacheDir = config.getCacheDir();
        if (cacheDir != null && !cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        return builder.cache(new Cache(cacheDir, config.getCacheSize())).build();
    }
}
