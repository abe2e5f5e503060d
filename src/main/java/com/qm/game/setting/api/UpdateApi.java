package com.qm.game.setting.api;

import com.km.network.util.FormRequestBody;
import com.qm.game.setting.entity.UpdateResponse;

import d.a.ab;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * 检查版本
 */
public interface UpdateApi {

    @POST
    ab<UpdateResponse> checkUpdate(@Url String url, @Body FormRequestBody param);
}
