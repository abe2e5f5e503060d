/*
 * Serves network service interfaces through JDK dynamic proxies that put off the real work. A
 * proxied method that returns Observable becomes a deferred Observable: the Retrofit service is
 * looked up or created and the real method invoked only at subscription. The lookup runs on
 * RxJava's single scheduler and the request on the io scheduler. Other return types are invoked at
 * once on the caller's thread. The remaining DataRepository methods forward to the injected
 * preferences, response transformer, cache policy and Application.
 */
package com.qm.game.app.injection;

import android.app.Application;

import com.km.network.CachePolicy;
import com.km.network.client.RetrofitProvider;
import com.qm.game.core.cache.Cache;
import com.qm.game.core.cache.Cache.CacheFactory;
import com.qm.game.core.cache.CacheSizePolicy;
import com.qm.game.core.data.DataRepository;
import com.qm.game.core.data.preferences.BasePreferences;
import com.qm.game.core.scope.RuntimeScope;
import com.qm.game.core.rx.ResponseTransformer;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Single;

import dagger.Lazy;
import dagger.internal.Preconditions;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.concurrent.Callable;

import javax.inject.Inject;

/**
 * Runtime-scoped DataRepository that returns dynamic proxies for service interfaces. The real
 * service objects are built from Retrofit on first use and kept in a small cache keyed by
 * canonical class name (with the base URL before it for a named service).
 */
@RuntimeScope
public class ProxyDataManager implements DataRepository {

    @Inject Application application;

    @Inject Lazy<RetrofitProvider> retrofitProvider;

    @Inject Lazy<BasePreferences> preferences;

    @Inject Lazy<ResponseTransformer> responseTransformer;

    @Inject CacheFactory cacheFactory;

    @Inject Lazy<CachePolicy> cachePolicy;

    /**
     * Default and named services share this cache, and the two key forms sit side by side in it.
     */
    private Cache<String, Object> defaultCache;

    private Cache<String, Object> secondaryCache;

    private Cache<String, Object> appCache;

    @Inject
    public ProxyDataManager() {
    }

    /**
     * Each call builds a new proxy object. The real service behind it comes from defaultCache, so
     * two proxies for the same interface reach the same Retrofit-created object.
     */
    @Override
    public synchronized <T> T getService(Class<T> cls) {
        return createProxy(cls);
    }

    @Override
    public synchronized <T> T getNamedService(String baseUrl, Class<T> cls) {
        return createNamedProxy(baseUrl, cls);
    }

    /**
     * The handler compares the declared return type for identity. A method returning Single,
     * Flowable or an Observable subclass therefore takes the direct branch on the caller's thread.
     */
    private <T> T createProxy(Class<T> cls) {
        return (T) Proxy.newProxyInstance(
                cls.getClassLoader(),
                new Class<?>[] { cls },
                (proxy, method, args) -> {
                    if (method.getReturnType() == Observable.class) {
                        // 返回 Observable 时, 在 Callable 中取得服务并调用方法, 再指定调度器.
                        return Observable
                                .defer((Callable<ObservableSource<?>>) () -> {
                                    // Runs once per subscription, so each subscriber triggers a
                                    // fresh call of the real method. Any exception from the lookup
                                    // or from invoke reaches the subscriber as onError rather than
                                    // being thrown from the proxy call.
                                    final T instance = getServiceInstance(cls);
                                    Observable source = (Observable) findMethod(instance, method)
                                            .invoke(instance, args);
                                    // This subscribeOn moves the real request to the io scheduler.
                                    // The outer subscribeOn(single) only decides where the
                                    // callable above runs.
                                    return source.subscribeOn(io.reactivex.schedulers.Schedulers.io());
                                })
                                .subscribeOn(io.reactivex.schedulers.Schedulers.single());
                    } else {
                        // 其他返回类型直接调用服务的同名方法.
                        final T instance = getServiceInstance(cls);
                        // In this branch, checked exceptions from findMethod or invoke, such as
                        // InvocationTargetException, reach the caller wrapped in
                        // UndeclaredThrowableException unless the interface method declares them.
                        return findMethod(instance, method).invoke(instance, args);
                    }
                }
        );
    }

    private <T> T createNamedProxy(String baseUrl, Class<T> cls) {
        return (T) Proxy.newProxyInstance(
                cls.getClassLoader(),
                new Class<?>[] { cls },
                (proxy, method, args) -> {
                    if (method.getReturnType() == Observable.class) {
                        // 返回 Observable 时, 在 Callable 中取得服务并调用方法, 再指定调度器.
                        return Observable.defer(
                                (Callable<ObservableSource<?>>) () -> {
                                    final T instance = getNamedInstance(baseUrl, cls);
                                    Observable source = (Observable) findMethod(instance, method)
                                            .invoke(instance, args);
                                    return source.subscribeOn(io.reactivex.schedulers.Schedulers.io());
                                }
                        ).subscribeOn(io.reactivex.schedulers.Schedulers.single());
                    } else {
                        // 其他返回类型直接调用服务的同名方法.
                        final T instance = getNamedInstance(baseUrl, cls);
                        return findMethod(instance, method).invoke(instance, args);
                    }
                }
        );
    }

    /**
     * On a miss, the default Retrofit creates the service and it is stored under the canonical
     * class name, so later calls for that interface return the same object.
     */
    private <T> T getServiceInstance(Class<T> cls) {
        if (defaultCache == null) {
            defaultCache = cacheFactory.create(CacheSizePolicy.DEFAULT_SMALL);
        }
        Preconditions.checkNotNull(defaultCache, "Cannot return null from a Cache.Factory#build(int) method");
        Object instance = defaultCache.get(cls.getCanonicalName());
        if (instance == null) {
            instance = retrofitProvider.get().getDefaultRetrofit().create(cls);
            defaultCache.put(cls.getCanonicalName(), instance);
        }
        return (T) instance;
    }

    /**
     * Uses the same lazily created cache as getServiceInstance, keyed by baseUrl and class name,
     * and a missing service is built from the Retrofit for baseUrl.
     */
    private <T> T getNamedInstance(String baseUrl, Class<T> cls) {
        if (defaultCache == null) {
            defaultCache = cacheFactory.create(CacheSizePolicy.DEFAULT_SMALL);
        }
        Preconditions.checkNotNull(defaultCache, "Cannot return null from a Cache.Factory#build(int) method");
        // The key is baseUrl followed directly by the canonical name, with no separator. For
        // baseUrl api/ and com.x.Api the key is api/com.x.Api.
        Object instance = defaultCache.get(baseUrl + cls.getCanonicalName());
        if (instance == null) {
            instance = retrofitProvider.get().getRetrofit(baseUrl).create(cls);
            defaultCache.put(baseUrl + cls.getCanonicalName(), instance);
        }
        return (T) instance;
    }

    /**
     * Looks up a method with the same name and parameter types on the service object's runtime
     * class. getMethod finds public methods, which include those declared by the interface, and
     * throws NoSuchMethodException when there is no match.
     */
    private <T> Method findMethod(T instance, Method method) throws NoSuchMethodException {
        return instance.getClass().getMethod(method.getName(), method.getParameterTypes());
    }

    @Override
    public synchronized <T> T getInstance(Class<T> cls) {
        return null;
    }

    @Override
    public synchronized BasePreferences getPreferences() {
        return preferences.get();
    }

    /**
     * Each of the Rx helpers here resolves the lazily injected ResponseTransformer on first use
     * and hands the call straight to it.
     */
    @Override
    public <T> Single<T> applySchedulers(Single<T> upstream) {
        return responseTransformer.get().transformSingle(upstream);
    }

    @Override
    public void subscribe(io.reactivex.Completable completable) {
        responseTransformer.get().subscribe(completable);
    }

    @Override
    public void reset() {

    }

    @Override
    public Application getApplication() {
        return application;
    }

    @Override
    public boolean isNetworkAvailable() {
        return cachePolicy.get().isNetworkAvailable();
    }

    /**
     * The resulting Completable ignores the observable's items and completes or fails when the
     * observable does.
     */
    @Override
    public io.reactivex.Completable toCompletable(Observable observable) {
        return io.reactivex.Completable.fromObservable(observable);
    }

    @Override
    public <T> ObservableTransformer<retrofit2.Response<T>, T> extractData() {
        return responseTransformer.get().extractData();
    }

    @Override
    public <T> ObservableTransformer<retrofit2.Response<T>, T> extractResult(ResponseTransformer.ResultHandler<T> resultHandler) {
        return responseTransformer.get().extractResult(resultHandler);
    }

    @Override
    public <T> ObservableTransformer<T, T> transform() {
        return responseTransformer.get().transform();
    }

    @Override
    public <T> ObservableTransformer<T, T> applyConditional(ResponseTransformer.ConditionalAction<T> conditionalAction) {
        return responseTransformer.get().applyConditional(conditionalAction);
    }

    /**
     * The cache is created on the first call rather than at injection, so a manager that never
     * asks for it never builds a LARGE_MEMORY cache.
     */
    @Override
    public Cache<String, Object> getCache() {
        if (appCache == null) {
            appCache = cacheFactory.create(CacheSizePolicy.LARGE_MEMORY);
        }
        return appCache;
    }
}
