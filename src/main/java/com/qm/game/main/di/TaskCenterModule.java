/*
 * Dagger module that maps the task-center contract to TaskCenterPresenter, TaskCenterFragment and
 * TaskCenterRepository, all under TypeAndMethodScope. Within one fragment's subcomponent, every
 * request for a contract type returns the same scoped instance.
 */
package com.qm.game.main.di;

import com.qm.game.core.scope.TypeAndMethodScope;
import com.qm.game.main.TaskCenterContract;
import com.qm.game.main.model.TaskCenterRepository;
import com.qm.game.main.presenter.TaskCenterPresenter;
import com.qm.game.main.view.TaskCenterFragment;

import dagger.Binds;
import dagger.Module;
import dagger.android.AndroidInjector;

@Module
public abstract class TaskCenterModule {

    @TypeAndMethodScope
    @Binds
    abstract TaskCenterContract.Presenter bindTaskCenterPresenter(TaskCenterPresenter presenter);

    @TypeAndMethodScope
    @Binds
    abstract TaskCenterContract.View bindTaskCenterView(TaskCenterFragment fragment);

    @TypeAndMethodScope
    @Binds
    abstract TaskCenterContract.Repository bindTaskCenterRepository(TaskCenterRepository repository);

    /**
     * The per-fragment graph that ActivityBindingModule installs for TaskCenterFragment: these bindings, with
     * the fragment seeded into it.
     */
    @TypeAndMethodScope
    @dagger.Subcomponent(modules = TaskCenterModule.class)
    public interface Subcomponent extends AndroidInjector<TaskCenterFragment> {
        /**
         * AndroidInjector.Builder takes the TaskCenterFragment being injected and binds it, which
         * is what bindTaskCenterView maps to the View.
         */
        @dagger.Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<TaskCenterFragment> {
        }
    }
}
