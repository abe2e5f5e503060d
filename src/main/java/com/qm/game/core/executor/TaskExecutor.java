package com.qm.game.core.executor;

import java.util.concurrent.Executor;

/**
 * Runs the work of requests off the main thread; RequestTransformers and ResponseTransformer
 * subscribe on it through Schedulers.from.
 */
public interface TaskExecutor extends Executor {
}
