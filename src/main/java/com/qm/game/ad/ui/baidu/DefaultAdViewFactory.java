/*
 * Picks the Baidu ad view class from the ad data's style code, and returns null when no code
 * matches.
 */
package com.qm.game.ad.ui.baidu;

import android.app.Activity;
import android.view.ViewGroup;

import com.qm.game.ad.AdListener;
import com.qm.game.ad.model.entity.AdData;
import com.qm.game.ad.ui.AdView;
import com.qm.game.ad.ui.AdViewFactory;

/**
 * 默认的百度广告创建工厂类
 */
public class DefaultAdViewFactory implements AdViewFactory {

    @Override
    public AdView createAdView(Activity activity, ViewGroup container, AdData adData, AdListener adListener) {
        // equals is called on the constant, so a null style also falls through to null. "ys",
        // "xxl", "kp" and "jlsp" map to the native banner, express feed, splash and reward video
        // views, and callers must check for null.
        if ("ys".equals(adData.getAdv_style())) {
            // 自定义样式的banner广告
            return new BaiduNativeAdView(activity, container, adData, adListener);
        } else if ("xxl".equals(adData.getAdv_style())) {
            // 百度信息流广告（大图）
            return new BaiduExpressAdView(activity, container, adData, adListener);
        } else if ("kp".equals(adData.getAdv_style())) {
            return new BaiduSplashAdView(activity, container, adData, adListener);
        } else if ("jlsp".equals(adData.getAdv_style())) {
            return new BaiduRewardVideoView(activity, container, adData, adListener);
        } else {
            return null;
        }

    }
}
