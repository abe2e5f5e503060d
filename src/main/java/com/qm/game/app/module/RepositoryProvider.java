/*
 * Supplies the ResponseTransformer binding by calling the module's provideResponseTransformer with
 * a task executor, scheduler provider, error handler and Gson. The instance get() and the static
 * get resolve the four providers in that order and pass the values on. provideResponseTransformer
 * turns a null result from the module into a NullPointerException with a fixed message.
 * ClientProvider and ProxyDataManager both consume this type.
 */
package com.qm.game.app.module;

import com.google.gson.Gson;
import com.qm.game.core.error.ErrorHandler;
import com.qm.game.core.rx.ResponseTransformer;
import com.qm.game.core.executor.SchedulerProvider;
import com.qm.game.core.executor.TaskExecutor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryProvider implements Factory<ResponseTransformer> {
  private final NetModule module;

  private final Provider<TaskExecutor> executorProvider;

  private final Provider<SchedulerProvider> schedulerProviderProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<Gson> gsonProvider;

  /**
   * Providers are stored without checks. A null one fails only when get() runs.
   */
  public RepositoryProvider(NetModule module, Provider<TaskExecutor> executorProvider,
      Provider<SchedulerProvider> schedulerProviderProvider, Provider<ErrorHandler> errorHandlerProvider,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.executorProvider = executorProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public ResponseTransformer get() {
    // Each get() resolves all four providers anew, in the same order that
    // provideResponseTransformer expects.
    return provideResponseTransformer(module, executorProvider.get(), schedulerProviderProvider.get(), errorHandlerProvider.get(), gsonProvider.get());
  }

  /**
   * Static form for callers holding the module and providers. It behaves the same as the instance
   * get().
   */
  public static ResponseTransformer get(NetModule instance, Provider<TaskExecutor> executorProvider,
      Provider<SchedulerProvider> schedulerProviderProvider, Provider<ErrorHandler> errorHandlerProvider,
      Provider<Gson> gsonProvider) {
    return provideResponseTransformer(instance, executorProvider.get(), schedulerProviderProvider.get(), errorHandlerProvider.get(), gsonProvider.get());
  }

  public static RepositoryProvider create(NetModule module, Provider<TaskExecutor> executorProvider,
      Provider<SchedulerProvider> schedulerProviderProvider, Provider<ErrorHandler> errorHandlerProvider,
      Provider<Gson> gsonProvider) {
    return new RepositoryProvider(module, executorProvider, schedulerProviderProvider, errorHandlerProvider, gsonProvider);
  }

  /**
   * Gson comes last, matching the order of the module method's parameter list.
   */
  public static ResponseTransformer provideResponseTransformer(NetModule instance, TaskExecutor executor,
      SchedulerProvider schedulerProvider, ErrorHandler errorHandler, Gson gson) {
    return Preconditions.checkNotNull(instance.provideResponseTransformer(executor, schedulerProvider, errorHandler, gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}
