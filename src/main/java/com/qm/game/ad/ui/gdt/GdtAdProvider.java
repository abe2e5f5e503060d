package com.qm.game.ad.ui.gdt;

/**
 * 广点通广告提供者：按广告样式由默认的广点通工厂创建广告view
 */
public class GdtAdProvider extends DefaultAdViewFactory {
}
