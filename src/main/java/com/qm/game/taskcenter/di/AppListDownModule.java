/*
 * Dagger bindings that tie the three contract interfaces to their concrete classes, all under
 * DocumentedScope, so within one Subcomponent the presenter, repository and view are each a single
 * shared instance.
 */
package com.qm.game.taskcenter.di;

import com.qm.game.core.scope.DocumentedScope;
import com.qm.game.taskcenter.TaskCenterContract;
import com.qm.game.taskcenter.model.AppListDownRepository;
import com.qm.game.taskcenter.presenter.AppListDownPresenter;
import com.qm.game.taskcenter.view.AppListDownloadActivity;

import dagger.Binds;
import dagger.Module;
import dagger.android.AndroidInjector;

@Module
public abstract class AppListDownModule {

    @DocumentedScope
    @Binds
    abstract TaskCenterContract.AppListDownPresenting bindPresenter(AppListDownPresenter mTaskNewbieViewFragment);

    @DocumentedScope
    @Binds
    abstract TaskCenterContract.AppListDownModel bindModel(AppListDownRepository mRepository);

    @DocumentedScope
    @Binds
    abstract TaskCenterContract.AppListDownView bindView(AppListDownloadActivity mAppListDownloadActivity);

    /**
     * The per-activity graph that ActivityBindingModule installs for AppListDownloadActivity: these bindings, with
     * the activity seeded into it.
     */
    @DocumentedScope
    @dagger.Subcomponent(modules = AppListDownModule.class)
    public interface Subcomponent extends AndroidInjector<AppListDownloadActivity> {
        /**
         * Dagger implements this builder; the activity passed through AndroidInjector.Builder's
         * seedInstance is what bindView then serves as the view, which the presenter's constructor
         * needs.
         */
        @dagger.Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<AppListDownloadActivity> {
        }
    }
}
