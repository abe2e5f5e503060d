package com.qm.game.core.lifecycle;

import com.d.a.b_2;
import com.d.a.c_2;
import com.qm.game.core.mvp.BaseContract;

import d.a.b.f_2;

import dagger.internal.Preconditions;

/**
 * view lifecycle binder, avoid memory leak.
 */
public class LifecycleBinder {

    /**
     * Never usable: this public constructor always throws, so only the static bind methods are
     * meant to be called.
     */
    public LifecycleBinder() {
        throw new IllegalArgumentException("This Can't Instantiate");
    }

    /**
     * 根据enum枚举类绑定生命周期
     */
    public static <T> c_2<T> bind(@f_2 BaseContract.BaseView view, Enum event) {
        // A null view fails here before the type check; a non-null view that does not implement
        // b_2 throws IllegalArgumentException below.
        Preconditions.checkNotNull(view, "view == null");
        if (view instanceof b_2) {
            return ((b_2) view).a(event);
        }
        throw new IllegalArgumentException("bind lifecycle error");
    }

    /**
     * 根据生命周期事件绑定生命周期
     */
    public static <T> c_2<T> bind(@f_2 BaseContract.BaseView view, com.d.a.a.a_2 lifecycleEvent) {
        Preconditions.checkNotNull(view, "view == null");
        if (view instanceof b_2) {
            return ((b_2) view).a(lifecycleEvent);
        }
        throw new IllegalArgumentException("bind lifecycle error");
    }


    /**
     * 根据生命周期事件绑定生命周期
     */
    public static <T> c_2<T> bind(@f_2 BaseContract.BaseView view, com.d.a.a.c_2 lifecycleEvent) {
        Preconditions.checkNotNull(view, "view == null");
        if (view instanceof b_2) {
            return ((b_2) view).a(lifecycleEvent);
        }
        throw new IllegalArgumentException("bind lifecycle error");
    }


    /**
     * 默认绑定生命周期方法
     */
    public static <T> c_2<T> bindToLifecycle(@f_2 BaseContract.BaseView view) {
        Preconditions.checkNotNull(view, "view == null");
        if (view instanceof b_2) {
            return ((b_2) view).o();
        }
        throw new IllegalArgumentException("bind lifecycle error");
    }
}
