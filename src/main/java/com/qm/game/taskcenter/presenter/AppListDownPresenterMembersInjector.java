/*
 * Fills the presenter's injected fields after construction: the base-class helper, then the
 * package-private gson field, which is written directly and so requires this class to sit in the
 * presenter's package.
 */
package com.qm.game.taskcenter.presenter;

import com.google.gson.Gson;
import com.qm.game.app.base.BasePresenterMembersInjector;
import com.qm.game.core.view.ServiceProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppListDownPresenterMembersInjector implements MembersInjector<AppListDownPresenter> {
  private final Provider<ServiceProvider> busProvider;

  private final Provider<Gson> gsonProvider;

  public AppListDownPresenterMembersInjector(
      Provider<ServiceProvider> busProvider,
      Provider<Gson> gsonProvider) {
    this.busProvider = busProvider;
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<AppListDownPresenter> create(
      Provider<ServiceProvider> busProvider,
      Provider<Gson> gsonProvider) {
    return new AppListDownPresenterMembersInjector(busProvider, gsonProvider);
  }

  @Override
  public void injectMembers(AppListDownPresenter instance) {
    BasePresenterMembersInjector.injectHelper(instance, busProvider.get());
    injectGson(instance, gsonProvider.get());
  }

  /**
   * Also called by AppListDownPresenterFactory.newInstance, so both creation paths set gson the
   * same way.
   */
  public static void injectGson(AppListDownPresenter instance, Gson gson) {
    instance.gson = gson;
  }
}
