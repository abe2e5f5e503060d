package com.qm.game.app.injection;

import android.app.Application;

import com.km.network.CachePolicy;
import com.km.network.client.RetrofitProvider;
import com.qm.game.core.cache.Cache.CacheFactory;
import com.qm.game.core.data.preferences.BasePreferences;
import com.qm.game.core.rx.ResponseTransformer;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new ProxyDataManager on every get(). This factory itself keeps no instance.
 */
public final class DataManagerFactory implements Factory<ProxyDataManager> {
  private final Provider<RetrofitProvider> cacheProvider;

  private final Provider<BasePreferences> repositoryProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<CacheFactory> cacheFactoryProvider;

  private final Provider<CachePolicy> connectivityProvider;

  private final Provider<ResponseTransformer> schedulersProvider;

  public DataManagerFactory(Provider<RetrofitProvider> cacheProvider,
      Provider<BasePreferences> repositoryProvider, Provider<Application> applicationProvider,
      Provider<CacheFactory> cacheFactoryProvider,
      Provider<CachePolicy> connectivityProvider,
      Provider<ResponseTransformer> schedulersProvider) {
    this.cacheProvider = cacheProvider;
    this.repositoryProvider = repositoryProvider;
    this.applicationProvider = applicationProvider;
    this.cacheFactoryProvider = cacheFactoryProvider;
    this.connectivityProvider = connectivityProvider;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public ProxyDataManager get() {
    // Providers are passed rather than values, so the Lazy fields can put off creating their
    // dependencies.
    return createDataManager(cacheProvider, repositoryProvider, applicationProvider, cacheFactoryProvider, connectivityProvider, schedulersProvider);
  }

  public static DataManagerFactory create(Provider<RetrofitProvider> cacheProvider,
      Provider<BasePreferences> repositoryProvider, Provider<Application> applicationProvider,
      Provider<CacheFactory> cacheFactoryProvider,
      Provider<CachePolicy> connectivityProvider,
      Provider<ResponseTransformer> schedulersProvider) {
    return new DataManagerFactory(cacheProvider, repositoryProvider, applicationProvider, cacheFactoryProvider, connectivityProvider, schedulersProvider);
  }

  /**
   * Returns an instance with no fields injected. Proxy calls, getCache and the getters throw
   * NullPointerException until members are injected.
   */
  public static ProxyDataManager newDataManager() {
    return new ProxyDataManager();
  }

  public static ProxyDataManager createDataManager(Provider<RetrofitProvider> cacheProvider,
      Provider<BasePreferences> repositoryProvider, Provider<Application> applicationProvider,
      Provider<CacheFactory> cacheFactoryProvider,
      Provider<CachePolicy> connectivityProvider,
      Provider<ResponseTransformer> schedulersProvider) {
    // Application and CacheFactory are resolved right away. The other four are wrapped in
    // DoubleCheck.lazy, so each is created on its first get() and reused by this instance after
    // that.
    ProxyDataManager instance = new ProxyDataManager();
    DataManagerMembersInjector.injectCache(instance, DoubleCheck.lazy(cacheProvider));
    DataManagerMembersInjector.injectRepository(instance, DoubleCheck.lazy(repositoryProvider));
    // Resolved eagerly, so a failure in either provider aborts construction. getCache and the
    // service lookups use cacheFactory without a null check.
    DataManagerMembersInjector.injectApplication(instance, applicationProvider.get());
    DataManagerMembersInjector.injectCacheFactory(instance, cacheFactoryProvider.get());
    DataManagerMembersInjector.injectConnectivity(instance, DoubleCheck.lazy(connectivityProvider));
    DataManagerMembersInjector.injectSchedulers(instance, DoubleCheck.lazy(schedulersProvider));
    return instance;
  }
}
