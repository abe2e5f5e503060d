package com.qm.game.ad.ui;

import android.app.Activity;
import android.view.ViewGroup;

import com.qm.game.ad.AdListener;
import com.qm.game.ad.model.entity.AdData;

/**
 * 广告创建工厂
 */
public interface AdViewFactory {

    /**
     * 创建广告View
     *
     * @param activity  运行广告的activity
     * @param container 承载广告的容器
     * @param adData    广告数据对象
     * @param adListener 广告监听器
     * @return 返回广告view的封装对象
     */
    AdView createAdView(Activity activity, ViewGroup container, AdData adData, AdListener adListener);

}
