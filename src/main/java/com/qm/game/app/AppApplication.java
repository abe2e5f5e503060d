/*
 * Stores itself in a static for getContext, then builds an AppApplicationLike and runs its
 * onCreate, which builds the Dagger component and fills the dispatchers. The five injector methods
 * return those dispatchers, so they are in place only once onCreate has run.
 */
package com.qm.game.app;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;
import android.content.Context;
import android.support.v4.app.Fragment;

import dagger.android.AndroidInjector;
import dagger.android.HasActivityInjector;
import dagger.android.HasBroadcastReceiverInjector;
import dagger.android.HasContentProviderInjector;
import dagger.android.HasServiceInjector;
import dagger.android.support.HasSupportFragmentInjector;

/**
 * The Application the manifest names. Its work is done by {@link AppApplicationLike}; this class
 * only hands it the lifecycle and answers the injection lookups with its dispatchers.
 */
public class AppApplication extends Application implements HasActivityInjector,
        HasSupportFragmentInjector, HasBroadcastReceiverInjector, HasServiceInjector,
        HasContentProviderInjector {

    /**
     * Null until onCreate runs; it then holds the application itself, which outlives every
     * activity.
     */
    private static Context context;

    private AppApplicationLike applicationLike;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before AppApplicationLike starts, so code run during its start-up can already call
        // getContext.
        context = this;
        applicationLike = new AppApplicationLike(this);
        applicationLike.onCreate();
    }

    @Override
    public AndroidInjector<Activity> activityInjector() {
        // Dagger's AndroidInjection asks the application for this injector when an activity
        // injects itself; the four methods below serve the other component kinds in the same way.
        return applicationLike.activityInjector();
    }

    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        return applicationLike.supportFragmentInjector();
    }

    @Override
    public AndroidInjector<BroadcastReceiver> broadcastReceiverInjector() {
        return applicationLike.broadcastReceiverInjector();
    }

    @Override
    public AndroidInjector<Service> serviceInjector() {
        return applicationLike.serviceInjector();
    }

    @Override
    public AndroidInjector<ContentProvider> contentProviderInjector() {
        return applicationLike.contentProviderInjector();
    }
}
