package com.qm.game.core.data;

import android.app.Application;

import com.qm.game.core.cache.Cache;
import com.qm.game.core.data.preferences.BasePreferences;
import com.qm.game.core.rx.ResponseTransformer;

import d.a.ab;
import d.a.ah;
import d.a.ak;

import j.m;

/**
 * Access point for preferences, services, schedulers, transformers, disposables and a string-keyed
 * cache.
 */
public interface DataRepository {

    BasePreferences getDatabase();

    <T> ah<m<T>, T> transformSingle(ResponseTransformer.ResultHandler<T> action);

    <T> ah<T, T> transformValue(ResponseTransformer.ConditionalAction<T> action);

    <T> ak<T> applySchedulers(ak<T> observable);

    d.a.c_2 scheduleOn(ab scheduler);

    <T> T getService(Class<T> tclass);

    <T> T getNamedService(String name, Class<T> tclass);

    void registerDisposable(d.a.c_2 disposable);

    <T> T getInstance(Class<T> tclass);

    void reset();

    Application getApplication();

    boolean isDebuggable();

    <T> ah<m<T>, T> getSingleTransformer();

    <T> ah<T, T> getValueTransformer();

    Cache<String, Object> getCache();
}
