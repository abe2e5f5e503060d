/*
 * Turns an ErrorHandler into a Consumer for doOnError in transform, reporting each error. Because
 * transform adds no observeOn, reportError runs on whichever thread emitted the error.
 */
package com.qm.game.core.rx;

import com.qm.game.core.error.ErrorHandler;

import io.reactivex.functions.Consumer;

/**
 * Reports errors for {@link ResponseTransformer#transform}.
 */
final class ResponseErrorConsumer implements Consumer<Throwable> {
    private final ErrorHandler errorHandler;

    private ResponseErrorConsumer(ErrorHandler errorHandler) {
        this.errorHandler = errorHandler;
    }

    static Consumer<Throwable> create(ErrorHandler errorHandler) {
        return new ResponseErrorConsumer(errorHandler);
    }

    @Override
    public void accept(Throwable throwable) {
        errorHandler.reportError(throwable);
    }
}
