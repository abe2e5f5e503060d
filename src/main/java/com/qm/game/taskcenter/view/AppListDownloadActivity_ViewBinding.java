/*
 * Binds the activity's classifyRv field to the view with id classify_rv, looked up under the
 * window's decor view or a given root view, and clears the field again on unbind.
 */
package com.qm.game.taskcenter.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qm.game.R;

public class AppListDownloadActivity_ViewBinding implements Unbinder {
    private AppListDownloadActivity target;

    @UiThread
    public AppListDownloadActivity_ViewBinding(AppListDownloadActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AppListDownloadActivity_ViewBinding(AppListDownloadActivity target, View source) {
        this.target = target;

        // Throws an exception naming the field if the view is missing or has a different type.
        target.classifyRv = Utils.findRequiredViewAsType(source, R.id.classify_rv, "field 'classifyRv'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AppListDownloadActivity target = this.target;
        // A second unbind throws, because the first call cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.classifyRv = null;

    }
}
