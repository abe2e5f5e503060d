/*
 * Binds the web-game contract interfaces to their implementations inside the WebGameActivity
 * subcomponent. Each binding carries DocumentedScope, as does the subcomponent, so within one
 * activity's graph the presenter, repository and view each resolve to one instance.
 */
package com.qm.game.webgame.di;

import com.qm.game.core.scope.DocumentedScope;
import com.qm.game.webgame.GameWebContract;
import com.qm.game.webgame.model.GameWebRepository;
import com.qm.game.webgame.presenter.GameWebPresenter;
import com.qm.game.webgame.view.WebGameActivity;

import dagger.Binds;
import dagger.Module;
import dagger.android.AndroidInjector;

@Module
public abstract class GameWebModule {
    @DocumentedScope
    @Binds
    abstract GameWebContract.GameWebPresenterApi providePresenter(GameWebPresenter presenter);

    @DocumentedScope
    @Binds
    abstract GameWebContract.GameWebModel provideModel(GameWebRepository repository);

    @DocumentedScope
    @Binds
    abstract GameWebContract.GameWebView provideView(WebGameActivity activity);

    /**
     * The per-activity graph that ActivityBindingModule installs for WebGameActivity: these bindings, with
     * the activity seeded into it.
     */
    @DocumentedScope
    @dagger.Subcomponent(modules = GameWebModule.class)
    public interface Subcomponent extends AndroidInjector<WebGameActivity> {
        /**
         * The dagger.android builder takes the activity through seedInstance, which is what lets
         * provideView bind WebGameActivity as the view.
         */
        @dagger.Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<WebGameActivity> {
        }
    }
}
