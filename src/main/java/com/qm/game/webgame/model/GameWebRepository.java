/*
 * Serves the web-game model by calling the ad list endpoint of AdApi, which it gets from the
 * inherited dataProvider.
 */
package com.qm.game.webgame.model;

import com.qm.game.ad.model.api.AdApi;
import com.qm.game.ad.model.response.AdResponse;
import com.qm.game.app.net.KtParams;
import com.qm.game.core.data.BaseRepository;
import com.qm.game.core.data.DataRepository;
import com.qm.game.entity.BaseEntity;
import com.qm.game.webgame.GameWebContract;

import io.reactivex.Observable;

import javax.inject.Inject;

public class GameWebRepository extends BaseRepository implements GameWebContract.GameWebModel {
    @Inject
    public GameWebRepository(DataRepository dataRepository) {
        super(dataRepository);
    }

    @Override
    public Observable<BaseEntity<AdResponse>> requestAd(KtParams params) {
        // Only builds the Observable for the given params; the presenter subscribes to it through
        // the core executor.
        return dataProvider.getService(AdApi.class).getAdList(params);
    }
}
