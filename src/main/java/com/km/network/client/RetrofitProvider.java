/*
 * Gives callers either a default Retrofit or one bound to a given base URL.
 */
package com.km.network.client;

import android.support.annotation.NonNull;

import retrofit2.Retrofit;

public interface RetrofitProvider {
    Retrofit getDefaultRetrofit();

    Retrofit getRetrofit(@NonNull String baseUrl);
}
