/*
 * Forwards errors from the transformer() chain to ErrorHandler.reportError. Placed after
 * observeOn, it runs on the SchedulerProvider's scheduler, and create is the only way to obtain an
 * instance.
 */
package com.qm.game.core.rx;

import com.qm.game.core.error.ErrorHandler;

import io.reactivex.functions.Consumer;

/**
 * Reports errors for {@link RequestTransformers#transformer}.
 */
final class TransformerErrorConsumer implements Consumer<Throwable> {
    private final ErrorHandler errorHandler;

    private TransformerErrorConsumer(ErrorHandler errorHandler) {
        this.errorHandler = errorHandler;
    }

    static Consumer<Throwable> create(ErrorHandler errorHandler) {
        return new TransformerErrorConsumer(errorHandler);
    }

    @Override
    public void accept(Throwable throwable) {
        errorHandler.reportError(throwable);
    }
}
