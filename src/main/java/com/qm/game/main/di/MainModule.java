package com.qm.game.main.di;

import com.qm.game.core.scope.DocumentedScope;
import com.qm.game.main.MainContract;
import com.qm.game.main.model.MainRepository;
import com.qm.game.main.presenter.MainPresenter;
import com.qm.game.main.view.MainActivity;

import dagger.Binds;
import dagger.Module;
import dagger.android.AndroidInjector;

/**
 * Same pattern as GameModule, but under DocumentedScope, with MainActivity itself serving as
 * MainContract.View.
 */
@Module
public abstract class MainModule {

    @DocumentedScope
    @Binds
    abstract MainContract.Presenter bindMainPresenter(MainPresenter presenter);

    @DocumentedScope
    @Binds
    abstract MainContract.View bindMainView(MainActivity activity);

    @DocumentedScope
    @Binds
    abstract MainContract.Repository bindMainRepository(MainRepository repository);

    /**
     * The per-activity graph that ActivityBindingModule installs for MainActivity: these bindings, with
     * the activity seeded into it.
     */
    @DocumentedScope
    @dagger.Subcomponent(modules = MainModule.class)
    public interface Subcomponent extends AndroidInjector<MainActivity> {
        @dagger.Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<MainActivity> {
        }
    }
}
