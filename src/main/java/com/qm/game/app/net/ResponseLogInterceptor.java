package com.qm.game.app.net;

import com.km.network.UrlMapper;

import h.ae;
import h.af;
import h.w;
import h.x;

import java.io.IOException;

/**
 * Hands every response body, read whole into one string, to logger.mapUrl, so the full body is
 * held in memory.
 */
public class ResponseLogInterceptor implements w {

    private UrlMapper logger;

    public ResponseLogInterceptor(UrlMapper logger) {
        this.logger = logger;
    }

    @Override
    public ae a(a_2 chain) throws IOException {
        chain.a().f();

        StringBuffer bodyInfo = new StringBuffer();

        ae response = chain.a(chain.a());

        // 响应体只能读取一次，读取后重新包装返回
        x mediaType = response.h().a();
        String bodyString = response.h().g();
        logger.mapUrl(bodyString);
        return response.i().a(af.a(mediaType, bodyString)).a();
    }
}
