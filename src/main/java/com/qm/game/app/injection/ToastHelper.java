package com.qm.game.app.injection;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.StringRes;
import android.text.TextUtils;

import com.qm.game.core.scope.RuntimeScope;
import com.qm.game.core.rx.RequestTransformers;
import com.qm.game.core.view.ViewProvider;
import com.qm.game.util.ToastUtils;

import dagger.Lazy;

import javax.inject.Inject;

/**
 * Runtime-scoped ViewProvider. Toasts are posted to a Handler on the main thread, so a caller on
 * any thread may ask for one; on the main thread it appears after the current task finishes.
 */
@RuntimeScope
public class ToastHelper implements ViewProvider {

    @Inject
    Lazy<Application> application;
    @Inject
    Lazy<RequestTransformers> requestTransformers;

    @Inject
    public ToastHelper() {

    }

    @Override
    public RequestTransformers getExecutor() {
        return requestTransformers.get();
    }

    @Override
    public void showText(String text){
        new Handler(Looper.getMainLooper()).post(() -> {
            // Null or empty text is dropped inside the posted task, so no toast is shown.
            if (!TextUtils.isEmpty(text)) {
                ToastUtils.show(application.get(), text);
            }
        });
    }

    @Override
    public void showMessage(@StringRes int stringRes){
        new Handler(Looper.getMainLooper()).post(() -> {
            // The string is looked up when the task runs. An invalid resource id throws
            // Resources.NotFoundException at that point.
            final String string = application.get().getString(stringRes);
            if (!TextUtils.isEmpty(string)) {
                ToastUtils.show(application.get(), string);
            }
        });
    }

}
