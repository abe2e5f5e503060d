/*
 * Shows one banner ad from the ad SDK inside the given container and keeps it refreshed. start
 * builds the BannerView, sets the SDK's own refresh interval (or 0 when polling is closed),
 * attaches it and loads it. The inner BannerListener then reports results to the AdListener. When
 * a load fails and polling is open, a Handler retries after refreshMillis, but only while resume
 * and pause have left the view resumed. destroy releases the SDK view, drops the listener and
 * clears pending retries, so no callback or retry runs after it.
 */
package com.qm.game.ad.ui.gdt;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.km.util.device.DeviceInfo;
import com.qm.game.ad.AdError2;
import com.qm.game.ad.AdListener;
import com.qm.game.ad.model.entity.AdData;
import com.qm.game.ad.ui.AdView;
import com.qm.game.sign.AppHelper;
import com.qq.e.ads.banner.ADSize;
import com.qq.e.ads.banner.AbstractBannerADListener;
import com.qq.e.ads.banner.BannerView;
import com.qq.e.comm.util.AdError;

public class BannerAdView extends AdView {

    private BannerView bannerView;
    private Handler handler;
    /**
     * Set by resume and pause. A scheduled retry reads it when it runs and skips the load while
     * paused, without scheduling another.
     */
    private boolean resumed = true;
    private int refreshMillis = 30 * 1000;

    public BannerAdView(Activity activity, ViewGroup container, AdData adv, AdListener listener) {
        super(activity, container, adv, listener);
        // Replaces the 30 s default in every case, e.g. 45 configured seconds gives 45000 ms.
        refreshMillis = adv.getRefreshSeconds() * 1000;
        if (!adData.isClosePoll()) {
            // The Handler exists only when polling is open, and every later use checks it for
            // null, so with polling closed a failed load is never retried.
            handler = new Handler();
        }
    }

    @Override public void start() {
        //金立设备且系统版本低于5.0时不加载
        if(("GiONEE".equalsIgnoreCase(DeviceInfo.getDevice())) && DeviceInfo.getSdkInt() < 21) {
            return;
        }
        if (TextUtils.isEmpty(adData.getAppid())) {
            adData.setAppid(DefaultAdViewFactory.APP_ID);
        }
        // Uses the configured placement with the app id, which may be the fallback just written
        // back into adData.
        bannerView = new BannerView(activity, ADSize.BANNER, adData.getAppid(), adData.getPlacementId());
        if (!adData.isClosePoll()) {
            bannerView.setRefresh(adData.getRefreshSeconds());
        } else {
            bannerView.setRefresh(0);
        }
        bannerView.setADListener(new BannerListener());
        if (container != null) {
            ViewGroup.LayoutParams p = container.getLayoutParams();
            // The container is forced to full width and content height so the banner can size
            // itself.
            p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            p.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // Any earlier child, such as a previous ad, is removed so the banner is the only
            // child.
            if (container.getChildCount() > 0) {
                container.removeAllViews();
            }
            container.addView(bannerView);
        }
        bannerView.loadAD();
    }

    @Override public void refresh() {
        if (bannerView != null) {
            bannerView.loadAD();
        }
    }

    @Override public void resume() {
        resumed = true;
    }

    @Override public void pause() {
        resumed = false;
    }

    @Override public void destroy() {
        if (bannerView != null) {
            bannerView.destroy();
        }
        listener = null;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override public View getView() {
        // Callers get null until the first successful receive sets loaded, even though the banner
        // may already sit in the container.
        return loaded ? bannerView : null;
    }

    class BannerListener extends AbstractBannerADListener {

        @Override public void onNoAD(AdError adError) {
            if (handler != null) {
                // Clearing first keeps at most one retry pending, so repeated failures don't stack
                // loads.
                handler.removeCallbacksAndMessages(null);
                handler.postDelayed(new Runnable() {
                    @Override public void run() {
                        if (bannerView != null && resumed) {
                            bannerView.loadAD();
                        }
                    }
                }, refreshMillis);
            }
            if (listener != null) {
                listener.onAdFinished(adData.getType(), new AdError2(adError.getErrorCode(), adError.getErrorMsg()));
            }
        }

        @Override public void onADReceiv() {
            reportShow();
            // Adds the banner only if it has no parent, which covers a container that was emptied
            // after start.
            if (bannerView.getParent() == null && container != null) {
                container.removeAllViews();
                container.addView(bannerView);
            }
            if (handler != null) {
                // A success cancels any retry scheduled by an earlier failure.
                handler.removeCallbacksAndMessages(null);
            }
            loaded = true;
            if (listener != null) {
                listener.onAdReady(adData.getType());
            }
        }

        @Override public void onADClicked() {
            super.onADClicked();
            reportClick();
        }
    }

    //上传点击
    private void reportClick() {
        // The configured statistical code is logged on every click; the named click event is
        // logged only when a statistic name exists.
        AppHelper.logEvent(activity, adData.getStatisticalCode());
        if (!TextUtils.isEmpty(getStatisticName())) {
            AppHelper.logEvent(activity, getStatisticName() + "_gdt_click");
        }
        onAdClicked();
    }

    private void reportShow() {
        if (!TextUtils.isEmpty(getStatisticName())) {
            AppHelper.logEvent(activity, getStatisticName() + "_gdt_show");
        }
    }
}
