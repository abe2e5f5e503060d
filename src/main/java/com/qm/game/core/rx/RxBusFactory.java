/*
 * Dagger-style factory for RxBus whose get, newRxBus and create each build a new bus, while
 * getInstance returns one shared factory.
 */
package com.qm.game.core.rx;

import dagger.internal.Factory;

/**
 * Factory for {@link RxBus}.
 */
public final class RxBusFactory implements Factory<RxBus> {
  private static final RxBusFactory INSTANCE = new RxBusFactory();

  @Override
  public RxBus get() {
    return newRxBus();
  }

  public static RxBus newRxBus() {
    return new RxBus();
  }

  public static RxBusFactory getInstance() {
    return INSTANCE;
  }

  public static RxBus create() {
    return new RxBus();
  }
}
