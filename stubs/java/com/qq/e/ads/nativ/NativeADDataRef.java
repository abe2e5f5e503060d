// Stand-in for the GDT (Tencent ad) SDK's com.qq.e.ads.nativ.NativeADDataRef: the data of one
// self-rendered native ad, and its exposure and click reports.
package com.qq.e.ads.nativ;

import android.view.View;

public interface NativeADDataRef {
    String getTitle();

    String getDesc();

    String getImgUrl();

    boolean isAPP();

    int getAPPStatus();

    int getProgress();

    void onExposured(View view);

    void onClicked(View view);
}
