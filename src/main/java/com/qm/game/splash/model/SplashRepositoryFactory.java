/*
 * Builds SplashRepository instances for the dependency graph. get and provideRepository both go
 * through newSplashRepository. That method pulls a DataRepository from its provider, runs the
 * constructor, then sets the gson field through the member injector. Each call therefore yields a
 * new, fully injected instance, while newInstance runs only the constructor and leaves gson null.
 */
package com.qm.game.splash.model;

import com.google.gson.Gson;
import com.qm.game.core.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SplashRepositoryFactory implements Factory {
  private final Provider<DataRepository> sourceProvider;

  private final Provider<Gson> gsonProvider;

  public SplashRepositoryFactory(Provider<DataRepository> sourceProvider, Provider<Gson> gsonProvider) {  
    this.sourceProvider = sourceProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Object get() {  
    return provideRepository();
  }

  public SplashRepository provideRepository() {  
    return newSplashRepository(sourceProvider, gsonProvider);
  }

  /**
   * Order matters: gson is assigned after construction, so the constructor can't use it.
   */
  public static SplashRepository newSplashRepository(Provider<DataRepository> sourceProvider, Provider<Gson> gsonProvider) {  
    SplashRepository instance = new SplashRepository(sourceProvider.get());
    SplashRepositoryMembersInjector.injectGson(instance, gsonProvider.get());
    return instance;
  }

  public static SplashRepositoryFactory create(Provider<DataRepository> sourceProvider, Provider<Gson> gsonProvider) {  
    return new SplashRepositoryFactory(sourceProvider, gsonProvider);
  }

  public static SplashRepository newInstance(DataRepository source) {  
    return new SplashRepository(source);
  }
}
