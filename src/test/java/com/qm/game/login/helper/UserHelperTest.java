package com.qm.game.login.helper;

import com.qm.game.AppTestSupport;
import com.qm.game.app.AppApplicationLike;
import com.qm.game.entity.BaseEntity;
import com.qm.game.event.LoginSuccessEvent;
import com.qm.game.login.entity.UserEntity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Headers;
import retrofit2.Response;
import stub.backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UserHelperTest {

    private Backend backend;
    private final List<LoginSuccessEvent> events = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() {
        backend = Backend.start(0);
        System.setProperty(AppTestSupport.BASE_HOST_PROPERTY, backend.baseUrl());
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        backend.stop();
    }

    @Subscribe
    public void onLogin(LoginSuccessEvent event) {
        events.add(event);
    }

    @Test
    public void aTokenTheBackendNoLongerKnowsLogsOutAtLaunch() throws Exception {
        UserHelper.INSTANCE.saveUser(user("stale-token"));
        assertTrue(UserHelper.INSTANCE.checkLogin());

        UserHelper.INSTANCE.applyUserInfo();

        long end = System.currentTimeMillis() + 10_000;
        while (events.isEmpty() && System.currentTimeMillis() < end) {
            AppTestSupport.idle(100);
        }
        assertTrue(lastCall().headers().get("Authorization").endsWith("Bearer stale-token"));
        assertEquals(3, events.get(0).getType());
        assertFalse(UserHelper.INSTANCE.checkLogin());
        assertEquals("", token());
    }

    @Test
    public void aTokenHeaderReplacesTheStoredToken() {
        UserHelper.INSTANCE.saveUser(user("old-token"));
        BaseEntity<UserEntity> ok = new BaseEntity<>();
        ok.code = BaseEntity.CODE_SUCCESS;

        UserHelper.INSTANCE.updateToken(Response.success(ok, Headers.of("Token", "new-token")));
        assertEquals("new-token", token());
        UserHelper.INSTANCE.updateToken(Response.success(ok));
        assertEquals("a response without the header keeps it", "new-token", token());
        assertTrue(UserHelper.INSTANCE.checkLogin());
        assertTrue(events.isEmpty());

        UserHelper.INSTANCE.logout();
        assertFalse(UserHelper.INSTANCE.checkLogin());
        assertEquals("", token());
    }

    private static UserEntity user(String token) {
        UserEntity user = new UserEntity();
        user.uid = "100001";
        user.phone = "13800138000";
        user.token = token;
        return user;
    }

    private static String token() {
        return AppApplicationLike.mApplicationComponent.preferences().getString("AUTHORIZATION", "");
    }

    private Backend.Call lastCall() {
        List<Backend.Call> calls = backend.calls();
        return calls.get(calls.size() - 1);
    }
}
