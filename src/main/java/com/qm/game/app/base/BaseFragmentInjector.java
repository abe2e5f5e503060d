package com.qm.game.app.base;

import android.support.v4.app.Fragment;

import com.qm.game.app.injection.ToastHelper;

import dagger.android.DispatchingAndroidInjector;

/**
 * Injects the members of BaseFragment: its toaster and its child fragment injector.
 */
public final class BaseFragmentInjector {
  public static void injectToaster(BaseFragment instance, ToastHelper toaster) {
    instance.toaster = toaster;
  }

  public static void injectFragmentInjector(BaseFragment instance,
      DispatchingAndroidInjector<Fragment> fragmentInjector) {
    instance.fragmentInjector = fragmentInjector;
  }
}
