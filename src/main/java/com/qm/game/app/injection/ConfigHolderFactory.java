package com.qm.game.app.injection;

import com.qm.game.core.data.preferences.BasePreferences;
import com.qm.game.core.rx.RequestTransformers;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates a new ConfigHolder on each get() and keeps no instance itself.
 */
public final class ConfigHolderFactory implements Factory<ConfigHolder> {
  private final Provider<RequestTransformers> configProvider;

  private final Provider<BasePreferences> cacheProvider;

  public ConfigHolderFactory(Provider<RequestTransformers> configProvider,
      Provider<BasePreferences> cacheProvider) {
    this.configProvider = configProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public ConfigHolder get() {
    return createConfigHolder(configProvider, cacheProvider);
  }

  public static ConfigHolderFactory create(Provider<RequestTransformers> configProvider,
      Provider<BasePreferences> cacheProvider) {
    return new ConfigHolderFactory(configProvider, cacheProvider);
  }

  /**
   * Returns an instance with no fields injected. Both getters throw NullPointerException until
   * members are injected.
   */
  public static ConfigHolder newConfigHolder() {
    return new ConfigHolder();
  }

  public static ConfigHolder createConfigHolder(Provider<RequestTransformers> configProvider,
      Provider<BasePreferences> cacheProvider) {
    ConfigHolder instance = new ConfigHolder();
    // Both providers are wrapped, not resolved, so creating the holder builds neither
    // RequestTransformers nor BasePreferences.
    ConfigHolderMembersInjector.injectConfig(instance, DoubleCheck.lazy(configProvider));
    ConfigHolderMembersInjector.injectCache(instance, DoubleCheck.lazy(cacheProvider));
    return instance;
  }
}
