/*
 * Sends errors from transformerWithView streams to reportError. Added after observeOn and the
 * lifecycle compose, it runs on the SchedulerProvider's scheduler, and it is built only through
 * the static create method.
 */
package com.qm.game.core.rx;

import com.qm.game.core.error.ErrorHandler;

import io.reactivex.functions.Consumer;

/**
 * Reports errors for {@link RequestTransformers#transformerWithView}.
 */
final class ViewTransformerErrorConsumer implements Consumer<Throwable> {
    private final ErrorHandler errorHandler;

    private ViewTransformerErrorConsumer(ErrorHandler errorHandler) {
        this.errorHandler = errorHandler;
    }

    static Consumer<Throwable> create(ErrorHandler errorHandler) {
        return new ViewTransformerErrorConsumer(errorHandler);
    }

    @Override
    public void accept(Throwable throwable) {
        errorHandler.reportError(throwable);
    }
}
