/*
 * Builds GameRepository instances for dependency injection. get() asks the stored provider for a
 * DataRepository on every call and constructs a new repository each time, while proxyNewInstance
 * skips the provider and wraps an already obtained DataRepository.
 */
package com.qm.game.main.model;

import com.qm.game.core.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GameRepositoryFactory implements Factory<GameRepository> {
  private final Provider<DataRepository> dataProvider;

  public GameRepositoryFactory(Provider<DataRepository> dataProvider) {
    this.dataProvider = dataProvider;
  }

  @Override
  public GameRepository get() {
    return newInstance(dataProvider);
  }

  public static GameRepository newInstance(Provider<DataRepository> dataProvider) {
    return new GameRepository(dataProvider.get());
  }

  public static GameRepositoryFactory create(Provider<DataRepository> dataProvider) {
    return new GameRepositoryFactory(dataProvider);
  }


  public static GameRepository proxyNewInstance(DataRepository dataProvider) {
    return new GameRepository(dataProvider);
  }
}
