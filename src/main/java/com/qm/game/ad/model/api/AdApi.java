/*
 * Retrofit interface for the ad list: a GET on api/v1/adv/index with the map sent as query
 * parameters, answered with an AdResponse inside BaseEntity.
 */
package com.qm.game.ad.model.api;

import com.qm.game.ad.model.response.AdResponse;
import com.qm.game.entity.BaseEntity;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import java.util.Map;

public interface AdApi {
    @GET(value = "api/v1/adv/index")
    Observable<BaseEntity<AdResponse>> getAdList(@QueryMap Map<String,String> params);
}
