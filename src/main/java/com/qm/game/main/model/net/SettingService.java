package com.qm.game.main.model.net;

import com.qm.game.entity.BaseEntity;
import com.qm.game.main.entity.GameConfigEntity;

import d.a.ab;

import j.c.f_2;
import j.c.u;
import j.m;

import java.util.LinkedHashMap;

public interface SettingService {
    /**
     * LinkedHashMap keeps the params in the order they were inserted.
     */
    @f_2(a = "api/v1/setting/index")
    ab<m<BaseEntity<GameConfigEntity>>> getSettings(@u LinkedHashMap<String, String> params);
}
