package com.qm.game.app.base;

import android.support.v4.app.Fragment;

import com.qm.game.app.injection.ToastHelper;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

/**
 * Injects the members of BaseFragment: its toaster and its child fragment injector.
 */
public final class BaseFragmentInjector implements MembersInjector<BaseFragment> {
  private final Provider<ToastHelper> toasterProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;

  public BaseFragmentInjector(
      Provider<ToastHelper> toasterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider) {
    this.toasterProvider = toasterProvider;
    this.fragmentInjectorProvider = fragmentInjectorProvider;
  }

  public static MembersInjector<BaseFragment> create(
      Provider<ToastHelper> toasterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider) {
    return new BaseFragmentInjector(toasterProvider, fragmentInjectorProvider);
  }

  @Override
  public void injectMembers(BaseFragment instance) {
    injectToaster(instance, toasterProvider.get());
    injectFragmentInjector(instance, fragmentInjectorProvider.get());
  }

  public static void injectToaster(BaseFragment instance, ToastHelper toaster) {
    instance.toaster = toaster;
  }

  public static void injectFragmentInjector(BaseFragment instance,
      DispatchingAndroidInjector<Fragment> fragmentInjector) {
    instance.fragmentInjector = fragmentInjector;
  }
}
