/*
 * Reads the bottom navigation bar out of a view tree into MainActivity's navigationBar field and
 * sets it back to null on unbind. The one-argument constructor searches the activity's decor view,
 * so the content view must already be set when it runs.
 */
package com.qm.game.main.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qm.game.R;
import com.qm.game.widget.WanNavigationBar;

/**
 * Wires the bottom navigation bar of MainActivity. unbind clears the same field.
 */
public class MainActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; the check there uses this to refuse a second call.
     */
    private MainActivity target;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        // The lookup fails, naming the field in its message, when the view tree has no
        // main_navigation_bar.
        target.navigationBar = Utils.findRequiredViewAsType(source, R.id.main_navigation_bar, "field 'navigationBar'", WanNavigationBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.navigationBar = null;
    }
}
