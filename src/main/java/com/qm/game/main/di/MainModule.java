package com.qm.game.main.di;

import com.qm.game.core.scope.DocumentedScope;
import com.qm.game.main.MainContract;
import com.qm.game.main.model.MainRepository;
import com.qm.game.main.presenter.MainPresenter;
import com.qm.game.main.view.MainActivity;

import dagger.Binds;
import dagger.Module;

/**
 * Same pattern as GameModule, but under DocumentedScope, with MainActivity itself serving as
 * MainContract.View2.
 */
@Module
public abstract class MainModule {

    @DocumentedScope
    @Binds
    abstract MainContract.Presenter bindMainPresenter(MainPresenter presenter);

    @DocumentedScope
    @Binds
    abstract MainContract.View2 bindMainView(MainActivity activity);

    @DocumentedScope
    @Binds
    abstract MainContract.Repository bindMainRepository(MainRepository repository);
}
