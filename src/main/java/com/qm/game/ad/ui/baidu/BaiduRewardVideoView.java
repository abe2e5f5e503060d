/*
 * Wraps a Baidu reward video held in rewardAd, which init creates. start calls rewardAd.a() and
 * logs a request, and show calls b() and logs a play. The callback methods forward to the listener
 * as ready, skip, failure, started and rewarded, and report success and finish statistics;
 * failures carry code -1. pause and resume map to c() and d(), while refresh and destroy do
 * nothing, and getView is null because nothing is placed in the container.
 */
package com.qm.game.ad.ui.baidu;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.l.a_2;
import com.qm.game.ad.AdError2;
import com.qm.game.ad.AdListener;
import com.qm.game.ad.AdStatistics;
import com.qm.game.ad.model.entity.AdData;
import com.qm.game.ad.ui.AdView;
import com.qm.game.core.log.Logger;

/**
 * 百度激励视频封装类
 */
public class BaiduRewardVideoView extends AdView implements a_2.b_2 {
    private a_2 rewardAd;

    public BaiduRewardVideoView(Activity activity, ViewGroup container, AdData adData, AdListener adListener) {
        super(activity, container, adData, adListener);
    }
    @Override
    public void init() {
        // Runs from the super constructor, so rewardAd exists before start or show is called.
        rewardAd = new a_2(activity, adData.getPlacementId(), this);
    }

    @Override
    public void start() {
        if (rewardAd != null) {
            rewardAd.a();
        }
        Logger.logWithTag("BaiduAdRewardVideoView", "requestAdView");
        AdStatistics.reportRequest(activity, adData);
    }

    @Override
    public void show() {
        // The play statistic is reported only when rewardAd exists; the log line is written either
        // way.
        if (rewardAd != null) {
            rewardAd.b();
            AdStatistics.reportPlay(activity, adData);
        }
        Logger.logWithTag("BaiduAdRewardVideoView", "showAd");
    }

    @Override
    public void refresh() {
    }

    @Override
    public void resume() {
        if (rewardAd != null) {
            rewardAd.d();
        }
    }

    @Override
    public void pause() {
        if (rewardAd != null) {
            rewardAd.c();
        }
    }

    @Override
    public void destroy() {
    }

    @Override
    public View getView() {
        return null;
    }
    @Override
    public void a() {
        if (listener != null) {
            listener.onAdReady(adData.getType());
        }
    }

    @Override
    public void b() {
    }

    @Override
    public void a(float percentage) {
        // The float argument is not used; any call here is forwarded as a skip.
        if (listener != null) {
            listener.onAdSkip(adData.getType());
        }
    }

    @Override
    public void a(String s) {
        if (listener != null) {
            listener.onAdFinished(adData.getType(), new AdError2(-1, s));
        }
        Logger.logWithTag("BaiduAdRewardVideoView", "onAdFailed " + s);
    }

    @Override
    public void c() {
        Logger.logWithTag("BaiduAdRewardVideoView", "onVideoDownloadSuccess");
        // Statistics are reported even when no listener is set.
        if (listener != null) {
            listener.onAdStarted(adData.getType());
        }
        AdStatistics.reportSuccess(activity, adData);
    }

    @Override
    public void d() {
        if (listener != null) {
            listener.onAdFinished(adData.getType(), new AdError2(-1, "onVideoDownloadFailed"));
        }
        Logger.logWithTag("BaiduAdRewardVideoView", "onVideoDownloadFailed");
    }

    @Override
    public void e() {
        if (listener != null) {
            listener.onAdRewarded(adData.getType());
        }
        // 完成统计
        AdStatistics.reportFinish(activity, adData);
    }
}
