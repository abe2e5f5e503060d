/*
 * Dagger factory that builds a new AppPreferences from a Context provider; the static helpers
 * build the same object without keeping a factory.
 */
package com.qm.game.core.data.preferences;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class AppPreferencesFactory implements Factory<AppPreferences> {
  private final Provider<Context> provider;

  public AppPreferencesFactory(Provider<Context> provider) {
    this.provider = provider;
  }

  @Override
  public AppPreferences get() {
    // Each call builds a new instance and asks the provider for a Context again.
    return provideInstance(provider);
  }

  public static AppPreferences provideInstance(Provider<Context> provider) {
    return new AppPreferences(provider.get());
  }

  public static AppPreferencesFactory create(Provider<Context> provider) {
    return new AppPreferencesFactory(provider);
  }

  public static AppPreferences newInstance(Context context) {
    return new AppPreferences(context);
  }
}
