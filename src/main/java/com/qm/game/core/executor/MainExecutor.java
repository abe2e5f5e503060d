/*
 * Supplies the RxAndroid main-thread scheduler, on which request results are observed.
 */
package com.qm.game.core.executor;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

import javax.inject.Inject;

/**
 * Hands results to the main thread.
 */
public class MainExecutor implements SchedulerProvider {

    @Inject
    public MainExecutor() {
    }

    @Override
    public Scheduler getScheduler() {
        return AndroidSchedulers.mainThread();
    }
}
