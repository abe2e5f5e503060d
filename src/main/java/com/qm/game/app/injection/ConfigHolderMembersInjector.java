/*
 * Fills the two injected fields of a ConfigHolder that already exists. injectMembers wraps the
 * stored providers with DoubleCheck.lazy and passes them to the static setters, which
 * ConfigHolderFactory also calls directly. The setters write package-private fields, so this class
 * has to stay in ConfigHolder's package.
 */
package com.qm.game.app.injection;

import com.qm.game.core.data.preferences.BasePreferences;
import com.qm.game.core.rx.RequestTransformers;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class ConfigHolderMembersInjector implements MembersInjector<ConfigHolder> {
  private final Provider<RequestTransformers> requestTransformersProvider;

  private final Provider<BasePreferences> preferencesProvider;

  public ConfigHolderMembersInjector(Provider<RequestTransformers> requestTransformersProvider,
      Provider<BasePreferences> preferencesProvider) {
    this.requestTransformersProvider = requestTransformersProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<ConfigHolder> create(
      Provider<RequestTransformers> requestTransformersProvider, Provider<BasePreferences> preferencesProvider) {
    return new ConfigHolderMembersInjector(requestTransformersProvider, preferencesProvider);
  }

  /**
   * Calling this again on the same holder replaces both Lazy fields with new wrappers, which drops
   * any value already resolved through the old ones.
   */
  @Override
  public void injectMembers(ConfigHolder instance) {
    injectRequestTransformers(instance, DoubleCheck.lazy(requestTransformersProvider));
    injectPreferences(instance, DoubleCheck.lazy(preferencesProvider));
  }

  public static void injectRequestTransformers(ConfigHolder instance, Lazy<RequestTransformers> requestTransformers) {
    instance.requestTransformers = requestTransformers;
  }

  public static void injectPreferences(ConfigHolder instance, Lazy<BasePreferences> preferences) {
    instance.preferences = preferences;
  }
}
