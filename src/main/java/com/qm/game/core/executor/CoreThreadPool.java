/*
 * Runs request work on a fixed-size pool whose threads start on demand and end when idle.
 */
package com.qm.game.core.executor;

import android.support.annotation.NonNull;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

/**
 * The app's worker pool: as many core threads as processors, idle ones time out after 30 seconds.
 */
public class CoreThreadPool implements TaskExecutor {

    /**
     * At least two threads even on a single-core device; on an eight-core device, eight.
     */
    private static final int CORE_POOL_SIZE = Math.max(2, Runtime.getRuntime().availableProcessors());

    private static final long KEEP_ALIVE_SECONDS = 30L;

    private final ThreadPoolExecutor executor;

    @Inject
    public CoreThreadPool() {
        // Core size equals max size and the queue is unbounded, so the pool never grows past
        // CORE_POOL_SIZE; extra tasks wait in the queue.
        executor = new ThreadPoolExecutor(CORE_POOL_SIZE, CORE_POOL_SIZE, KEEP_ALIVE_SECONDS,
                TimeUnit.SECONDS, new LinkedBlockingQueue<>(), new CoreThreadFactory());
        // Core threads also end after 30 idle seconds, so an idle app holds no worker threads.
        executor.allowCoreThreadTimeOut(true);
    }

    @Override
    public void execute(@NonNull Runnable runnable) {
        executor.execute(runnable);
    }

    private static final class CoreThreadFactory implements ThreadFactory {
        private final AtomicInteger count = new AtomicInteger();

        @Override
        public Thread newThread(@NonNull Runnable runnable) {
            Thread thread = new Thread(runnable, "KM_CORE_THREAD_" + count.incrementAndGet());
            // Daemon threads do not keep the JVM alive. Their names count up from
            // KM_CORE_THREAD_1.
            thread.setDaemon(true);
            return thread;
        }
    }
}
