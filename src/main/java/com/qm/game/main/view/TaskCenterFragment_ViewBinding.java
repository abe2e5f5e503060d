/*
 * TaskCenterFragment reads coinTv against null in showBalance and in the logout branch of
 * onUserChanged, so EventBus callbacks that arrive after unbind skip the view updates. This works
 * because unbind empties all three fields in one call.
 */
package com.qm.game.main.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qm.game.R;

/**
 * Binds the task center's coin, check-in and app-list views; unbind clears them and may run only
 * once.
 */
public class TaskCenterFragment_ViewBinding implements Unbinder {
    private TaskCenterFragment target;

    @UiThread
    public TaskCenterFragment_ViewBinding(TaskCenterFragment target, View source) {
        this.target = target;

        // Each lookup fails, naming its field, when its id is missing from the layout, so
        // qm_task_center_fragment must contain all three ids.
        target.coinTv = Utils.findRequiredViewAsType(source, R.id.task_center_coin_tv, "field 'coinTv'", TextView.class);
        target.checkInTv = Utils.findRequiredViewAsType(source, R.id.task_center_check_in_tv, "field 'checkInTv'", TextView.class);
        target.appListTv = Utils.findRequiredViewAsType(source, R.id.task_center_app_list_tv, "field 'appListTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TaskCenterFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the view fields, so that a repeated unbind is caught by the check above.
        this.target = null;

        // onUserChanged tests only coinTv before it writes checkInTv, which holds because both
        // fields are set to null here together.
        target.coinTv = null;
        target.checkInTv = null;
        target.appListTv = null;
    }
}
