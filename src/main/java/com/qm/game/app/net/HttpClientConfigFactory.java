/*
 * Dagger factory that builds a HttpClientConfig from three providers. Both get and the instance
 * create read one value from each provider and construct a new config on every call, with nothing
 * cached, so each call also repeats the HttpUtils registration done in the constructor. The static
 * create wraps the providers in a new factory, and provideInstance builds straight from values
 * that are already resolved.
 */
package com.qm.game.app.net;

import com.km.network.CachePolicy;
import com.km.network.UrlProvider;
import com.qm.game.core.data.StorageDirectories;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HttpClientConfigFactory implements Factory<HttpClientConfig> {

    private final Provider<StorageDirectories>  dataSourceProvider;

    private final Provider<UrlProvider>         headerSourceProvider;

    private final Provider<CachePolicy>         cachePolicyProvider;

    public HttpClientConfigFactory(Provider<StorageDirectories> dataSourceProvider,
            Provider<UrlProvider> headerSourceProvider, Provider<CachePolicy> cachePolicyProvider) {
        this.dataSourceProvider = dataSourceProvider;
        this.headerSourceProvider = headerSourceProvider;
        this.cachePolicyProvider = cachePolicyProvider;
    }

    @Override
    public HttpClientConfig get() {
        return create();
    }

    public HttpClientConfig create() {
        // Delegates to newInstance, which reads the providers in the order storage, header source,
        // cache policy.
        return newInstance(dataSourceProvider, headerSourceProvider, cachePolicyProvider);
    }

    public static HttpClientConfig newInstance(Provider<StorageDirectories> dataSourceProvider,
            Provider<UrlProvider> headerSourceProvider, Provider<CachePolicy> cachePolicyProvider) {
        return new HttpClientConfig(dataSourceProvider.get(), headerSourceProvider.get(), cachePolicyProvider.get());
    }

    public static HttpClientConfigFactory create(Provider<StorageDirectories> dataSourceProvider,
            Provider<UrlProvider> headerSourceProvider, Provider<CachePolicy> cachePolicyProvider) {
        return new HttpClientConfigFactory(dataSourceProvider, headerSourceProvider, cachePolicyProvider);
    }

    /**
     * Skips providers entirely; the caller passes in the three resolved objects.
     */
    public static HttpClientConfig provideInstance(StorageDirectories dataSource, UrlProvider headerSource,
            CachePolicy cachePolicy) {
        return new HttpClientConfig(dataSource, headerSource, cachePolicy);
    }
}
