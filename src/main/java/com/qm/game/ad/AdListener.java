package com.qm.game.ad;

/**
 * 广告的event回调
 */
public interface AdListener {

    /**
     * 广告激励好了 , 可以领取金额了 , 回调该方法
     */
    void onAdRewarded(String type);

    /**
     * 广告倒计时回调
     */
    void onCountdownTick(long millisUntilFinished);

    /**
     * 当广告skip了 , 跳过这个广告了
     */
    void onAdSkip(String type);

    /**
     * 广告结束后回调该方法
     */
    void onAdFinished(String type, AdError2 error);

    /**
     * 当广告资源准备好 , 可以显示的时候 , 回调该方法
     */
    void onAdReady(String type);

    /**
     * 当广告显示出来的时候回调
     */
    void onAdShown(String type);

    /**
     * 视频播放开始的时候回调
     */
    void onAdStarted(String type);

    /**
     * Called when the ad is closed. The reward-video strategy forwards it unchanged to its outer
     * listener.
     */
    void onAdClosed(String type);
}
