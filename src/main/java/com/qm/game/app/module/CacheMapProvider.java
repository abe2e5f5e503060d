/*
 * Supplies a Cache<String, Object> by passing a freshly resolved CacheFactory to the module's
 * provideCacheMap. No result is kept here, so each get() asks the module again. A null from the
 * module becomes a NullPointerException.
 */
package com.qm.game.app.module;

import com.qm.game.core.cache.Cache;
import com.qm.game.core.cache.Cache.CacheFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CacheMapProvider implements Factory<Cache<String, Object>> {
  private final NetModule module;

  private final Provider<CacheFactory> cacheFactoryProvider;

  public CacheMapProvider(NetModule module, Provider<CacheFactory> cacheFactoryProvider) {
    this.module = module;
    this.cacheFactoryProvider = cacheFactoryProvider;
  }

  @Override
  public Cache<String, Object> get() {
    return provideCacheMap(module, cacheFactoryProvider.get());
  }

  public static Cache<String, Object> get(NetModule instance,
      Provider<CacheFactory> cacheFactoryProvider) {
    return provideCacheMap(instance, cacheFactoryProvider.get());
  }

  public static CacheMapProvider create(NetModule module,
      Provider<CacheFactory> cacheFactoryProvider) {
    return new CacheMapProvider(module, cacheFactoryProvider);
  }

  /**
   * Both get methods pass through this single null check.
   */
  public static Cache<String, Object> provideCacheMap(NetModule instance,
      CacheFactory cacheFactory) {
    return Preconditions.checkNotNull(instance.provideCacheMap(cacheFactory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
