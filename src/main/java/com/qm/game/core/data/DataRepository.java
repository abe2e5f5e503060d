package com.qm.game.core.data;

import android.app.Application;

import com.qm.game.core.cache.Cache;
import com.qm.game.core.data.preferences.BasePreferences;
import com.qm.game.core.rx.ResponseTransformer;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.Single;

import retrofit2.Response;

/**
 * Access point for preferences, services, schedulers, transformers, disposables and a string-keyed
 * cache.
 */
public interface DataRepository {

    BasePreferences getDatabase();

    <T> ObservableTransformer<Response<T>, T> transformSingle(ResponseTransformer.ResultHandler<T> action);

    <T> ObservableTransformer<T, T> transformValue(ResponseTransformer.ConditionalAction<T> action);

    <T> Single<T> applySchedulers(Single<T> observable);

    io.reactivex.Completable scheduleOn(Observable scheduler);

    <T> T getService(Class<T> tclass);

    <T> T getNamedService(String name, Class<T> tclass);

    void registerDisposable(io.reactivex.Completable disposable);

    <T> T getInstance(Class<T> tclass);

    void reset();

    Application getApplication();

    boolean isNetworkAvailable();

    <T> ObservableTransformer<Response<T>, T> getSingleTransformer();

    <T> ObservableTransformer<T, T> getValueTransformer();

    Cache<String, Object> getCache();
}
