/*
 * Base repository that holds a DataRepository, the application Context taken from it, and a
 * component set through setComponent. As a lifecycle observer, it unregisters itself and releases
 * the provider when its owner is destroyed.
 */
package com.qm.game.core.data;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.Context;

import com.qm.game.core.view.ViewContracts;

/**
 * Lifecycle-aware repository holding a component; stops observing and drops the data provider
 * when its owner is destroyed.
 */
public class BaseRepository<B extends ViewContracts.Component> implements LifecycleObserver, ViewContracts.ComponentHolder<B> {

    protected DataRepository dataProvider;

    protected Context appContext;

    protected B component;

    public BaseRepository(DataRepository provider) {
        this.dataProvider = provider;
        // The provider must be non-null here, because its application is read immediately.
        this.appContext = provider.getApplication().getApplicationContext();
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    void onDestroy(LifecycleOwner owner) {
        owner.getLifecycle().removeObserver(this);
        // Subclasses must not use dataProvider after destroy, although appContext and component
        // stay set.
        dataProvider = null;
    }

    @Override
    public void setComponent(B b) {
        this.component = b;
    }
}
