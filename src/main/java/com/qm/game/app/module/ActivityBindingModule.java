/*
 * Registers the dependency graphs of eight screens. Each subcomponent listed on the module is one
 * screen's graph. Each @Binds method below files that subcomponent's builder under the screen's
 * class, which forms the class-to-factory map that the dispatching injectors read when a screen
 * calls inject(this). A screen class missing from this map cannot be injected.
 */
package com.qm.game.app.module;

import com.qm.game.login.di.LoginModule;
import com.qm.game.login.view.LoginActivity;
import com.qm.game.main.di.GameModule;
import com.qm.game.main.di.MainModule;
import com.qm.game.main.di.TaskCenterModule;
import com.qm.game.main.view.MainActivity;
import com.qm.game.main.view.MainGameFragment;
import com.qm.game.main.view.TaskCenterFragment;
import com.qm.game.splash.di.SplashModule;
import com.qm.game.splash.view.SplashActivity;
import com.qm.game.taskcenter.di.AppListDownModule;
import com.qm.game.taskcenter.view.AppListDownloadActivity;
import com.qm.game.webgame.di.GameWebModule;
import com.qm.game.webgame.view.WebGameActivity;
import com.qm.game.webview.view.DefaultWebActivity;

import dagger.Binds;
import dagger.Module;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Installs one subcomponent per injected activity and fragment, and puts each one's builder into
 * the map the dispatching injectors look classes up in.
 */
@Module(subcomponents = {
        MainModule.Subcomponent.class,
        SplashModule.Subcomponent.class,
        LoginModule.Subcomponent.class,
        GameWebModule.Subcomponent.class,
        DefaultWebActivityModule.Subcomponent.class,
        AppListDownModule.Subcomponent.class,
        GameModule.Subcomponent.class,
        TaskCenterModule.Subcomponent.class})
public abstract class ActivityBindingModule {

    // The key is the exact class, because DispatchingAndroidInjector looks up instance.getClass().
    // A subclass of MainActivity would therefore need an entry of its own.
    @Binds
    @IntoMap
    @ClassKey(MainActivity.class)
    abstract AndroidInjector.Factory<?> bindMainActivity(MainModule.Subcomponent.Builder builder);

    @Binds
    @IntoMap
    @ClassKey(SplashActivity.class)
    abstract AndroidInjector.Factory<?> bindSplashActivity(SplashModule.Subcomponent.Builder builder);

    @Binds
    @IntoMap
    @ClassKey(LoginActivity.class)
    abstract AndroidInjector.Factory<?> bindLoginActivity(LoginModule.Subcomponent.Builder builder);

    @Binds
    @IntoMap
    @ClassKey(WebGameActivity.class)
    abstract AndroidInjector.Factory<?> bindWebGameActivity(GameWebModule.Subcomponent.Builder builder);

    @Binds
    @IntoMap
    @ClassKey(DefaultWebActivity.class)
    abstract AndroidInjector.Factory<?> bindDefaultWebActivity(DefaultWebActivityModule.Subcomponent.Builder builder);

    @Binds
    @IntoMap
    @ClassKey(AppListDownloadActivity.class)
    abstract AndroidInjector.Factory<?> bindAppListDownloadActivity(AppListDownModule.Subcomponent.Builder builder);

    // These two keys are fragments. Their factories are reached when the fragments call
    // AndroidSupportInjection.inject in BaseFragment.onAttach.
    @Binds
    @IntoMap
    @ClassKey(MainGameFragment.class)
    abstract AndroidInjector.Factory<?> bindMainGameFragment(GameModule.Subcomponent.Builder builder);

    @Binds
    @IntoMap
    @ClassKey(TaskCenterFragment.class)
    abstract AndroidInjector.Factory<?> bindTaskCenterFragment(TaskCenterModule.Subcomponent.Builder builder);
}
