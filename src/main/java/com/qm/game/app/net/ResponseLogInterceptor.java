package com.qm.game.app.net;

import com.km.network.UrlMapper;

import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;

import java.io.IOException;

/**
 * Hands every response body, read whole into one string, to logger.log, so the full body is
 * held in memory.
 */
public class ResponseLogInterceptor implements Interceptor {

    private UrlMapper logger;

    public ResponseLogInterceptor(UrlMapper logger) {
        this.logger = logger;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());

        // 响应体只能读取一次，读取后重新包装返回
        MediaType mediaType = response.body().contentType();
        String bodyString = response.body().string();
        logger.log(bodyString);
        return response.newBuilder().body(ResponseBody.create(mediaType, bodyString)).build();
    }
}
