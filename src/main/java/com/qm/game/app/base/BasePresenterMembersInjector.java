package com.qm.game.app.base;

import com.qm.game.core.view.ServiceProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the ServiceProvider every presenter works through.
 */
public final class BasePresenterMembersInjector<V extends com.qm.game.core.view.ViewContracts.BaseView, M extends com.qm.game.core.view.ViewContracts.Callback>
    implements MembersInjector<BasePresenter<V, M>> {
  private final Provider<ServiceProvider> dependencyProvider;

  public BasePresenterMembersInjector(Provider<ServiceProvider> dependencyProvider) {
    this.dependencyProvider = dependencyProvider;
  }

  public static <V extends com.qm.game.core.view.ViewContracts.BaseView, M extends com.qm.game.core.view.ViewContracts.Callback>
      MembersInjector<BasePresenter<V, M>> create(Provider<ServiceProvider> dependencyProvider) {
    return new BasePresenterMembersInjector<V, M>(dependencyProvider);
  }

  @Override
  public void injectMembers(BasePresenter<V, M> instance) {
    injectHelper(instance, dependencyProvider.get());
  }

  public static void injectHelper(BasePresenter instance, ServiceProvider dependency) {
    instance.dependency = dependency;
  }
}
