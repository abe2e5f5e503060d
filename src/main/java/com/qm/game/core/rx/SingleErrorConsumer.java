package com.qm.game.core.rx;

import com.qm.game.core.error.ErrorHandler;

import io.reactivex.functions.Consumer;

/**
 * Reports errors for {@link ResponseTransformer#transformSingle}.
 */
final class SingleErrorConsumer
        implements Consumer {
    private final ErrorHandler errorHandler;

    private SingleErrorConsumer(ErrorHandler errorHandler) {
        this.errorHandler = errorHandler;
    }

    static Consumer create(ErrorHandler errorHandler) {
        return new SingleErrorConsumer(errorHandler);
    }

    @Override
    public void accept(Object obj) {
        // Casts to Throwable and reports; a non-Throwable value would throw ClassCastException
        // here instead.
        errorHandler.reportError((Throwable) obj);
    }
}
