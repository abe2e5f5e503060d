package com.qm.game.splash.model.ad;

import com.qm.game.ad.model.response.AdResponse;
import com.qm.game.entity.BaseEntity;

import d.a.ab;

import j.c.f_2;
import j.c.u;

import java.util.Map;

/**
 * Single request to the ad index; the caller builds the whole string parameter map.
 */
public interface AdApi {

    @f_2(a = "api/v1/adv/index")
    ab<BaseEntity<AdResponse>> fetchAdIndex(@u Map<String, String> param);
}
