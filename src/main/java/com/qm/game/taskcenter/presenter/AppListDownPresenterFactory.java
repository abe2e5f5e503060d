/*
 * Dagger Factory that builds AppListDownPresenter in two steps: the constructor gets the view and
 * model, then the base-class helper and Gson are injected into fields. The providers are read on
 * every get(), and this factory caches nothing, so each call yields a new presenter.
 */
package com.qm.game.taskcenter.presenter;

import com.google.gson.Gson;
import com.qm.game.app.base.BasePresenterMembersInjector;
import com.qm.game.core.view.ServiceProvider;
import com.qm.game.taskcenter.TaskCenterContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppListDownPresenterFactory implements Factory<AppListDownPresenter> {
  private final Provider<TaskCenterContract.AppListDownView> viewProvider;

  private final Provider<TaskCenterContract.AppListDownModel> modelProvider;

  /**
   * Passed to BasePresenterMembersInjector.injectHelper for the presenter's base-class member.
   */
  private final Provider<ServiceProvider> busProvider;

  private final Provider<Gson> gsonProvider;

  public AppListDownPresenterFactory(
      Provider<TaskCenterContract.AppListDownView> viewProvider,
      Provider<TaskCenterContract.AppListDownModel> modelProvider,
      Provider<ServiceProvider> busProvider,
      Provider<Gson> gsonProvider) {
    this.viewProvider = viewProvider;
    this.modelProvider = modelProvider;
    this.busProvider = busProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public AppListDownPresenter get() {
    return newInstance(viewProvider, modelProvider, busProvider, gsonProvider);
  }

  public static AppListDownPresenter newInstance(
      Provider<TaskCenterContract.AppListDownView> viewProvider,
      Provider<TaskCenterContract.AppListDownModel> modelProvider,
      Provider<ServiceProvider> busProvider,
      Provider<Gson> gsonProvider) {
    // Field injection has to follow construction, so gson is only usable after this method
    // returns, not in the constructor.
    AppListDownPresenter instance = new AppListDownPresenter(viewProvider.get(), modelProvider.get());
    BasePresenterMembersInjector.injectHelper(instance, busProvider.get());
    AppListDownPresenterMembersInjector.injectGson(instance, gsonProvider.get());
    return instance;
  }

  public static AppListDownPresenterFactory create(
      Provider<TaskCenterContract.AppListDownView> viewProvider,
      Provider<TaskCenterContract.AppListDownModel> modelProvider,
      Provider<ServiceProvider> busProvider,
      Provider<Gson> gsonProvider) {
    return new AppListDownPresenterFactory(viewProvider, modelProvider, busProvider, gsonProvider);
  }

  /**
   * Runs only the constructor; the caller must still inject the helper and Gson, otherwise gson
   * stays null.
   */
  public static AppListDownPresenter newInstance(
      TaskCenterContract.AppListDownView view,
      TaskCenterContract.AppListDownModel model) {
    return new AppListDownPresenter(view, model);
  }
}
