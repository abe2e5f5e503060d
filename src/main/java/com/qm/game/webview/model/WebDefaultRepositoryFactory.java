/*
 * Dagger factory that builds a new WebDefaultRepository on every get(), taking a DataRepository
 * from its provider each time. get(), getRepository() and provideInstance() form one chain, while
 * newInstance() takes the DataRepository directly and skips the provider.
 */
package com.qm.game.webview.model;

import com.qm.game.core.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WebDefaultRepositoryFactory implements Factory {
  private final Provider<DataRepository> provider;

  @Override
  public Object get() {
    return getRepository();
  }

  public WebDefaultRepositoryFactory(Provider<DataRepository> provider) {
    this.provider = provider;
  }

  public WebDefaultRepository getRepository() {
    return provideInstance(provider);
  }

  /**
   * provider.get() is called on every invocation, so whether the DataRepository is shared depends
   * on how that provider is scoped.
   */
  public static WebDefaultRepository provideInstance(Provider<DataRepository> provider) {
    return new WebDefaultRepository(provider.get());
  }

  public static WebDefaultRepositoryFactory create(Provider<DataRepository> provider) {
    return new WebDefaultRepositoryFactory(provider);
  }

  /** Proxies {@link WebDefaultRepository#WebDefaultRepository(DataRepository)}. */
  public static WebDefaultRepository newInstance(DataRepository dataRepository) {
    return new WebDefaultRepository(dataRepository);
  }
}
