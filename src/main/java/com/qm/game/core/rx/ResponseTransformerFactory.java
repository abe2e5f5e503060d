/*
 * Dagger-style factory for ResponseTransformer, built from providers of the task executor,
 * scheduler provider, error handler and Gson. get() calls the static provide method, which
 * resolves all four providers and constructs a fresh instance on every call. create only stores
 * the providers, and newInstance bypasses them with ready objects. Any single-instance behaviour
 * has to come from the providers or the component.
 */
package com.qm.game.core.rx;

import com.google.gson.Gson;
import com.qm.game.core.error.ErrorHandler;
import com.qm.game.core.executor.SchedulerProvider;
import com.qm.game.core.executor.TaskExecutor;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory for {@link ResponseTransformer}.
 */
public final class ResponseTransformerFactory implements Factory<ResponseTransformer> {
  private final Provider<TaskExecutor> taskExecutor;
  private final Provider<SchedulerProvider> schedulerProvider;
  private final Provider<ErrorHandler> errorHandler;
  private final Provider<Gson> gson;

  public ResponseTransformerFactory(
      Provider<TaskExecutor> taskExecutor,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<ErrorHandler> errorHandler,
      Provider<Gson> gson) {
    this.taskExecutor = taskExecutor;
    this.schedulerProvider = schedulerProvider;
    this.errorHandler = errorHandler;
    this.gson = gson;
  }

  @Override
  public ResponseTransformer get() {
    // Each call yields a separate ResponseTransformer, and this factory keeps none.
    return provide(taskExecutor, schedulerProvider, errorHandler, gson);
  }

  public static ResponseTransformer provide(
      Provider<TaskExecutor> taskExecutor,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<ErrorHandler> errorHandler,
      Provider<Gson> gson) {
    // The providers are resolved in parameter order, and Gson is read last.
    return new ResponseTransformer(
        taskExecutor.get(), schedulerProvider.get(), errorHandler.get(), gson.get());
  }

  public static ResponseTransformerFactory create(
      Provider<TaskExecutor> taskExecutor,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<ErrorHandler> errorHandler,
      Provider<Gson> gson) {
    return new ResponseTransformerFactory(taskExecutor, schedulerProvider, errorHandler, gson);
  }

  public static ResponseTransformer newInstance(
      TaskExecutor taskExecutor,
      SchedulerProvider schedulerProvider,
      ErrorHandler errorHandler,
      Gson gson) {
    return new ResponseTransformer(taskExecutor, schedulerProvider, errorHandler, gson);
  }
}
