package com.qm.game.main.view;

import android.support.v4.app.Fragment;

import com.qm.game.app.base.BaseActivityInjector;
import com.qm.game.core.data.preferences.BasePreferences;
import com.qm.game.core.view.ViewProvider;
import com.qm.game.main.MainContract;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

/**
 * Fills the base members of MainActivity through BaseActivityInjector, then its preferences.
 */
public final class MainActivityMembersInjector implements MembersInjector<MainActivity> {
  private final Provider<MainContract.Presenter> presenterProvider;

  private final Provider<ViewProvider> messageHelperProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;

  private final Provider<BasePreferences> cacheProvider;

  public MainActivityMembersInjector(
      Provider<MainContract.Presenter> presenterProvider,
      Provider<ViewProvider> messageHelperProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
      Provider<BasePreferences> cacheProvider) {
    this.presenterProvider = presenterProvider;
    this.messageHelperProvider = messageHelperProvider;
    this.fragmentInjectorProvider = fragmentInjectorProvider;
    this.cacheProvider = cacheProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<MainContract.Presenter> presenterProvider,
      Provider<ViewProvider> messageHelperProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
      Provider<BasePreferences> cacheProvider) {
    return new MainActivityMembersInjector(
        presenterProvider, messageHelperProvider, fragmentInjectorProvider, cacheProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    BaseActivityInjector.injectPresenter(instance, presenterProvider.get());
    BaseActivityInjector.injectMessageHelper(instance, messageHelperProvider.get());
    BaseActivityInjector.injectFragmentInjector(instance, fragmentInjectorProvider.get());
    injectCache(instance, cacheProvider.get());
  }

  public static void injectCache(MainActivity instance, BasePreferences cache) {
    instance.cache = cache;
  }
}
