/*
 * Applies member injection to an already-built SplashPresenter, passing the ServiceProvider to the
 * base presenter's injection helper.
 */
package com.qm.game.splash.presenter;

import com.qm.game.app.base.BasePresenterMembersInjector;
import com.qm.game.core.view.ServiceProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashPresenterMembersInjector implements MembersInjector<SplashPresenter> {
    private final Provider<ServiceProvider> serviceProvider;

    public SplashPresenterMembersInjector(Provider<ServiceProvider> serviceProvider) {
        this.serviceProvider = serviceProvider;
    }

    public static MembersInjector<SplashPresenter> create(Provider<ServiceProvider> serviceProvider) {
        return new SplashPresenterMembersInjector(serviceProvider);
    }

    @Override
    public void injectMembers(SplashPresenter instance) {
        // The provider is resolved at injection time, not when this injector is created.
        BasePresenterMembersInjector.injectHelper(instance, serviceProvider.get());
    }
}
