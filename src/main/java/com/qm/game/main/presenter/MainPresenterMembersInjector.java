/*
 * Fills in the base-presenter members of a MainPresenter that is already built. On each
 * injectMembers call it takes a ServiceProvider from its provider and passes it to the shared
 * helper, the same step the factory's createFromProviders performs.
 */
package com.qm.game.main.presenter;

import com.qm.game.app.base.BasePresenterMembersInjector;
import com.qm.game.core.view.ServiceProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainPresenterMembersInjector implements MembersInjector<MainPresenter> {
  private final Provider<ServiceProvider> rxProvider;

  public MainPresenterMembersInjector(Provider<ServiceProvider> rxProvider) {
    this.rxProvider = rxProvider;
  }

  public static MembersInjector<MainPresenter> create(Provider<ServiceProvider> rxProvider) {
    return new MainPresenterMembersInjector(rxProvider);
  }

  @Override
  public void injectMembers(MainPresenter instance) {
    BasePresenterMembersInjector.injectHelper(instance, rxProvider.get());
  }
}
