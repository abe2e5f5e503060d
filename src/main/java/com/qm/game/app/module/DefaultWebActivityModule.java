/*
 * Gives DefaultWebActivity its own graph. The subcomponent installs this module, its builder
 * carries the activity instance in, and the bindings expose that instance, the default presenter
 * and the default repository as the contract's View, Presenter and Repository.
 */
package com.qm.game.app.module;

import com.qm.game.core.scope.DocumentedScope;
import com.qm.game.webview.WebViewContract;
import com.qm.game.webview.model.WebDefaultRepository;
import com.qm.game.webview.presenter.WebDefaultPresenter;
import com.qm.game.webview.view.DefaultWebActivity;

import dagger.Binds;
import dagger.Module;
import dagger.android.AndroidInjector;

/**
 * Binds WebViewContract with DefaultWebActivity as the view, and holds the activity's subcomponent.
 */
@Module
public abstract class DefaultWebActivityModule {

    /**
     * This alias works because AndroidInjector.Builder seeds the activity instance into the
     * subcomponent.
     */
    @DocumentedScope
    @Binds
    abstract WebViewContract.View bindView(DefaultWebActivity activity);

    /**
     * Scoped to the subcomponent, so each injected DefaultWebActivity gets one presenter and one
     * repository for the life of its graph.
     */
    @DocumentedScope
    @Binds
    abstract WebViewContract.Presenter bindPresenter(WebDefaultPresenter presenter);

    @DocumentedScope
    @Binds
    abstract WebViewContract.Repository bindRepository(WebDefaultRepository repository);

    /**
     * The per-activity graph that ActivityBindingModule installs for DefaultWebActivity.
     */
    @DocumentedScope
    @dagger.Subcomponent(modules = DefaultWebActivityModule.class)
    public interface Subcomponent extends AndroidInjector<DefaultWebActivity> {
        @dagger.Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<DefaultWebActivity> {
        }
    }
}
