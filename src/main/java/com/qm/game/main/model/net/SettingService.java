/*
 * Declares a GET request to api/v1/setting/index that sends the given map as query parameters and
 * emits the full HTTP Response around a BaseEntity of GameConfigEntity.
 */
package com.qm.game.main.model.net;

import com.qm.game.entity.BaseEntity;
import com.qm.game.main.entity.GameConfigEntity;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.Response;

import java.util.LinkedHashMap;

public interface SettingService {
    @GET(value = "api/v1/setting/index")
    Observable<Response<BaseEntity<GameConfigEntity>>> getSettings(@QueryMap LinkedHashMap<String, String> params);
}
