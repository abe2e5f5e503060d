package com.qm.game.webview;

import com.qm.game.core.view.ViewContracts;

/**
 * Contract of the default web page screen. The page itself is driven by the web view; the
 * presenter and repository carry no calls of their own yet.
 */
public interface WebViewContract {

    interface View extends ViewContracts.BaseView {
    }

    interface Presenter extends ViewContracts.ErrorCallback {
    }

    interface Repository extends ViewContracts.Callback {
    }
}
