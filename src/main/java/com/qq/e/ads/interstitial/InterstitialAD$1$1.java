/*
 * Runnable that stores an interstitial view from POFactory in the outer object's field a, attaches
 * a listener adapter, and then calls loadAD once for each count held in f.
 */
package com.qq.e.ads.interstitial;

import com.qq.e.comm.pi.POFactory;
import com.qq.e.comm.util.GDTLogger;

class InterstitialAD$1$1 implements Runnable {
  private InterstitialAD$1 outer;
  private POFactory poFactory;

  InterstitialAD$1$1(InterstitialAD$1 outer, POFactory poFactory) {
    this.outer = outer;
    this.poFactory = poFactory;
  }

  @Override
  public void run() {
    try {
      if (poFactory != null) {
        outer.this$0.a = poFactory.getIADView(outer.val$a, outer.val$b, outer.val$c);
        outer.this$0.a.setAdListener(outer.this$0.new ADListenerAdapter((byte) 0));
        InterstitialAD.access$2600(outer.this$0, true);
        // Replay load requests queued before the core was ready
        while (outer.this$0.f.getAndDecrement() > 0) {
          outer.this$0.loadAD();
        }
      }
    } catch (Throwable e) {
      GDTLogger.e("Exception while init IAD Core", e);
      return;
    } finally {
      // Runs whether creation succeeded, threw, or poFactory was null.
      InterstitialAD.access$2600(outer.this$0, true);
    }
  }
}
