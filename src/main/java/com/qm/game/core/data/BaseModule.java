package com.qm.game.core.data;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.OnLifecycleEvent;

/**
 * Lifecycle-aware module; stops observing and drops the repository when its owner is destroyed.
 */
public class BaseModule implements ModuleMarker, LifecycleObserver {
    protected DataRepository repository;

    public BaseModule(DataRepository repository) {
        this.repository = repository;
    }


    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    void onDestroy(LifecycleOwner owner) {
        // Removes itself from the lifecycle before dropping the repository; after destroy,
        // repository is null.
        owner.getLifecycle().removeObserver(this);
        repository = null;
    }
}
