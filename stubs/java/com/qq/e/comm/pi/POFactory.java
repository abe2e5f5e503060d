// Stand-in for the GDT (Tencent ad) SDK's com.qq.e.comm.pi.POFactory: makes the interstitial ad
// core, which checks the ids and reports on the main Looper.
package com.qq.e.comm.pi;

import android.app.Activity;

import com.qq.e.comm.placeholder.PlaceholderAd;
import com.qq.e.comm.util.AdError;

public class POFactory {

    public IADI getIADView(final Activity activity, final String appId, final String posId) {
        return new IADI() {
            private Listener listener;

            @Override
            public void setAdListener(Listener listener) {
                this.listener = listener;
            }

            @Override
            public void loadAd() {
                PlaceholderAd.post(new Runnable() {
                    @Override
                    public void run() {
                        AdError error = PlaceholderAd.checkIds(appId, posId);
                        if (listener == null) {
                            return;
                        }
                        if (error != null) {
                            listener.onNoAD(error);
                        } else {
                            listener.onADReceive();
                        }
                    }
                });
            }
        };
    }
}
