/*
 * Sets BaseActivity and BaseMvpActivity fields by assigning them directly, which works only
 * because those fields are visible inside this package.
 */
package com.qm.game.app.base;

import android.support.v4.app.Fragment;

import com.qm.game.core.view.ViewContracts;
import com.qm.game.core.view.ViewProvider;

import dagger.android.DispatchingAndroidInjector;

/**
 * Injects the members of BaseMvpActivity: its presenter, message helper and fragment injector.
 */
public final class BaseActivityInjector {
  /**
   * P is tied to the activity's own type parameter, so only a presenter of the matching type can
   * be assigned.
   */
  public static <P extends ViewContracts.ErrorCallback> void injectPresenter(BaseMvpActivity<P> instance, P presenter) {
    instance.presenter = presenter;
  }

  public static void injectMessageHelper(BaseActivity instance, ViewProvider messageHelper) {
    instance.messageHelper = messageHelper;
  }

  public static void injectFragmentInjector(BaseActivity instance,
      DispatchingAndroidInjector<Fragment> fragmentInjector) {
    instance.fragmentInjector = fragmentInjector;
  }
}
