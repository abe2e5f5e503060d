package com.qm.game.core.mvp;

/**
 * The base of every screen contract: the view that requests are bound to, and the callback that
 * request errors are handed to. The screens' contracts extend these through ViewContracts.
 */
public interface BaseContract {

    /**
     * A view; requests bound to it end with its lifecycle when it is a LifecycleProvider.
     */
    interface BaseView {
    }

    interface ErrorCallback {

        void onFailure(Throwable t);
    }
}
