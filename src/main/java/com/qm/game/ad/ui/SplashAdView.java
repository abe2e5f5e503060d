/*
 * Base for splash ads. After the common setup it looks up the splash frame, the ad image and the
 * skip button inside the given container, and copies the remaining show count from the ad data. A
 * count of -1 is treated as unlimited by canShowAgain and isShowLimitReached.
 */
package com.qm.game.ad.ui;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.km.ui.imageview.KMImageView;
import com.qm.game.R;
import com.qm.game.ad.AdListener;
import com.qm.game.ad.model.entity.AdData;

/**
 * 启动图广告类
 */
public abstract class SplashAdView extends AdView {

    public ViewGroup splashContainer;
    public KMImageView adImage;
    public TextView skipButton;
    // 当前广告展示的剩余次数
    public int showTotal;

    public SplashAdView(Activity activity, ViewGroup container, AdData adData, AdListener adListener) {
        super(activity, container, adData, adListener);
        // These lookups run after init, so a subclass's init cannot use these views yet.
        splashContainer = container.findViewById(R.id.splash_container_fl);
        adImage = container.findViewById(R.id.splash_ad_iv);
        skipButton = container.findViewById(R.id.splash_ad_pass);
        showTotal = adData.getAdShowTotal();
    }

    public boolean isShowLimitReached() {
        // 判断剩余次数是否用尽
        return showTotal != -1 && showTotal == 0;
    }

    /**
     * Examples: 3 or -1 give true, 0 gives false, and any other negative such as -2 fails the
     * first test.
     */
    public boolean canShowAgain() {
        // 剩余次数未用尽时可以再次显示
        return (showTotal >= 0 || showTotal == -1) && !isShowLimitReached();
    }

    @Override
    public void start() {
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
