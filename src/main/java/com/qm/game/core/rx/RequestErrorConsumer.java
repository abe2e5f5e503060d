/*
 * Adapts an ErrorHandler to RxJava's Consumer, passing each error to reportError. In request it
 * sits after observeOn, so it runs on the SchedulerProvider's scheduler thread.
 */
package com.qm.game.core.rx;

import com.qm.game.core.error.ErrorHandler;

import io.reactivex.functions.Consumer;

/**
 * Reports errors for {@link RequestTransformers#request}.
 */
final class RequestErrorConsumer implements Consumer<Throwable> {
    private final ErrorHandler errorHandler;

    private RequestErrorConsumer(ErrorHandler errorHandler) {
        this.errorHandler = errorHandler;
    }

    static Consumer<Throwable> create(ErrorHandler errorHandler) {
        return new RequestErrorConsumer(errorHandler);
    }

    @Override
    public void accept(Throwable throwable) {
        errorHandler.reportError(throwable);
    }
}
