package com.qm.game.app;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;
import android.support.v4.app.Fragment;

import com.qm.game.core.di.AppComponent;
import com.qm.game.core.di.AppComponentFactory;
import com.qm.game.greendao.DaoMaster;
import com.qm.game.greendao.DaoSession;
import com.qm.game.sign.AppHelper;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Inject;

/**
 * The application's own start-up, kept apart from the Application class: builds the Dagger
 * component, is injected with the dispatchers, and opens the user database.
 */
public class AppApplicationLike {

    private static final String DB_NAME = "qm_game.db";

    /**
     * Set in onCreate, before any activity starts; code that is not injected reaches the shared
     * objects through it.
     */
    public static AppComponent mApplicationComponent;

    private static AppApplicationLike instance;

    private final Application application;

    @Inject
    DispatchingAndroidInjector<Activity> dispatchingActivityInjector;

    @Inject
    DispatchingAndroidInjector<Fragment> dispatchingFragmentInjector;

    @Inject
    DispatchingAndroidInjector<BroadcastReceiver> broadcastReceiverInjector;

    @Inject
    DispatchingAndroidInjector<Service> serviceInjector;

    @Inject
    DispatchingAndroidInjector<ContentProvider> contentProviderInjector;

    /**
     * Set by the members injector once every dispatcher is in place.
     */
    volatile boolean injected;

    private DaoSession daoSession;

    private String channel;

    public AppApplicationLike(Application application) {
        this.application = application;
    }

    public static AppApplicationLike getInstance() {
        return instance;
    }

    public void onCreate() {
        instance = this;
        mApplicationComponent = AppComponentFactory.builder()
                .setApplication(application)
                .build();
        mApplicationComponent.inject(this);
        daoSession = new DaoMaster(new DaoMaster.DevOpenHelper(application, DB_NAME).getWritableDb()).newSession();
    }

    public Application getApplication() {
        return application;
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    /**
     * The channel the app was packaged for; read once.
     */
    public String getChannel() {
        if (channel == null) {
            channel = AppHelper.getChannel();
        }
        return channel;
    }

    public AndroidInjector<Activity> activityInjector() {
        return dispatchingActivityInjector;
    }

    public AndroidInjector<Fragment> supportFragmentInjector() {
        return dispatchingFragmentInjector;
    }

    public AndroidInjector<BroadcastReceiver> broadcastReceiverInjector() {
        return broadcastReceiverInjector;
    }

    public AndroidInjector<Service> serviceInjector() {
        return serviceInjector;
    }

    public AndroidInjector<ContentProvider> contentProviderInjector() {
        return contentProviderInjector;
    }
}
