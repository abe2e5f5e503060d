package com.qm.game.core.data;

import android.arch.lifecycle.d_2;
import android.arch.lifecycle.f_2.a_2;
import android.arch.lifecycle.i_2;
import android.arch.lifecycle.n;

public class BaseRepository_LifecycleAdapter implements d_2 {

    final BaseRepository mReceiver;

    BaseRepository_LifecycleAdapter(BaseRepository receiver) {
        this.mReceiver = receiver;
    }

    @Override
    public void a(i_2 owner, a_2 event, boolean onAny, n logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }
        // Only ON_DESTROY is forwarded; with a logger present, it runs only if
        // logger.a("onDestroy", 2) returns true.
        if (event == a_2.ON_DESTROY) {
            if (!hasLogger || logger.a("onDestroy", 2)) {
                mReceiver.onDestroy(owner);
            }
            return;
        }
    }
}
