package com.qm.game.main.di;

import com.qm.game.core.scope.TypeAndMethodScope;
import com.qm.game.main.TaskCenterContract;
import com.qm.game.main.model.TaskCenterRepository;
import com.qm.game.main.presenter.TaskCenterPresenter;
import com.qm.game.main.view.TaskCenterFragment;

import dagger.Binds;
import dagger.Module;

/**
 * Binds TaskCenterContract with the fragment as the view. All three bindings share
 * TypeAndMethodScope, so they come from one scoped component.
 */
@Module
public abstract class TaskCenterModule {

    @TypeAndMethodScope
    @Binds
    abstract TaskCenterContract.Presenter bindTaskCenterPresenter(TaskCenterPresenter presenter);

    @TypeAndMethodScope
    @Binds
    abstract TaskCenterContract.View2 bindTaskCenterView(TaskCenterFragment fragment);

    @TypeAndMethodScope
    @Binds
    abstract TaskCenterContract.Repository bindTaskCenterRepository(TaskCenterRepository repository);
}
