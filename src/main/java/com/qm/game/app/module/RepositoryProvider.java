package com.qm.game.app.module;

import com.google.gson.Gson;
import com.qm.game.core.error.ErrorHandler;
import com.qm.game.core.rx.ResponseTransformer;
import com.qm.game.core.executor.SchedulerProvider;
import com.qm.game.core.executor.TaskExecutor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for ResponseTransformer. It takes the same executor, scheduler and error-handler
 * providers as ClientProvider, plus a Gson.
 */
public final class RepositoryProvider implements Factory<ResponseTransformer> {
  private final NetModule module;

  private final Provider<TaskExecutor> sourceProvider;

  private final Provider<SchedulerProvider> helperProvider;

  private final Provider<ErrorHandler> storeProvider;

  private final Provider<Gson> gsonProvider;

  public RepositoryProvider(NetModule module, Provider<TaskExecutor> sourceProvider,
      Provider<SchedulerProvider> helperProvider, Provider<ErrorHandler> storeProvider,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
    this.helperProvider = helperProvider;
    this.storeProvider = storeProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public ResponseTransformer get() {
    // Each get() resolves all four providers anew, in the same order that provideRepository
    // expects.
    return provideRepository(module, sourceProvider.get(), helperProvider.get(), storeProvider.get(), gsonProvider.get());
  }

  public static ResponseTransformer get(NetModule instance, Provider<TaskExecutor> sourceProvider,
      Provider<SchedulerProvider> helperProvider, Provider<ErrorHandler> storeProvider,
      Provider<Gson> gsonProvider) {
    return provideRepository(instance, sourceProvider.get(), helperProvider.get(), storeProvider.get(), gsonProvider.get());
  }

  public static RepositoryProvider create(NetModule module, Provider<TaskExecutor> sourceProvider,
      Provider<SchedulerProvider> helperProvider, Provider<ErrorHandler> storeProvider,
      Provider<Gson> gsonProvider) {
    return new RepositoryProvider(module, sourceProvider, helperProvider, storeProvider, gsonProvider);
  }

  public static ResponseTransformer provideRepository(NetModule instance, TaskExecutor source,
      SchedulerProvider helper, ErrorHandler store, Gson gson) {
    // Only the module's result is null-checked. The arguments are handed over as they are.
    return Preconditions.checkNotNull(instance.provideRepository(source, helper, store, gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}
