/*
 * Shows a full-screen splash ad from the ad SDK inside the layout supplied by the parent splash
 * view. start either reports an immediate finish with type "2" on excluded devices, or prepares
 * the container, hides the skip button and image, and creates the SplashAD. From then on the SDK
 * drives everything through SplashListener, which turns its events into AdListener calls and
 * statistics and turns each countdown tick into the skip button text. refresh, resume, pause and
 * destroy do nothing.
 */
package com.qm.game.ad.ui.gdt;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.km.util.system.props.BuildProps;
import com.qm.game.R;
import com.qm.game.ad.AdError2;
import com.qm.game.ad.AdListener;
import com.qm.game.ad.AdStatistics;
import com.qm.game.ad.model.entity.AdData;
import com.qm.game.core.log.Logger;
import com.qm.game.sign.ToastMessages;
import com.qm.game.splash.view.SplashActivity;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

public class SplashAdView extends com.qm.game.ad.ui.SplashAdView {

    /**
     * Keeps the skip toast to at most one per view, however many touch events arrive.
     */
    private boolean skipReported = false;

    public SplashAdView(Activity activity, ViewGroup container, AdData adv, AdListener listener) {
        super(activity, container, adv, listener);
    }

    @Override
    public void start() {
        // On this exact brand, model and release the SDK is not used, and the caller gets
        // onAdFinished with a default AdError2 so it can go on without an ad.
        if("google".equals(BuildProps.getBrand()) && "Pixel".equals(BuildProps.getModel()) && "P".equals(BuildProps.getVersionRelease())) {
            Logger.logObject("Google piexl广点通报错");
            if(null != listener) {
                listener.onAdFinished("2", new AdError2());
            }
            return;
        }
        if(("GiONEE".equalsIgnoreCase(Build.DEVICE)) && Build.VERSION.SDK_INT < 21) {
            if(null != listener) {
                listener.onAdFinished("2", new AdError2());
            }
            return;
        }
        // The container is made transparent and visible so the SDK's content shows through it.
        container.setBackground(activity.getResources().getDrawable(R.color.transparent));
        container.setVisibility(View.VISIBLE);
        // The skip button stays invisible until the first countdown tick shows it.
        skipButton.setVisibility(View.INVISIBLE);
        adImage.setVisibility(View.INVISIBLE);
        skipButton.setOnTouchListener(new View.OnTouchListener() {
            @Override public boolean onTouch(View view, MotionEvent motionEvent) {
                Logger.logErrorFormat("");
                if(!skipReported) {
                    skipReported = true;
                    ToastMessages.showToast(R.string.tj_Adv_launchimage_skip);
                }
                // Returning false leaves the touch unconsumed, so the button's own click handling
                // still runs.
                return false;
            }
        });
        if (TextUtils.isEmpty(adData.getAppid())) {
            adData.setAppid(DefaultAdViewFactory.APP_ID);
        }
        // No reference to the SplashAD is kept; results come back only through SplashListener with
        // type "2", and the request is reported right after creation.
        new SplashAD(activity, splashContainer, skipButton, adData.getAppid(), adData.getPlacementId(), new SplashListener(listener, "2"), 0);
        AdStatistics.reportRequest(activity, adData);
    }

    @Override
    public void refresh() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void destroy() {
    }

    @Override
    public View getView() {
        // No view is exposed; the ad is shown inside splashContainer.
        return null;
    }

    /**
     * Keeps its own reference to the listener passed at construction, so later changes to the
     * outer listener field don't reach it.
     */
    public class SplashListener implements SplashADListener {

        String adType;
        protected AdListener listener;

        public SplashListener(AdListener listener, String adType) {
            this.adType = adType;
            this.listener = listener;
        }

        @Override
        public void onADDismissed() {
            if (listener != null) {
                // Every dismissal is reported to the caller as onAdSkip.
                listener.onAdSkip(adType);
            }
            Logger.logInfo("SplashAd", "onADDismissed");
        }

        @Override
        public void onNoAD(AdError adError) {
            if (listener != null) {
                listener.onAdFinished(adType, new AdError2(adError.getErrorCode(), adError.getErrorMsg()));
            }
            Logger.logInfo("SplashAd", adError.getErrorMsg());
        }

        @Override
        public void onADPresent() {
            Logger.logInfo("SplashAd", "onADPresent");
            loaded = true;
            if (listener != null) {
                listener.onAdReady(adType);
            }
            AdStatistics.reportShow(activity, adData);
            // The bottom background is updated only when the host is SplashActivity.
            if(activity instanceof SplashActivity) {
                ((SplashActivity)activity).setBottomBackground();
            }
        }

        @Override
        public void onADClicked() {
            if (listener != null) {
                // A click is forwarded as onAdShown, then counted as a click.
                listener.onAdShown(adType);
            }
            AdStatistics.reportClick(activity, adData);
        }

        @Override
        public void onADTick(long l) {
            Logger.noOp();
            if (listener != null) {
                listener.onCountdownTick(l);
            }
            if (skipButton.getVisibility() != View.VISIBLE) {
                skipButton.setVisibility(View.VISIBLE);
            }
            // The tick is treated as milliseconds and rounded to whole seconds for the jump text,
            // e.g. 2600 gives 3 and 400 gives 0.
            skipButton.setText(String.format(activity.getResources().getString(R.string.jump), Math.round(l / 1000f)));
        }

        @Override
        public void onADExposure() {
            Logger.noOp();
        }
    }
}
