package com.km.network.client;

import android.support.annotation.NonNull;

import j.n;

public interface RetrofitProvider {
    n getDefaultRetrofit();

    /**
     * ApiClient returns the cached instance when the same base URL is requested again.
     */
    n getRetrofit(@NonNull String baseUrl);
}
