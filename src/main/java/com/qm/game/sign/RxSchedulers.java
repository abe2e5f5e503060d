package com.qm.game.sign;

import d.a.aj;
import d.a.l_2;
import d.a.r;

public class RxSchedulers {
    /**
     * subscribeScheduler is passed to c and observeScheduler to a, in that order. The two helpers
     * below each perform one of these steps alone.
     */
    public static <T> l_2<T> applySchedulers(l_2<T> observable, final aj subscribeScheduler, final aj observeScheduler) {
        return observable.a(new r<T, T>() {
            @Override
            public org.c.b_2<T> a(l_2<T> upstream) {
                return upstream.c(subscribeScheduler).a(observeScheduler);
            }
        });
    }

    public static <T> l_2<T> observeOnScheduler(l_2<T> observable, final aj observeScheduler) {
        return observable.a(new r<T, T>() {
            @Override
            public org.c.b_2<T> a(l_2<T> upstream) {
                return upstream.a(observeScheduler);
            }
        });
    }

    public static <T> l_2<T> subscribeOnScheduler(l_2<T> observable, final aj subscribeScheduler) {
        return observable.a(new r<T, T>() {
            @Override
            public org.c.b_2<T> a(l_2<T> upstream) {
                return upstream.c(subscribeScheduler);
            }
        });
    }
}
