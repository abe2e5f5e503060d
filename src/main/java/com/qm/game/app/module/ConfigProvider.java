/*
 * Hands out the RxBus from NetModule. get() and provideRxBus both end in provideRxBusChecked,
 * which turns a null from the module into a NullPointerException.
 */
package com.qm.game.app.module;

import com.qm.game.core.rx.RxBus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the RxBus built by the module's provideRxBus. No caching happens in this factory.
 */
public final class ConfigProvider implements Factory<RxBus> {
  private final NetModule module;

  public ConfigProvider(NetModule module) {
    this.module = module;
  }

  @Override
  public RxBus get() {
    return provideRxBus(module);
  }

  public static ConfigProvider create(NetModule module) {
    return new ConfigProvider(module);
  }

  /**
   * Only forwards to provideRxBusChecked, so both entry points share one null check.
   */
  public static RxBus provideRxBus(NetModule instance) {
    return provideRxBusChecked(instance);
  }

  public static RxBus provideRxBusChecked(NetModule instance) {
    return Preconditions.checkNotNull(instance.provideRxBus(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
