package com.qm.game.webgame.view;

import com.qm.game.core.data.preferences.BasePreferences;

/**
 * Fills the preferences of WebGameActivity; the component fills its base members through
 * BaseActivityInjector.
 */
public final class WebGameActivityMembersInjector {

  public static void injectCache(WebGameActivity instance, BasePreferences cache) {
    instance.cache = cache;
  }
}
