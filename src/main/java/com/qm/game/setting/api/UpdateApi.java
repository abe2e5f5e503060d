/*
 * Declares a Retrofit call that posts a form body to a caller-supplied URL and emits the parsed
 * UpdateResponse as an RxJava Observable.
 */
package com.qm.game.setting.api;

import com.km.network.util.FormRequestBody;
import com.qm.game.setting.entity.UpdateResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * 检查版本
 */
public interface UpdateApi {

    @POST
    Observable<UpdateResponse> checkUpdate(@Url String url, @Body FormRequestBody param);
}
