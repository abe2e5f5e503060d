/*
 * Wraps an ErrorHandler as an RxJava Consumer, so that an error reaching doOnError goes to
 * reportError. The private constructor leaves the static create method as the only way to build
 * one.
 */
package com.qm.game.core.rx;

import com.qm.game.core.error.ErrorHandler;

import io.reactivex.functions.Consumer;

/**
 * Reports errors for {@link ResponseTransformer#transformIo}.
 */
final class IoTransformErrorConsumer implements Consumer<Throwable> {
    private final ErrorHandler errorHandler;

    private IoTransformErrorConsumer(ErrorHandler errorHandler) {
        this.errorHandler = errorHandler;
    }

    static Consumer<Throwable> create(ErrorHandler errorHandler) {
        return new IoTransformErrorConsumer(errorHandler);
    }

    @Override
    public void accept(Throwable throwable) {
        errorHandler.reportError(throwable);
    }
}
