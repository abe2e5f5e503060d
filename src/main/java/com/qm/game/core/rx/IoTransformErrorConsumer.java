package com.qm.game.core.rx;

import com.qm.game.core.error.ErrorHandler;

import d.a.f.g_2;

/**
 * Reports errors for {@link ResponseTransformer#transformIo}.
 */
final class IoTransformErrorConsumer
        implements g_2 {
    private final ErrorHandler errorHandler;

    private IoTransformErrorConsumer(ErrorHandler errorHandler) {
        this.errorHandler = errorHandler;
    }

    static g_2 create(ErrorHandler errorHandler) {
        return new IoTransformErrorConsumer(errorHandler);
    }

    @Override
    public void a(Object obj) {
        // Nothing is returned or rethrown here; reporting is the whole effect of this consumer.
        errorHandler.reportError((Throwable) obj);
    }
}
