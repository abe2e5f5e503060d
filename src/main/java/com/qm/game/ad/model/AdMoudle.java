/*
 * Ad data module built on BaseModule from an injected DataRepository; it is the AdDataSource that
 * AdModuleFactory creates.
 */
package com.qm.game.ad.model;

import com.qm.game.ad.model.response.ReaderAdResponse;
import com.qm.game.app.net.KtParams;
import com.qm.game.core.data.BaseModule;
import com.qm.game.core.data.DataRepository;

import io.reactivex.Observable;

import javax.inject.Inject;

public class AdMoudle extends BaseModule implements AdDataSource {

    @Inject
    public AdMoudle(DataRepository repository) {
        super(repository);
    }

    @Override
    public Observable<ReaderAdResponse> fetchAds() {
        new KtParams().build();
        return null;
    }
}
