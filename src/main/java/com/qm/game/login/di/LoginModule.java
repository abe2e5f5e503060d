package com.qm.game.login.di;

import com.qm.game.core.scope.DocumentedScope;
import com.qm.game.login.LoginContract;
import com.qm.game.login.model.LoginRepository;
import com.qm.game.login.presenter.LoginPresenter;
import com.qm.game.login.view.LoginActivity;

import dagger.Binds;
import dagger.Module;

/**
 * Exposes each concrete class under its contract interface, so the presenter gets LoginActivity as
 * View2 and LoginRepository as Model.
 */
@Module
public abstract class LoginModule {

    @Binds @DocumentedScope
    abstract LoginContract.View2 bindView(LoginActivity view);

    @Binds @DocumentedScope
    abstract LoginContract.Model bindRepository(LoginRepository repository);

    @Binds @DocumentedScope
    abstract LoginContract.Presenter bindPresenter(LoginPresenter presenter);

}
