package com.qm.game.app.data;

import android.content.Context;

import com.qm.game.core.data.StorageDirectories;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory for the app's StorageDirectories. Each get() reads the context provider again and builds
 * new directories; the component memoizes them.
 */
public final class ContextFactory implements Factory<StorageDirectories> {
  private final Provider<Context> contextProvider;

  public ContextFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public StorageDirectories get() {
    return provideInstance(contextProvider);
  }

  public static StorageDirectories provideInstance(Provider<Context> contextProvider) {
    return new AppStorageDirectories(contextProvider.get());
  }

  public static ContextFactory create(Provider<Context> contextProvider) {
    return new ContextFactory(contextProvider);
  }
}
