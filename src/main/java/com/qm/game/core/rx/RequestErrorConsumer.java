package com.qm.game.core.rx;

import com.qm.game.core.error.ErrorHandler;

import d.a.f.g_2;

/**
 * Reports errors for {@link RequestTransformers#request}.
 */
final class RequestErrorConsumer
        implements g_2 {
    private final ErrorHandler errorHandler;

    private RequestErrorConsumer(ErrorHandler errorHandler) {
        this.errorHandler = errorHandler;
    }

    /**
     * The constructor is private, so create is the only way in, returning a new instance per call.
     */
    static g_2 create(ErrorHandler errorHandler) {
        return new RequestErrorConsumer(errorHandler);
    }

    @Override
    public void a(Object obj) {
        errorHandler.reportError((Throwable) obj);
    }
}
