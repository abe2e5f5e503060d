/*
 * Supplies the shared network pieces, each one a component-wide singleton except the base host.
 * Both transformers are built from the task executor, the main-thread scheduler and the error
 * handler. RequestTransformers also takes the ResponseTransformer, so the graph builds the
 * response transformer first.
 */
package com.qm.game.app.module;

import android.app.Application;

import com.google.gson.Gson;
import com.qm.game.app.net.BaseHost;
import com.qm.game.core.cache.Cache;
import com.qm.game.core.cache.Cache.CacheFactory;
import com.qm.game.core.cache.CacheSizePolicy;
import com.qm.game.core.cache.LruMemoryCache;
import com.qm.game.core.cache.PinnedCache;
import com.qm.game.core.error.ErrorHandler;
import com.qm.game.core.executor.SchedulerProvider;
import com.qm.game.core.executor.TaskExecutor;
import com.qm.game.core.rx.RequestTransformers;
import com.qm.game.core.rx.ResponseTransformer;
import com.qm.game.core.rx.RxBus;
import com.qm.game.core.scope.RuntimeScope;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

/**
 * The network and data bindings: the api's base host (the BaseHost setting), Gson, the caches
 * and the transformers.
 */
@Module
public class NetModule {

    /**
     * Not scoped, so each injection reads the system property again through BaseHost.get.
     */
    @Provides
    @Named("BASE_HOST")
    String provideBaseHost() {
        return BaseHost.get();
    }

    @RuntimeScope
    @Provides
    Gson provideGson() {
        return new Gson();
    }

    /**
     * Caches sized by the policy; the large one keeps pinned ("Keep=") keys apart from the LRU.
     */
    @RuntimeScope
    @Provides
    CacheFactory provideCacheFactory(Application application) {
        // Sizes come from the policy measured against the Application. Only a TYPE_LARGE policy
        // gets the pinned cache; every other policy gets a plain LRU cache.
        return policy -> policy.getType() == CacheSizePolicy.TYPE_LARGE
                ? new PinnedCache<>(policy.getMaxSize(application))
                : new LruMemoryCache<>(policy.getMaxSize(application));
    }

    @RuntimeScope
    @Provides
    Cache<String, Object> provideCacheMap(CacheFactory cacheFactory) {
        // Every Cache<String, Object> injection receives this one cache, built from the
        // LARGE_MEMORY policy.
        return cacheFactory.create(CacheSizePolicy.LARGE_MEMORY);
    }

    @RuntimeScope
    @Provides
    RxBus provideRxBus() {
        return new RxBus();
    }

    @RuntimeScope
    @Provides
    ResponseTransformer provideResponseTransformer(TaskExecutor executor, SchedulerProvider schedulerProvider,
                                                   ErrorHandler errorHandler, Gson gson) {
        return new ResponseTransformer(executor, schedulerProvider, errorHandler, gson);
    }

    @RuntimeScope
    @Provides
    RequestTransformers provideRequestTransformers(TaskExecutor executor, SchedulerProvider schedulerProvider,
                                                   ErrorHandler errorHandler, ResponseTransformer responseTransformer) {
        // The executor and scheduler are passed to both transformers, so requests and responses
        // share the same threads.
        return new RequestTransformers(executor, schedulerProvider, errorHandler, responseTransformer);
    }
}
