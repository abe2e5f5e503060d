package com.qm.game.core.rx;

import com.qm.game.core.error.ErrorHandler;

import d.a.f.g_2;

/**
 * Reports errors for {@link ResponseTransformer#transform}.
 */
final class ResponseErrorConsumer
        implements g_2 {
    private final ErrorHandler errorHandler;

    private ResponseErrorConsumer(ErrorHandler errorHandler) {
        this.errorHandler = errorHandler;
    }

    /**
     * New consumer per call to transform; each holds only the shared error handler.
     */
    static g_2 create(ErrorHandler errorHandler) {
        return new ResponseErrorConsumer(errorHandler);
    }

    @Override
    public void a(Object obj) {
        errorHandler.reportError((Throwable) obj);
    }
}
