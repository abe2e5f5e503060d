package com.qm.game.taskcenter.api;

import com.qm.game.entity.BaseEntity;
import com.qm.game.main.entity.GetCoinEntity;
import com.qm.game.taskcenter.entity.AppManagerResponse;

import d.a.ab;

import j.c.f_2;
import j.c.u;

import java.util.LinkedHashMap;
import java.util.Map;

public interface AppListDownApi {
    /**
     * Claims the reward for one downloaded app; the presenter sends the app id under app_dload_id.
     */
    @f_2(a = "api/v1/application/receive-app-dload-coin")
    ab<BaseEntity<GetCoinEntity>> receiveDownloadCoin(@u Map<String, String> map);

    /**
     * Declared as LinkedHashMap, so callers must pass that type; the repository passes
     * KtParams().build().
     */
    @f_2(a = "api/v1/application/index")
    ab<BaseEntity<AppManagerResponse>> getAppList(@u LinkedHashMap<String, String> map);
}
