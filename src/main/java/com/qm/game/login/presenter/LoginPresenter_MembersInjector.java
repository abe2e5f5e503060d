/*
 * Injects the ServiceProvider into a LoginPresenter that already exists, which Dagger uses when it
 * fills members of an instance it did not construct. It delegates to the same
 * BasePresenterMembersInjector.injectHelper call that LoginPresenter_Factory uses.
 */
package com.qm.game.login.presenter;

import com.qm.game.app.base.BasePresenterMembersInjector;
import com.qm.game.core.view.ServiceProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * @script mvp Presenter 注入依赖
 */
public final class LoginPresenter_MembersInjector implements MembersInjector<LoginPresenter> {
    private final Provider<ServiceProvider> requestManagerProvider;

    public LoginPresenter_MembersInjector(Provider<ServiceProvider> requestManagerProvider) {

        this.requestManagerProvider = requestManagerProvider;
    }

    public static MembersInjector<LoginPresenter> create(
      Provider<ServiceProvider> requestManagerProvider) {
        return new LoginPresenter_MembersInjector(requestManagerProvider);
    }

    @Override
    public void injectMembers(LoginPresenter instance) {
        // The provider is resolved on each call, so each presenter gets whatever ServiceProvider
        // it returns at that moment.
        BasePresenterMembersInjector.injectHelper(instance, requestManagerProvider.get());
    }
}
