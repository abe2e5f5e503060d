package com.qm.game.main.view;

import com.qm.game.core.data.preferences.BasePreferences;

/**
 * Fills the preferences of MainActivity; the component fills its base members through
 * BaseActivityInjector.
 */
public final class MainActivityMembersInjector {

  public static void injectCache(MainActivity instance, BasePreferences cache) {
    instance.cache = cache;
  }
}
