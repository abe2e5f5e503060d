/*
 * Dagger factory for AdMoudle. get() asks the DataRepository provider on each call and builds a
 * new AdMoudle from it, so every get returns a fresh instance. create wraps a provider, and
 * newAdMoudle takes a repository directly.
 */
package com.qm.game.ad.model;

import com.qm.game.core.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AdModuleFactory implements Factory<AdMoudle> {

    private final Provider<DataRepository> provider;

    public AdModuleFactory(Provider<DataRepository> provider) {
        this.provider = provider;
    }

    @Override
    public AdMoudle get() {
        return newInstance(provider);
    }

    public static AdMoudle newInstance(Provider<DataRepository> provider) {
        return new AdMoudle(provider.get());
    }

    public static AdModuleFactory create(Provider<DataRepository> provider) {
        return new AdModuleFactory(provider);
    }

    public static AdMoudle newAdMoudle(DataRepository repository) {
        return new AdMoudle(repository);
    }

}
