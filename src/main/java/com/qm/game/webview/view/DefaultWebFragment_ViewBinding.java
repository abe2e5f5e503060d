/*
 * Binds default_web_fl on a DefaultWebFragment from a given root view and sets it to null on
 * unbind.
 */
package com.qm.game.webview.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qm.game.R;

public class DefaultWebFragment_ViewBinding implements Unbinder {
    private DefaultWebFragment target;

    @UiThread
    public DefaultWebFragment_ViewBinding(DefaultWebFragment target, View source) {
        this.target = target;

        // Fails if no FrameLayout with that id is found under source.
        target.default_web_fl = Utils.findRequiredViewAsType(source, R.id.default_web_fl, "field 'default_web_fl'", FrameLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        DefaultWebFragment target = this.target;
        // Unbinding twice throws IllegalStateException because target is cleared on the first
        // call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.default_web_fl = null;
    }
}
