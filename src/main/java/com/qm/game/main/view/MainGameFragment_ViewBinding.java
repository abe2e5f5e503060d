/*
 * Finds the RecyclerView and the QmStatusView in the fragment's own view tree. There is no
 * constructor that picks the root by itself, so the caller must pass the fragment's inflated view
 * as source. unbind may run only once.
 */
package com.qm.game.main.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qm.game.R;
import com.qm.game.widget.QmStatusView;

/**
 * Wires the game list and its status view of MainGameFragment. unbind clears the same fields.
 */
public class MainGameFragment_ViewBinding implements Unbinder {
    private MainGameFragment target;

    @UiThread
    public MainGameFragment_ViewBinding(MainGameFragment target, View source) {
        this.target = target;

        // Each lookup fails, naming its field, when the id is missing from the fragment's layout,
        // so qm_main_game_fragment must contain both ids.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.main_game_rv, "field 'recyclerView'", RecyclerView.class);
        target.statusView = Utils.findRequiredViewAsType(source, R.id.main_game_status_view, "field 'statusView'", QmStatusView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainGameFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the view fields, so that a second unbind is caught by the check above.
        this.target = null;

        target.recyclerView = null;
        target.statusView = null;
    }
}
