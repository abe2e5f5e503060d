/*
 * Dagger factory that builds SplashPresenter in two steps: constructor injection of the view and
 * the model, then member injection of the ServiceProvider through BasePresenterMembersInjector.
 * get and the provider-based newInstance both follow that sequence. The two-argument newInstance
 * only constructs the presenter.
 */
package com.qm.game.splash.presenter;

import com.qm.game.app.base.BasePresenterMembersInjector;
import com.qm.game.core.view.ServiceProvider;
import com.qm.game.splash.SplashContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SplashPresenterFactory implements Factory<SplashPresenter> {
    private final Provider<SplashContract.View> viewProvider;
    private final Provider<SplashContract.Model> modelProvider;
    private final Provider<ServiceProvider> serviceProvider;

    public SplashPresenterFactory(Provider<SplashContract.View> viewProvider,
                                  Provider<SplashContract.Model> modelProvider,
                                  Provider<ServiceProvider> serviceProvider) {
        this.viewProvider = viewProvider;
        this.modelProvider = modelProvider;
        this.serviceProvider = serviceProvider;
    }

    @Override
    public SplashPresenter get() {
        // Every call resolves all three providers and constructs a new presenter; nothing is
        // cached in this factory.
        return newInstance(viewProvider, modelProvider, serviceProvider);
    }

    public static SplashPresenter newInstance(Provider<SplashContract.View> viewProvider,
                                              Provider<SplashContract.Model> modelProvider,
                                              Provider<ServiceProvider> serviceProvider) {
        SplashPresenter instance = new SplashPresenter(viewProvider.get(), modelProvider.get());
        // The helper is applied after construction, the same step SplashPresenterMembersInjector
        // performs for instances built elsewhere.
        BasePresenterMembersInjector.injectHelper(instance, serviceProvider.get());
        return instance;
    }

    public static SplashPresenterFactory create(Provider<SplashContract.View> viewProvider,
                                                Provider<SplashContract.Model> modelProvider,
                                                Provider<ServiceProvider> serviceProvider) {
        return new SplashPresenterFactory(viewProvider, modelProvider, serviceProvider);
    }

    /**
     * Builds a presenter from ready objects and skips the ServiceProvider member injection done by
     * the provider-based overload.
     */
    public static SplashPresenter newInstance(SplashContract.View view, SplashContract.Model model) {
        return new SplashPresenter(view, model);
    }
}
