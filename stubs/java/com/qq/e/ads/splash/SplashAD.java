// Stand-in for the GDT (Tencent ad) SDK's com.qq.e.ads.splash.SplashAD: fetches at once on
// construction; on the main Looper it puts a plain placeholder for the position id into the
// container and reports present and exposure, then ticks the countdown each second for five
// seconds and reports dismissed at the end, or at once when the skip view is clicked. A tap on the
// placeholder reports a click.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.placeholder.PlaceholderAd;
import com.qq.e.comm.util.AdError;

public class SplashAD {
    static final long SHOW_MILLIS = 5000;

    private final ViewGroup container;
    private final SplashADListener listener;
    private long remaining = SHOW_MILLIS;
    private boolean dismissed;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (dismissed) {
                return;
            }
            if (remaining <= 0) {
                dismiss();
                return;
            }
            listener.onADTick(remaining);
            remaining -= 1000;
            PlaceholderAd.postDelayed(this, 1000);
        }
    };

    public SplashAD(final Activity activity, ViewGroup container, View skipContainer, final String appId,
                    final String posId, SplashADListener listener, int fetchDelay) {
        this.container = container;
        this.listener = listener;
        if (skipContainer != null) {
            skipContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
        PlaceholderAd.post(new Runnable() {
            @Override
            public void run() {
                show(activity, appId, posId);
            }
        });
    }

    private void show(Activity activity, String appId, String posId) {
        AdError error = PlaceholderAd.checkIds(appId, posId);
        if (error != null || container == null) {
            listener.onNoAD(error != null ? error : new AdError(PlaceholderAd.ERROR_NO_ID, "no container"));
            return;
        }
        View ad = PlaceholderAd.view(activity, "splash", posId);
        ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onADClicked();
            }
        });
        container.removeAllViews();
        container.addView(ad, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listener.onADPresent();
        listener.onADExposure();
        tick.run();
    }

    private void dismiss() {
        if (dismissed) {
            return;
        }
        dismissed = true;
        PlaceholderAd.cancel(tick);
        listener.onADDismissed();
    }
}
