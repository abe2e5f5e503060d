package com.qm.game.core.observer;

import d.a.i.e_2;

/**
 * Observer that hands each value to {@link #onValue(Object)} and ignores completion and errors.
 *
 * @param <T> data T
 */
public abstract class ObserverAdapter<T> extends e_2<T> {

    @Override
    public void a_(T t) {
        onValue(t);
    }

    /**
     * Subclasses get each value here; errors and completion never reach them.
     */
    public abstract void onValue(T t);

    @Override
    public void e_() {

    }

    public void cancel() {
        if (!f_()) {
            t_();
        }
    }

    @Override
    public void a(Throwable e) {
        //default do nothing.
    }
}
