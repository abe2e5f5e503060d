package com.qm.game.login.di;

import com.qm.game.core.scope.DocumentedScope;
import com.qm.game.login.LoginContract;
import com.qm.game.login.model.LoginRepository;
import com.qm.game.login.presenter.LoginPresenter;
import com.qm.game.login.view.LoginActivity;

import dagger.Binds;
import dagger.Module;
import dagger.android.AndroidInjector;

/**
 * Exposes each concrete class under its contract interface, so the presenter gets LoginActivity as
 * View and LoginRepository as Model.
 */
@Module
public abstract class LoginModule {

    @Binds @DocumentedScope
    abstract LoginContract.View bindView(LoginActivity view);

    @Binds @DocumentedScope
    abstract LoginContract.Model bindRepository(LoginRepository repository);

    @Binds @DocumentedScope
    abstract LoginContract.Presenter bindPresenter(LoginPresenter presenter);

    /**
     * The per-activity graph that ActivityBindingModule installs for LoginActivity: these bindings, with
     * the activity seeded into it.
     */
    @DocumentedScope
    @dagger.Subcomponent(modules = LoginModule.class)
    public interface Subcomponent extends AndroidInjector<LoginActivity> {
        @dagger.Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<LoginActivity> {
        }
    }
}
