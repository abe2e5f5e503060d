package com.qm.game.app.base;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.OnLifecycleEvent;

import com.qm.game.core.view.ServiceProvider;
import com.qm.game.core.view.ViewContracts;

/**
 * Presenter over a view and a model. When the view has a lifecycle, the model is registered on
 * it (so a repository lets go of its data provider when the screen is destroyed), and so is the
 * presenter, which then drops the model.
 *
 * @param <V> the view
 * @param <M> the model, may be null
 */
public abstract class BasePresenter<V extends ViewContracts.BaseView, M extends ViewContracts.Callback>
        implements ViewContracts.ErrorCallback, LifecycleObserver {

    protected V view;

    protected M model;

    /**
     * Set by the members injector right after construction.
     */
    protected ServiceProvider dependency;

    public BasePresenter(V view, M model) {
        this.view = view;
        this.model = model;
        if (view instanceof LifecycleOwner) {
            Lifecycle lifecycle = ((LifecycleOwner) view).getLifecycle();
            if (model instanceof LifecycleObserver) {
                lifecycle.addObserver((LifecycleObserver) model);
            }
            lifecycle.addObserver(this);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void onDestroy(LifecycleOwner owner) {
        owner.getLifecycle().removeObserver(this);
        model = null;
    }
}
