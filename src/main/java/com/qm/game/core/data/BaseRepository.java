package com.qm.game.core.data;

import android.arch.lifecycle.f_2;
import android.arch.lifecycle.h_2;
import android.arch.lifecycle.i_2;
import android.arch.lifecycle.q;
import android.content.Context;

import com.qm.game.core.view.ViewContracts;

/**
 * Lifecycle-aware repository holding a component; stops observing and drops the data provider
 * when its owner is destroyed.
 */
public class BaseRepository<B extends ViewContracts.Component> implements h_2, ViewContracts.ComponentHolder<B> {

    protected DataRepository dataProvider;

    protected Context appContext;

    protected B component;

    public BaseRepository(DataRepository provider) {
        this.dataProvider = provider;
        // The provider must not be null here; only the application context is kept.
        this.appContext = provider.getApplication().getApplicationContext();
    }

    @q(a = f_2.a_2.ON_DESTROY)
    void onDestroy(i_2 owner) {
        owner.getLifecycle().b(this);
        // Drops the provider after unregistering; component and appContext are kept.
        dataProvider = null;
    }

    @Override
    public void setComponent(B b) {
        this.component = b;
    }
}
