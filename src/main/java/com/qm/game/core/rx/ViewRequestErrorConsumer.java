package com.qm.game.core.rx;

import com.qm.game.core.error.ErrorHandler;

import d.a.f.g_2;

/**
 * Reports errors for {@link RequestTransformers#requestWithView}.
 */
final class ViewRequestErrorConsumer
        implements g_2 {
    private final ErrorHandler errorHandler;

    private ViewRequestErrorConsumer(ErrorHandler errorHandler) {
        this.errorHandler = errorHandler;
    }

    static g_2 create(ErrorHandler errorHandler) {
        return new ViewRequestErrorConsumer(errorHandler);
    }

    @Override
    public void a(Object obj) {
        // Reports every error unchanged; it does not use the view and adds no context about it.
        errorHandler.reportError((Throwable) obj);
    }
}
