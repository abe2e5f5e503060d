package com.qm.game.core.error;

import dagger.a.e_2;

/**
 * Each get, newDefaultHandler and createDefaultHandler call builds a new handler; only the factory
 * is shared.
 */
public final class DefaultErrorHandlerFactory implements e_2 {
    private static final DefaultErrorHandlerFactory INSTANCE = new DefaultErrorHandlerFactory();

    @Override
    public Object b() {
        return get();
    }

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
