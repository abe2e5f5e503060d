package com.qm.game.ad.ui.banner;

import android.app.Activity;
import android.view.ViewGroup;

import com.qm.game.ad.AdListener;
import com.qm.game.ad.model.entity.AdData;
import com.qm.game.ad.ui.AdView;
import com.qm.game.ad.ui.AdViewFactory;

/**
 * 穿山甲广告提供者
 */
public class CsjAdProvider implements AdViewFactory {

    /**
     * The app carries no 穿山甲 SDK, so no view is made for its ads: callers take their no-view path
     * (the ordinary ploy reports a skip, the reward ploy a finish, the looper ploy
     * shows the next ad).
     */
    @Override
    public AdView createAdView(Activity activity, ViewGroup container, AdData adData, AdListener adListener) {
        return null;
    }
}
