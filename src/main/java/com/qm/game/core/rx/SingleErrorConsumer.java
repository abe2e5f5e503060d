package com.qm.game.core.rx;

import com.qm.game.core.error.ErrorHandler;

import d.a.f.g_2;

/**
 * Reports errors for {@link ResponseTransformer#transformSingle}.
 */
final class SingleErrorConsumer
        implements g_2 {
    private final ErrorHandler errorHandler;

    private SingleErrorConsumer(ErrorHandler errorHandler) {
        this.errorHandler = errorHandler;
    }

    static g_2 create(ErrorHandler errorHandler) {
        return new SingleErrorConsumer(errorHandler);
    }

    @Override
    public void a(Object obj) {
        // Casts to Throwable and reports; a non-Throwable value would throw ClassCastException
        // here instead.
        errorHandler.reportError((Throwable) obj);
    }
}
