/*
 * Fills SplashRepository's injected gson field on an existing instance. injectMembers takes a Gson
 * from the provider on each call. The static injectGson lets the factory assign a Gson directly
 * without creating an injector.
 */
package com.qm.game.splash.model;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashRepositoryMembersInjector implements MembersInjector<SplashRepository> {
  private final Provider<Gson> gsonProvider;

  public SplashRepositoryMembersInjector(Provider<Gson> gsonProvider) {  
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<SplashRepository> create(Provider<Gson> gsonProvider) {  
    return new SplashRepositoryMembersInjector(gsonProvider);
  }

  @Override
  public void injectMembers(SplashRepository instance) {  
    injectGson(instance, gsonProvider.get());
  }

  public static void injectGson(SplashRepository instance, Gson gson) {  
    instance.gson = gson;
  }
}
