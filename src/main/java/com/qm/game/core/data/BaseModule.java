package com.qm.game.core.data;

import android.arch.lifecycle.f_2;
import android.arch.lifecycle.h_2;
import android.arch.lifecycle.i_2;
import android.arch.lifecycle.q;

/**
 * Lifecycle-aware module; stops observing and drops the repository when its owner is destroyed.
 */
public class BaseModule implements ModuleMarker, h_2 {
    protected DataRepository repository;

    public BaseModule(DataRepository repository) {
        this.repository = repository;
    }


    @q(a = f_2.a_2.ON_DESTROY)
    void onDestroy(i_2 owner) {
        // Removes itself from the lifecycle before dropping the repository; after destroy,
        // repository is null.
        owner.getLifecycle().b(this);
        repository = null;
    }
}
