/*
 * Supplies a CacheFactory for Dagger by calling the module's provideCacheFactory with the
 * Application. Both get methods resolve the Application again and ask the module anew on every
 * call. provideCacheFactory turns a null result from the module into a NullPointerException with
 * the message shown.
 */
package com.qm.game.app.module;

import android.app.Application;

import com.qm.game.core.cache.Cache.CacheFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CacheFactoryProvider implements Factory<CacheFactory> {
  private final NetModule module;

  private final Provider<Application> applicationProvider;

  public CacheFactoryProvider(NetModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public CacheFactory get() {
    return provideCacheFactory(module, applicationProvider.get());
  }

  /**
   * Static variant for callers that hold a module instance but no factory object.
   */
  public static CacheFactory get(NetModule instance, Provider<Application> applicationProvider) {
    return provideCacheFactory(instance, applicationProvider.get());
  }

  public static CacheFactoryProvider create(NetModule module,
      Provider<Application> applicationProvider) {
    return new CacheFactoryProvider(module, applicationProvider);
  }

  public static CacheFactory provideCacheFactory(NetModule instance, Application application) {
    return Preconditions.checkNotNull(instance.provideCacheFactory(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
