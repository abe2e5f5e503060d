/*
 * Injects an existing DefaultWebActivity with a WebViewContract.Presenter, a ViewProvider and a
 * fragment DispatchingAndroidInjector. These are the same three helpers
 * BaseWebActivity_MembersInjector uses, but with the presenter type fixed. Each injectMembers call
 * takes a fresh value from every provider.
 */
package com.qm.game.webview.view;

import android.support.v4.app.Fragment;

import com.qm.game.app.base.BaseActivityInjector;
import com.qm.game.core.view.ViewProvider;
import com.qm.game.webview.WebViewContract;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class DefaultWebActivity_MembersInjector implements MembersInjector<DefaultWebActivity> {
  private final Provider<WebViewContract.Presenter> presenterProvider;

  /**
   * Supplies the ViewProvider that injectMessageHelper receives.
   */
  private final Provider<ViewProvider> androidInjectorProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;

  public DefaultWebActivity_MembersInjector(
      Provider<WebViewContract.Presenter> presenterProvider,
      Provider<ViewProvider> androidInjectorProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider) {
    this.presenterProvider = presenterProvider;
    this.androidInjectorProvider = androidInjectorProvider;
    this.fragmentInjectorProvider = fragmentInjectorProvider;
  }

  /**
   * Static factory that keeps the three providers for later injection.
   */
  public static MembersInjector<DefaultWebActivity> create(
      Provider<WebViewContract.Presenter> presenterProvider,
      Provider<ViewProvider> androidInjectorProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider) {
    return new DefaultWebActivity_MembersInjector(
        presenterProvider, androidInjectorProvider, fragmentInjectorProvider);
  }

  @Override
  public void injectMembers(DefaultWebActivity instance) {
    // The presenter, then the message helper, then the fragment injector are assigned on the
    // instance in that order.
    BaseActivityInjector.injectPresenter(instance, presenterProvider.get());
    BaseActivityInjector.injectMessageHelper(instance, androidInjectorProvider.get());
    BaseActivityInjector.injectFragmentInjector(instance, fragmentInjectorProvider.get());
  }
}
