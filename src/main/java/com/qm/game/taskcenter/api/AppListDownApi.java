/*
 * Retrofit endpoints for the app list and for claiming an app's download coins; each map entry
 * becomes one query parameter.
 */
package com.qm.game.taskcenter.api;

import com.qm.game.entity.BaseEntity;
import com.qm.game.main.entity.GetCoinEntity;
import com.qm.game.taskcenter.entity.AppManagerResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import java.util.LinkedHashMap;
import java.util.Map;

public interface AppListDownApi {
    @GET(value = "api/v1/application/receive-app-dload-coin")
    Observable<BaseEntity<GetCoinEntity>> receiveDownloadCoin(@QueryMap Map<String, String> map);

    /**
     * Takes a LinkedHashMap, so the query parameters keep the order they were added in.
     */
    @GET(value = "api/v1/application/index")
    Observable<BaseEntity<AppManagerResponse>> getAppList(@QueryMap LinkedHashMap<String, String> map);
}
