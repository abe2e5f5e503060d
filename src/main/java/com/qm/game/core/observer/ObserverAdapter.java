package com.qm.game.core.observer;

import io.reactivex.observers.DisposableObserver;

/**
 * Observer that hands each value to {@link #onValue(Object)} and ignores completion and errors.
 *
 * @param <T> data T
 */
public abstract class ObserverAdapter<T> extends DisposableObserver<T> {

    @Override
    public void onNext(T t) {
        onValue(t);
    }

    /**
     * Subclasses get each value here; errors and completion never reach them.
     */
    public abstract void onValue(T t);

    @Override
    public void onComplete() {

    }

    public void cancel() {
        if (!isDisposed()) {
            dispose();
        }
    }

    @Override
    public void onError(Throwable e) {
        onFailure(e);
    }

    /**
     * Subclasses that care about errors override this; by default it does nothing.
     */
    public void onFailure(Throwable e) {
        //default do nothing.
    }
}
