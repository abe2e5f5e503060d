/*
 * Performs member injection on SplashActivity. Each injectMembers call pulls a presenter, a
 * ViewProvider and a fragment DispatchingAndroidInjector from their providers and passes them to
 * the BaseActivityInjector setters. The providers are held for the injector's lifetime and
 * resolved only when injection runs, so each activity gets whatever its providers yield at that
 * moment.
 */
package com.qm.game.splash.view;

import android.support.v4.app.Fragment;

import com.qm.game.app.base.BaseActivityInjector;
import com.qm.game.core.view.ViewProvider;
import com.qm.game.splash.SplashContract;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class SplashActivityMembersInjector implements MembersInjector<SplashActivity> {
    private final Provider<SplashContract.Presenter> presenterProvider;
    private final Provider<ViewProvider> messageHelperProvider;
    private final Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;

    public SplashActivityMembersInjector(Provider<SplashContract.Presenter> presenterProvider,
                                         Provider<ViewProvider> messageHelperProvider,
                                         Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider) {
        this.presenterProvider = presenterProvider;
        this.messageHelperProvider = messageHelperProvider;
        this.fragmentInjectorProvider = fragmentInjectorProvider;
    }

    /**
     * The static create mirrors the constructor but returns the MembersInjector interface type.
     */
    public static MembersInjector<SplashActivity> create(Provider<SplashContract.Presenter> presenterProvider,
                                                         Provider<ViewProvider> messageHelperProvider,
                                                         Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider) {
        return new SplashActivityMembersInjector(presenterProvider, messageHelperProvider, fragmentInjectorProvider);
    }

    @Override
    public void injectMembers(SplashActivity instance) {
        // Each provider's get runs once per injection, one for each of the three setters.
        BaseActivityInjector.injectPresenter(instance, presenterProvider.get());
        BaseActivityInjector.injectMessageHelper(instance, messageHelperProvider.get());
        BaseActivityInjector.injectFragmentInjector(instance, fragmentInjectorProvider.get());
    }
}
