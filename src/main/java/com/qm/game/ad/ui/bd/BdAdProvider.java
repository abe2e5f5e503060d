package com.qm.game.ad.ui.bd;

import com.qm.game.ad.ui.baidu.DefaultAdViewFactory;

/**
 * 百度广告提供者：按广告样式由默认的百度工厂创建广告view
 */
public class BdAdProvider extends DefaultAdViewFactory {
}
