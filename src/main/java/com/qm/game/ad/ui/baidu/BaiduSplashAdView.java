/*
 * Splash ad built on SplashAdView. start makes the container visible with a transparent
 * background, hides the skip button and ad image, and constructs an o over the splash frame with
 * an inner listener. That listener marks the view loaded, forwards ready, skip, failure and shown
 * calls to the AdListener with the position "2", and reports success, show and click statistics.
 * The remaining lifecycle methods do nothing.
 */
package com.qm.game.ad.ui.baidu;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.o;
import com.baidu.mobads.p;
import com.qm.game.R;
import com.qm.game.ad.AdError2;
import com.qm.game.ad.AdListener;
import com.qm.game.ad.AdStatistics;
import com.qm.game.ad.model.entity.AdData;
import com.qm.game.ad.ui.SplashAdView;
import com.qm.game.sign.ToastMessages;
import com.qm.game.splash.view.SplashActivity;

/**
 * 百度开屏广告封装类
 */
public class BaiduSplashAdView extends SplashAdView {
    /**
     * Ensures the skip toast appears at most once per view.
     */
    private boolean skipClicked = false;
    public BaiduSplashAdView(Activity activity, ViewGroup container, AdData adData, AdListener adListener) {
        super(activity, container, adData, adListener);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void start() {
        container.setBackground(activity.getResources().getDrawable(R.color.transparent));
        container.setVisibility(View.VISIBLE);
        skipButton.setVisibility(View.INVISIBLE);
        // 隐藏广告大图
        adImage.setVisibility(View.INVISIBLE);
        skipButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (!skipClicked) {
                    skipClicked = true;
                    ToastMessages.showToast(R.string.tj_Adv_launchimage_skip);
                }
                // Returning false leaves the touch unconsumed, so the button's normal handling
                // still runs.
                return false;
            }
        });

        // The wrapper copies the listener field at this moment, so a listener set later with
        // setListener does not reach these callbacks.
        new o(activity, splashContainer, new BaiduSplashListener(listener, "2"), adData.getPlacementId(), true);
        AdStatistics.reportRequest(activity, adData);
    }

    public class BaiduSplashListener implements p {
        String adPosition;
        protected AdListener listener;

        public BaiduSplashListener(AdListener listener, String position) {
            this.adPosition = position;
            this.listener = listener;
        }

        @Override
        public void a() {
            // Sets the outer view's flag, not a field of the wrapper.
            BaiduSplashAdView.this.loaded = true;
            if (listener != null) {
                listener.onAdReady(adPosition);
            }
            // Success and show are both reported from this single callback.
            AdStatistics.reportSuccess(activity, adData);
            AdStatistics.reportShow(activity, adData);
            // The bottom background is updated only when the host is SplashActivity.
            if (BaiduSplashAdView.this.activity instanceof SplashActivity) {
                ((SplashActivity) BaiduSplashAdView.this.activity).setBottomBackground();
            }
        }

        @Override
        public void b() {
            if (listener != null) {
                listener.onAdSkip(adPosition);
            }
        }

        @Override
        public void a(String message) {
            if (listener != null) {
                // Failures carry code 0 and the message text.
                listener.onAdFinished(adPosition, new AdError2(0, message));
            }
        }

        @Override
        public void c() {
            if (listener != null) {
                listener.onAdShown(adPosition);
            }
            AdStatistics.reportClick(activity, adData);
        }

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
        return null;
    }
}
