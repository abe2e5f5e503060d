/*
 * Sends requests through the application component that AppApplicationLike holds statically,
 * against a Backend that is started before each test and records every call. The base host system
 * property points the app at that backend and is cleared again after each test. One test checks
 * the signed parameters and the common headers. One checks that a named service goes to its own
 * server, and one runs AuthorizationInterceptor alone with no header map.
 */
package com.qm.game.app.injection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.km.network.UrlProvider;
import com.qm.game.AppTestSupport;
import com.qm.game.app.AppApplicationLike;
import com.qm.game.app.net.AuthorizationInterceptor;
import com.qm.game.app.net.BaseHost;
import com.qm.game.app.net.KtParams;
import com.qm.game.core.data.DataRepository;
import com.qm.game.entity.BaseEntity;
import com.qm.game.main.entity.GameConfigEntity;
import com.qm.game.main.model.net.SettingService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import stub.backend.Backend;

/**
 * A request the way the screens make one: the app's DataRepository (ProxyDataManager) hands out a
 * service proxy, ApiClient's Retrofit sends KtParams' signed parameters, and the interceptors add
 * the common headers, at the backend stand-in the base host names.
 */
@RunWith(RobolectricTestRunner.class)
public class ProxyDataManagerTest {

    private Backend backend;

    @Before
    public void startBackend() {
        backend = AppTestSupport.startBackend();
    }

    @After
    public void stopBackend() {
        backend.stop();
        // Cleared so later tests do not send requests to this test's stopped backend.
        System.clearProperty(BaseHost.PROPERTY);
    }

    @Test
    public void serviceProxyCarriesSignedParamsAndHeadersToTheBackend() {
        // Written before the request so the interceptors can read them: AUTHORIZATION becomes the
        // Bearer header and SP_USER_SHUMEI_DEVICE_ID becomes device-id.
        AppApplicationLike.mApplicationComponent.preferences().putString("AUTHORIZATION", "token-1");
        AppApplicationLike.mApplicationComponent.preferences().putString("SP_USER_SHUMEI_DEVICE_ID", "device-1");
        DataRepository repository = AppApplicationLike.mApplicationComponent.dataRepository();
        // build() adds the sign. The same object is compared at 697 with what the backend
        // received, so every parameter, the sign included, must arrive unchanged.
        KtParams params = new KtParams().build();

        // blockingFirst waits on the test thread for the first emission.
        BaseEntity<GameConfigEntity> entity = repository.getService(SettingService.class)
                .getSettings(params)
                .compose(repository.<BaseEntity<GameConfigEntity>>extractData())
                .blockingFirst();

        assertTrue(entity.isSuccess());
        // Takes the last call, since the app may have made others since the backend started.
        Backend.Call call = backend.calls().get(backend.calls().size() - 1);
        assertEquals("/api/v1/setting/index", call.path());
        assertEquals(params, call.params());
        // Looked up case-insensitively, so the check does not depend on how the header names are
        // cased.
        Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        headers.putAll(call.headers());
        assertEquals("Bearer token-1", headers.get("Authorization").trim());
        assertEquals("QmGameBox", headers.get("User-Agent"));
        assertEquals("android", headers.get("ks"));
        assertEquals("com.qm.game", headers.get("app-name"));
        // uuid must match whatever SP_UUID holds, with "" when it is unset.
        assertEquals(AppApplicationLike.mApplicationComponent.preferences().getString("SP_UUID", ""),
                headers.get("uuid"));
        assertEquals("device-1", headers.get("device-id"));
    }

    @Test
    public void aServiceForAnotherBaseUrlGoesToThatServer() {
        // Port 0 lets the second backend take any free port.
        Backend other = Backend.start(0);
        try {
            DataRepository repository = AppApplicationLike.mApplicationComponent.dataRepository();
            repository.getService(SettingService.class).getSettings(new KtParams().build()).blockingFirst();
            repository.getNamedService(other.baseUrl(), SettingService.class).getSettings(new KtParams().build()).blockingFirst();
            // Only the named-service request reaches the second server; the first request goes to
            // the base host.
            assertEquals(1, other.calls().size());
        } finally {
            other.stop();
        }
    }

    @Test
    public void aTokenWithNoHeaderMapStillSendsTheRequest() throws IOException {
        UrlProvider noHeaders = new UrlProvider() {
            @Override public String getToken() { return "token-1"; }
            // getHeaders returns null while a token is present; the request must still go out.
            @Override public ConcurrentHashMap<String, String> getHeaders() { return null; }
            @Override public String sign(String url) { return url; }
        };
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new AuthorizationInterceptor(noHeaders)).build();
        // close() releases the response, since only the backend's record of the call is checked.
        client.newCall(new Request.Builder().url(backend.baseUrl() + "api/v1/setting/index").build()).execute().close();
        // get(0) works because this test's backend is new and has taken no other request.
        assertEquals("/api/v1/setting/index", backend.calls().get(0).path());
    }
}
