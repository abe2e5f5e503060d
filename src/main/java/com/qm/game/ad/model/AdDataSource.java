package com.qm.game.ad.model;

import com.qm.game.ad.model.response.ReaderAdResponse;

import d.a.ab;

/**
 * Source of the ad list. AdMoudle is the implementation in this package.
 */
public interface AdDataSource {
    ab<ReaderAdResponse> fetchAds();
}
