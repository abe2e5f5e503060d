/*
 * Sets the six injected fields of a ProxyDataManager that has already been constructed. It keeps
 * one provider per dependency. injectMembers turns four of them into fresh DoubleCheck.lazy
 * handles, calls the Application and CacheFactory providers right away, and hands each value to a
 * static setter. DataManagerFactory shares these setters. They assign package-private fields
 * directly, which ties this class to ProxyDataManager's package.
 */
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

public final class DataManagerMembersInjector implements MembersInjector<ProxyDataManager> {
  private final Provider<RetrofitProvider> retrofitProviderProvider;

  private final Provider<BasePreferences> preferencesProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<CacheFactory> cacheFactoryProvider;

  private final Provider<CachePolicy> cachePolicyProvider;

  private final Provider<ResponseTransformer> responseTransformerProvider;

  public DataManagerMembersInjector(Provider<RetrofitProvider> retrofitProviderProvider,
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

  public static MembersInjector<ProxyDataManager> create(
      Provider<RetrofitProvider> retrofitProviderProvider, Provider<BasePreferences> preferencesProvider,
      Provider<Application> applicationProvider, Provider<CacheFactory> cacheFactoryProvider,
      Provider<CachePolicy> cachePolicyProvider,
      Provider<ResponseTransformer> responseTransformerProvider) {
    return new DataManagerMembersInjector(retrofitProviderProvider, preferencesProvider, applicationProvider, cacheFactoryProvider, cachePolicyProvider, responseTransformerProvider);
  }

  /**
   * Each setter writes a separate field, so their order does not change the result. The two eager
   * get() calls can throw here, though. If one does, fields set before the failure keep their
   * values and the later ones stay null.
   */
  @Override
  public void injectMembers(ProxyDataManager instance) {
    injectRetrofitProvider(instance, DoubleCheck.lazy(retrofitProviderProvider));
    injectPreferences(instance, DoubleCheck.lazy(preferencesProvider));
    injectApplication(instance, applicationProvider.get());
    injectCacheFactory(instance, cacheFactoryProvider.get());
    injectCachePolicy(instance, DoubleCheck.lazy(cachePolicyProvider));
    injectResponseTransformer(instance, DoubleCheck.lazy(responseTransformerProvider));
  }

  /**
   * Passing a new Lazy replaces the old one. The manager's next retrofitProvider.get() then
   * resolves through the new provider.
   */
  public static void injectRetrofitProvider(ProxyDataManager instance, Lazy<RetrofitProvider> retrofitProvider) {
    instance.retrofitProvider = retrofitProvider;
  }

  public static void injectPreferences(ProxyDataManager instance, Lazy<BasePreferences> preferences) {
    instance.preferences = preferences;
  }

  public static void injectApplication(ProxyDataManager instance, Application application) {
    instance.application = application;
  }

  /**
   * This one CacheFactory object builds both the service cache and the app cache that
   * ProxyDataManager creates on demand.
   */
  public static void injectCacheFactory(ProxyDataManager instance, CacheFactory cacheFactory) {
    instance.cacheFactory = cacheFactory;
  }

  public static void injectCachePolicy(ProxyDataManager instance, Lazy<CachePolicy> cachePolicy) {
    instance.cachePolicy = cachePolicy;
  }

  public static void injectResponseTransformer(ProxyDataManager instance, Lazy<ResponseTransformer> responseTransformer) {
    instance.responseTransformer = responseTransformer;
  }
}
