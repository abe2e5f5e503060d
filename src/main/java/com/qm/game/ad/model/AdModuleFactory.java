package com.qm.game.ad.model;

import com.qm.game.core.data.DataRepository;

import dagger.a.e_2;

import javax.inject.Provider;

public final class AdModuleFactory implements e_2 {

    private final Provider<DataRepository> provider;

    public AdModuleFactory(Provider<DataRepository> provider) {
        this.provider = provider;
    }

    /**
     * Interface entry point. It delegates to get(), so every call builds a new AdMoudle.
     */
    @Override
    public Object b() {
        return get();
    }

    public AdMoudle get() {
        return newInstance(provider);
    }

    /**
     * Builds a fresh module on each call. Nothing is cached in this factory.
     */
    public static AdMoudle newInstance(Provider<DataRepository> provider) {
        return new AdMoudle(provider.b());
    }

    public static AdModuleFactory create(Provider<DataRepository> provider) {
        return new AdModuleFactory(provider);
    }

    public static AdMoudle newAdMoudle(DataRepository repository) {
        return new AdMoudle(repository);
    }

}
