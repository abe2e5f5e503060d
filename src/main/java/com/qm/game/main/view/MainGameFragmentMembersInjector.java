package com.qm.game.main.view;

import android.support.v4.app.Fragment;

import com.qm.game.app.base.BaseFragmentInjector;
import com.qm.game.app.injection.ToastHelper;
import com.qm.game.main.GameContract;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

/**
 * Fills the base members of MainGameFragment through BaseFragmentInjector, then its presenter.
 */
public final class MainGameFragmentMembersInjector implements MembersInjector<MainGameFragment> {
  private final Provider<ToastHelper> toasterProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;

  private final Provider<GameContract.Presenter> presenterProvider;

  public MainGameFragmentMembersInjector(
      Provider<ToastHelper> toasterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
      Provider<GameContract.Presenter> presenterProvider) {
    this.toasterProvider = toasterProvider;
    this.fragmentInjectorProvider = fragmentInjectorProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MainGameFragment> create(
      Provider<ToastHelper> toasterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
      Provider<GameContract.Presenter> presenterProvider) {
    return new MainGameFragmentMembersInjector(toasterProvider, fragmentInjectorProvider, presenterProvider);
  }

  @Override
  public void injectMembers(MainGameFragment instance) {
    BaseFragmentInjector.injectToaster(instance, toasterProvider.get());
    BaseFragmentInjector.injectFragmentInjector(instance, fragmentInjectorProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(MainGameFragment instance, GameContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
