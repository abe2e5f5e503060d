// Stand-in for the GDT (Tencent ad) SDK's InterstitialAD$1: the ad and the arguments that
// InterstitialAD$1$1 (in src/main) reads when it makes the ad core on the main Looper.
package com.qq.e.ads.interstitial;

import android.app.Activity;

class InterstitialAD$1 {
    InterstitialAD this$0;
    Activity val$a;
    String val$b;
    String val$c;
}
