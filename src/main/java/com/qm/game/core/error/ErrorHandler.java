/*
 * Contract for handling an error through a callback, or only reporting it.
 */
package com.qm.game.core.error;

import com.qm.game.core.mvp.BaseContract;

public interface ErrorHandler {

    void handleError(BaseContract.ErrorCallback callback, Throwable e);

    void reportError(Throwable e);
}
