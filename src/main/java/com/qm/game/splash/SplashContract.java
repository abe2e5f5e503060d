/*
 * Defines the splash screen's model, view and presenter roles. The model returns the launch-ad
 * request as an Observable, and the presenter starts loading it. The view either shows the ad or
 * handles the failure.
 */
package com.qm.game.splash;

import com.qm.game.ad.model.entity.AdData;
import com.qm.game.ad.model.response.AdResponse;
import com.qm.game.core.view.ViewContracts;
import com.qm.game.entity.BaseEntity;

import io.reactivex.Observable;

public interface SplashContract {

    interface Model extends ViewContracts.Callback {

        Observable<BaseEntity<AdResponse>> fetchAd();
    }

    interface Presenter extends ViewContracts.ErrorCallback {

        void loadSplashAd();
    }

    interface View extends ViewContracts.BaseView {

        void showAd(AdData ad);

        void onAdFailed();
    }

}
