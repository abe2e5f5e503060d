/*
 * Injection factory for ApiClient that holds providers for the base URL, HttpConfig and Gson. Each
 * get() reads all three and constructs a new ApiClient, which in turn builds its default Retrofit
 * and OkHttp client. Nothing is memoized, so every get() yields a separate client with its own
 * per-URL map. create wraps the providers in a factory, and newInstance builds directly from ready
 * values.
 */
package com.km.network.client;

import com.google.gson.Gson;

import com.km.network.HttpConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiClientFactory implements Factory<ApiClient> {
    private final Provider<String> baseUrlProvider;

    private final Provider<HttpConfig> configProvider;

    private final Provider<Gson> gsonProvider;

    public ApiClientFactory(
            Provider<String> baseUrlProvider,
            Provider<HttpConfig> configProvider,
            Provider<Gson> gsonProvider) {
        this.baseUrlProvider = baseUrlProvider;
        this.configProvider = configProvider;
        this.gsonProvider = gsonProvider;
    }


    @Override
    public ApiClient get() {
        // Provider order must match ApiClient's constructor: base URL, then config, then Gson.
        return provideInstance(baseUrlProvider, configProvider, gsonProvider);
    }

    public static ApiClient provideInstance(
            Provider<String> baseUrlProvider,
            Provider<HttpConfig> configProvider,
            Provider<Gson> gsonProvider) {
        return new ApiClient(baseUrlProvider.get(), configProvider.get(), gsonProvider.get());
    }

    public static ApiClientFactory create(
            Provider<String> baseUrlProvider,
            Provider<HttpConfig> configProvider,
            Provider<Gson> gsonProvider) {
        return new ApiClientFactory(baseUrlProvider, configProvider, gsonProvider);
    }

    public static ApiClient newInstance(String baseUrl, HttpConfig config, Gson gson) {
        return new ApiClient(baseUrl, config, gson);
    }
}
