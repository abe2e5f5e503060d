/*
 * Maps the core interfaces onto the app's implementations. Core code asks for BasePreferences,
 * DataRepository, ServiceProvider, ViewProvider or ErrorHandler and receives AppPreferences,
 * ProxyDataManager, ConfigHolder, ToastHelper or DefaultErrorHandler.
 */
package com.qm.game.app.module;

import android.app.Application;
import android.content.Context;

import com.qm.game.app.injection.ConfigHolder;
import com.qm.game.app.injection.ProxyDataManager;
import com.qm.game.app.injection.ToastHelper;
import com.qm.game.core.data.DataRepository;
import com.qm.game.core.data.preferences.AppPreferences;
import com.qm.game.core.data.preferences.BasePreferences;
import com.qm.game.core.error.DefaultErrorHandler;
import com.qm.game.core.error.ErrorHandler;
import com.qm.game.core.scope.RuntimeScope;
import com.qm.game.core.view.ServiceProvider;
import com.qm.game.core.view.ViewProvider;

import dagger.Binds;
import dagger.Module;

/**
 * The application-wide bindings: the Application as the Context, and the app's implementations
 * of the core interfaces, each one shared for the component's life.
 */
@Module
public abstract class AppModule {

    /**
     * An unscoped alias: every Context request gets the graph's Application.
     */
    @Binds
    abstract Context bindContext(Application application);

    /**
     * The scope sits on the interface binding. Injecting BasePreferences gives one shared
     * AppPreferences, while injecting AppPreferences by its own type is shared only if that class
     * is scoped too.
     */
    @RuntimeScope
    @Binds
    abstract BasePreferences bindPreferences(AppPreferences preferences);

    @RuntimeScope
    @Binds
    abstract DataRepository bindDataRepository(ProxyDataManager dataManager);

    @RuntimeScope
    @Binds
    abstract ServiceProvider bindServiceProvider(ConfigHolder configHolder);

    @RuntimeScope
    @Binds
    abstract ViewProvider bindViewProvider(ToastHelper toastHelper);

    @RuntimeScope
    @Binds
    abstract ErrorHandler bindErrorHandler(DefaultErrorHandler errorHandler);
}
