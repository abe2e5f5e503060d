/*
 * Runtime-scoped ErrorHandler that logs each error through Logger and then passes it to the
 * caller's failure callback.
 */
package com.qm.game.core.error;

import com.qm.game.core.scope.RuntimeScope;
import com.qm.game.core.log.Logger;
import com.qm.game.core.mvp.BaseContract;

import javax.inject.Inject;

@RuntimeScope
public final class DefaultErrorHandler implements ErrorHandler {

    @Inject
    public DefaultErrorHandler() {
    }

    @Override
    public void handleError(BaseContract.ErrorCallback callback, Throwable t) {
        // Logs before notifying, so the error is recorded even if the callback throws.
        reportError(t);
        callback.onFailure(t);
    }

    @Override
    public void reportError(Throwable t) {
        Logger.logErrorFormat("Default Error --> " + t);
    }
}
