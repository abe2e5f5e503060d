/*
 * Bridges an ErrorHandler to RxJava's Consumer for transformSingle, forwarding failures to
 * reportError. That Single subscribes on Schedulers.io(), so the handler runs there or on the
 * thread that emitted the error.
 */
package com.qm.game.core.rx;

import com.qm.game.core.error.ErrorHandler;

import io.reactivex.functions.Consumer;

/**
 * Reports errors for {@link ResponseTransformer#transformSingle}.
 */
final class SingleErrorConsumer implements Consumer<Throwable> {
    private final ErrorHandler errorHandler;

    private SingleErrorConsumer(ErrorHandler errorHandler) {
        this.errorHandler = errorHandler;
    }

    static Consumer<Throwable> create(ErrorHandler errorHandler) {
        return new SingleErrorConsumer(errorHandler);
    }

    @Override
    public void accept(Throwable throwable) {
        errorHandler.reportError(throwable);
    }
}
