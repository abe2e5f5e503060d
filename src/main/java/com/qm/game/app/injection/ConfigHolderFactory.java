/*
 * Builds ConfigHolder instances for Dagger from two providers. get() forwards to
 * createConfigHolder. That method calls the no-arg constructor and then sets both fields through
 * ConfigHolderMembersInjector. Each provider is wrapped by DoubleCheck.lazy, so neither is called
 * until the holder first needs it. Every get() returns a new holder.
 */
package com.qm.game.app.injection;

import com.qm.game.core.data.preferences.BasePreferences;
import com.qm.game.core.rx.RequestTransformers;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfigHolderFactory implements Factory<ConfigHolder> {
  private final Provider<RequestTransformers> requestTransformersProvider;

  private final Provider<BasePreferences> preferencesProvider;

  public ConfigHolderFactory(Provider<RequestTransformers> requestTransformersProvider,
      Provider<BasePreferences> preferencesProvider) {
    this.requestTransformersProvider = requestTransformersProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public ConfigHolder get() {
    return createConfigHolder(requestTransformersProvider, preferencesProvider);
  }

  public static ConfigHolderFactory create(Provider<RequestTransformers> requestTransformersProvider,
      Provider<BasePreferences> preferencesProvider) {
    return new ConfigHolderFactory(requestTransformersProvider, preferencesProvider);
  }

  /**
   * Returns a holder whose two fields are still null. It must go through injectMembers before
   * either getter is used, or the getter throws NullPointerException.
   */
  public static ConfigHolder newConfigHolder() {
    return new ConfigHolder();
  }

  public static ConfigHolder createConfigHolder(Provider<RequestTransformers> requestTransformersProvider,
      Provider<BasePreferences> preferencesProvider) {
    ConfigHolder instance = new ConfigHolder();
    // Each holder gets its own DoubleCheck.lazy wrapper, so two holders never share one cached
    // Lazy, even if their providers return the same object.
    ConfigHolderMembersInjector.injectRequestTransformers(instance, DoubleCheck.lazy(requestTransformersProvider));
    ConfigHolderMembersInjector.injectPreferences(instance, DoubleCheck.lazy(preferencesProvider));
    return instance;
  }
}
