/*
 * Retrofit endpoints that stream a body from an absolute URL, either whole or from an offset
 * passed as the RANGE header.
 */
package com.qm.game.login.api;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface DownloadApi {

    @Streaming
    @GET
    Call<ResponseBody> download(@Url String url);

    @Streaming // 大文件需要加入这个判断，防止下载过程中写入到内存中
    @GET
    Call<ResponseBody> downloadRange(@Header(value = "RANGE") String start, @Url String url);

}
