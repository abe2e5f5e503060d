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
  /**
   * Constructor argument order must match RequestTransformers: task executor, scheduler provider,
   * error handler, then response transformer.
   */
  private final Provider<TaskExecutor> requestService;
  private final Provider<SchedulerProvider> networkChecker;
  private final Provider<ErrorHandler> errorHandler;
  private final Provider<ResponseTransformer> responseTransformer;

  public RequestTransformersFactory(
      Provider<TaskExecutor> requestService,
      Provider<SchedulerProvider> networkChecker,
      Provider<ErrorHandler> errorHandler,
      Provider<ResponseTransformer> responseTransformer) {
    this.requestService = requestService;
    this.networkChecker = networkChecker;
    this.errorHandler = errorHandler;
    this.responseTransformer = responseTransformer;
  }

  @Override
  public RequestTransformers get() {
    // Every get() queries each provider again, so a new RequestTransformers is built per call; no
    // instance is kept here.
    return provide(requestService, networkChecker, errorHandler, responseTransformer);
  }

  public static RequestTransformers provide(
      Provider<TaskExecutor> requestService,
      Provider<SchedulerProvider> networkChecker,
      Provider<ErrorHandler> errorHandler,
      Provider<ResponseTransformer> responseTransformer) {
    return new RequestTransformers(
        requestService.get(),
        networkChecker.get(),
        errorHandler.get(),
        responseTransformer.get());
  }

  public static RequestTransformersFactory create(
      Provider<TaskExecutor> requestService,
      Provider<SchedulerProvider> networkChecker,
      Provider<ErrorHandler> errorHandler,
      Provider<ResponseTransformer> responseTransformer) {
    return new RequestTransformersFactory(
        requestService, networkChecker, errorHandler, responseTransformer);
  }

  /**
   * For callers that already hold the dependencies; providers are bypassed entirely.
   */
  public static RequestTransformers newInstance(
      TaskExecutor requestService,
      SchedulerProvider networkChecker,
      ErrorHandler errorHandler,
      ResponseTransformer responseTransformer) {
    return new RequestTransformers(requestService, networkChecker, errorHandler, responseTransformer);
  }
}
