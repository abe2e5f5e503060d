package com.qm.game.ad.ploy;

import android.arch.lifecycle.d_2;
import android.arch.lifecycle.f_2;
import android.arch.lifecycle.i_2;
import android.arch.lifecycle.n;

public class BaseAdPloy_LifecycleAdapter implements d_2 {

    final BaseAdPloy mReceiver;

    BaseAdPloy_LifecycleAdapter(BaseAdPloy receiver) {
        mReceiver = receiver;
    }

    /**
     * ON_ANY deliveries are ignored and only resume, pause and destroy are dispatched. When a
     * logger is given, the method runs only if mLogger.a returns true for that name.
     */
    @Override
    public void a(i_2 owner, f_2.a_2 event, boolean onAny, n mLogger) {
        boolean hasLogger = mLogger != null;
        if (onAny) {
            return;
        }
        if (event == f_2.a_2.ON_RESUME) {
            if (!hasLogger || mLogger.a("onResume", 1)) {
                mReceiver.onResume();
            }
            return;
        }

        if (event == f_2.a_2.ON_PAUSE) {
            if (!hasLogger || mLogger.a("onPause", 1)) {
                mReceiver.onPause();
            }
            return;
        }

        if (event == f_2.a_2.ON_DESTROY) {
            if (!hasLogger || mLogger.a("onDestroy", 1)) {
                mReceiver.onDestroy();
            }
        }
    }
}
