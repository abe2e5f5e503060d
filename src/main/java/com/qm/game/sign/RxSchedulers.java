/*
 * Applies RxJava scheduler choices to a Flowable by composing it with a transformer. Each method
 * returns a new Flowable that carries the chosen schedulers.
 */
package com.qm.game.sign;

import io.reactivex.Scheduler;
import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;

public class RxSchedulers {
    /**
     * subscribeScheduler is passed to subscribeOn and observeScheduler to observeOn, in that order.
     * The two helpers below each perform one of these steps alone.
     */
    public static <T> Flowable<T> applySchedulers(Flowable<T> observable, final Scheduler subscribeScheduler, final Scheduler observeScheduler) {
        return observable.compose(new FlowableTransformer<T, T>() {
            @Override
            public org.reactivestreams.Publisher<T> apply(Flowable<T> upstream) {
                return upstream.subscribeOn(subscribeScheduler).observeOn(observeScheduler);
            }
        });
    }

    /**
     * Only emissions after this point move to observeScheduler; the thread the subscription runs
     * on is left to the caller or to an upstream subscribeOn.
     */
    public static <T> Flowable<T> observeOnScheduler(Flowable<T> observable, final Scheduler observeScheduler) {
        return observable.compose(new FlowableTransformer<T, T>() {
            @Override
            public org.reactivestreams.Publisher<T> apply(Flowable<T> upstream) {
                return upstream.observeOn(observeScheduler);
            }
        });
    }

    /**
     * subscribeOn sets the thread that subscribes to the source; if the chain already has a
     * subscribeOn closer to the source, that one takes effect instead.
     */
    public static <T> Flowable<T> subscribeOnScheduler(Flowable<T> observable, final Scheduler subscribeScheduler) {
        return observable.compose(new FlowableTransformer<T, T>() {
            @Override
            public org.reactivestreams.Publisher<T> apply(Flowable<T> upstream) {
                return upstream.subscribeOn(subscribeScheduler);
            }
        });
    }
}
