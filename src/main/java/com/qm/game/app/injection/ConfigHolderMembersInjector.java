package com.qm.game.app.injection;

import com.qm.game.core.data.preferences.BasePreferences;
import com.qm.game.core.rx.RequestTransformers;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * Injects ConfigHolder's two Lazy fields, matching what ConfigHolderFactory.createConfigHolder
 * does.
 */
public final class ConfigHolderMembersInjector implements MembersInjector<ConfigHolder> {
  private final Provider<RequestTransformers> configProvider;

  private final Provider<BasePreferences> cacheProvider;

  public ConfigHolderMembersInjector(Provider<RequestTransformers> configProvider,
      Provider<BasePreferences> cacheProvider) {
    this.configProvider = configProvider;
    this.cacheProvider = cacheProvider;
  }

  public static MembersInjector<ConfigHolder> create(
      Provider<RequestTransformers> configProvider, Provider<BasePreferences> cacheProvider) {
    return new ConfigHolderMembersInjector(configProvider, cacheProvider);
  }

  @Override
  public void injectMembers(ConfigHolder instance) {
    // Each call installs new Lazy references, replacing any set by an earlier injection.
    injectConfig(instance, DoubleCheck.lazy(configProvider));
    injectCache(instance, DoubleCheck.lazy(cacheProvider));
  }

  /**
   * Writes the field directly, so ConfigHolder's fields must not become private.
   */
  public static void injectConfig(ConfigHolder instance, Lazy<RequestTransformers> config) {
    instance.configProvider = config;
  }

  public static void injectCache(ConfigHolder instance, Lazy<BasePreferences> cache) {
    instance.cacheProvider = cache;
  }
}
