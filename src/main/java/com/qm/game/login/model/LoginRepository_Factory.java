/*
 * Builds LoginRepository instances for Dagger from a provider of DataRepository.
 */
package com.qm.game.login.model;

import com.qm.game.core.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginRepository_Factory implements Factory<LoginRepository> {
    private final Provider<DataRepository> dataSourceProvider;

    public LoginRepository_Factory(Provider<DataRepository> dataSourceProvider) {
        this.dataSourceProvider = dataSourceProvider;
    }

    @Override
    public LoginRepository get(){
        // Each call constructs a new LoginRepository and asks the provider for a DataRepository
        // again.
        return newInstance(dataSourceProvider);
    }

    public static LoginRepository newInstance(Provider<DataRepository> dataSourceProvider) {
        return new LoginRepository(dataSourceProvider.get());
    }

    public static LoginRepository_Factory create(Provider<DataRepository> dataSourceProvider) {
        return new LoginRepository_Factory(dataSourceProvider);
    }

    /**
     * Overload for callers that already hold a DataRepository rather than a provider.
     */
    public static LoginRepository newInstance(DataRepository dataSource) {
        return new LoginRepository(dataSource);
    }
}
