/*
 * Builds MainPresenter instances for dependency injection. Each get call takes a view and a
 * repository from their providers, constructs the presenter, and then hands it to the shared base
 * injector with a ServiceProvider. Nothing is cached, so every get returns a new presenter. The
 * three providers are fixed once in the constructor or in create.
 */
package com.qm.game.main.presenter;

import com.qm.game.app.base.BasePresenterMembersInjector;
import com.qm.game.core.view.ServiceProvider;
import com.qm.game.main.MainContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainPresenterFactory implements Factory {
  private final Provider<MainContract.View> mainViewProvider;

  private final Provider<MainContract.Repository> mainModelProvider;

  private final Provider<ServiceProvider> rxProvider;

  public MainPresenterFactory(
      Provider<MainContract.View> mainViewProvider,
      Provider<MainContract.Repository> mainModelProvider,
      Provider<ServiceProvider> rxProvider) {
    this.mainViewProvider = mainViewProvider;
    this.mainModelProvider = mainModelProvider;
    this.rxProvider = rxProvider;
  }

  @Override
  public Object get() {
    return createPresenter();
  }

  public MainPresenter createPresenter() {
    return createFromProviders(mainViewProvider, mainModelProvider, rxProvider);
  }

  public static MainPresenterFactory create(
      Provider<MainContract.View> mainViewProvider,
      Provider<MainContract.Repository> mainModelProvider,
      Provider<ServiceProvider> rxProvider) {
    return new MainPresenterFactory(mainViewProvider, mainModelProvider, rxProvider);
  }

  /**
   * Builds a presenter without the base injection step, so members have to be injected afterwards,
   * for example with MainPresenterMembersInjector.
   */
  public static MainPresenter newInstance(
      MainContract.View rootView, MainContract.Repository model) {
    return new MainPresenter(rootView, model);
  }

  public static MainPresenter createFromProviders(
      Provider<MainContract.View> mainViewProvider,
      Provider<MainContract.Repository> mainModelProvider,
      Provider<ServiceProvider> rxProvider) {
    MainPresenter instance =
        new MainPresenter(mainViewProvider.get(), mainModelProvider.get());
    // Injection runs after the constructor returns, so anything the helper sets exists only once
    // construction has finished.
    BasePresenterMembersInjector.injectHelper(instance, rxProvider.get());
    return instance;
  }
}
