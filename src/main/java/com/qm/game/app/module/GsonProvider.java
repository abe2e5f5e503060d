/*
 * Supplies Gson for Dagger. get() and provideGson both call provideGsonChecked, which asks the
 * module for a Gson and throws NullPointerException if it returns null.
 */
package com.qm.game.app.module;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GsonProvider implements Factory<Gson> {
  private final NetModule module;

  public GsonProvider(NetModule module) {
    this.module = module;
  }

  /**
   * Nothing is cached here; each call asks the module again.
   */
  @Override
  public Gson get() {
    return provideGson(module);
  }

  public static GsonProvider create(NetModule module) {
    return new GsonProvider(module);
  }

  public static Gson provideGson(NetModule instance) {
    return provideGsonChecked(instance);
  }

  public static Gson provideGsonChecked(NetModule instance) {
    return Preconditions.checkNotNull(instance.provideGson(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
