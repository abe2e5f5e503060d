// Stand-in for the GDT (Tencent ad) SDK's interstitial ad core (the object POFactory makes for an
// InterstitialAD).
package com.qq.e.comm.pi;

public interface IADI {
    void setAdListener(Listener listener);

    void loadAd();

    interface Listener {
        void onADReceive();

        void onNoAD(com.qq.e.comm.util.AdError error);
    }
}
