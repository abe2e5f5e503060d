package com.qm.game.ad.ploy;

import android.arch.lifecycle.GeneratedAdapter;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MethodCallsLogger;

public class BaseAdPloy_LifecycleAdapter implements GeneratedAdapter {

    final BaseAdPloy mReceiver;

    BaseAdPloy_LifecycleAdapter(BaseAdPloy receiver) {
        mReceiver = receiver;
    }

    /**
     * ON_ANY deliveries are ignored and only resume, pause and destroy are dispatched. When a
     * logger is given, the method runs only if mLogger.approveCall returns true for that name.
     */
    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger mLogger) {
        boolean hasLogger = mLogger != null;
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_RESUME) {
            if (!hasLogger || mLogger.approveCall("onResume", 1)) {
                mReceiver.onResume();
            }
            return;
        }

        if (event == Lifecycle.Event.ON_PAUSE) {
            if (!hasLogger || mLogger.approveCall("onPause", 1)) {
                mReceiver.onPause();
            }
            return;
        }

        if (event == Lifecycle.Event.ON_DESTROY) {
            if (!hasLogger || mLogger.approveCall("onDestroy", 1)) {
                mReceiver.onDestroy();
            }
        }
    }
}
