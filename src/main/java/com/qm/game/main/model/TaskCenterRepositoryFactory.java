/*
 * Creates TaskCenterRepository instances for dependency injection. get() obtains a DataRepository
 * from the held provider on each call and builds a new repository from it, so repeated calls never
 * hand back the same instance.
 */
package com.qm.game.main.model;

import com.qm.game.core.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TaskCenterRepositoryFactory implements Factory<TaskCenterRepository> {
  private final Provider<DataRepository> dataProvider;

  public TaskCenterRepositoryFactory(Provider<DataRepository> dataProvider) {
    this.dataProvider = dataProvider;
  }

  @Override
  public TaskCenterRepository get() {
    return newInstance(dataProvider);
  }

  public static TaskCenterRepository newInstance(Provider<DataRepository> dataProvider) {
    return new TaskCenterRepository(dataProvider.get());
  }

  public static TaskCenterRepositoryFactory create(Provider<DataRepository> dataProvider) {
    return new TaskCenterRepositoryFactory(dataProvider);
  }


  /**
   * Builds the repository directly from a DataRepository the caller already has.
   */
  public static TaskCenterRepository proxyNewInstance(DataRepository dataProvider) {
    return new TaskCenterRepository(dataProvider);
  }
}
