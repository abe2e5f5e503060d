/*
 * Builds ContextBoundClient instances from an injected Provider<Context> for dependency-injection
 * wiring. Each get() asks the provider for a Context and constructs a new client, so nothing is
 * cached here. The static newInstance and provideInstance let generated code build a client
 * without holding a factory object.
 */
package com.km.network;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContextClientFactory implements Factory<ContextBoundClient> {

    public static ContextBoundClient newInstance(Context context) {
        return new ContextBoundClient(context);
    }

    private final Provider<Context> contextProvider;

    public ContextClientFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public ContextBoundClient get() {
        return provideInstance(contextProvider);
    }

    public static ContextBoundClient provideInstance(Provider<Context> contextProvider) {
        return new ContextBoundClient(contextProvider.get());
    }

    public static ContextClientFactory create(Provider<Context> contextProvider) {
        return new ContextClientFactory(contextProvider);
    }

}
