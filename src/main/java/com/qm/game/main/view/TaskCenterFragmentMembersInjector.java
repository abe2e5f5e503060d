package com.qm.game.main.view;

import com.qm.game.main.TaskCenterContract;

/**
 * Fills the presenter of TaskCenterFragment; the component fills its base members through
 * BaseFragmentInjector.
 */
public final class TaskCenterFragmentMembersInjector {

  public static void injectPresenter(TaskCenterFragment instance, TaskCenterContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
