package com.qm.game.core.rx;

import com.qm.game.core.error.ErrorHandler;

import d.a.f.g_2;

/**
 * Reports errors for {@link RequestTransformers#transformer}.
 */
final class TransformerErrorConsumer
        implements g_2 {
    private final ErrorHandler errorHandler;

    private TransformerErrorConsumer(ErrorHandler errorHandler) {
        this.errorHandler = errorHandler;
    }

    /**
     * One new consumer per created transformer; it keeps only the error handler and no other
     * state.
     */
    static g_2 create(ErrorHandler errorHandler) {
        return new TransformerErrorConsumer(errorHandler);
    }

    @Override
    public void a(Object obj) {
        errorHandler.reportError((Throwable) obj);
    }
}
