package com.qm.game.main.network;

import com.qm.game.entity.BaseEntity;
import com.qm.game.main.entity.GameBodyEntity;
import com.qm.game.main.entity.GetCoinEntity;

import d.a.ab;

import j.c.f_2;
import j.c.u;
import j.m;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Obtained through serviceManager().obtainService. GetCoinDialog calls addCoin with a KtParams
 * carrying coin_type "4".
 */
public interface GameApi {

    @f_2(a = "api/v1/game/index?sign=333")
    ab<m<BaseEntity<GameBodyEntity>>> getGameIndex(@u LinkedHashMap<String, String> map);

    @f_2(a = "api/v1/coin/add-coin")
    ab<BaseEntity<GetCoinEntity>> addCoin(@u Map<String, String> map);
}
