/*
 * Runs member injection on an already constructed GameWebPresenter, the same injectHelper step the
 * factory performs, taking the ServiceProvider from its provider at each injectMembers call.
 */
package com.qm.game.webgame.presenter;

import com.qm.game.app.base.BasePresenterMembersInjector;
import com.qm.game.core.view.ServiceProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GameWebPresenterMembersInjector implements MembersInjector<GameWebPresenter> {
  private final Provider<ServiceProvider> injectorProvider;

  public GameWebPresenterMembersInjector(Provider<ServiceProvider> injectorProvider) {
    this.injectorProvider = injectorProvider;
  }

  public static MembersInjector<GameWebPresenter> create(Provider<ServiceProvider> injectorProvider) {
    return new GameWebPresenterMembersInjector(injectorProvider);
  }

  @Override
  public void injectMembers(GameWebPresenter instance) {
    // Calling this twice on one presenter repeats the helper with a fresh provider.get() result.
    BasePresenterMembersInjector.injectHelper(instance, injectorProvider.get());
  }
}
