package com.qm.game.core.executor;

import io.reactivex.Scheduler;

/**
 * The scheduler results are observed on.
 */
public interface SchedulerProvider {

    Scheduler getScheduler();
}
