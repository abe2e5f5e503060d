/*
 * Shows a native express ad from the ad SDK, rendered by the SDK into a full-width, auto-height
 * view. init creates the NativeExpressAD with this object as its listener, and start either
 * schedules repeated loads on a Timer or loads once. Each result arrives in onADLoaded, which
 * replaces the previous view in the container and renders it, while onRenderSuccess and
 * onRenderFail set loaded. The inherited paused flag marks a load in flight: loads set it, the
 * load callbacks clear it, and refresh loads only when it is clear. Exposure, click and request
 * events are logged under the statistic name plus getEventTag.
 */
package com.qm.game.ad.ui.gdt;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.km.util.device.DeviceInfo;
import com.qm.game.ad.AdError2;
import com.qm.game.ad.AdListener;
import com.qm.game.ad.model.entity.AdData;
import com.qm.game.ad.ui.AdView;
import com.qm.game.sign.AppHelper;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ExpressAdView extends AdView implements NativeExpressAD.NativeExpressADListener {

    /**
     * 刷新广告的间隔（毫秒），未配置时为 30s
     */
    private int refreshMillis;
    private Timer refreshTimer;
    /**
     * One task instance runs on the Timer's background thread each period. It skips the load while
     * pause() is in effect, and the timer keeps running.
     */
    private TimerTask refreshTask = new TimerTask() {
        @Override
        public void run() {
            if (expressAd != null && resumed) {
                expressAd.loadAD(1);
                reportRequest();
            }
        }
    };

    private static final String TAG = "GDTAdExpressView";
    private NativeExpressAD expressAd;
    private NativeExpressADView expressView;
    private boolean resumed = true;

    public ExpressAdView(Activity activity, ViewGroup container, AdData adData, AdListener listener) {
        super(activity, container, adData, listener);
    }

    @Override
    public void init() {
        super.init();
        //金立设备且系统版本低于5.0时不加载
        if(("GiONEE".equalsIgnoreCase(DeviceInfo.getDevice())) && DeviceInfo.getSdkInt() < 21) {
            return;
        }
        // If init returned early above, expressAd stays null and every later load is skipped.
        refreshMillis = adData.getRefreshSeconds() * 1000;
        ADSize adSize = new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT);
        if (TextUtils.isEmpty(adData.getAppid())) {
            adData.setAppid(DefaultAdViewFactory.APP_ID);
        }
        expressAd = new NativeExpressAD(activity, adSize, adData.getAppid(), adData.getPlacementId(), this);
        // Video creatives play muted; the policy value is passed to the SDK unchanged.
        expressAd.setVideoOption(new VideoOption.Builder()
                .setAutoPlayPolicy(0)
                .setAutoPlayMuted(true)
                .build());
    }

    @Override
    public void start() {
        // Marks a load as in flight so a refresh before the first result doesn't start another.
        paused = true;
        if (!adData.isClosePoll() && refreshTimer == null) {
            // Timer.schedule rejects a period of zero or less, so a missing setting (0 seconds)
            // becomes 30000 ms, while 20 seconds stays 20000 ms.
            if (refreshMillis < 1) {
                refreshMillis = 30 * 1000;
            }
            refreshTimer = new Timer();
            // An initial delay of 0 makes the first load happen at once, then one every
            // refreshMillis.
            refreshTimer.schedule(refreshTask, 0, refreshMillis);
        } else if (expressAd != null) {
            expressAd.loadAD(1);
            reportRequest();
        }
    }

    @Override
    public void refresh() {
        // The current ad is marked not loaded first; a new load starts only if no earlier one
        // still awaits onADLoaded or onNoAD.
        loaded = false;
        if (!paused) {
            paused = true;
            if (expressAd != null) {
                expressAd.loadAD(1);
                reportRequest();
            }
        }
    }

    public ADSize getAdSize() {
        return null;
    }

    @Override
    public void resume() {
        resumed = true;
    }

    @Override
    public void pause() {
        resumed = false;
    }

    @Override
    public void destroy() {
        paused = false;
        if (expressView != null) {
            expressView.destroy();
        }
        // Cancelling the timer stops further loads, and the listener is dropped so later SDK
        // callbacks reach no caller.
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
        listener = null;
    }

    @Override
    public View getView() {
        // Returns the latest SDK view whether or not it has rendered, so it is null before the
        // first load.
        return expressView;
    }

    @Override
    public void attach(ViewGroup parent) {
    }

    //////////////////////////////NativeExpressAD.NativeExpressADListener//////////////////////////////////////////////

    @Override
    public void onNoAD(AdError adError) {
        if (listener != null) {
            listener.onAdFinished(adData.getType(), new AdError2(adError.getErrorCode(), adError.getErrorMsg()));
        }
        loaded = false;
        // Clearing paused lets the next refresh issue a new load after a failure.
        paused = false;
    }

    @Override
    public void onADLoaded(List<NativeExpressADView> adList) {
        paused = false;
        // The previous ad view is destroyed before the first entry of the new list replaces it;
        // every request here asks for one ad.
        if (expressView != null) {
            expressView.destroy();
        }
        if (adList.size() > 0) {
            expressView = adList.get(0);
        }
        if (container != null) {
            if (container.getChildCount() > 0) {
                container.removeAllViews();
            }
            // The container may have been hidden by onADClosed, so it is shown again for the new
            // ad.
            if (container.getVisibility() != View.VISIBLE) {
                container.setVisibility(View.VISIBLE);
            }
            if (expressView != null) {
                container.addView(expressView);
            }
        }
        if (expressView != null) {
            expressView.render();
        }
        if (listener != null) {
            // onAdReady fires before rendering is reported, so loaded may still be false here.
            listener.onAdReady(adData.getType());
        }
    }

    @Override
    public void onRenderFail(NativeExpressADView nativeExpressADView) {
        loaded = false;
    }

    @Override
    public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
        loaded = true;
    }

    @Override
    public void onADExposure(NativeExpressADView nativeExpressADView) {
        reportExposure();
    }

    @Override
    public void onADClicked(NativeExpressADView nativeExpressADView) {
        reportClick();
    }

    @Override
    public void onADClosed(NativeExpressADView nativeExpressADView) {
        // Closing empties and hides the container, then destroy stops the timer so the ad does not
        // come back.
        if (container != null) {
            if (container.getChildCount() > 0) {
                container.removeAllViews();
                container.setVisibility(View.GONE);
            }
        }
        destroy();
    }

    @Override
    public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
    }

    @Override
    public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {
    }

    @Override
    public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {
    }

    private void reportExposure() {
        // Events are logged only when both the statistic name and the event tag are non-empty, so
        // with getEventTag as written they are logged only if it is overridden.
        if (!TextUtils.isEmpty(getStatisticName()) && !TextUtils.isEmpty(getEventTag())) {
            AppHelper.logEvent(activity, getStatisticName() + "_" + getEventTag() + "_show");
        }
    }

    private void reportClick() {
        // onAdClicked runs before the check, so the click is passed on even when no event is
        // logged.
        onAdClicked();
        if (!TextUtils.isEmpty(getStatisticName()) && !TextUtils.isEmpty(getEventTag())) {
            AppHelper.logEvent(activity, getStatisticName() + "_" + getEventTag() + "_click");
        }
    }

    private void reportRequest() {
        if (!TextUtils.isEmpty(getStatisticName()) && !TextUtils.isEmpty(getEventTag())) {
            AppHelper.logEvent(activity, getStatisticName() + "_" + getEventTag() + "_request");
        }
    }

    public String getEventTag() {
        return "";
    }

    @Override
    public void addTo(ViewGroup parent) {
        super.addTo(parent);
        parent.addView(getView());
        // attach does nothing in this class, so addTo only adds the current view.
        attach(parent);
    }

}
