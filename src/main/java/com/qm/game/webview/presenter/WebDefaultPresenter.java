/*
 * Presenter for the web view screen that only forwards its view and repository to BasePresenter;
 * the view is required, the repository may be null, and onFailure does nothing.
 */
package com.qm.game.webview.presenter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.qm.game.app.base.BasePresenter;
import com.qm.game.webview.WebViewContract;

import javax.inject.Inject;

public class WebDefaultPresenter extends BasePresenter<WebViewContract.View, WebViewContract.Repository>
        implements WebViewContract.Presenter {

    @Inject
    public WebDefaultPresenter(@NonNull WebViewContract.View view, @Nullable WebViewContract.Repository repository) {
        super(view, repository);

    }

    @Override
    public void onFailure(Throwable t) {

    }
}
