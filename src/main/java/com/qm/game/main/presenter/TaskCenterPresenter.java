/*
 * Presents the task center. loadCoin fetches coin data and shows it on the view. requestAds starts
 * two separate ad requests whose lists are stored in the shared AdCache singleton rather than sent
 * to the view: banner results go to the secondary slot and reward results to the primary slot.
 * Every request goes through the core executor with the view only, and the dependency field is set
 * by injection after construction.
 */
package com.qm.game.main.presenter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.qm.game.ad.AdCache;
import com.qm.game.ad.model.response.AdResponse;
import com.qm.game.app.base.BasePresenter;
import com.qm.game.core.observer.ObserverAdapter;
import com.qm.game.entity.BaseEntity;
import com.qm.game.main.TaskCenterContract;
import com.qm.game.main.entity.GetCoinEntity;

import javax.inject.Inject;

public class TaskCenterPresenter extends BasePresenter<TaskCenterContract.View,TaskCenterContract.Repository> implements TaskCenterContract.Presenter {

    @Inject
    public TaskCenterPresenter(@NonNull TaskCenterContract.View rootView, @Nullable TaskCenterContract.Repository model) {
        super(rootView, model);
    }

    /**
     * Presenter-level failures are ignored, so the view is left unchanged.
     */
    @Override
    public void onFailure(Throwable t) {

    }

    @Override
    public void loadCoin() {
        dependency.getCoreExecutor()
            .execute(view,model.loadTaskCenter())
            .subscribe(new ObserverAdapter<BaseEntity<GetCoinEntity>>() {
                @Override
                public void onValue(BaseEntity<GetCoinEntity> entity) {
                    handleEntity(entity);
                }

                public void handleEntity(BaseEntity<GetCoinEntity> entity) {
                    // Data must be non-null and code must equal the string "200"; any other code,
                    // such as "500", drops the data without notice.
                    if (entity.data != null && entity.code.equals("200")) {
                        view.showCoin(entity.data);
                    }
                }
            });
    }

    @Override
    public void requestAds() {
        // The second request is started without waiting on the first one's result, and each writes
        // its own AdCache slot, so neither result replaces the other.
        dependency.getCoreExecutor()
            .execute(view,model.loadBannerAd())
            .subscribe(new ObserverAdapter<BaseEntity<AdResponse>>() {
                @Override
                public void onValue(BaseEntity<AdResponse> entity) {
                    handleBannerEntity(entity);
                }

                public void handleBannerEntity(BaseEntity<AdResponse> entity) {
                    if (entity.data != null) {
                        // Only data is checked, so a null or empty list is still passed to
                        // setAdsSecondary; with null data nothing is written and the cache keeps
                        // what it held.
                        AdCache.getInstance().setAdsSecondary(entity.data.list);
                    }
                }
            });
        dependency.getCoreExecutor()
            .execute(view,model.loadRewardAd())
            .subscribe(new ObserverAdapter<BaseEntity<AdResponse>>() {
                @Override
                public void onValue(BaseEntity<AdResponse> entity) {
                    handleRewardEntity(entity);
                }

                public void handleRewardEntity(BaseEntity<AdResponse> entity) {
                    if (entity.data != null) {
                        // The same rule holds for reward ads: non-null data sends its list, null
                        // or empty alike, to setAdsPrimary.
                        AdCache.getInstance().setAdsPrimary(entity.data.list);
                    }
                }
            });
    }
}
