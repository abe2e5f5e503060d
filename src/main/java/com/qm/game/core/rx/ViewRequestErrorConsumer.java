/*
 * Reports errors for execute(view, observable) through ErrorHandler.reportError. It sits after
 * both observeOn and the lifecycle binding, so it runs on the SchedulerProvider's scheduler while
 * the view is still bound.
 */
package com.qm.game.core.rx;

import com.qm.game.core.error.ErrorHandler;

import io.reactivex.functions.Consumer;

/**
 * Reports errors for {@link RequestTransformers#execute(BaseContract.BaseView, Observable)}.
 */
final class ViewRequestErrorConsumer implements Consumer<Throwable> {
    private final ErrorHandler errorHandler;

    private ViewRequestErrorConsumer(ErrorHandler errorHandler) {
        this.errorHandler = errorHandler;
    }

    static Consumer<Throwable> create(ErrorHandler errorHandler) {
        return new ViewRequestErrorConsumer(errorHandler);
    }

    @Override
    public void accept(Throwable throwable) {
        errorHandler.reportError(throwable);
    }
}
