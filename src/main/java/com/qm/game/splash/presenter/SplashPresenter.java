/*
 * Decides whether to request a splash ad and turns the outcome into one view callback: showAd with
 * a single ad, or onAdFailed. loadSplashAd checks the network, runs the model's fetch through the
 * core executor under a two-second timeout, and routes the response into an anonymous observer.
 * Every failure path shown ends in onAdFailed: empty data, an error, or an unusable network.
 */
package com.qm.game.splash.presenter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.km.util.network.NetworkUtils;
import com.qm.game.ad.model.entity.AdData;
import com.qm.game.ad.model.response.AdResponse;
import com.qm.game.app.AppApplication;
import com.qm.game.app.base.BasePresenter;
import com.qm.game.core.observer.ObserverAdapter;
import com.qm.game.entity.BaseEntity;
import com.qm.game.splash.SplashContract;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class SplashPresenter extends BasePresenter<SplashContract.View, SplashContract.Model>
        implements SplashContract.Presenter {

    @Inject
    public SplashPresenter(@NonNull SplashContract.View view, @Nullable SplashContract.Model model) {
        super(view, model);
    }

    /**
     * This is the presenter-level failure hook, and like the observer's own failure path it just
     * tells the view to give up on the ad.
     */
    @Override
    public void onFailure(Throwable t) {
        view.onAdFailed();
    }

    @Override
    public void loadSplashAd() {
        int type = NetworkUtils.getNetworkType(AppApplication.getContext());
        // no ad is requested for network types 2 and 0
        if (type != 2 && type != 0 && NetworkUtils.isNetworkAvailable(AppApplication.getContext())) {
            // The model's request runs through the core executor together with the view.
            // timeout(2L, SECONDS) turns a response slower than two seconds into an error, so the
            // splash screen is not held open waiting for it.
            dependency.getCoreExecutor()
                    .execute(view, model.fetchAd())
                    .timeout(2L, TimeUnit.SECONDS)
                    .subscribe(new ObserverAdapter<BaseEntity<AdResponse>>() {
                        @Override
                        public void onValue(BaseEntity<AdResponse> value) {
                            handleEntity(value);
                        }

                        public void handleEntity(BaseEntity<AdResponse> entity) {
                            // All three checks guard get(0). A null data, a null list or an empty
                            // list each fall through to onAdFailed instead of throwing.
                            if (entity.data != null && entity.data.list != null && entity.data.list.size() > 0) {
                                // Only the first ad in the list is used; it is tagged with the
                                // style string before the view receives it.
                                AdData adData = entity.data.list.get(0);
                                adData.setAdv_style("kp");
                                view.showAd(adData);
                            } else {
                                view.onAdFailed();
                            }
                        }

                        @Override
                        public void onFailure(Throwable t) {
                            super.onFailure(t);
                            view.onAdFailed();
                        }
                    });
        } else {
            view.onAdFailed();
        }
    }
}
