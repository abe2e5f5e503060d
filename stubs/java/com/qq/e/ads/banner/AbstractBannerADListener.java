// Stand-in for the GDT (Tencent ad) SDK's com.qq.e.ads.banner.AbstractBannerADListener: banner callbacks.
package com.qq.e.ads.banner;

import com.qq.e.comm.util.AdError;

public abstract class AbstractBannerADListener {
    public abstract void onNoAD(AdError adError);

    public abstract void onADReceiv();

    public void onADClicked() {
    }
}
