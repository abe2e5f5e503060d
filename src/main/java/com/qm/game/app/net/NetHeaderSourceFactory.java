/*
 * Dagger factory for NetHeaderSource: get and the instance create each build a new object from one
 * context and one preferences value, while provideInstance takes those two directly. Because the
 * constructor registers each new object as a preference listener, every instance built adds
 * another listener to the same preferences.
 */
package com.qm.game.app.net;

import android.content.Context;

import com.qm.game.core.data.preferences.BasePreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NetHeaderSourceFactory implements Factory<NetHeaderSource> {

    private final Provider<Context>         contextProvider;

    private final Provider<BasePreferences> preferencesProvider;

    public NetHeaderSourceFactory(Provider<Context> contextProvider, Provider<BasePreferences> preferencesProvider) {
        this.contextProvider = contextProvider;
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public NetHeaderSource get() {
        return create();
    }

    public NetHeaderSource create() {
        // The providers are read on every call, not once when the factory is created.
        return newInstance(contextProvider, preferencesProvider);
    }

    public static NetHeaderSource newInstance(Provider<Context> contextProvider,
            Provider<BasePreferences> preferencesProvider) {
        return new NetHeaderSource(contextProvider.get(), preferencesProvider.get());
    }

    public static NetHeaderSourceFactory create(Provider<Context> contextProvider,
            Provider<BasePreferences> preferencesProvider) {
        return new NetHeaderSourceFactory(contextProvider, preferencesProvider);
    }

    public static NetHeaderSource provideInstance(Context context,
            BasePreferences preferences) {
        return new NetHeaderSource(context, preferences);
    }
}
