/*
 * Binds the activity's webFly field to the FrameLayout with id default_web_fl and clears it again
 * on unbind.
 */
package com.qm.game.webview.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qm.game.R;

public class DefaultWebActivity_ViewBinding implements Unbinder {
    private DefaultWebActivity target;

    @UiThread
    public DefaultWebActivity_ViewBinding(DefaultWebActivity target) {
        // Uses the window's decor view as the root to search.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DefaultWebActivity_ViewBinding(DefaultWebActivity target, View source) {
        this.target = target;

        // Throws if the view is missing or is not a FrameLayout.
        target.webFly = Utils.findRequiredViewAsType(source, R.id.default_web_fl, "field 'webFly'", FrameLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        DefaultWebActivity target = this.target;
        // A second unbind throws, since target was cleared by the first.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.webFly = null;
    }
}
