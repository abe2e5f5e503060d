// Stand-in for the GDT (Tencent ad) SDK's com.qq.e.ads.nativ.NativeAD: loads self-rendered native
// ads for a position id (plain placeholder data naming the id) and hands them to its listener on
// the main Looper.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;

import com.qq.e.comm.placeholder.PlaceholderAd;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

/**
 * Answers loadAD on the main Looper without any network request, unlike the GDT SDK, which fetches
 * ads from its servers: empty ids give onNoAD, otherwise exactly count local items with fixed text
 * and an empty image URL.
 */
public class NativeAD {
    private final String appId;
    private final String posId;
    private final NativeAdListener listener;

    public NativeAD(Context context, String appId, String posId, NativeAdListener listener) {
        this.appId = appId;
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD(final int count) {
        PlaceholderAd.post(new Runnable() {
            @Override
            public void run() {
                AdError error = PlaceholderAd.checkIds(appId, posId);
                if (error != null) {
                    listener.onNoAD(error);
                    return;
                }
                List<NativeADDataRef> ads = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    ads.add(new Data(posId, listener));
                }
                listener.onADLoaded(ads);
            }
        });
    }

    public interface NativeAdListener {
        void onADLoaded(List<NativeADDataRef> adList);

        void onNoAD(AdError adError);

        void onADStatusChanged(NativeADDataRef dataRef);

        void onADError(NativeADDataRef dataRef, AdError error);
    }

    private static class Data implements NativeADDataRef {
        private final String posId;
        private final NativeAdListener listener;

        Data(String posId, NativeAdListener listener) {
            this.posId = posId;
            this.listener = listener;
        }

        @Override public String getTitle() { return "GDT native ad " + posId; }

        @Override public String getDesc() { return "Placeholder for position " + posId; }

        @Override public String getImgUrl() { return ""; }

        @Override public boolean isAPP() { return false; }

        @Override public int getAPPStatus() { return 0; }

        @Override public int getProgress() { return 0; }

        @Override public void onExposured(View view) { }

        @Override public void onClicked(View view) { listener.onADStatusChanged(this); }
    }
}
