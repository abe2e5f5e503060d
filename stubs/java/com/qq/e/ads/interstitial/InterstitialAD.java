// Stand-in for the GDT (Tencent ad) SDK's com.qq.e.ads.interstitial.InterstitialAD: only what
// InterstitialAD$1$1 (in src/main) uses, as the app shows no interstitial: the ad core it
// makes, and loads asked for before then, counted and replayed.
package com.qq.e.ads.interstitial;

import com.qq.e.comm.pi.IADI;
import com.qq.e.comm.util.AdError;

import java.util.concurrent.atomic.AtomicInteger;

public class InterstitialAD {
    IADI a;
    final AtomicInteger f = new AtomicInteger();
    private volatile boolean ready;

    static void access$2600(InterstitialAD ad, boolean ready) {
        ad.ready = ready;
    }

    public void loadAD() {
        if (ready && a != null) {
            a.loadAd();
        } else {
            f.incrementAndGet();
        }
    }

    /** Hears the core; the app sets no listener of its own to hand the answers on to. */
    class ADListenerAdapter implements IADI.Listener {
        ADListenerAdapter(byte unused) {
        }

        @Override public void onADReceive() { }

        @Override public void onNoAD(AdError error) { }
    }
}
