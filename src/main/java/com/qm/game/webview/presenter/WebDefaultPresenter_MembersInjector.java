/*
 * Injects an existing WebDefaultPresenter by taking a ServiceProvider from its provider and
 * passing it to BasePresenterMembersInjector.injectHelper, the same step
 * WebDefaultPresenterFactory performs after construction.
 */
package com.qm.game.webview.presenter;

import com.qm.game.app.base.BasePresenterMembersInjector;
import com.qm.game.core.view.ServiceProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WebDefaultPresenter_MembersInjector implements MembersInjector<WebDefaultPresenter> {
  private final Provider<ServiceProvider> injectorProvider;

  public WebDefaultPresenter_MembersInjector(Provider<ServiceProvider> injectorProvider) {
    this.injectorProvider = injectorProvider;
  }

  public static MembersInjector<WebDefaultPresenter> create(Provider<ServiceProvider> injectorProvider) {
    return new WebDefaultPresenter_MembersInjector(injectorProvider);
  }

  @Override
  public void injectMembers(WebDefaultPresenter instance) {
    // A fresh provider.get() is made on every injection call.
    BasePresenterMembersInjector.injectHelper(instance, injectorProvider.get());
  }
}
