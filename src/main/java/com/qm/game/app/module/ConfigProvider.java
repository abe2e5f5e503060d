package com.qm.game.app.module;

import com.qm.game.core.rx.RxBus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the RxBus built by the module's provideApiClient. No caching happens in this factory.
 */
public final class ConfigProvider implements Factory<RxBus> {
  private final NetModule module;

  public ConfigProvider(NetModule module) {
    this.module = module;
  }

  @Override
  public RxBus get() {
    return provideConfig(module);
  }

  public static ConfigProvider create(NetModule module) {
    return new ConfigProvider(module);
  }

  public static RxBus provideConfig(NetModule instance) {
    return provideConfigChecked(instance);
  }

  public static RxBus provideConfigChecked(NetModule instance) {
    // A null result from the module throws here instead of being injected.
    return Preconditions.checkNotNull(instance.provideApiClient(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
