/*
 * Dagger factory for DefaultErrorHandler; the factory itself is a shared singleton, but get and
 * both static creators return a new handler on each call.
 */
package com.qm.game.core.error;

import dagger.internal.Factory;

public final class DefaultErrorHandlerFactory implements Factory<DefaultErrorHandler> {
    private static final DefaultErrorHandlerFactory INSTANCE = new DefaultErrorHandlerFactory();


    @Override
    public DefaultErrorHandler get() {
        return newDefaultHandler();
    }

    public static DefaultErrorHandler newDefaultHandler() {
        return new DefaultErrorHandler();
    }

    public static DefaultErrorHandlerFactory getInstance() {
        return INSTANCE;
    }

    public static DefaultErrorHandler createDefaultHandler() {
        return new DefaultErrorHandler();
    }
}
