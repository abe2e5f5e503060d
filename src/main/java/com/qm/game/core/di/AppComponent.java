/*
 * Declares the application-wide Dagger component. Its builder takes the Application as a bound
 * instance and the listed modules supply the other bindings. The component injects the application
 * object and exposes shared services to code that cannot be injected.
 */
package com.qm.game.core.di;

import android.app.Application;

import com.google.gson.Gson;
import com.qm.game.app.AppApplicationLike;
import com.qm.game.app.module.ActivityBindingModule;
import com.qm.game.app.module.AppModule;
import com.qm.game.app.module.NetModule;
import com.qm.game.core.cache.Cache;
import com.qm.game.core.data.DataRepository;
import com.qm.game.core.data.preferences.BasePreferences;
import com.qm.game.core.scope.RuntimeScope;
import com.qm.game.core.rx.CoreModule;
import com.qm.game.core.rx.RequestTransformers;

import dagger.BindsInstance;
import dagger.Component;
import dagger.android.AndroidInjector;
import dagger.android.support.AndroidSupportInjectionModule;

@RuntimeScope
@Component(modules = {AppModule.class, NetModule.class, CoreModule.class, ActivityBindingModule.class, AndroidSupportInjectionModule.class})
public interface AppComponent extends AndroidInjector<AppApplicationLike> {

    @Component.Builder
    interface Builder {
        /**
         * Must be called before build(); the generated builder rejects a missing instance.
         */
        @BindsInstance
        Builder setApplication(Application application);

        AppComponent build();
    }


    // Declared as the base type; which subclass comes back depends on the binding in the listed
    // modules.
    BasePreferences preferences();

    DataRepository dataRepository();

    Gson gson();

    // 缓存
    Cache<String, Object> getCache();

    RequestTransformers getCoreHelper();

    Application application();
}
