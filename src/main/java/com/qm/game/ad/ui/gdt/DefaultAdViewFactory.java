/*
 * Picks the ad view class for an AdData by its style string: "banner", "ys", "kp" and "xxl" each
 * map to one view type, and any other style yields null, which callers must handle. APP_ID is the
 * fallback app id that the views copy into AdData when it has none.
 */
package com.qm.game.ad.ui.gdt;

import android.app.Activity;
import android.view.ViewGroup;

import com.qm.game.ad.AdListener;
import com.qm.game.ad.model.entity.AdData;
import com.qm.game.ad.ui.AdView;
import com.qm.game.ad.ui.AdViewFactory;

public class DefaultAdViewFactory implements AdViewFactory {

    /**
     * Public and mutable, so it can be set before views use it; they read it in init or start.
     */
    public static String APP_ID = "YOUR_GDT_APP_ID";

    @Override
    public AdView createAdView(final Activity activity, final ViewGroup container, final AdData adv, final AdListener listener) {
        if ("banner".equals(adv.getAdv_style())) {
            return new BannerAdView(activity, container, adv, listener);
        } else if ("ys".equals(adv.getAdv_style())) {
            return new NativeAdView(activity, container, adv, listener);
        } else if ("kp".equals(adv.getAdv_style())) {
            return new SplashAdView(activity, container, adv, listener);
        } else if ("xxl".equals(adv.getAdv_style())) {
            return new ExpressAdView(activity, container, adv, listener);
        }
        return null;
    }

}
