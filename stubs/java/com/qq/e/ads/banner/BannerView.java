// Stand-in for the GDT (Tencent ad) SDK's com.qq.e.ads.banner.BannerView: a banner that, once
// loaded, shows a plain placeholder for its position id and reports received and clicks
// on the main Looper; with a refresh interval it loads again every interval.
package com.qq.e.ads.banner;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.comm.placeholder.PlaceholderAd;
import com.qq.e.comm.util.AdError;

public class BannerView extends FrameLayout {
    private final String appId;
    private final String posId;
    private AbstractBannerADListener listener;
    private int refreshSeconds = 30;
    private boolean destroyed;

    private final Runnable deliver = new Runnable() {
        @Override
        public void run() {
            if (destroyed) {
                return;
            }
            AdError error = PlaceholderAd.checkIds(appId, posId);
            if (error != null) {
                if (listener != null) {
                    listener.onNoAD(error);
                }
                return;
            }
            removeAllViews();
            View ad = PlaceholderAd.view(getContext(), "banner", posId);
            ad.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onADClicked();
                    }
                }
            });
            addView(ad);
            if (listener != null) {
                listener.onADReceiv();
            }
            if (refreshSeconds > 0) {
                PlaceholderAd.postDelayed(this, refreshSeconds * 1000L);
            }
        }
    };

    public BannerView(Activity activity, ADSize size, String appId, String posId) {
        super(activity);
        this.appId = appId;
        this.posId = posId;
    }

    /** Seconds between loads; 0 turns the rotation off. */
    public void setRefresh(int seconds) {
        this.refreshSeconds = seconds;
    }

    public void setADListener(AbstractBannerADListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        PlaceholderAd.cancel(deliver);
        PlaceholderAd.post(deliver);
    }

    public void destroy() {
        destroyed = true;
        PlaceholderAd.cancel(deliver);
        removeAllViews();
    }
}
