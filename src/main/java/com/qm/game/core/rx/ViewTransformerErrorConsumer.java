package com.qm.game.core.rx;

import com.qm.game.core.error.ErrorHandler;

import d.a.f.g_2;

/**
 * Reports errors for {@link RequestTransformers#transformerWithView}.
 */
final class ViewTransformerErrorConsumer
        implements g_2 {
    private final ErrorHandler errorHandler;

    private ViewTransformerErrorConsumer(ErrorHandler errorHandler) {
        this.errorHandler = errorHandler;
    }

    static g_2 create(ErrorHandler errorHandler) {
        return new ViewTransformerErrorConsumer(errorHandler);
    }

    @Override
    public void a(Object obj) {
        // The cast assumes only Throwables arrive; any other object fails with ClassCastException
        // before reporting.
        errorHandler.reportError((Throwable) obj);
    }
}
