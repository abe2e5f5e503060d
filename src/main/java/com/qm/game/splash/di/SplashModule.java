/*
 * Binds the splash contract interfaces to their concrete classes and declares the subcomponent
 * that injects SplashActivity. Each binding is an alias: requesting an interface yields the
 * concrete instance, built through its own injectable constructor. Every binding carries
 * DocumentedScope, so one instance is shared within that scope.
 */
package com.qm.game.splash.di;

import com.qm.game.core.scope.DocumentedScope;
import com.qm.game.splash.SplashContract;
import com.qm.game.splash.model.SplashRepository;
import com.qm.game.splash.presenter.SplashPresenter;
import com.qm.game.splash.view.SplashActivity;

import dagger.Binds;
import dagger.Module;
import dagger.android.AndroidInjector;

@Module
public abstract class SplashModule {

    /**
     * The activity itself is seeded into the graph by the subcomponent builder, which is why this
     * binding needs no constructor.
     */
    @DocumentedScope
    @Binds
    abstract SplashContract.View bindView(SplashActivity view);

    @DocumentedScope
    @Binds
    abstract SplashContract.Presenter bindPresenter(SplashPresenter presenter);

    @DocumentedScope
    @Binds
    abstract SplashContract.Model bindRepository(SplashRepository repository);

    /**
     * The per-activity graph that ActivityBindingModule installs for SplashActivity: these bindings, with
     * the activity seeded into it.
     */
    @DocumentedScope
    @dagger.Subcomponent(modules = SplashModule.class)
    public interface Subcomponent extends AndroidInjector<SplashActivity> {
        /**
         * Adds nothing of its own; seedInstance and build come from AndroidInjector.Builder.
         */
        @dagger.Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<SplashActivity> {
        }
    }
}
