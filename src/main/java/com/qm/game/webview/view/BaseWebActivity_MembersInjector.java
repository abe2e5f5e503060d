/*
 * Injects an existing BaseWebActivity with a presenter of type P, a ViewProvider and a fragment
 * DispatchingAndroidInjector. It takes one value from each provider per call and passes it to the
 * matching BaseActivityInjector helper.
 */
package com.qm.game.webview.view;

import android.support.v4.app.Fragment;

import com.qm.game.app.base.BaseActivityInjector;
import com.qm.game.core.view.ViewContracts;
import com.qm.game.core.view.ViewProvider;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class BaseWebActivity_MembersInjector<P extends ViewContracts.ErrorCallback> implements MembersInjector<BaseWebActivity<P>> {
  private final Provider<P> presenterProvider;

  private final Provider<ViewProvider> dispatcherProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;

  public BaseWebActivity_MembersInjector(
      Provider<P> presenterProvider,
      Provider<ViewProvider> dispatcherProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider) {
    this.presenterProvider = presenterProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.fragmentInjectorProvider = fragmentInjectorProvider;
  }

  /**
   * Static factory that keeps P generic, so one injector class serves any presenter type bound for
   * the activity.
   */
  public static <P extends ViewContracts.ErrorCallback> MembersInjector<BaseWebActivity<P>> create(
      Provider<P> presenterProvider,
      Provider<ViewProvider> dispatcherProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider) {
    return new BaseWebActivity_MembersInjector<P>(
        presenterProvider, dispatcherProvider, fragmentInjectorProvider);
  }

  @Override
  public void injectMembers(BaseWebActivity<P> instance) {
    // The presenter, message helper and fragment injector are set in that order, and each provider
    // is asked again on every injectMembers call.
    BaseActivityInjector.injectPresenter(instance, presenterProvider.get());
    BaseActivityInjector.injectMessageHelper(instance, dispatcherProvider.get());
    BaseActivityInjector.injectFragmentInjector(instance, fragmentInjectorProvider.get());
  }
}
