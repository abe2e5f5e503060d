/*
 * Injects an existing BaseWebFragment with a ToastHelper and a child-fragment
 * DispatchingAndroidInjector. On every injectMembers call it takes a new value from each provider
 * and hands it to the matching BaseFragmentInjector helper.
 */
package com.qm.game.webview.view;

import android.support.v4.app.Fragment;

import com.qm.game.app.base.BaseFragmentInjector;
import com.qm.game.app.injection.ToastHelper;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class BaseWebFragment_MembersInjector implements MembersInjector<BaseWebFragment> {
  private final Provider<ToastHelper> dependencyProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> childInjectorProvider;

  public BaseWebFragment_MembersInjector(
      Provider<ToastHelper> dependencyProvider,
      Provider<DispatchingAndroidInjector<Fragment>> childInjectorProvider) {
    this.dependencyProvider = dependencyProvider;
    this.childInjectorProvider = childInjectorProvider;
  }

  /**
   * Static factory that keeps both providers for later injections.
   */
  public static MembersInjector<BaseWebFragment> create(
      Provider<ToastHelper> dependencyProvider,
      Provider<DispatchingAndroidInjector<Fragment>> childInjectorProvider) {
    return new BaseWebFragment_MembersInjector(dependencyProvider, childInjectorProvider);
  }

  @Override
  public void injectMembers(BaseWebFragment instance) {
    // The ToastHelper is set first, then the fragment injector; each provider is asked again on
    // every call.
    BaseFragmentInjector.injectToaster(instance, dependencyProvider.get());
    BaseFragmentInjector.injectFragmentInjector(instance, childInjectorProvider.get());
  }
}
