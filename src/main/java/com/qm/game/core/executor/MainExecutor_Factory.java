/*
 * The factory holds no state, so create() shares one instance, while each get() or
 * provideInstance() builds a new MainExecutor.
 */
package com.qm.game.core.executor;

import dagger.internal.Factory;

/**
 * Factory for {@link MainExecutor}.
 */
public final class MainExecutor_Factory implements Factory<MainExecutor> {
  private static final MainExecutor_Factory INSTANCE = new MainExecutor_Factory();

  @Override
  public MainExecutor get() {
    return provideInstance();
  }

  public static MainExecutor provideInstance() {
    return new MainExecutor();
  }

  public static MainExecutor_Factory create() {
    return INSTANCE;
  }
}
