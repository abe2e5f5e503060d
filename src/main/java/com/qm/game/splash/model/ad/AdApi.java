/*
 * Declares the Retrofit call that fetches the ad index and returns it as an RxJava Observable.
 */
package com.qm.game.splash.model.ad;

import com.qm.game.ad.model.response.AdResponse;
import com.qm.game.entity.BaseEntity;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import java.util.Map;

public interface AdApi {

    /**
     * Each map entry becomes one query parameter on the GET request.
     */
    @GET(value = "api/v1/adv/index")
    Observable<BaseEntity<AdResponse>> fetchAdIndex(@QueryMap Map<String, String> param);
}
