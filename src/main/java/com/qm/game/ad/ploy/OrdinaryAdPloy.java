/*
 * Shows the single currentAd in the container through one AdView. It hands the caller's listener
 * straight to that view and passes resume, pause and destroy on to it.
 */
package com.qm.game.ad.ploy;

import android.app.Activity;

import com.qm.game.ad.ui.AdView;
import com.qm.game.ad.ui.AdViewFactory;

/**
 * 默认广告的展示策略
 */
public class OrdinaryAdPloy extends BaseAdPloy {
    private AdView controller;

    public OrdinaryAdPloy(Activity activity) {
        super(activity);
    }

    /**
     * currentAd must be set first, because createProvider reads its advertiser. If the advertiser
     * has no provider, nothing is created and no callback is sent. Otherwise an earlier view is
     * destroyed before the new one replaces it, so calling register() again swaps the ad.
     */
    @Override
    public void register() {
        super.register();

        AdViewFactory provider = createProvider(currentAd);

        if (null != provider) {
            if (controller != null) {
                controller.destroy();
            }

            controller = provider.createAdView(activity, container, currentAd, listener);

            if (null != controller) {   // 广告展示页面初始化成功
                controller.start();
            } else {    // 广告展示页面初始化失败
                // 回调一个skip
                if (listener != null) {
                    listener.onAdSkip("1");
                }
            }
        }
    }

    /**
     * 刷新广告
     */
    public void reload() {
        if (null != controller) {
            controller.refresh();
        }
    }


    @Override
    public void onResume() {
        if (null != controller) {
            controller.resume();
        }
    }

    @Override
    public void onPause() {
        if (null != controller) {
            controller.pause();
        }
    }

    @Override
    public void onDestroy() {
        if (null != controller) {
            controller.destroy();
        }
    }

}
