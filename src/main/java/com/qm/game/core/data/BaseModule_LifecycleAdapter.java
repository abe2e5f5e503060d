/*
 * Lifecycle dispatch adapter for BaseModule: it skips ON_ANY passes and, on ON_DESTROY, calls the
 * module's package-private onDestroy, letting a supplied logger refuse the call.
 */
package com.qm.game.core.data;

import android.arch.lifecycle.GeneratedAdapter;
import android.arch.lifecycle.Lifecycle.Event;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MethodCallsLogger;

public class BaseModule_LifecycleAdapter implements GeneratedAdapter {

    final BaseModule mReceiver;

    BaseModule_LifecycleAdapter(BaseModule receiver) {
        this.mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }
        // Every other event falls through and does nothing.
        if (event == Event.ON_DESTROY) {
            if (!hasLogger || logger.approveCall("onDestroy", 2)) {
                mReceiver.onDestroy(owner);
            }
            return;
        }
    }
}
