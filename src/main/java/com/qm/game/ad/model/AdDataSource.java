/*
 * Source of the ad list, emitted as an RxJava Observable of ReaderAdResponse.
 */
package com.qm.game.ad.model;

import com.qm.game.ad.model.response.ReaderAdResponse;

import io.reactivex.Observable;

public interface AdDataSource {
    Observable<ReaderAdResponse> fetchAds();
}
