/*
 * Dagger factory that builds a new OtherPreferences from a Context provider; the static helpers
 * build the same object without keeping a factory.
 */
package com.qm.game.core.data.preferences;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class OtherPreferencesFactory implements Factory<OtherPreferences> {
  private final Provider<Context> provider;

  public OtherPreferencesFactory(Provider<Context> provider) {
    this.provider = provider;
  }

  @Override
  public OtherPreferences get() {
    // Each call builds a new instance and asks the provider for a Context again.
    return provideInstance(provider);
  }

  public static OtherPreferences provideInstance(Provider<Context> provider) {
    return new OtherPreferences(provider.get());
  }

  public static OtherPreferencesFactory create(Provider<Context> provider) {
    return new OtherPreferencesFactory(provider);
  }

  public static OtherPreferences newInstance(Context context) {
    return new OtherPreferences(context);
  }
}
