/*
 * Dagger module that binds the TaskExecutor interface to CoreThreadPool and SchedulerProvider to
 * MainExecutor, each held once per RuntimeScope component, so all injection points share one
 * instance.
 */
package com.qm.game.core.rx;

import com.qm.game.core.scope.RuntimeScope;
import com.qm.game.core.executor.CoreThreadPool;
import com.qm.game.core.executor.MainExecutor;
import com.qm.game.core.executor.SchedulerProvider;
import com.qm.game.core.executor.TaskExecutor;

import dagger.Binds;
import dagger.Module;

/**
 * Binds the core executor and scheduler implementations.
 */
@Module
public abstract class CoreModule {

    @RuntimeScope
    @Binds
    abstract TaskExecutor bindTaskExecutor(CoreThreadPool executor);

    @RuntimeScope
    @Binds
    abstract SchedulerProvider bindSchedulerProvider(MainExecutor provider);
}
