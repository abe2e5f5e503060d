package com.qm.game.ad.model.api;

import com.qm.game.ad.model.response.AdResponse;
import com.qm.game.entity.BaseEntity;

import d.a.ab;

import j.c.f_2;
import j.c.u;

import java.util.Map;

public interface AdApi {
    /**
     * Fetches the ad list from this path, sending the given parameter map.
     */
    @f_2(a = "api/v1/adv/index")
    ab<BaseEntity<AdResponse>> getAdList(@u Map<String,String> params);
}
