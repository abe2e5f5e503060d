package com.qm.game.core.executor;

import dagger.internal.Factory;

/**
 * Factory for {@link CoreThreadPool}. Each get() builds a new pool; the component memoizes it.
 */
public final class CoreThreadPool_Factory implements Factory<CoreThreadPool> {
  private static final CoreThreadPool_Factory INSTANCE = new CoreThreadPool_Factory();

  @Override
  public CoreThreadPool get() {
    return provideInstance();
  }

  public static CoreThreadPool provideInstance() {
    return new CoreThreadPool();
  }

  public static CoreThreadPool_Factory create() {
    return INSTANCE;
  }
}
