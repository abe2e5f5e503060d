/*
 * Issues three task-center requests through GameApi and AdApi, each with a single parameter added
 * to KtParams. loadTaskCenter calls addCoin with coin_type 3, and the two ad loaders differ only
 * in the position name they send. Unlike loadGameBody and loadGameConfig, none of these applies
 * extractData, so callers receive the service observable as it is.
 */
package com.qm.game.main.model;

import com.qm.game.ad.model.response.AdResponse;
import com.qm.game.app.net.KtParams;
import com.qm.game.core.data.BaseRepository;
import com.qm.game.core.data.DataRepository;
import com.qm.game.entity.BaseEntity;
import com.qm.game.main.TaskCenterContract;
import com.qm.game.main.entity.GetCoinEntity;
import com.qm.game.main.network.GameApi;
import com.qm.game.splash.model.ad.AdApi;

import io.reactivex.Observable;


import javax.inject.Inject;

public class TaskCenterRepository extends BaseRepository implements TaskCenterContract.Repository {

    @Inject
    public TaskCenterRepository(DataRepository dataProvider) {
        super(dataProvider);
    }

    @Override
    public Observable<BaseEntity<GetCoinEntity>> loadTaskCenter() {
        KtParams params = new KtParams().addParam("coin_type", "3").build();
        return dataProvider.getService(GameApi.class).addCoin(params);
    }

    @Override
    public Observable<BaseEntity<AdResponse>> loadRewardAd() {
        KtParams params = new KtParams().addParam("position","profit_motivate_video").build();
        return dataProvider.getService(AdApi.class).fetchAdIndex(params);
    }

    @Override
    public Observable<BaseEntity<AdResponse>> loadBannerAd() {
        KtParams params = new KtParams().addParam("position","profit_window_bottom").build();
        return dataProvider.getService(AdApi.class).fetchAdIndex(params);
    }
}
