/*
 * Supplies the app-list download screen with its dependencies. It holds three providers, and
 * injectMembers takes one value from each and passes it to BaseActivityInjector, which sets the
 * presenter, the message helper and the fragment injector.
 */
package com.qm.game.taskcenter.view;

import android.support.v4.app.Fragment;

import com.qm.game.app.base.BaseActivityInjector;
import com.qm.game.core.view.ViewProvider;
import com.qm.game.taskcenter.TaskCenterContract;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class AppListDownloadActivity_MembersInjector implements MembersInjector<AppListDownloadActivity> {

    private final Provider<TaskCenterContract.AppListDownPresenting> presenterProvider;

    private final Provider<ViewProvider> dataProvider;

    private final Provider<DispatchingAndroidInjector<Fragment>>
            fragmentInjectorProvider;

    public AppListDownloadActivity_MembersInjector(
            Provider<TaskCenterContract.AppListDownPresenting> presenterProvider,
            Provider<ViewProvider> dataProvider,
            Provider<DispatchingAndroidInjector<Fragment>>
                    fragmentInjectorProvider) {
        this.presenterProvider = presenterProvider;
        this.dataProvider = dataProvider;
        this.fragmentInjectorProvider = fragmentInjectorProvider;
    }

    /**
     * A static factory equivalent to the constructor; it returns the injector through its
     * interface type.
     */
    public static MembersInjector<AppListDownloadActivity> create(
            Provider<TaskCenterContract.AppListDownPresenting> presenterProvider,
            Provider<ViewProvider> dataProvider,
            Provider<DispatchingAndroidInjector<Fragment>>
                    fragmentInjectorProvider) {
        return new AppListDownloadActivity_MembersInjector(
                presenterProvider, dataProvider, fragmentInjectorProvider);
    }

    @Override
    public void injectMembers(AppListDownloadActivity instance) {
        // Each injection calls get() on every provider, so the instance receives whatever each
        // provider yields at that moment.
        BaseActivityInjector.injectPresenter(instance, presenterProvider.get());
        BaseActivityInjector.injectMessageHelper(instance, dataProvider.get());
        BaseActivityInjector.injectFragmentInjector(instance, fragmentInjectorProvider.get());
    }
}
