/*
 * Builds GameWebPresenter for the dagger graph. get() and newInstance resolve the view, model and
 * ServiceProvider providers on every call and return a new presenter, so one instance per activity
 * comes from scoping elsewhere, not this class. Construction comes first, then member injection.
 */
package com.qm.game.webgame.presenter;

import com.qm.game.app.base.BasePresenterMembersInjector;
import com.qm.game.core.view.ServiceProvider;
import com.qm.game.webgame.GameWebContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GameWebPresenterFactory implements Factory<GameWebPresenter> {
  private final Provider<GameWebContract.GameWebView> viewProvider;

  private final Provider<GameWebContract.GameWebModel> modelProvider;

  private final Provider<ServiceProvider> injectorProvider;

  public GameWebPresenterFactory(
      Provider<GameWebContract.GameWebView> viewProvider,
      Provider<GameWebContract.GameWebModel> modelProvider,
      Provider<ServiceProvider> injectorProvider) {
    this.viewProvider = viewProvider;
    this.modelProvider = modelProvider;
    this.injectorProvider = injectorProvider;
  }

  @Override
  public GameWebPresenter get() {
    return newInstance(viewProvider, modelProvider, injectorProvider);
  }

  public static GameWebPresenterFactory create(
      Provider<GameWebContract.GameWebView> viewProvider,
      Provider<GameWebContract.GameWebModel> modelProvider,
      Provider<ServiceProvider> injectorProvider) {
    return new GameWebPresenterFactory(viewProvider, modelProvider, injectorProvider);
  }

  public static GameWebPresenter newInstance(
      Provider<GameWebContract.GameWebView> viewProvider,
      Provider<GameWebContract.GameWebModel> modelProvider,
      Provider<ServiceProvider> injectorProvider) {
    // The constructor runs first, then injectHelper with the ServiceProvider, since members can
    // only be filled on an object that already exists.
    GameWebPresenter instance = new GameWebPresenter(viewProvider.get(), modelProvider.get());
    BasePresenterMembersInjector.injectHelper(instance, injectorProvider.get());
    return instance;
  }

  /**
   * Construction only: injectHelper is not run, so whatever it sets stays unset on presenters made
   * here.
   */
  public static GameWebPresenter newPresenter(GameWebContract.GameWebView webView, GameWebContract.GameWebModel games) {
    return new GameWebPresenter(webView, games);
  }
}
