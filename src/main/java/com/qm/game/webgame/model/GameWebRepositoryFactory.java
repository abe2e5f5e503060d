/*
 * Dagger-style factory for GameWebRepository: create wraps a DataRepository provider, and each
 * get() builds a new repository from a fresh provider.get(), so any sharing comes from scoping
 * elsewhere.
 */
package com.qm.game.webgame.model;

import com.qm.game.core.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GameWebRepositoryFactory implements Factory<GameWebRepository> {
  private final Provider<DataRepository> provider;

  public GameWebRepositoryFactory(Provider<DataRepository> provider) {
    this.provider = provider;
  }

  @Override
  public GameWebRepository get() {
    return newInstance(provider);
  }

  public static GameWebRepositoryFactory create(Provider<DataRepository> provider) {
    return new GameWebRepositoryFactory(provider);
  }

  public static GameWebRepository newInstance(Provider<DataRepository> provider) {
    return new GameWebRepository(provider.get());
  }

  /**
   * Direct construction from an already resolved DataRepository, with no provider involved.
   */
  public static GameWebRepository newRepository(DataRepository dataRepository) {
    return new GameWebRepository(dataRepository);
  }
}
