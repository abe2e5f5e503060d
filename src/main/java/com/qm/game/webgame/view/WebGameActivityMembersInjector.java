package com.qm.game.webgame.view;

import android.support.v4.app.Fragment;

import com.qm.game.app.base.BaseActivityInjector;
import com.qm.game.core.data.preferences.BasePreferences;
import com.qm.game.core.view.ViewProvider;
import com.qm.game.webgame.GameWebContract;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

/**
 * Fills the base members of WebGameActivity through BaseActivityInjector, then its preferences.
 */
public final class WebGameActivityMembersInjector implements MembersInjector<WebGameActivity> {
  private final Provider<GameWebContract.GameWebPresenterApi> presenterProvider;

  private final Provider<ViewProvider> messageHelperProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;

  private final Provider<BasePreferences> cacheProvider;

  public WebGameActivityMembersInjector(
      Provider<GameWebContract.GameWebPresenterApi> presenterProvider,
      Provider<ViewProvider> messageHelperProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
      Provider<BasePreferences> cacheProvider) {
    this.presenterProvider = presenterProvider;
    this.messageHelperProvider = messageHelperProvider;
    this.fragmentInjectorProvider = fragmentInjectorProvider;
    this.cacheProvider = cacheProvider;
  }

  public static MembersInjector<WebGameActivity> create(
      Provider<GameWebContract.GameWebPresenterApi> presenterProvider,
      Provider<ViewProvider> messageHelperProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
      Provider<BasePreferences> cacheProvider) {
    return new WebGameActivityMembersInjector(
        presenterProvider, messageHelperProvider, fragmentInjectorProvider, cacheProvider);
  }

  @Override
  public void injectMembers(WebGameActivity instance) {
    BaseActivityInjector.injectPresenter(instance, presenterProvider.get());
    BaseActivityInjector.injectMessageHelper(instance, messageHelperProvider.get());
    BaseActivityInjector.injectFragmentInjector(instance, fragmentInjectorProvider.get());
    injectCache(instance, cacheProvider.get());
  }

  public static void injectCache(WebGameActivity instance, BasePreferences cache) {
    instance.cache = cache;
  }
}
