/*
 * Central data-access contract that gives modules and repositories preferences, Retrofit services,
 * Rx transformers and schedulers, the application, network status and a shared String-keyed cache.
 */
package com.qm.game.core.data;

import android.app.Application;

import com.qm.game.core.cache.Cache;
import com.qm.game.core.data.preferences.BasePreferences;
import com.qm.game.core.rx.ResponseTransformer;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.Single;

import retrofit2.Response;

public interface DataRepository {

    BasePreferences getPreferences();

    <T> ObservableTransformer<Response<T>, T> extractResult(ResponseTransformer.ResultHandler<T> resultHandler);

    <T> ObservableTransformer<T, T> applyConditional(ResponseTransformer.ConditionalAction<T> conditionalAction);

    <T> Single<T> applySchedulers(Single<T> observable);

    /**
     * Takes a raw Observable, so its element type is not checked.
     */
    io.reactivex.Completable toCompletable(Observable observable);

    <T> T getService(Class<T> tclass);

    <T> T getNamedService(String baseUrl, Class<T> tclass);

    void subscribe(io.reactivex.Completable completable);

    <T> T getInstance(Class<T> tclass);

    void reset();

    Application getApplication();

    boolean isNetworkAvailable();

    <T> ObservableTransformer<Response<T>, T> extractData();

    <T> ObservableTransformer<T, T> transform();

    /**
     * The cache holds Object values, so readers must cast what they get back.
     */
    Cache<String, Object> getCache();
}
