/*
 * Dagger Factory for AppListDownRepository: get() pulls a DataRepository from the provider and
 * builds a new repository on each call, caching nothing itself.
 */
package com.qm.game.taskcenter.model;

import com.qm.game.core.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppListDownRepositoryFactory implements Factory<AppListDownRepository> {
  private final Provider<DataRepository> provider;

  public AppListDownRepositoryFactory(Provider<DataRepository> provider) {
    this.provider = provider;
  }

  @Override
  public AppListDownRepository get() {
    return newInstance(provider);
  }

  public static AppListDownRepositoryFactory create(Provider<DataRepository> provider) {
    return new AppListDownRepositoryFactory(provider);
  }

  public static AppListDownRepository newInstance(Provider<DataRepository> provider) {
    return new AppListDownRepository(provider.get());
  }

  /**
   * Overload for callers that already hold a DataRepository.
   */
  public static AppListDownRepository newInstance(DataRepository dataRepository) {
    return new AppListDownRepository(dataRepository);
  }
}
