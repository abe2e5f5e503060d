// Stand-in for the GDT (Tencent ad) SDK's com.qq.e.ads.interstitial.InterstitialAD: an
// interstitial whose core is made on the main Looper (InterstitialAD$1$1); loads asked for before
// then are counted and replayed. Written without anonymous classes so that the name
// InterstitialAD$1 stays free for the class of that name.
package com.qq.e.ads.interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.pi.IADI;
import com.qq.e.comm.pi.POFactory;
import com.qq.e.comm.util.AdError;

import java.util.concurrent.atomic.AtomicInteger;

public class InterstitialAD {
    IADI a;
    final AtomicInteger f = new AtomicInteger();
    private volatile boolean ready;
    private InterstitialADListener listener;

    public InterstitialAD(Activity activity, String appId, String posId) {
        new Handler(Looper.getMainLooper()).post(
                new InterstitialAD$1$1(new InterstitialAD$1(this, activity, appId, posId), new POFactory()));
    }

    static void access$2600(InterstitialAD ad, boolean ready) {
        ad.ready = ready;
    }

    public void setADListener(InterstitialADListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        if (ready && a != null) {
            a.loadAd();
        } else {
            f.incrementAndGet();
        }
    }

    public void show() {
        if (a != null) {
            a.show();
        }
    }

    class ADListenerAdapter implements IADI.Listener {
        ADListenerAdapter(byte unused) {
        }

        @Override public void onADReceive() { if (listener != null) listener.onADReceive(); }

        @Override public void onNoAD(AdError error) { if (listener != null) listener.onNoAD(error); }

        @Override public void onADExposure() { if (listener != null) listener.onADExposure(); }

        @Override public void onADClicked() { if (listener != null) listener.onADClicked(); }

        @Override public void onADClosed() { if (listener != null) listener.onADClosed(); }
    }
}
