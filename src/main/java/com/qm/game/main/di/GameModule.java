/*
 * Dagger module that maps the game contract's Presenter, View and Repository to GamePresenter,
 * MainGameFragment and GameRepository under TypeAndMethodScope. Each scoped binding yields one
 * shared instance per subcomponent graph, so presenter, fragment and repository are single within
 * one fragment's graph.
 */
package com.qm.game.main.di;

import com.qm.game.core.scope.TypeAndMethodScope;
import com.qm.game.main.GameContract;
import com.qm.game.main.model.GameRepository;
import com.qm.game.main.presenter.GamePresenter;
import com.qm.game.main.view.MainGameFragment;

import dagger.Binds;
import dagger.Module;
import dagger.android.AndroidInjector;

@Module
public abstract class GameModule {

    @TypeAndMethodScope
    @Binds
    abstract GameContract.Presenter bindGamePresenter(GamePresenter presenter);

    @TypeAndMethodScope
    @Binds
    abstract GameContract.View bindGameView(MainGameFragment fragment);

    @TypeAndMethodScope
    @Binds
    abstract GameContract.Repository bindGameRepository(GameRepository repository);

    /**
     * The per-fragment graph that ActivityBindingModule installs for MainGameFragment: these bindings, with
     * the fragment seeded into it.
     */
    @TypeAndMethodScope
    @dagger.Subcomponent(modules = GameModule.class)
    public interface Subcomponent extends AndroidInjector<MainGameFragment> {
        /**
         * AndroidInjector.Builder receives the MainGameFragment instance being injected, which
         * supplies the binding that bindGameView maps to the View.
         */
        @dagger.Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<MainGameFragment> {
        }
    }
}
