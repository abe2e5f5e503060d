package com.qm.game.app.base;

import android.support.v4.app.Fragment;

import com.qm.game.core.view.ViewContracts;
import com.qm.game.core.view.ViewProvider;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

/**
 * Injects the members of BaseMvpActivity: its presenter, message helper and fragment injector.
 */
public final class BaseActivityInjector<P extends ViewContracts.ErrorCallback> implements MembersInjector<BaseMvpActivity<P>> {
  private final Provider<P> presenterProvider;

  private final Provider<ViewProvider> messageHelperProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;

  public BaseActivityInjector(
      Provider<P> presenterProvider,
      Provider<ViewProvider> messageHelperProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider) {
    this.presenterProvider = presenterProvider;
    this.messageHelperProvider = messageHelperProvider;
    this.fragmentInjectorProvider = fragmentInjectorProvider;
  }

  public static <P extends ViewContracts.ErrorCallback> MembersInjector<BaseMvpActivity<P>> create(
      Provider<P> presenterProvider,
      Provider<ViewProvider> messageHelperProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider) {
    return new BaseActivityInjector<P>(presenterProvider, messageHelperProvider, fragmentInjectorProvider);
  }

  @Override
  public void injectMembers(BaseMvpActivity<P> instance) {
    injectPresenter(instance, presenterProvider.get());
    injectMessageHelper(instance, messageHelperProvider.get());
    injectFragmentInjector(instance, fragmentInjectorProvider.get());
  }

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
