/*
 * Drives UserHelper against a started backend while collecting login events from the default
 * EventBus. A token the backend rejects must log the user out and clear the stored token. A
 * response lacking the token header must leave the stored token untouched and post nothing.
 */
package com.qm.game.login.helper;

import com.qm.game.AppTestSupport;
import com.qm.game.app.AppApplicationLike;
import com.qm.game.entity.BaseEntity;
import com.qm.game.login.entity.UserEntity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import retrofit2.Response;
import stub.backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UserHelperTest {

    private Backend backend;
    private final AppTestSupport.LoginEvents events = new AppTestSupport.LoginEvents();

    /**
     * Registering before each test and unregistering after keeps one test's events out of the next
     * one's list.
     */
    @Before
    public void setUp() {
        backend = AppTestSupport.startBackend();
        EventBus.getDefault().register(events);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(events);
        backend.stop();
    }

    @Test
    public void aTokenTheBackendNoLongerKnowsLogsOutAtLaunch() throws Exception {
        UserHelper.INSTANCE.saveUser(user("stale-token"));
        assertTrue(UserHelper.INSTANCE.checkLogin());

        // applyUserInfo reaches the backend asynchronously, so the check waits up to ten seconds
        // for the first login event.
        UserHelper.INSTANCE.applyUserInfo();

        assertTrue(AppTestSupport.idleUntil(() -> !events.list.isEmpty(), 10_000));
        // endsWith lets the check hold whatever precedes "Bearer " in the header value.
        assertTrue(lastCall().headers().get("Authorization").endsWith("Bearer stale-token"));
        // This logout path posts an event of type 3, while a successful phone login in
        // LoginActivityTest posts type 1.
        assertEquals(3, events.list.get(0).getType());
        assertFalse(UserHelper.INSTANCE.checkLogin());
        assertEquals("", token());
    }

    @Test
    public void aResponseWithoutTheTokenHeaderKeepsTheStoredToken() {
        UserHelper.INSTANCE.saveUser(user("old-token"));
        BaseEntity<UserEntity> ok = new BaseEntity<>();
        ok.code = BaseEntity.CODE_SUCCESS;

        // Response.success without headers carries no Token header, so updateToken has nothing to
        // replace the saved token with.
        UserHelper.INSTANCE.updateToken(Response.success(ok));
        assertEquals("old-token", token());
        assertTrue(UserHelper.INSTANCE.checkLogin());
        assertTrue(events.list.isEmpty());
    }

    private static UserEntity user(String token) {
        UserEntity user = new UserEntity();
        user.uid = "100001";
        user.phone = "13800138000";
        user.token = token;
        return user;
    }

    /**
     * Reads the token under the same AUTHORIZATION key that TransformersTest checks, giving ""
     * when none is stored.
     */
    private static String token() {
        return AppApplicationLike.mApplicationComponent.preferences().getString("AUTHORIZATION", "");
    }

    private Backend.Call lastCall() {
        List<Backend.Call> calls = backend.calls();
        return calls.get(calls.size() - 1);
    }
}
