/*
 * Supplies RequestTransformers for Dagger by calling the module's provideRequestTransformers with
 * four dependencies. The instance get() and the static get follow one path: they resolve the
 * providers in order (executor, scheduler provider, error handler, response transformer) and pass
 * the values to provideRequestTransformers. That method throws NullPointerException if the module
 * returns null. Nothing is cached here, so every get() resolves all four providers again and asks
 * the module for a new object.
 */
package com.qm.game.app.module;

import com.qm.game.core.error.ErrorHandler;
import com.qm.game.core.rx.RequestTransformers;
import com.qm.game.core.rx.ResponseTransformer;
import com.qm.game.core.executor.SchedulerProvider;
import com.qm.game.core.executor.TaskExecutor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ClientProvider implements Factory<RequestTransformers> {
  private final NetModule module;

  private final Provider<TaskExecutor> executorProvider;

  private final Provider<SchedulerProvider> schedulerProviderProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<ResponseTransformer> responseTransformerProvider;

  /**
   * The module and providers are stored as given, with no null check. A null provider fails only
   * when get() is called.
   */
  public ClientProvider(NetModule module, Provider<TaskExecutor> executorProvider,
      Provider<SchedulerProvider> schedulerProviderProvider, Provider<ErrorHandler> errorHandlerProvider,
      Provider<ResponseTransformer> responseTransformerProvider) {
    this.module = module;
    this.executorProvider = executorProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.responseTransformerProvider = responseTransformerProvider;
  }

  @Override
  public RequestTransformers get() {
    // The provider order must match provideRequestTransformers' parameters: executor, scheduler
    // provider, error handler, response transformer.
    return provideRequestTransformers(module, executorProvider.get(), schedulerProviderProvider.get(), errorHandlerProvider.get(), responseTransformerProvider.get());
  }

  /**
   * Static form of get() for callers that hold the module and providers but no factory object. It
   * takes the same path and gives the same result as the instance method.
   */
  public static RequestTransformers get(NetModule instance, Provider<TaskExecutor> executorProvider,
      Provider<SchedulerProvider> schedulerProviderProvider, Provider<ErrorHandler> errorHandlerProvider,
      Provider<ResponseTransformer> responseTransformerProvider) {
    return provideRequestTransformers(instance, executorProvider.get(), schedulerProviderProvider.get(), errorHandlerProvider.get(), responseTransformerProvider.get());
  }

  public static ClientProvider create(NetModule module, Provider<TaskExecutor> executorProvider,
      Provider<SchedulerProvider> schedulerProviderProvider, Provider<ErrorHandler> errorHandlerProvider,
      Provider<ResponseTransformer> responseTransformerProvider) {
    return new ClientProvider(module, executorProvider, schedulerProviderProvider, errorHandlerProvider, responseTransformerProvider);
  }

  /**
   * This message surfaces when the module's method returns null, so the failure points to
   * NetModule's provider method rather than to this class.
   */
  public static RequestTransformers provideRequestTransformers(NetModule instance, TaskExecutor executor,
      SchedulerProvider schedulerProvider, ErrorHandler errorHandler, ResponseTransformer responseTransformer) {
    return Preconditions.checkNotNull(instance.provideRequestTransformers(executor, schedulerProvider, errorHandler, responseTransformer), "Cannot return null from a non-@Nullable @Provides method");
  }
}
