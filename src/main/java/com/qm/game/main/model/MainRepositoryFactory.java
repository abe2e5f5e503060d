/*
 * Supplies MainRepository instances for dependency injection. Each get() pulls a DataRepository
 * from the held provider and constructs a new repository; proxyNewInstance takes a ready
 * DataRepository instead, bypassing the provider.
 */
package com.qm.game.main.model;

import com.qm.game.core.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainRepositoryFactory implements Factory<MainRepository> {
  private final Provider<DataRepository> dataProvider;

  public MainRepositoryFactory(Provider<DataRepository> dataProvider) {
    this.dataProvider = dataProvider;
  }

  @Override
  public MainRepository get() {
    return newInstance(dataProvider);
  }

  public static MainRepository newInstance(Provider<DataRepository> dataProvider) {
    return new MainRepository(dataProvider.get());
  }

  public static MainRepositoryFactory create(Provider<DataRepository> dataProvider) {
    return new MainRepositoryFactory(dataProvider);
  }


  public static MainRepository proxyNewInstance(DataRepository dataProvider) {
    return new MainRepository(dataProvider);
  }
}
