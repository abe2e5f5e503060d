/*
 * Declares the three roles behind the web-game screen's ads: a model that returns ad-list requests
 * as Observables, a presenter that loads the bottom and motivate-video ads, and a view that
 * receives each resulting list.
 */
package com.qm.game.webgame;

import com.qm.game.ad.model.entity.AdData;
import com.qm.game.ad.model.response.AdResponse;
import com.qm.game.app.net.KtParams;
import com.qm.game.core.view.ViewContracts;
import com.qm.game.entity.BaseEntity;

import io.reactivex.Observable;

import java.util.List;

public interface GameWebContract {
    interface GameWebModel extends ViewContracts.Callback {
        Observable<BaseEntity<AdResponse>> requestAd(KtParams params);
    }

    interface GameWebPresenterApi extends ViewContracts.ErrorCallback {
        void loadBottomAd();

        void loadMotivateVideoAd();
    }

    interface GameWebView extends ViewContracts.BaseView {
        void showBottomAds(List<AdData> list);

        void showMotivateVideoAds(List<AdData> list);
    }
}
