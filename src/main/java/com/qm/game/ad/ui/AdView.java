/*
 * Abstract base for one ad slot. It holds the activity, the host container, the ad data and a
 * listener, and subclasses supply start, refresh, resume, pause, destroy and getView. The
 * constructor stores its arguments and then calls the init hook, so subclasses build their ad
 * objects there. Hooks such as show, attach, addTo and onAdClicked do nothing here and are
 * overridden only where a format needs them. getStatisticName turns the ad position into the
 * prefix that subclasses add event suffixes to when logging.
 */
package com.qm.game.ad.ui;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.qm.game.ad.AdListener;
import com.qm.game.ad.model.entity.AdData;

/**
 * 广告view的一个封装过的通用类
 * 具体的广告继承该类来实现定制化的功能
 */
public abstract class AdView {

    /**
     * 是否加载成功
     */
    public boolean loaded;
    public Activity activity;
    public ViewGroup container;
    public AdData adData;
    public AdListener listener;
    public String tag;
    private boolean dismissed; // 是否已经移除
    public boolean paused = false;

    public AdView(Activity activity, ViewGroup container, AdData adData, AdListener adListener) {
        this.activity = activity;
        this.container = container;
        this.adData = adData;
        this.listener = adListener;
        // init runs inside the super constructor, before any subclass field initializer or
        // constructor body. A subclass field given an initializer would overwrite what init
        // stored, so fields set in init are declared without one.
        init();
    }

    /**
     * 设置广告监听器
     * @param listener 广告监听器
     */
    public void setListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * 初始化
     */
    public void init() {
    }

    /**
     * 开始
     */
    public abstract void start();

    public abstract void refresh();

    /**
     * 继续
     */
    public abstract void resume();

    /**
     * 暂停
     */
    public abstract void pause();

    /**
     * 销毁
     */
    public abstract void destroy();

    /**
     * 判断广告是否加载完成
     * @return true or false
     */
    public boolean isLoaded() {
        return loaded;
    }

    /**
     * 获取广告view
     * @return view
     */
    public abstract View getView();

    public void show() {
    }

    public void attach(ViewGroup viewGroup) {
    }

    public void addTo(ViewGroup viewGroup) {
    }

    public boolean isDismissed() {
        return dismissed;
    }

    public boolean isPaused() {
        return paused;
    }

    public void onVisibilityChanged(boolean visible) {
    }

    public void onAdClicked() {
    }

    /**
     * Maps the ad position to a statistics prefix. For example, "profit_window_bottom" gives
     * "Adv_Earnbottom", which the express view logs as "Adv_Earnbottom_bd_show". The two game
     * positions take their name from the ad data instead.
     */
    public String getStatisticName() {
        // 统计名称
        if ("app_launch".equals(adData.getAd_position())) {
            return "Adv_laucnhimage";//启动图
        } else if ("profit_motivate_video".equals(adData.getAd_position())) {
            return "Adv_earnvideo";
        } else if ("profit_window_bottom".equals(adData.getAd_position())) {
            return "Adv_Earnbottom";
        } else if ("daily_fortune_wheel".equals(adData.getAd_position())) {
            return "Adv_Wheelsurf";
        } else if ("daily_motivate_video".equals(adData.getAd_position())) {
            return "Adv_video";
        } else if ("game_page_bottom".equals(adData.getAd_position())) {
            return adData.getGame_statistical();
        } else if ("game_motivate_video".equals(adData.getAd_position())) {
            return adData.getGame_statistical();
        }
        // An unmatched position yields an empty name, and the Baidu views skip logging whenever
        // the name is empty.
        return "";
    }

}
