/*
 * Builds LoginPresenter instances for Dagger. get() resolves the view and model providers,
 * constructs the presenter, and then hands it the ServiceProvider through
 * BasePresenterMembersInjector. Construction has to come first because injectHelper needs the
 * instance. The static newInstance(view, model) overload skips that step, so a presenter made that
 * way has not received a ServiceProvider.
 */
package com.qm.game.login.presenter;

import com.qm.game.app.base.BasePresenterMembersInjector;
import com.qm.game.core.view.ServiceProvider;
import com.qm.game.login.LoginContract;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * @script mvp Presenter 注入依赖
 */
public final class LoginPresenter_Factory implements Factory<LoginPresenter> {
    /**
     * Providers are stored unresolved, so each get() pulls fresh values from all three.
     */
    private final Provider<LoginContract.View> viewProvider;
    private final Provider<LoginContract.Model> modelProvider;
    private final Provider<ServiceProvider> requestManagerProvider;

    public LoginPresenter_Factory(Provider<LoginContract.View> viewProvider,
            Provider<LoginContract.Model> modelProvider,
            Provider<ServiceProvider> requestManagerProvider) {

        this.viewProvider = viewProvider;
        this.modelProvider = modelProvider;
        this.requestManagerProvider = requestManagerProvider;
    }

    @Override
    public LoginPresenter get(){
        return newInstance(viewProvider, modelProvider, requestManagerProvider);
    }

    public static LoginPresenter newInstance(Provider<LoginContract.View> viewProvider,
            Provider<LoginContract.Model> modelProvider,
            Provider<ServiceProvider> requestManagerProvider) {
        LoginPresenter instance =
        new LoginPresenter(viewProvider.get(), modelProvider.get());
        // Field injection after construction: this is the only point where the ServiceProvider
        // reaches the presenter, since its constructor does not take one.
        BasePresenterMembersInjector.injectHelper(instance, requestManagerProvider.get());
        return instance;
    }

    public static LoginPresenter_Factory create(Provider<LoginContract.View> viewProvider,
            Provider<LoginContract.Model> modelProvider,
            Provider<ServiceProvider> requestManagerProvider) {

        return new LoginPresenter_Factory(viewProvider, modelProvider, requestManagerProvider);
    }

    public static LoginPresenter newInstance(LoginContract.View view, LoginContract.Model model) {
        return new LoginPresenter(view, model);
    }
}
