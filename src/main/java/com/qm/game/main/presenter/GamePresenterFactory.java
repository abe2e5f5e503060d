/*
 * Builds GamePresenter instances for dependency injection. Each get call takes a view and a
 * repository from their providers, constructs the presenter, and then hands it to the shared base
 * injector together with a ServiceProvider. Nothing is cached, so every get returns a new
 * presenter. The three providers are fixed once in the constructor or in create.
 */
package com.qm.game.main.presenter;

import com.qm.game.app.base.BasePresenterMembersInjector;
import com.qm.game.core.view.ServiceProvider;
import com.qm.game.main.GameContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GamePresenterFactory implements Factory {
  private final Provider<GameContract.View> gameViewProvider;

  private final Provider<GameContract.Repository> gameModelProvider;

  private final Provider<ServiceProvider> rxProvider;

  public GamePresenterFactory(
      Provider<GameContract.View> gameViewProvider,
      Provider<GameContract.Repository> gameModelProvider,
      Provider<ServiceProvider> rxProvider) {
    this.gameViewProvider = gameViewProvider;
    this.gameModelProvider = gameModelProvider;
    this.rxProvider = rxProvider;
  }

  @Override
  public Object get() {
    return createPresenter();
  }

  public GamePresenter createPresenter() {
    return createFromProviders(gameViewProvider, gameModelProvider, rxProvider);
  }

  public static GamePresenterFactory create(
      Provider<GameContract.View> gameViewProvider,
      Provider<GameContract.Repository> gameModelProvider,
      Provider<ServiceProvider> rxProvider) {
    return new GamePresenterFactory(gameViewProvider, gameModelProvider, rxProvider);
  }

  /**
   * Builds a presenter without the base injection step, so the caller has to inject members
   * separately, for example with GamePresenterMembersInjector.
   */
  public static GamePresenter newInstance(
      GameContract.View rootView, GameContract.Repository model) {
    return new GamePresenter(rootView, model);
  }

  public static GamePresenter createFromProviders(
      Provider<GameContract.View> gameViewProvider,
      Provider<GameContract.Repository> gameModelProvider,
      Provider<ServiceProvider> rxProvider) {
    GamePresenter instance =
        new GamePresenter(gameViewProvider.get(), gameModelProvider.get());
    // Injection runs after the constructor returns, so anything the helper sets exists only once
    // construction has finished.
    BasePresenterMembersInjector.injectHelper(instance, rxProvider.get());
    return instance;
  }
}
