/*
 * Turns a BaseView into an RxLifecycle LifecycleTransformer, so a stream ends when the view
 * reaches a chosen lifecycle event. Each of the four static methods first checks the view for
 * null. It then requires the view to implement LifecycleProvider, casts it, and delegates to
 * bindUntilEvent or bindToLifecycle. Any other view type gets an IllegalArgumentException. The
 * methods differ only in which event type they accept.
 */
package com.qm.game.core.lifecycle;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.qm.game.core.mvp.BaseContract;

import io.reactivex.annotations.NonNull;

import dagger.internal.Preconditions;

/**
 * view lifecycle binder, avoid memory leak.
 */
public class LifecycleBinder {

    public LifecycleBinder() {
        // Every construction attempt throws, so the class is reached only through its static
        // methods.
        throw new IllegalArgumentException("This Can't Instantiate");
    }

    /**
     * 根据enum枚举类绑定生命周期
     */
    public static <T> LifecycleTransformer<T> bind(@NonNull BaseContract.BaseView view, Enum event) {
        // A null view fails here before the type check; a non-null view that does not implement
        // LifecycleProvider throws IllegalArgumentException below.
        Preconditions.checkNotNull(view, "view == null");
        if (view instanceof LifecycleProvider) {
            // Because of the raw cast, any Enum compiles here, so matching the event to the kind
            // of events the provider emits is up to the caller.
            return ((LifecycleProvider) view).bindUntilEvent(event);
        }
        throw new IllegalArgumentException("bind lifecycle error");
    }

    /**
     * 根据生命周期事件绑定生命周期
     */
    public static <T> LifecycleTransformer<T> bind(@NonNull BaseContract.BaseView view, com.trello.rxlifecycle2.android.ActivityEvent lifecycleEvent) {
        Preconditions.checkNotNull(view, "view == null");
        if (view instanceof LifecycleProvider) {
            // The instanceof check tests only for LifecycleProvider, not whether this provider
            // emits ActivityEvent values.
            return ((LifecycleProvider) view).bindUntilEvent(lifecycleEvent);
        }
        throw new IllegalArgumentException("bind lifecycle error");
    }


    /**
     * 根据生命周期事件绑定生命周期
     */
    public static <T> LifecycleTransformer<T> bind(@NonNull BaseContract.BaseView view, com.trello.rxlifecycle2.android.FragmentEvent lifecycleEvent) {
        Preconditions.checkNotNull(view, "view == null");
        if (view instanceof LifecycleProvider) {
            // The same check applies as in the ActivityEvent overload, so a FragmentEvent only
            // ends the stream if the provider emits FragmentEvent values.
            return ((LifecycleProvider) view).bindUntilEvent(lifecycleEvent);
        }
        throw new IllegalArgumentException("bind lifecycle error");
    }


    /**
     * 默认绑定生命周期方法
     */
    public static <T> LifecycleTransformer<T> bindToLifecycle(@NonNull BaseContract.BaseView view) {
        Preconditions.checkNotNull(view, "view == null");
        if (view instanceof LifecycleProvider) {
            // The provider picks the ending event itself from its current lifecycle state, instead
            // of taking one from the caller.
            return ((LifecycleProvider) view).bindToLifecycle();
        }
        throw new IllegalArgumentException("bind lifecycle error");
    }
}
