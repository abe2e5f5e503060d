/*
 * Retrofit endpoints for the game. getGameIndex sends a fixed sign query plus the given map and
 * wraps the body in a Retrofit Response, so headers and status stay visible, while addCoin returns
 * the parsed BaseEntity directly.
 */
package com.qm.game.main.network;

import com.qm.game.entity.BaseEntity;
import com.qm.game.main.entity.GameBodyEntity;
import com.qm.game.main.entity.GetCoinEntity;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.Response;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Obtained through dataRepository().getService. GetCoinDialog calls addCoin with a KtParams
 * carrying coin_type "4".
 */
public interface GameApi {

    @GET(value = "api/v1/game/index?sign=333")
    Observable<Response<BaseEntity<GameBodyEntity>>> getGameIndex(@QueryMap LinkedHashMap<String, String> map);

    @GET(value = "api/v1/coin/add-coin")
    Observable<BaseEntity<GetCoinEntity>> addCoin(@QueryMap Map<String, String> map);
}
