// Stand-in for the GDT (Tencent ad) SDK's InterstitialAD$1: the constructor's arguments that
// InterstitialAD$1$1 (in the first commit) reads when it makes the ad core on the main Looper.
package com.qq.e.ads.interstitial;

import android.app.Activity;

class InterstitialAD$1 {
    final InterstitialAD this$0;
    final Activity val$a;
    final String val$b;
    final String val$c;

    InterstitialAD$1(InterstitialAD this$0, Activity a, String b, String c) {
        this.this$0 = this$0;
        this.val$a = a;
        this.val$b = b;
        this.val$c = c;
    }
}
