/*
 * Injects LoginActivity's dependencies by handing each value to BaseActivityInjector: the
 * presenter, a ViewProvider used as the message helper, and the fragment injector.
 */
package com.qm.game.login.view;

import android.support.v4.app.Fragment;

import com.qm.game.app.base.BaseActivityInjector;
import com.qm.game.core.view.ViewProvider;
import com.qm.game.login.LoginContract;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class LoginActivityMembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<LoginContract.Presenter> presenterProvider;

  private final Provider<ViewProvider> componentProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;

  public LoginActivityMembersInjector(
      Provider<LoginContract.Presenter> presenterProvider,
      Provider<ViewProvider> componentProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider) {
    this.presenterProvider = presenterProvider;
    this.componentProvider = componentProvider;
    this.fragmentInjectorProvider = fragmentInjectorProvider;
  }

  /**
   * Static factory that only forwards the three providers to the constructor.
   */
  public static MembersInjector<LoginActivity> create(
      Provider<LoginContract.Presenter> presenterProvider,
      Provider<ViewProvider> componentProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider) {
    return new LoginActivityMembersInjector(
        presenterProvider, componentProvider, fragmentInjectorProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    // Each get() is called at injection time, so the values come from the providers' current
    // bindings, in the order presenter, message helper, fragment injector.
    BaseActivityInjector.injectPresenter(instance, presenterProvider.get());
    BaseActivityInjector.injectMessageHelper(instance, componentProvider.get());
    BaseActivityInjector.injectFragmentInjector(instance, fragmentInjectorProvider.get());
  }
}
