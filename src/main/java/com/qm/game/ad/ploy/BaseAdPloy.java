/*
 * Shared base for ad display strategies. Callers fill in the ads, the current ad, a container and
 * a listener through chained setters, then call register(), which subclasses override to build and
 * start AdViews. Here register() only subscribes to the activity lifecycle, whose resume, pause
 * and destroy events reach the abstract handlers. createProvider turns an ad's advertiser into the
 * factory that builds its view.
 */
package com.qm.game.ad.ploy;

import android.app.Activity;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;

import com.qm.game.ad.AdListener;
import com.qm.game.ad.model.entity.AdData;
import com.qm.game.ad.ui.AdViewFactory;
import com.qm.game.ad.ui.bd.BdAdProvider;
import com.qm.game.ad.ui.banner.CsjAdProvider;
import com.qm.game.ad.ui.gdt.GdtAdProvider;

import java.util.List;

public abstract class BaseAdPloy implements LifecycleObserver {
    public FragmentActivity activity;
    public List<AdData> ads;
    public AdData currentAd;
    public AdListener listener;
    public ViewGroup container;
    /**
     * When false, register() adds no observer, so the activity lifecycle does not call onResume,
     * onPause or onDestroy.
     */
    public boolean lifecycleAware = true;

    /**
     * The activity must be a FragmentActivity, or the cast throws ClassCastException.
     */
    public BaseAdPloy(Activity activity) {
        this.activity = (FragmentActivity) activity;
    }

    public BaseAdPloy setCurrentAd(@Nullable AdData ad) {
        this.currentAd = ad;
        return this;
    }

    public BaseAdPloy setAds(@Nullable List<AdData> ads) {
        this.ads = ads;
        return this;
    }

    public BaseAdPloy setLifecycleAware(boolean aware) {
        this.lifecycleAware = aware;
        return this;
    }

    public BaseAdPloy setContainer(ViewGroup container) {
        this.container = container;
        return this;
    }

    public BaseAdPloy setListener(AdListener listener) {
        this.listener = listener;
        return this;
    }

    public void register() {
        if (lifecycleAware) {
            activity.getLifecycle().addObserver(this);
        }
    }

    /**
     * It has no lifecycle annotation, so it runs only when called directly; here it does nothing.
     */
    public void onStop() {
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_RESUME)
    public abstract void onResume();

    @OnLifecycleEvent(value = Lifecycle.Event.ON_PAUSE)
    public abstract void onPause();

    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    public abstract void onDestroy();

    /**
     * 根据广告实体类，创建广告提供者
     */
    @Nullable
    public AdViewFactory createProvider(AdData ad) {
        // Matches "gdt", "csj" and "bd" exactly and returns a new provider on each call. Any other
        // advertiser, including null, yields null, and a null ad throws.
        AdViewFactory provider = null;

        // 广点通
        if ("gdt".equals(ad.getAdvertiser())) {
            provider = new GdtAdProvider();
        }
        // 穿山甲
        else if ("csj".equals(ad.getAdvertiser())) {
            provider = new CsjAdProvider();
        }
        // 百度
        else if ("bd".equals(ad.getAdvertiser())) {
            provider = new BdAdProvider();
        }
        return provider;
    }

}
