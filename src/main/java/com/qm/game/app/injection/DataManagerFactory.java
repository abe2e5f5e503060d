/*
 * Builds ProxyDataManager instances for Dagger from six providers. get() forwards to
 * createDataManager, which constructs the manager and fills each field through the static setters
 * of DataManagerMembersInjector. Four dependencies are wrapped in DoubleCheck.lazy and resolved
 * only when the manager first uses them. The Application and CacheFactory providers are called at
 * once, so a failure in either shows up while the manager is being built. Every get() yields a new
 * manager.
 */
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

public final class DataManagerFactory implements Factory<ProxyDataManager> {
  private final Provider<RetrofitProvider> retrofitProviderProvider;

  private final Provider<BasePreferences> preferencesProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<CacheFactory> cacheFactoryProvider;

  private final Provider<CachePolicy> cachePolicyProvider;

  private final Provider<ResponseTransformer> responseTransformerProvider;

  public DataManagerFactory(Provider<RetrofitProvider> retrofitProviderProvider,
      Provider<BasePreferences> preferencesProvider, Provider<Application> applicationProvider,
      Provider<CacheFactory> cacheFactoryProvider,
      Provider<CachePolicy> cachePolicyProvider,
      Provider<ResponseTransformer> responseTransformerProvider) {
    this.retrofitProviderProvider = retrofitProviderProvider;
    this.preferencesProvider = preferencesProvider;
    this.applicationProvider = applicationProvider;
    this.cacheFactoryProvider = cacheFactoryProvider;
    this.cachePolicyProvider = cachePolicyProvider;
    this.responseTransformerProvider = responseTransformerProvider;
  }

  @Override
  public ProxyDataManager get() {
    return createDataManager(retrofitProviderProvider, preferencesProvider, applicationProvider, cacheFactoryProvider, cachePolicyProvider, responseTransformerProvider);
  }

  public static DataManagerFactory create(Provider<RetrofitProvider> retrofitProviderProvider,
      Provider<BasePreferences> preferencesProvider, Provider<Application> applicationProvider,
      Provider<CacheFactory> cacheFactoryProvider,
      Provider<CachePolicy> cachePolicyProvider,
      Provider<ResponseTransformer> responseTransformerProvider) {
    return new DataManagerFactory(retrofitProviderProvider, preferencesProvider, applicationProvider, cacheFactoryProvider, cachePolicyProvider, responseTransformerProvider);
  }

  /**
   * Returns a manager with all six injected fields still null. It must go through injectMembers
   * before use, because most of its methods dereference those fields.
   */
  public static ProxyDataManager newDataManager() {
    return new ProxyDataManager();
  }

  public static ProxyDataManager createDataManager(Provider<RetrofitProvider> retrofitProviderProvider,
      Provider<BasePreferences> preferencesProvider, Provider<Application> applicationProvider,
      Provider<CacheFactory> cacheFactoryProvider,
      Provider<CachePolicy> cachePolicyProvider,
      Provider<ResponseTransformer> responseTransformerProvider) {
    ProxyDataManager instance = new ProxyDataManager();
    DataManagerMembersInjector.injectRetrofitProvider(instance, DoubleCheck.lazy(retrofitProviderProvider));
    DataManagerMembersInjector.injectPreferences(instance, DoubleCheck.lazy(preferencesProvider));
    // Unlike the lazy fields, the Application and CacheFactory are fetched now and stored as plain
    // references, because the manager declares those two fields as direct types rather than Lazy
    // handles.
    DataManagerMembersInjector.injectApplication(instance, applicationProvider.get());
    DataManagerMembersInjector.injectCacheFactory(instance, cacheFactoryProvider.get());
    // The cache policy and response transformer go back to lazy wrappers. They are resolved only
    // when isNetworkAvailable or one of the Rx helper methods that delegate to them is first
    // called.
    DataManagerMembersInjector.injectCachePolicy(instance, DoubleCheck.lazy(cachePolicyProvider));
    DataManagerMembersInjector.injectResponseTransformer(instance, DoubleCheck.lazy(responseTransformerProvider));
    return instance;
  }
}
