/*
 * Dagger-style factory that builds RequestTransformers from four providers. get() delegates to the
 * static provide method, which reads one value from each provider on every call, so any sharing of
 * instances depends on those providers and not on this class. create wraps the providers without
 * resolving them, and newInstance skips providers entirely and takes ready dependencies.
 */
package com.qm.game.core.rx;

import com.qm.game.core.error.ErrorHandler;
import com.qm.game.core.executor.SchedulerProvider;
import com.qm.game.core.executor.TaskExecutor;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory for {@link RequestTransformers}.
 */
public final class RequestTransformersFactory implements Factory<RequestTransformers> {
  private final Provider<TaskExecutor> taskExecutor;
  private final Provider<SchedulerProvider> schedulerProvider;
  private final Provider<ErrorHandler> errorHandler;
  private final Provider<ResponseTransformer> responseTransformer;

  public RequestTransformersFactory(
      Provider<TaskExecutor> taskExecutor,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<ErrorHandler> errorHandler,
      Provider<ResponseTransformer> responseTransformer) {
    this.taskExecutor = taskExecutor;
    this.schedulerProvider = schedulerProvider;
    this.errorHandler = errorHandler;
    this.responseTransformer = responseTransformer;
  }

  @Override
  public RequestTransformers get() {
    // A new RequestTransformers is built on each get(), and nothing is cached here.
    return provide(taskExecutor, schedulerProvider, errorHandler, responseTransformer);
  }

  public static RequestTransformers provide(
      Provider<TaskExecutor> taskExecutor,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<ErrorHandler> errorHandler,
      Provider<ResponseTransformer> responseTransformer) {
    // Arguments are read left to right in constructor order, so a provider that throws stops the
    // providers after it from being read.
    return new RequestTransformers(
        taskExecutor.get(),
        schedulerProvider.get(),
        errorHandler.get(),
        responseTransformer.get());
  }

  /**
   * No provider is invoked here, and dependencies are resolved only when get() is called.
   */
  public static RequestTransformersFactory create(
      Provider<TaskExecutor> taskExecutor,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<ErrorHandler> errorHandler,
      Provider<ResponseTransformer> responseTransformer) {
    return new RequestTransformersFactory(
        taskExecutor, schedulerProvider, errorHandler, responseTransformer);
  }

  public static RequestTransformers newInstance(
      TaskExecutor taskExecutor,
      SchedulerProvider schedulerProvider,
      ErrorHandler errorHandler,
      ResponseTransformer responseTransformer) {
    return new RequestTransformers(taskExecutor, schedulerProvider, errorHandler, responseTransformer);
  }
}
