package com.qm.game.app.module;

import com.qm.game.core.error.ErrorHandler;
import com.qm.game.core.rx.RequestTransformers;
import com.qm.game.core.rx.ResponseTransformer;
import com.qm.game.core.executor.SchedulerProvider;
import com.qm.game.core.executor.TaskExecutor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for RequestTransformers built from four upstream dependencies. All four providers are
 * resolved on every get(), in declaration order.
 */
public final class ClientProvider implements Factory<RequestTransformers> {
  private final NetModule module;

  private final Provider<TaskExecutor> sourceProvider;

  private final Provider<SchedulerProvider> helperProvider;

  private final Provider<ErrorHandler> storeProvider;

  private final Provider<ResponseTransformer> settingsProvider;

  public ClientProvider(NetModule module, Provider<TaskExecutor> sourceProvider,
      Provider<SchedulerProvider> helperProvider, Provider<ErrorHandler> storeProvider,
      Provider<ResponseTransformer> settingsProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
    this.helperProvider = helperProvider;
    this.storeProvider = storeProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public RequestTransformers get() {
    // The provider order must match provideClient's parameters: executor, scheduler provider,
    // error handler, response transformer.
    return provideClient(module, sourceProvider.get(), helperProvider.get(), storeProvider.get(), settingsProvider.get());
  }

  public static RequestTransformers get(NetModule instance, Provider<TaskExecutor> sourceProvider,
      Provider<SchedulerProvider> helperProvider, Provider<ErrorHandler> storeProvider,
      Provider<ResponseTransformer> settingsProvider) {
    return provideClient(instance, sourceProvider.get(), helperProvider.get(), storeProvider.get(), settingsProvider.get());
  }

  public static ClientProvider create(NetModule module, Provider<TaskExecutor> sourceProvider,
      Provider<SchedulerProvider> helperProvider, Provider<ErrorHandler> storeProvider,
      Provider<ResponseTransformer> settingsProvider) {
    return new ClientProvider(module, sourceProvider, helperProvider, storeProvider, settingsProvider);
  }

  /**
   * Only the module's result is null-checked. The four arguments are passed on without any check.
   */
  public static RequestTransformers provideClient(NetModule instance, TaskExecutor source,
      SchedulerProvider helper, ErrorHandler store, ResponseTransformer settings) {
    return Preconditions.checkNotNull(instance.provideClient(source, helper, store, settings), "Cannot return null from a non-@Nullable @Provides method");
  }
}
