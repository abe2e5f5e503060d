/*
 * Builds TaskCenterPresenter instances for dependency injection. Each get call takes a view and a
 * repository from their providers, constructs the presenter, and then hands it to the shared base
 * injector together with a ServiceProvider. Nothing is cached, so every get returns a new
 * presenter. The three providers are fixed once in the constructor or in create, and both instance
 * paths lead to createFromProviders.
 */
package com.qm.game.main.presenter;

import com.qm.game.app.base.BasePresenterMembersInjector;
import com.qm.game.core.view.ServiceProvider;
import com.qm.game.main.TaskCenterContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TaskCenterPresenterFactory implements Factory {
  private final Provider<TaskCenterContract.View> taskCenterViewProvider;

  private final Provider<TaskCenterContract.Repository> taskCenterModelProvider;

  private final Provider<ServiceProvider> rxProvider;

  public TaskCenterPresenterFactory(
      Provider<TaskCenterContract.View> taskCenterViewProvider,
      Provider<TaskCenterContract.Repository> taskCenterModelProvider,
      Provider<ServiceProvider> rxProvider) {
    this.taskCenterViewProvider = taskCenterViewProvider;
    this.taskCenterModelProvider = taskCenterModelProvider;
    this.rxProvider = rxProvider;
  }

  @Override
  public Object get() {
    return createPresenter();
  }

  public TaskCenterPresenter createPresenter() {
    return createFromProviders(taskCenterViewProvider, taskCenterModelProvider, rxProvider);
  }

  public static TaskCenterPresenterFactory create(
      Provider<TaskCenterContract.View> taskCenterViewProvider,
      Provider<TaskCenterContract.Repository> taskCenterModelProvider,
      Provider<ServiceProvider> rxProvider) {
    return new TaskCenterPresenterFactory(
        taskCenterViewProvider, taskCenterModelProvider, rxProvider);
  }

  /**
   * Builds a presenter without the base injection step, so members have to be injected afterwards,
   * for example with TaskCenterPresenterMembersInjector.
   */
  public static TaskCenterPresenter newInstance(
      TaskCenterContract.View rootView, TaskCenterContract.Repository model) {
    return new TaskCenterPresenter(rootView, model);
  }

  public static TaskCenterPresenter createFromProviders(
      Provider<TaskCenterContract.View> taskCenterViewProvider,
      Provider<TaskCenterContract.Repository> taskCenterModelProvider,
      Provider<ServiceProvider> rxProvider) {
    TaskCenterPresenter instance =
        new TaskCenterPresenter(taskCenterViewProvider.get(), taskCenterModelProvider.get());
    // Injection runs after the constructor returns, so anything the helper sets exists only once
    // construction has finished.
    BasePresenterMembersInjector.injectHelper(instance, rxProvider.get());
    return instance;
  }
}
