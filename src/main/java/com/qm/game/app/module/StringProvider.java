/*
 * Supplies the base host String from NetModule. get() and provideBaseHost both reach
 * provideBaseHostChecked, which throws NullPointerException if the module returns null.
 */
package com.qm.game.app.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StringProvider implements Factory<String> {
  private final NetModule module;

  public StringProvider(NetModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideBaseHost(module);
  }

  public static StringProvider create(NetModule module) {
    return new StringProvider(module);
  }

  public static String provideBaseHost(NetModule instance) {
    return provideBaseHostChecked(instance);
  }

  public static String provideBaseHostChecked(NetModule instance) {
    return Preconditions.checkNotNull(instance.provideBaseHost(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
