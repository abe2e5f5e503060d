package com.qm.game.main.view;

import android.support.v4.app.Fragment;

import com.qm.game.app.base.BaseFragmentInjector;
import com.qm.game.app.injection.ToastHelper;
import com.qm.game.main.TaskCenterContract;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

/**
 * Fills the base members of TaskCenterFragment through BaseFragmentInjector, then its presenter.
 */
public final class TaskCenterFragmentMembersInjector implements MembersInjector<TaskCenterFragment> {
  private final Provider<ToastHelper> toasterProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;

  private final Provider<TaskCenterContract.Presenter> presenterProvider;

  public TaskCenterFragmentMembersInjector(
      Provider<ToastHelper> toasterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
      Provider<TaskCenterContract.Presenter> presenterProvider) {
    this.toasterProvider = toasterProvider;
    this.fragmentInjectorProvider = fragmentInjectorProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TaskCenterFragment> create(
      Provider<ToastHelper> toasterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
      Provider<TaskCenterContract.Presenter> presenterProvider) {
    return new TaskCenterFragmentMembersInjector(toasterProvider, fragmentInjectorProvider, presenterProvider);
  }

  @Override
  public void injectMembers(TaskCenterFragment instance) {
    BaseFragmentInjector.injectToaster(instance, toasterProvider.get());
    BaseFragmentInjector.injectFragmentInjector(instance, fragmentInjectorProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(TaskCenterFragment instance, TaskCenterContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
