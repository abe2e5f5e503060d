/*
 * Declares the task-center contract. The Repository yields coin data and reward and banner ad
 * responses as Observables, the Presenter is asked to load coins or request ads, and the View
 * shows a GetCoinEntity.
 */
package com.qm.game.main;

import com.qm.game.ad.model.response.AdResponse;
import com.qm.game.core.view.ViewContracts;
import com.qm.game.entity.BaseEntity;
import com.qm.game.main.entity.GetCoinEntity;

import io.reactivex.Observable;

public interface TaskCenterContract {

    interface View extends ViewContracts.BaseView {
        void showCoin(GetCoinEntity entity);
    }

    interface Presenter extends ViewContracts.ErrorCallback {

        void loadCoin();

        void requestAds();
    }

    interface Repository extends ViewContracts.Callback {

        Observable<BaseEntity<GetCoinEntity>> loadTaskCenter();

        Observable<BaseEntity<AdResponse>> loadRewardAd();

        Observable<BaseEntity<AdResponse>> loadBannerAd();
    }
}
