package com.qm.game.app.injection;

import android.app.Application;

import com.km.network.CachePolicy;
import com.km.network.client.RetrofitProvider;
import com.qm.game.core.cache.Cache.CacheFactory;
import com.qm.game.core.data.preferences.BasePreferences;
import com.qm.game.core.rx.ResponseTransformer;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * Sets the same six ProxyDataManager fields as DataManagerFactory.createDataManager, in the same
 * order.
 */
public final class DataManagerMembersInjector implements MembersInjector<ProxyDataManager> {
  private final Provider<RetrofitProvider> cacheProvider;

  private final Provider<BasePreferences> repositoryProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<CacheFactory> cacheFactoryProvider;

  private final Provider<CachePolicy> connectivityProvider;

  private final Provider<ResponseTransformer> schedulersProvider;

  public DataManagerMembersInjector(Provider<RetrofitProvider> cacheProvider,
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

  public static MembersInjector<ProxyDataManager> create(
      Provider<RetrofitProvider> cacheProvider, Provider<BasePreferences> repositoryProvider,
      Provider<Application> applicationProvider, Provider<CacheFactory> cacheFactoryProvider,
      Provider<CachePolicy> connectivityProvider,
      Provider<ResponseTransformer> schedulersProvider) {
    return new DataManagerMembersInjector(cacheProvider, repositoryProvider, applicationProvider, cacheFactoryProvider, connectivityProvider, schedulersProvider);
  }

  @Override
  public void injectMembers(ProxyDataManager instance) {
    // Four fields get Lazy wrappers and two get resolved values. Injecting again replaces all six
    // references on the instance.
    injectCache(instance, DoubleCheck.lazy(cacheProvider));
    injectRepository(instance, DoubleCheck.lazy(repositoryProvider));
    // Application and CacheFactory are taken from their providers at injection time, so their
    // providers must already be able to supply them.
    injectApplication(instance, applicationProvider.get());
    injectCacheFactory(instance, cacheFactoryProvider.get());
    injectConnectivity(instance, DoubleCheck.lazy(connectivityProvider));
    injectSchedulers(instance, DoubleCheck.lazy(schedulersProvider));
  }

  /**
   * These static setters write the fields directly. The matching fields in ProxyDataManager must
   * stay non-private for this package to compile.
   */
  public static void injectCache(ProxyDataManager instance, Lazy<RetrofitProvider> cache) {
    instance.cache = cache;
  }

  public static void injectRepository(ProxyDataManager instance, Lazy<BasePreferences> repository) {
    instance.repository = repository;
  }

  public static void injectApplication(ProxyDataManager instance, Application application) {
    instance.application = application;
  }

  public static void injectCacheFactory(ProxyDataManager instance, CacheFactory cacheFactory) {
    instance.cacheFactory = cacheFactory;
  }

  public static void injectConnectivity(ProxyDataManager instance, Lazy<CachePolicy> connectivity) {
    instance.connectivity = connectivity;
  }

  public static void injectSchedulers(ProxyDataManager instance, Lazy<ResponseTransformer> schedulers) {
    instance.schedulers = schedulers;
  }
}
