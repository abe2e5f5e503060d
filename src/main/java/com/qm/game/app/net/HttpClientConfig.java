/*
 * Supplies the settings an HTTP client is built from: a cache in the image directory capped at 20
 * MiB, an empty user agent, and two interceptor lists. The plain list holds the cache-header
 * rewrite; the network list adds headers for the api host and then passes the request through the
 * GET step. Building a config also hands its header source to HttpUtils.
 */
package com.qm.game.app.net;

import android.text.TextUtils;

import com.km.network.CachePolicy;
import com.km.network.HttpConfig;
import com.km.network.UrlProvider;
import com.km.network.util.HttpUtils;
import com.qm.game.core.data.StorageDirectories;

import okhttp3.Interceptor;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class HttpClientConfig implements HttpConfig {

    private StorageDirectories     dataSource;
    private UrlProvider            headerSource;
    private CachePolicy            cachePolicy;

    @Inject
    public HttpClientConfig(StorageDirectories dataSource, UrlProvider headerSource, CachePolicy cachePolicy) {
        this.dataSource = dataSource;
        this.headerSource = headerSource;
        this.cachePolicy = cachePolicy;
        // Side effect on state held by HttpUtils: every new config calls this again with its own
        // header source.
        HttpUtils.setProvider(headerSource);
    }

    @Override
    public File getCacheDir() {
        return dataSource.getImageDir();
    }

    @Override
    public Long getCacheSize() {
        // 1024 * 1024 * 20 = 20,971,520 bytes.
        return 1024L * 1024L * 20L;
    }

    @Override
    public String getUserAgent() {
        return "";
    }

    @Override
    public List<Interceptor> getInterceptors() {
        // A fresh list with new interceptor objects is built on each call.
        List<Interceptor> interceptor = new ArrayList<>();
        // UserAgentInterceptor is added only when getUserAgent is non-empty, and that same value
        // becomes the user agent.
        if (!TextUtils.isEmpty(getUserAgent())) {
            interceptor.add(new UserAgentInterceptor(getUserAgent()));
        }
        interceptor.add(new CacheControlInterceptor(cachePolicy));
        return interceptor;
    }

    @Override
    public List<Interceptor> getNetworkInterceptors() {
        List<Interceptor> interceptor = new ArrayList<>();
        // OkHttp runs interceptors in the order they are added, so the authorization step sees
        // each request before the GET step.
        interceptor.add(new AuthorizationInterceptor(headerSource));
        interceptor.add(new GetRequestInterceptor(headerSource));
        return interceptor;
    }

}
