package com.qm.game.core.rx;

import com.qm.game.core.error.ErrorHandler;

import io.reactivex.functions.Consumer;

/**
 * Reports errors for {@link RequestTransformers#transformerWithView}.
 */
final class ViewTransformerErrorConsumer
        implements Consumer {
    private final ErrorHandler errorHandler;

    private ViewTransformerErrorConsumer(ErrorHandler errorHandler) {
        this.errorHandler = errorHandler;
    }

    static Consumer create(ErrorHandler errorHandler) {
        return new ViewTransformerErrorConsumer(errorHandler);
    }

    @Override
    public void accept(Object obj) {
        // The cast assumes only Throwables arrive; any other object fails with ClassCastException
        // before reporting.
        errorHandler.reportError((Throwable) obj);
    }
}
