package com.qm.game.main.view;

import com.qm.game.main.GameContract;

/**
 * Fills the presenter of MainGameFragment; the component fills its base members through
 * BaseFragmentInjector.
 */
public final class MainGameFragmentMembersInjector {

  public static void injectPresenter(MainGameFragment instance, GameContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
