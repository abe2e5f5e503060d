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
  /**
   * Constructor argument order must match ResponseTransformer: task executor, scheduler provider,
   * error handler, then Gson.
   */
  private final Provider<TaskExecutor> requestService;
  private final Provider<SchedulerProvider> networkChecker;
  private final Provider<ErrorHandler> errorHandler;
  private final Provider<Gson> gson;

  public ResponseTransformerFactory(
      Provider<TaskExecutor> requestService,
      Provider<SchedulerProvider> networkChecker,
      Provider<ErrorHandler> errorHandler,
      Provider<Gson> gson) {
    this.requestService = requestService;
    this.networkChecker = networkChecker;
    this.errorHandler = errorHandler;
    this.gson = gson;
  }

  @Override
  public ResponseTransformer get() {
    // Each get() asks every provider again and builds a new ResponseTransformer; this factory
    // keeps no instance of its own.
    return provide(requestService, networkChecker, errorHandler, gson);
  }

  public static ResponseTransformer provide(
      Provider<TaskExecutor> requestService,
      Provider<SchedulerProvider> networkChecker,
      Provider<ErrorHandler> errorHandler,
      Provider<Gson> gson) {
    return new ResponseTransformer(
        requestService.get(), networkChecker.get(), errorHandler.get(), gson.get());
  }

  /**
   * create wraps the providers for later calls; newInstance below skips providers and takes ready
   * objects.
   */
  public static ResponseTransformerFactory create(
      Provider<TaskExecutor> requestService,
      Provider<SchedulerProvider> networkChecker,
      Provider<ErrorHandler> errorHandler,
      Provider<Gson> gson) {
    return new ResponseTransformerFactory(requestService, networkChecker, errorHandler, gson);
  }

  public static ResponseTransformer newInstance(
      TaskExecutor requestService,
      SchedulerProvider networkChecker,
      ErrorHandler errorHandler,
      Gson gson) {
    return new ResponseTransformer(requestService, networkChecker, errorHandler, gson);
  }
}
