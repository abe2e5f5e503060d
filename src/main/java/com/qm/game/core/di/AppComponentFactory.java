/*
 * Builds the app's object graph from a single Application. A builder takes the Application, fills
 * in a default NetModule when none was given, and passes both to a private constructor that wires
 * a chain of providers, most of them wrapped so that each object is made once and then shared. The
 * graph hands out preferences, Gson, the data repository, request transformers and the cache, and
 * fills AppApplicationLike with dispatching injectors. Those injectors map six activity classes
 * and two fragment classes to providers of fresh subcomponent builders. Each subcomponent takes
 * its screen as the seed, uses it as the view, and builds a repository and presenter on top of the
 * shared data manager and config holder.
 */
package com.qm.game.core.di;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;
import android.support.v4.app.Fragment;

import com.google.gson.Gson;
import com.km.network.CachePolicy;
import com.km.network.ContextClientFactory;
import com.km.network.HttpConfig;
import com.km.network.UrlProvider;
import com.km.network.client.ApiClientFactory;
import com.km.network.client.RetrofitProvider;
import com.qm.game.app.AppApplicationLike;
import com.qm.game.app.AppApplicationLikeMembersInjector;
import com.qm.game.app.base.BaseActivityInjector;
import com.qm.game.app.base.BaseFragmentInjector;
import com.qm.game.app.injection.ConfigHolder;
import com.qm.game.app.injection.ConfigHolderFactory;
import com.qm.game.app.injection.DataManagerFactory;
import com.qm.game.app.injection.ProxyDataManager;
import com.qm.game.app.injection.ToastHelper;
import com.qm.game.app.injection.ToastHelperFactory;
import com.qm.game.taskcenter.di.AppListDownModule;
import com.qm.game.app.module.CacheFactoryProvider;
import com.qm.game.app.module.CacheMapProvider;
import com.qm.game.app.module.ClientProvider;
import com.qm.game.app.module.DefaultWebActivityModule;
import com.qm.game.app.module.GsonProvider;
import com.qm.game.login.di.LoginModule;
import com.qm.game.main.di.MainModule;
import com.qm.game.main.di.GameModule;
import com.qm.game.app.module.NetModule;
import com.qm.game.app.module.RepositoryProvider;
import com.qm.game.splash.di.SplashModule;
import com.qm.game.app.module.StringProvider;
import com.qm.game.main.di.TaskCenterModule;
import com.qm.game.webgame.di.GameWebModule;
import com.qm.game.app.net.HttpClientConfigFactory;
import com.qm.game.app.net.NetHeaderSourceFactory;
import com.qm.game.app.data.ContextFactory;
import com.qm.game.core.cache.Cache;
import com.qm.game.core.data.DataRepository;
import com.qm.game.core.data.StorageDirectories;
import com.qm.game.core.data.preferences.AppPreferencesFactory;
import com.qm.game.core.data.preferences.BasePreferences;
import com.qm.game.core.error.DefaultErrorHandler;
import com.qm.game.core.error.DefaultErrorHandlerFactory;
import com.qm.game.core.rx.RequestTransformers;
import com.qm.game.core.rx.ResponseTransformer;
import com.qm.game.core.executor.CoreThreadPool;
import com.qm.game.core.executor.CoreThreadPool_Factory;
import com.qm.game.core.executor.MainExecutor;
import com.qm.game.core.executor.MainExecutor_Factory;
import com.qm.game.login.LoginContract;
import com.qm.game.login.model.LoginRepository_Factory;
import com.qm.game.login.presenter.LoginPresenter_Factory;
import com.qm.game.login.view.LoginActivity;
import com.qm.game.main.GameContract;
import com.qm.game.main.MainContract;
import com.qm.game.main.TaskCenterContract;
import com.qm.game.main.model.GameRepositoryFactory;
import com.qm.game.main.model.MainRepositoryFactory;
import com.qm.game.main.model.TaskCenterRepositoryFactory;
import com.qm.game.main.presenter.GamePresenterFactory;
import com.qm.game.main.presenter.MainPresenterFactory;
import com.qm.game.main.presenter.TaskCenterPresenterFactory;
import com.qm.game.main.view.MainActivity;
import com.qm.game.main.view.MainActivityMembersInjector;
import com.qm.game.main.view.MainGameFragment;
import com.qm.game.main.view.MainGameFragmentMembersInjector;
import com.qm.game.main.view.TaskCenterFragment;
import com.qm.game.main.view.TaskCenterFragmentMembersInjector;
import com.qm.game.splash.SplashContract;
import com.qm.game.splash.model.SplashRepositoryFactory;
import com.qm.game.splash.presenter.SplashPresenterFactory;
import com.qm.game.splash.view.SplashActivity;
import com.qm.game.taskcenter.model.AppListDownRepositoryFactory;
import com.qm.game.taskcenter.presenter.AppListDownPresenterFactory;
import com.qm.game.taskcenter.view.AppListDownloadActivity;
import com.qm.game.webgame.GameWebContract;
import com.qm.game.webgame.model.GameWebRepositoryFactory;
import com.qm.game.webgame.presenter.GameWebPresenterFactory;
import com.qm.game.webgame.view.WebGameActivity;
import com.qm.game.webgame.view.WebGameActivityMembersInjector;
import com.qm.game.webview.WebViewContract;
import com.qm.game.webview.model.WebDefaultRepositoryFactory;
import com.qm.game.webview.presenter.WebDefaultPresenterFactory;
import com.qm.game.webview.view.DefaultWebActivity;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

// Application-wide dependency graph with one subcomponent per injected activity and fragment.
public final class AppComponentFactory implements AppComponent {
  /**
   * Single shared error handler, passed to both the response transformer and the request
   * transformer providers.
   */
  private Provider<DefaultErrorHandler> errorHandlerProvider;

  /**
   * Shared response transformer. It feeds the data manager and the request transformers, so both
   * see the same instance.
   */
  private Provider<ResponseTransformer> responseTransformerProvider;

  /**
   * Scoped data manager that every screen's repository factory is built on, so all screens share
   * one instance.
   */
  private Provider<ProxyDataManager> dataRepositoryProvider;

  /**
   * Scoped string-keyed cache, built from the same cache factory that the data manager receives.
   */
  private Provider<Cache<String, Object>> cacheProvider;

  /**
   * Shared request transformers, used by the config holder, the toast helper and getCoreHelper.
   */
  private Provider<RequestTransformers> requestTransformersProvider;

  /**
   * Config holder passed to every screen's presenter factory; scoping makes all presenters share
   * it.
   */
  private Provider<ConfigHolder> configHolderProvider;

  /**
   * Toast helper injected into every activity and fragment subcomponent.
   */
  private Provider<ToastHelper> toastHelperProvider;

  /**
   * The builder's Application kept as a plain reference so application() can return it without a
   * provider lookup.
   */
  private Application application;

  /**
   * Scoped thread pool handed to both transformer providers.
   */
  private Provider<CoreThreadPool> coreThreadPoolProvider;

  /**
   * Scoped main-thread executor handed to both transformer providers alongside the thread pool.
   */
  private Provider<MainExecutor> mainExecutorProvider;

  /**
   * Builder providers, one per screen type. Each get() returns a new builder, so every injected
   * screen gets a subcomponent of its own.
   */
  private Provider<MainModule.Subcomponent.Builder> mainActivityBuilderProvider;

  private Provider<SplashModule.Subcomponent.Builder> splashActivityBuilderProvider;

  private Provider<LoginModule.Subcomponent.Builder> loginActivityBuilderProvider;

  private Provider<GameWebModule.Subcomponent.Builder> webGameActivityBuilderProvider;

  private Provider<DefaultWebActivityModule.Subcomponent.Builder> defaultWebActivityBuilderProvider;

  private Provider<AppListDownModule.Subcomponent.Builder> appListDownloadActivityBuilderProvider;

  private Provider<GameModule.Subcomponent.Builder> mainGameFragmentBuilderProvider;

  private Provider<TaskCenterModule.Subcomponent.Builder> taskCenterFragmentBuilderProvider;

  /**
   * Wraps the given Application so that factories needing a Provider of it can take one.
   */
  private Provider<Application> applicationProvider;

  /**
   * Unscoped preferences factory. It is kept only so that basePreferencesProvider can wrap it.
   */
  private AppPreferencesFactory appPreferencesFactory;

  /**
   * Single preferences instance used for network headers, the data manager, the config holder, and
   * the cache fields of two activities.
   */
  private Provider<BasePreferences> basePreferencesProvider;

  private Provider<Gson> gsonProvider;

  /**
   * Base host string from NetModule, consumed by the API client factory.
   */
  private Provider<String> baseHostProvider;

  /**
   * Factory that builds StorageDirectories from the Application.
   */
  private ContextFactory contextFactory;

  private Provider<StorageDirectories> storageDirectoriesProvider;

  /**
   * Builds the UrlProvider from the Application and the preferences.
   */
  private NetHeaderSourceFactory netHeaderSourceFactory;

  private Provider<UrlProvider> urlProviderProvider;

  /**
   * Builds the CachePolicy from the Application.
   */
  private ContextClientFactory contextClientFactory;

  private Provider<CachePolicy> cachePolicyProvider;

  /**
   * Combines storage directories, the URL provider and the cache policy into one HTTP
   * configuration.
   */
  private HttpClientConfigFactory httpClientConfigFactory;

  private Provider<HttpConfig> httpConfigProvider;

  /**
   * Combines the base host, the HTTP config and Gson into the Retrofit provider.
   */
  private ApiClientFactory apiClientFactory;

  private Provider<RetrofitProvider> retrofitProvider;

  /**
   * Scoped cache factory shared by the data manager and the string-keyed cache.
   */
  private Provider<Cache.CacheFactory> cacheFactoryProvider;

  /**
   * Only BuilderImpl.build reaches this constructor, and it has already ensured that the
   * Application and NetModule are non-null.
   */
  private AppComponentFactory(BuilderImpl builder) {
    initialize(builder);
  }

  /**
   * Entry point: set the Application on the returned builder, then call build.
   */
  public static AppComponent.Builder builder() {
    return new BuilderImpl();
  }

  /**
   * Keys each activity class to its builder provider. The raw casts let the typed builder
   * providers sit in a map whose values are declared as injector factories, so each builder must
   * work as such a factory at runtime.
   */
  private Map<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>> activityInjectorMap() {
    // Capacity six matches the six entries put below.
    return MapBuilder.<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>>newMapBuilder(6)
        .put(
            MainActivity.class,
            (Provider) mainActivityBuilderProvider)
        .put(
            SplashActivity.class,
            (Provider) splashActivityBuilderProvider)
        .put(
            LoginActivity.class,
            (Provider) loginActivityBuilderProvider)
        .put(
            WebGameActivity.class,
            (Provider) webGameActivityBuilderProvider)
        .put(
            DefaultWebActivity.class,
            (Provider) defaultWebActivityBuilderProvider)
        .put(
            AppListDownloadActivity.class,
            (Provider) appListDownloadActivityBuilderProvider)
        .build();
  }

  /**
   * Creates a new dispatcher on each call, over the class-keyed map and an empty string-keyed map.
   * An activity whose class is absent from the map has no factory, so the dispatcher rejects it.
   */
  private DispatchingAndroidInjector<Activity> activityInjector() {
    return DispatchingAndroidInjector_Factory.newInstance((Map) activityInjectorMap(), Collections.emptyMap());
  }

  /**
   * Only MainGameFragment and TaskCenterFragment can be injected through the dispatcher built from
   * this map.
   */
  private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>> fragmentInjectorMap() {
    return MapBuilder.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>newMapBuilder(2)
        .put(
            MainGameFragment.class,
            (Provider) mainGameFragmentBuilderProvider)
        .put(
            TaskCenterFragment.class,
            (Provider) taskCenterFragmentBuilderProvider)
        .build();
  }

  /**
   * Called again for every injected screen, so each screen gets its own dispatcher object over the
   * same shared builder providers.
   */
  private DispatchingAndroidInjector<Fragment> fragmentInjector() {
    return DispatchingAndroidInjector_Factory.newInstance((Map) fragmentInjectorMap(), Collections.emptyMap());
  }

  /**
   * Both maps are empty, so the dispatcher has no factory for any broadcast receiver.
   */
  private DispatchingAndroidInjector<BroadcastReceiver> broadcastReceiverInjector() {
    return DispatchingAndroidInjector_Factory.newInstance(Collections.emptyMap(), Collections.emptyMap());
  }

  /**
   * Both maps are empty, so the dispatcher has no factory for any service.
   */
  private DispatchingAndroidInjector<Service> serviceInjector() {
    return DispatchingAndroidInjector_Factory.newInstance(Collections.emptyMap(), Collections.emptyMap());
  }

  /**
   * Both maps are empty, so the dispatcher has no factory for any content provider.
   */
  private DispatchingAndroidInjector<ContentProvider> contentProviderInjector() {
    return DispatchingAndroidInjector_Factory.newInstance(Collections.emptyMap(), Collections.emptyMap());
  }

  @SuppressWarnings("unchecked")
  private void initialize(final BuilderImpl builder) {
    // The builder providers capture only this component and need nothing else, so they can come
    // first. They are used only when a screen is injected.
    this.mainActivityBuilderProvider =
        new Provider<MainModule.Subcomponent.Builder>() {
          @Override
          public MainModule.Subcomponent.Builder get() {
            return new MainActivitySubcomponentBuilder();
          }
        };
    this.splashActivityBuilderProvider =
        new Provider<SplashModule.Subcomponent.Builder>() {
          @Override
          public SplashModule.Subcomponent.Builder get() {
            return new SplashActivitySubcomponentBuilder();
          }
        };
    this.loginActivityBuilderProvider =
        new Provider<LoginModule.Subcomponent.Builder>() {
          @Override
          public LoginModule.Subcomponent.Builder get() {
            return new LoginActivitySubcomponentBuilder();
          }
        };
    this.webGameActivityBuilderProvider =
        new Provider<GameWebModule.Subcomponent.Builder>() {
          @Override
          public GameWebModule.Subcomponent.Builder get() {
            return new WebGameActivitySubcomponentBuilder();
          }
        };
    this.defaultWebActivityBuilderProvider =
        new Provider<DefaultWebActivityModule.Subcomponent.Builder>() {
          @Override
          public DefaultWebActivityModule.Subcomponent.Builder get() {
            return new DefaultWebActivitySubcomponentBuilder();
          }
        };
    this.appListDownloadActivityBuilderProvider =
        new Provider<AppListDownModule.Subcomponent.Builder>() {
          @Override
          public AppListDownModule.Subcomponent.Builder get() {
            return new AppListDownloadActivitySubcomponentBuilder();
          }
        };
    this.mainGameFragmentBuilderProvider =
        new Provider<GameModule.Subcomponent.Builder>() {
          @Override
          public GameModule.Subcomponent.Builder get() {
            return new MainGameFragmentSubcomponentBuilder();
          }
        };
    this.taskCenterFragmentBuilderProvider =
        new Provider<TaskCenterModule.Subcomponent.Builder>() {
          @Override
          public TaskCenterModule.Subcomponent.Builder get() {
            return new TaskCenterFragmentSubcomponentBuilder();
          }
        };
    // Kept as the raw instance for application(); the provider on the next line serves the
    // factories.
    this.application = builder.application;
    // InstanceFactory returns this same Application on every get.
    this.applicationProvider = InstanceFactory.create(builder.application);
    this.appPreferencesFactory = AppPreferencesFactory.create((Provider) applicationProvider);
    // DoubleCheck creates the preferences on the first get and returns that instance afterwards.
    // It must exist before the header source, the data manager and the config holder are wired.
    this.basePreferencesProvider = DoubleCheck.provider((Provider) appPreferencesFactory);
    // Both come from NetModule, which build has already defaulted when it was missing.
    this.gsonProvider = DoubleCheck.provider(GsonProvider.create(builder.netModule));
    this.baseHostProvider = DoubleCheck.provider(StringProvider.create(builder.netModule));
    this.contextFactory = ContextFactory.create((Provider) applicationProvider);
    // Storage directories are made once, then reused by the HTTP config.
    this.storageDirectoriesProvider = DoubleCheck.provider(contextFactory);
    // Needs basePreferencesProvider, which is why this comes after the preferences are set up.
    this.netHeaderSourceFactory = NetHeaderSourceFactory.create((Provider) applicationProvider, basePreferencesProvider);
    this.urlProviderProvider = DoubleCheck.provider((Provider) netHeaderSourceFactory);
    this.contextClientFactory = ContextClientFactory.create((Provider) applicationProvider);
    this.cachePolicyProvider = DoubleCheck.provider((Provider) contextClientFactory);
    // Uses the three scoped providers created just above, so it must follow them.
    this.httpClientConfigFactory = HttpClientConfigFactory.create(storageDirectoriesProvider, urlProviderProvider, cachePolicyProvider);
    this.httpConfigProvider = DoubleCheck.provider((Provider) httpClientConfigFactory);
    // Base host, HTTP config and Gson must all exist before this API client factory is built.
    this.apiClientFactory = ApiClientFactory.create(baseHostProvider, httpConfigProvider, gsonProvider);
    this.retrofitProvider = DoubleCheck.provider((Provider) apiClientFactory);
    // Built from NetModule and the Application, and shared by the data manager and the cache map.
    this.cacheFactoryProvider =
        DoubleCheck.provider(CacheFactoryProvider.create(builder.netModule, applicationProvider));
    this.coreThreadPoolProvider = DoubleCheck.provider(CoreThreadPool_Factory.create());
    this.mainExecutorProvider = DoubleCheck.provider(MainExecutor_Factory.create());
    // Error handler comes from a shared factory instance and is then scoped like the executors.
    this.errorHandlerProvider = DoubleCheck.provider(DefaultErrorHandlerFactory.getInstance());
    // Combines the thread pool, the main executor, the error handler and Gson. All four are
    // assigned above, so none reaches it as null.
    this.responseTransformerProvider =
        DoubleCheck.provider(
            RepositoryProvider.create(
                builder.netModule,
                (Provider) coreThreadPoolProvider,
                (Provider) mainExecutorProvider,
                (Provider) errorHandlerProvider,
                gsonProvider));
    // Takes six providers, every one assigned earlier. Moving this line above any of them would
    // hand the factory a null provider.
    this.dataRepositoryProvider =
        DoubleCheck.provider(
            DataManagerFactory.create(
                retrofitProvider,
                basePreferencesProvider,
                applicationProvider,
                cacheFactoryProvider,
                cachePolicyProvider,
                responseTransformerProvider));
    // Uses the same cacheFactoryProvider as the data manager, so both draw on one cache factory
    // instance.
    this.cacheProvider = DoubleCheck.provider(CacheMapProvider.create(builder.netModule, cacheFactoryProvider));
    // Wraps the same scoped response transformer the data manager received, along with the
    // executors and the error handler.
    this.requestTransformersProvider =
        DoubleCheck.provider(
            ClientProvider.create(
                builder.netModule,
                (Provider) coreThreadPoolProvider,
                (Provider) mainExecutorProvider,
                (Provider) errorHandlerProvider,
                responseTransformerProvider));
    // Depends on the request transformers and the preferences, so it must come after both.
    this.configHolderProvider =
        DoubleCheck.provider(ConfigHolderFactory.create(requestTransformersProvider, basePreferencesProvider));
    // The toast helper likewise needs the request transformers to exist first.
    this.toastHelperProvider =
        DoubleCheck.provider(ToastHelperFactory.create(applicationProvider, requestTransformersProvider));
  }

  @Override
  public void inject(AppApplicationLike like) {
    injectAppLike(like);
  }

  @Override
  public Application application() {
    return application;
  }

  @Override
  public BasePreferences preferences() {
    return basePreferencesProvider.get();
  }

  @Override
  public Gson gson() {
    return gsonProvider.get();
  }

  /**
   * Returns the shared ProxyDataManager held in dataRepositoryProvider, which therefore must be a
   * DataRepository.
   */
  @Override
  public DataRepository dataRepository() {
    return dataRepositoryProvider.get();
  }

  @Override
  public RequestTransformers getCoreHelper() {
    return requestTransformersProvider.get();
  }

  @Override
  public Cache<String, Object> getCache() {
    return cacheProvider.get();
  }

  /**
   * Sets one dispatcher for each of the five Android component kinds. markInjected runs last, once
   * every injector field has been filled.
   */
  private AppApplicationLike injectAppLike(AppApplicationLike instance) {
    AppApplicationLikeMembersInjector.injectDispatchingActivityInjector(instance, activityInjector());
    AppApplicationLikeMembersInjector.injectDispatchingFragmentInjector(instance, fragmentInjector());
    AppApplicationLikeMembersInjector.injectBroadcastReceiverInjector(instance, broadcastReceiverInjector());
    AppApplicationLikeMembersInjector.injectServiceInjector(instance, serviceInjector());
    AppApplicationLikeMembersInjector.injectContentProviderInjector(instance, contentProviderInjector());
    AppApplicationLikeMembersInjector.markInjected(instance);
    return instance;
  }

  /**
   * Collects the inputs for the component. The Application is required; NetModule falls back to a
   * default.
   */
  private static final class BuilderImpl implements AppComponent.Builder {
    /**
     * Stays null until build puts a new NetModule here.
     */
    private NetModule netModule;

    private Application application;

    @Override
    public AppComponent.Builder setApplication(Application application) {
      return setApplicationInstance(application);
    }

    @Override
    public AppComponent build() {
      if (netModule == null) {
        this.netModule = new NetModule();
      }
      if (application == null) {
        throw new IllegalStateException(Application.class.getCanonicalName() + " must be set");
      }
      return new AppComponentFactory(this);
    }

    /**
     * Preconditions.checkNotNull throws on null, so the field never holds a null that build would
     * miss.
     */
    public BuilderImpl setApplicationInstance(Application application) {
      this.application = Preconditions.checkNotNull(application);
      return this;
    }
  }

  /**
   * Holds the activity being injected. seedInstance must be called before build, or build throws.
   */
  private final class MainActivitySubcomponentBuilder extends MainModule.Subcomponent.Builder {
    private MainActivity seedActivity;

    @Override
    public MainModule.Subcomponent build() {
      if (seedActivity == null) {
        throw new IllegalStateException(MainActivity.class.getCanonicalName() + " must be set");
      }
      return new MainActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(MainActivity activity) {
      this.seedActivity = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * One graph per MainActivity instance; the presenter and repository are scoped to this
   * subcomponent rather than to the app.
   */
  private final class MainActivitySubcomponentImpl implements MainModule.Subcomponent {
    private MainRepositoryFactory repositoryFactory;

    private Provider<MainContract.Repository> modelProvider;

    private MainPresenterFactory presenterFactory;

    private Provider<MainContract.Presenter> presenterProvider;

    private Provider<MainActivity> activityProvider;

    private Provider<MainContract.View> viewProvider;

    private MainActivitySubcomponentImpl(MainActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final MainActivitySubcomponentBuilder builder) {
      this.activityProvider = InstanceFactory.create(builder.seedActivity);
      // The activity itself serves as the MainContract.View. This relies on the raw cast, so
      // MainActivity must implement that interface.
      this.viewProvider = DoubleCheck.provider((Provider) activityProvider);
      // The repository wraps the app-wide data manager provider. The DoubleCheck on the next line
      // makes one repository for this activity.
      this.repositoryFactory = MainRepositoryFactory.create((Provider) AppComponentFactory.this.dataRepositoryProvider);
      this.modelProvider = DoubleCheck.provider((Provider) repositoryFactory);
      this.presenterFactory = MainPresenterFactory.create(viewProvider, modelProvider, (Provider) AppComponentFactory.this.configHolderProvider);
      // One presenter per subcomponent, so repeated gets within this activity return the same
      // presenter.
      this.presenterProvider = DoubleCheck.provider((Provider) presenterFactory);
    }

    @Override
    public void inject(MainActivity activity) {
      injectMembers(activity);
    }

    private MainActivity injectMembers(MainActivity instance) {
      // Sets presenter, toast helper and a fresh fragment dispatcher, then the preferences as the
      // activity's cache.
      BaseActivityInjector.injectPresenter(instance, presenterProvider.get());
      BaseActivityInjector.injectMessageHelper(instance, AppComponentFactory.this.toastHelperProvider.get());
      BaseActivityInjector.injectFragmentInjector(instance, AppComponentFactory.this.fragmentInjector());
      // The activity's cache field receives the shared BasePreferences, the same object that
      // preferences() returns.
      MainActivityMembersInjector.injectCache(instance, AppComponentFactory.this.basePreferencesProvider.get());
      return instance;
    }
  }

  /**
   * Same seed rule as the other builders: build fails with IllegalStateException until a non-null
   * SplashActivity is seeded.
   */
  private final class SplashActivitySubcomponentBuilder extends SplashModule.Subcomponent.Builder {
    private SplashActivity seedActivity;

    @Override
    public SplashModule.Subcomponent build() {
      if (seedActivity == null) {
        throw new IllegalStateException(SplashActivity.class.getCanonicalName() + " must be set");
      }
      return new SplashActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(SplashActivity activity) {
      this.seedActivity = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Differs from the main activity in that the repository factory also receives Gson.
   */
  private final class SplashActivitySubcomponentImpl implements SplashModule.Subcomponent {
    private SplashRepositoryFactory repositoryFactory;

    private Provider<SplashContract.Model> modelProvider;

    private SplashPresenterFactory presenterFactory;

    private Provider<SplashContract.Presenter> presenterProvider;

    private Provider<SplashActivity> activityProvider;

    private Provider<SplashContract.View> viewProvider;

    private SplashActivitySubcomponentImpl(SplashActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final SplashActivitySubcomponentBuilder builder) {
      this.activityProvider = InstanceFactory.create(builder.seedActivity);
      this.viewProvider = DoubleCheck.provider((Provider) activityProvider);
      this.repositoryFactory = SplashRepositoryFactory.create((Provider) AppComponentFactory.this.dataRepositoryProvider, AppComponentFactory.this.gsonProvider);
      this.modelProvider = DoubleCheck.provider((Provider) repositoryFactory);
      this.presenterFactory = SplashPresenterFactory.create(viewProvider, modelProvider, (Provider) AppComponentFactory.this.configHolderProvider);
      this.presenterProvider = DoubleCheck.provider((Provider) presenterFactory);
    }

    @Override
    public void inject(SplashActivity activity) {
      injectMembers(activity);
    }

    private SplashActivity injectMembers(SplashActivity instance) {
      // Splash gets only the three base-activity fields; it gets no cache injection.
      BaseActivityInjector.injectPresenter(instance, presenterProvider.get());
      BaseActivityInjector.injectMessageHelper(instance, AppComponentFactory.this.toastHelperProvider.get());
      BaseActivityInjector.injectFragmentInjector(instance, AppComponentFactory.this.fragmentInjector());
      return instance;
    }
  }

  /**
   * Build throws unless a non-null LoginActivity was seeded first.
   */
  private final class LoginActivitySubcomponentBuilder extends LoginModule.Subcomponent.Builder {
    private LoginActivity seedActivity;

    @Override
    public LoginModule.Subcomponent build() {
      if (seedActivity == null) {
        throw new IllegalStateException(LoginActivity.class.getCanonicalName() + " must be set");
      }
      return new LoginActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(LoginActivity activity) {
      this.seedActivity = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Follows the same pattern as the main activity, with LoginContract types and no extra cache
   * field.
   */
  private final class LoginActivitySubcomponentImpl implements LoginModule.Subcomponent {
    private com.qm.game.login.model.LoginRepository_Factory repositoryFactory;

    private Provider<LoginContract.Model> modelProvider;

    private LoginPresenter_Factory presenterFactory;

    private Provider<LoginContract.Presenter> presenterProvider;

    private Provider<LoginActivity> activityProvider;

    private Provider<LoginContract.View> viewProvider;

    private LoginActivitySubcomponentImpl(LoginActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final LoginActivitySubcomponentBuilder builder) {
      this.activityProvider = InstanceFactory.create(builder.seedActivity);
      this.viewProvider = DoubleCheck.provider((Provider) activityProvider);
      this.repositoryFactory = LoginRepository_Factory.create((Provider) AppComponentFactory.this.dataRepositoryProvider);
      this.modelProvider = DoubleCheck.provider((Provider) repositoryFactory);
      this.presenterFactory = LoginPresenter_Factory.create(viewProvider, modelProvider, (Provider) AppComponentFactory.this.configHolderProvider);
      this.presenterProvider = DoubleCheck.provider((Provider) presenterFactory);
    }

    @Override
    public void inject(LoginActivity activity) {
      injectMembers(activity);
    }

    private LoginActivity injectMembers(LoginActivity instance) {
      // Presenter, toast helper and fragment dispatcher, in that order.
      BaseActivityInjector.injectPresenter(instance, presenterProvider.get());
      BaseActivityInjector.injectMessageHelper(instance, AppComponentFactory.this.toastHelperProvider.get());
      BaseActivityInjector.injectFragmentInjector(instance, AppComponentFactory.this.fragmentInjector());
      return instance;
    }
  }

  /**
   * Build throws unless a non-null WebGameActivity was seeded first.
   */
  private final class WebGameActivitySubcomponentBuilder extends GameWebModule.Subcomponent.Builder {
    private WebGameActivity seedActivity;

    @Override
    public GameWebModule.Subcomponent build() {
      if (seedActivity == null) {
        throw new IllegalStateException(WebGameActivity.class.getCanonicalName() + " must be set");
      }
      return new WebGameActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(WebGameActivity activity) {
      this.seedActivity = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Per-activity graph for the web game screen. Besides the base fields, it also injects the
   * preferences as a cache.
   */
  private final class WebGameActivitySubcomponentImpl implements GameWebModule.Subcomponent {
    private GameWebRepositoryFactory repositoryFactory;

    private Provider<GameWebContract.GameWebModel> modelProvider;

    private GameWebPresenterFactory presenterFactory;

    private Provider<GameWebContract.GameWebPresenterApi> presenterProvider;

    private Provider<WebGameActivity> activityProvider;

    private Provider<GameWebContract.GameWebView> viewProvider;

    private WebGameActivitySubcomponentImpl(WebGameActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final WebGameActivitySubcomponentBuilder builder) {
      this.activityProvider = InstanceFactory.create(builder.seedActivity);
      this.viewProvider = DoubleCheck.provider((Provider) activityProvider);
      this.repositoryFactory = GameWebRepositoryFactory.create((Provider) AppComponentFactory.this.dataRepositoryProvider);
      this.modelProvider = DoubleCheck.provider((Provider) repositoryFactory);
      this.presenterFactory = GameWebPresenterFactory.create(viewProvider, modelProvider, (Provider) AppComponentFactory.this.configHolderProvider);
      this.presenterProvider = DoubleCheck.provider((Provider) presenterFactory);
    }

    @Override
    public void inject(WebGameActivity activity) {
      injectMembers(activity);
    }

    private WebGameActivity injectMembers(WebGameActivity instance) {
      BaseActivityInjector.injectPresenter(instance, presenterProvider.get());
      BaseActivityInjector.injectMessageHelper(instance, AppComponentFactory.this.toastHelperProvider.get());
      BaseActivityInjector.injectFragmentInjector(instance, AppComponentFactory.this.fragmentInjector());
      // Same shared BasePreferences that the main activity receives as its cache.
      WebGameActivityMembersInjector.injectCache(instance, AppComponentFactory.this.basePreferencesProvider.get());
      return instance;
    }
  }

  /**
   * Build throws unless a non-null DefaultWebActivity was seeded first.
   */
  private final class DefaultWebActivitySubcomponentBuilder extends DefaultWebActivityModule.Subcomponent.Builder {
    private DefaultWebActivity seedActivity;

    @Override
    public DefaultWebActivityModule.Subcomponent build() {
      if (seedActivity == null) {
        throw new IllegalStateException(DefaultWebActivity.class.getCanonicalName() + " must be set");
      }
      return new DefaultWebActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(DefaultWebActivity activity) {
      this.seedActivity = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Per-activity graph typed by WebViewContract; it injects only the base-activity fields.
   */
  private final class DefaultWebActivitySubcomponentImpl implements DefaultWebActivityModule.Subcomponent {
    private WebDefaultRepositoryFactory repositoryFactory;

    private Provider<WebViewContract.Repository> modelProvider;

    private WebDefaultPresenterFactory presenterFactory;

    private Provider<WebViewContract.Presenter> presenterProvider;

    private Provider<DefaultWebActivity> activityProvider;

    private Provider<WebViewContract.View> viewProvider;

    private DefaultWebActivitySubcomponentImpl(DefaultWebActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final DefaultWebActivitySubcomponentBuilder builder) {
      this.activityProvider = InstanceFactory.create(builder.seedActivity);
      this.viewProvider = DoubleCheck.provider((Provider) activityProvider);
      this.repositoryFactory = WebDefaultRepositoryFactory.create((Provider) AppComponentFactory.this.dataRepositoryProvider);
      this.modelProvider = DoubleCheck.provider((Provider) repositoryFactory);
      this.presenterFactory = WebDefaultPresenterFactory.create(viewProvider, modelProvider, (Provider) AppComponentFactory.this.configHolderProvider);
      this.presenterProvider = DoubleCheck.provider((Provider) presenterFactory);
    }

    @Override
    public void inject(DefaultWebActivity activity) {
      injectMembers(activity);
    }

    private DefaultWebActivity injectMembers(DefaultWebActivity instance) {
      BaseActivityInjector.injectPresenter(instance, presenterProvider.get());
      BaseActivityInjector.injectMessageHelper(instance, AppComponentFactory.this.toastHelperProvider.get());
      BaseActivityInjector.injectFragmentInjector(instance, AppComponentFactory.this.fragmentInjector());
      return instance;
    }
  }

  /**
   * Build throws unless a non-null AppListDownloadActivity was seeded first.
   */
  private final class AppListDownloadActivitySubcomponentBuilder extends AppListDownModule.Subcomponent.Builder {
    private AppListDownloadActivity seedActivity;

    @Override
    public AppListDownModule.Subcomponent build() {
      if (seedActivity == null) {
        throw new IllegalStateException(AppListDownloadActivity.class.getCanonicalName() + " must be set");
      }
      return new AppListDownloadActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(AppListDownloadActivity activity) {
      this.seedActivity = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Per-activity graph typed by the task-center contract. Unlike the other activities, its
   * presenter also receives Gson.
   */
  private final class AppListDownloadActivitySubcomponentImpl implements AppListDownModule.Subcomponent {
    private AppListDownRepositoryFactory repositoryFactory;

    private Provider<com.qm.game.taskcenter.TaskCenterContract.AppListDownModel> modelProvider;

    private AppListDownPresenterFactory presenterFactory;

    private Provider<com.qm.game.taskcenter.TaskCenterContract.AppListDownPresenting> presenterProvider;

    private Provider<AppListDownloadActivity> activityProvider;

    private Provider<com.qm.game.taskcenter.TaskCenterContract.AppListDownView> viewProvider;

    private AppListDownloadActivitySubcomponentImpl(AppListDownloadActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final AppListDownloadActivitySubcomponentBuilder builder) {
      this.activityProvider = InstanceFactory.create(builder.seedActivity);
      this.viewProvider = DoubleCheck.provider((Provider) activityProvider);
      this.repositoryFactory = AppListDownRepositoryFactory.create((Provider) AppComponentFactory.this.dataRepositoryProvider);
      this.modelProvider = DoubleCheck.provider((Provider) repositoryFactory);
      this.presenterFactory = AppListDownPresenterFactory.create(viewProvider, modelProvider, (Provider) AppComponentFactory.this.configHolderProvider, AppComponentFactory.this.gsonProvider);
      this.presenterProvider = DoubleCheck.provider((Provider) presenterFactory);
    }

    @Override
    public void inject(AppListDownloadActivity activity) {
      injectMembers(activity);
    }

    /**
     * Presenter, toast helper and fragment dispatcher; there is no cache field for this activity.
     */
    private AppListDownloadActivity injectMembers(AppListDownloadActivity instance) {
      BaseActivityInjector.injectPresenter(instance, presenterProvider.get());
      BaseActivityInjector.injectMessageHelper(instance, AppComponentFactory.this.toastHelperProvider.get());
      BaseActivityInjector.injectFragmentInjector(instance, AppComponentFactory.this.fragmentInjector());
      return instance;
    }
  }

  /**
   * Build throws unless a non-null MainGameFragment was seeded first.
   */
  private final class MainGameFragmentSubcomponentBuilder extends GameModule.Subcomponent.Builder {
    private MainGameFragment seedFragment;

    @Override
    public GameModule.Subcomponent build() {
      if (seedFragment == null) {
        throw new IllegalStateException(MainGameFragment.class.getCanonicalName() + " must be set");
      }
      return new MainGameFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(MainGameFragment fragment) {
      this.seedFragment = Preconditions.checkNotNull(fragment);
    }
  }

  /**
   * Per-fragment graph. The fragment is the view, so MainGameFragment must implement
   * GameContract.View for the raw cast to hold. It gets one presenter per fragment instance.
   */
  private final class MainGameFragmentSubcomponentImpl implements GameModule.Subcomponent {
    private GameRepositoryFactory repositoryFactory;

    private Provider<GameContract.Repository> modelProvider;

    private GamePresenterFactory presenterFactory;

    private Provider<GameContract.Presenter> presenterProvider;

    private Provider<MainGameFragment> fragmentProvider;

    private Provider<GameContract.View> viewProvider;

    private MainGameFragmentSubcomponentImpl(MainGameFragmentSubcomponentBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final MainGameFragmentSubcomponentBuilder builder) {
      this.fragmentProvider = InstanceFactory.create(builder.seedFragment);
      this.viewProvider = DoubleCheck.provider((Provider) fragmentProvider);
      this.repositoryFactory = GameRepositoryFactory.create((Provider) AppComponentFactory.this.dataRepositoryProvider);
      this.modelProvider = DoubleCheck.provider((Provider) repositoryFactory);
      this.presenterFactory = GamePresenterFactory.create(viewProvider, modelProvider, (Provider) AppComponentFactory.this.configHolderProvider);
      this.presenterProvider = DoubleCheck.provider((Provider) presenterFactory);
    }

    @Override
    public void inject(MainGameFragment fragment) {
      injectMembers(fragment);
    }

    /**
     * Base fragment fields (toaster, then the dispatcher for child fragments) come first; the
     * presenter is set through the fragment's own injector last.
     */
    private MainGameFragment injectMembers(MainGameFragment instance) {
      BaseFragmentInjector.injectToaster(instance, AppComponentFactory.this.toastHelperProvider.get());
      BaseFragmentInjector.injectFragmentInjector(instance, AppComponentFactory.this.fragmentInjector());
      MainGameFragmentMembersInjector.injectPresenter(instance, presenterProvider.get());
      return instance;
    }
  }

  /**
   * Build throws unless a non-null TaskCenterFragment was seeded first.
   */
  private final class TaskCenterFragmentSubcomponentBuilder extends TaskCenterModule.Subcomponent.Builder {
    private TaskCenterFragment seedFragment;

    @Override
    public TaskCenterModule.Subcomponent build() {
      if (seedFragment == null) {
        throw new IllegalStateException(TaskCenterFragment.class.getCanonicalName() + " must be set");
      }
      return new TaskCenterFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(TaskCenterFragment fragment) {
      this.seedFragment = Preconditions.checkNotNull(fragment);
    }
  }

  /**
   * Per-fragment graph like MainGameFragment's, with TaskCenterContract types and one presenter
   * per fragment instance.
   */
  private final class TaskCenterFragmentSubcomponentImpl implements TaskCenterModule.Subcomponent {
    private TaskCenterRepositoryFactory repositoryFactory;

    private Provider<TaskCenterContract.Repository> modelProvider;

    private TaskCenterPresenterFactory presenterFactory;

    private Provider<TaskCenterContract.Presenter> presenterProvider;

    private Provider<TaskCenterFragment> fragmentProvider;

    private Provider<TaskCenterContract.View> viewProvider;

    private TaskCenterFragmentSubcomponentImpl(TaskCenterFragmentSubcomponentBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final TaskCenterFragmentSubcomponentBuilder builder) {
      this.fragmentProvider = InstanceFactory.create(builder.seedFragment);
      this.viewProvider = DoubleCheck.provider((Provider) fragmentProvider);
      this.repositoryFactory = TaskCenterRepositoryFactory.create((Provider) AppComponentFactory.this.dataRepositoryProvider);
      this.modelProvider = DoubleCheck.provider((Provider) repositoryFactory);
      this.presenterFactory = TaskCenterPresenterFactory.create(viewProvider, modelProvider, (Provider) AppComponentFactory.this.configHolderProvider);
      this.presenterProvider = DoubleCheck.provider((Provider) presenterFactory);
    }

    @Override
    public void inject(TaskCenterFragment fragment) {
      injectMembers(fragment);
    }

    /**
     * Toaster and fragment dispatcher come from the parent component; the presenter comes from
     * this subcomponent.
     */
    private TaskCenterFragment injectMembers(TaskCenterFragment instance) {
      BaseFragmentInjector.injectToaster(instance, AppComponentFactory.this.toastHelperProvider.get());
      BaseFragmentInjector.injectFragmentInjector(instance, AppComponentFactory.this.fragmentInjector());
      TaskCenterFragmentMembersInjector.injectPresenter(instance, presenterProvider.get());
      return instance;
    }
  }
}
