/*
 * Runs LoginActivity under Robolectric against a started backend and checks the phone and WeChat
 * login flows end to end. Each test builds the activity, then types into its fields or taps its
 * buttons. It then polls with idleUntil until the asynchronous work shows up as a finished
 * activity, a toast, a saved preference or a recorded backend call. The helpers read preferences
 * and Backend.calls() to link what the UI does to the requests sent. The EventBus listener and the
 * WeChat profile set on UMShareAPI are reset after every test.
 */
package com.qm.game.login.view;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.qm.game.AppTestSupport;
import com.qm.game.R;
import com.qm.game.app.AppApplicationLike;
import com.qm.game.login.entity.UserEntity;
import com.qm.game.login.helper.UserHelper;
import com.qm.game.webview.view.BaseWebActivity;
import com.qm.game.webview.view.DefaultWebActivity;
import com.qm.game.wxapi.WXEntryActivity;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import stub.backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * The validation test shows this number enables the buttons while "12345678901" keeps them
     * disabled.
     */
    private static final String PHONE = "13800138000";

    private Backend backend;
    private final AppTestSupport.LoginEvents events = new AppTestSupport.LoginEvents();

    @Before
    public void setUp() {
        backend = AppTestSupport.startBackend();
        EventBus.getDefault().register(events);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(events);
        // Clears the WeChat profile set by the WeChat test, so later tests do not start with it.
        UMShareAPI.get(RuntimeEnvironment.getApplication()).setUserInfo(SHARE_MEDIA.WEIXIN, null);
        backend.stop();
    }

    @Test
    public void phoneLoginWithImageCaptchaAndSmsCode() throws Exception {
        // Set to "1" here, the verify button opens an image captcha dialog before the SMS is sent;
        // the wrong-code test does not set it and gets the SMS without a dialog.
        AppApplicationLike.mApplicationComponent.preferences().putString("sp_image_verification_dialog", "1");
        LoginActivity login = phoneMode();
        EditText account = login.findViewById(R.id.loginAccountEt);
        account.setText(PHONE);
        assertEquals(View.VISIBLE, login.findViewById(R.id.loginAccountClearIv).getVisibility());

        login.findViewById(R.id.loginVerifyBtn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog saves its captcha cookie in preferences when it fetches the image; the
        // backend is then asked which captcha it issued for that cookie, so the test can type the
        // right one.
        String cookie = waitFor(() -> prefs("sp_image_verification_code"));
        String captcha = backend.captchaFor(cookie);
        assertNotNull("the dialog fetched a captcha", captcha);
        ((EditText) dialog.findViewById(R.id.imageVerificationEt)).setText(captcha);
        dialog.findViewById(R.id.imageVerificationConfirm).performClick();

        // Confirming the dialog sends the SMS request, and the backend records the code it sent so
        // the test can type it.
        String sms = waitFor(() -> backend.smsCodeFor(PHONE));
        TextView verify = login.findViewById(R.id.loginVerifyBtn);
        // After the SMS request the verify button shows a countdown text and stays disabled.
        waitUntil(() -> verify.getText().toString().endsWith("秒后重新获取"));
        assertFalse("the button counts down", verify.isEnabled());
        // The SMS request must carry the captcha's cookie as a header and the typed captcha as
        // captcha_code, tying the two steps together.
        Backend.Call smsCall = last("api/v1/user/sms-code");
        assertEquals(cookie, smsCall.headers().get("Cookie"));
        assertEquals(captcha, smsCall.params().get("captcha_code"));

        View loginButton = login.findViewById(R.id.loginByPhoneBtnLay);
        // The login button is enabled only once both a valid number and an SMS code are present.
        assertFalse(loginButton.isEnabled());
        ((EditText) login.findViewById(R.id.loginVerifyEt)).setText(sms);
        assertTrue(loginButton.isEnabled());
        loginButton.performClick();

        // A successful login finishes the activity and saves the user with its token under
        // AUTHORIZATION. It also marks the phone as bound and posts a login event of type 1.
        waitUntil(login::isFinishing);
        UserEntity user = UserHelper.INSTANCE.getUser();
        assertEquals(PHONE, user.phone);
        assertEquals(user.token, prefs("AUTHORIZATION"));
        assertTrue(UserHelper.INSTANCE.isBindPhone());
        assertEquals(1, events.list.get(0).getType());
    }

    @Test
    public void wrongSmsCodeIsRefusedWithTheBackendsMessage() throws Exception {
        LoginActivity login = phoneMode();
        ((EditText) login.findViewById(R.id.loginAccountEt)).setText(PHONE);
        login.findViewById(R.id.loginVerifyBtn).performClick();
        String sms = waitFor(() -> backend.smsCodeFor(PHONE));
        // Picks a six-digit code that differs from the real one, whatever the backend sent.
        String wrong = sms.equals("000000") ? "111111" : "000000";
        ((EditText) login.findViewById(R.id.loginVerifyEt)).setText(wrong);
        login.findViewById(R.id.loginByPhoneBtnLay).performClick();

        // The backend's error message is shown as a toast. The activity stays open, no user is
        // logged in and the button is back to its idle label.
        waitUntil(() -> "验证码错误".equals(latestToast()));
        assertFalse(login.isFinishing());
        assertFalse(UserHelper.INSTANCE.checkLogin());
        assertEquals("登录", ((TextView) login.findViewById(R.id.loginByPhoneBtn)).getText().toString());
        assertTrue(events.list.isEmpty());
    }

    @Test
    public void aMessageFromAWorkerThreadIsShownToo() throws Exception {
        LoginActivity login = phoneMode();
        AtomicReference<Throwable> failure = new AtomicReference<>();
        // showText is called from a plain thread; any exception it throws is kept so the test
        // fails on it instead of losing it inside the worker.
        Thread worker = new Thread(() -> {
            try {
                login.showText("接口异常");
            } catch (Throwable t) {
                failure.set(t);
            }
        });
        worker.start();
        worker.join();
        assertNull(failure.get());
        waitUntil(() -> "接口异常".equals(latestToast()));
    }

    @Test
    public void loginStaysDisabledUntilTheNumberIsAMobileNumber() {
        LoginActivity login = phoneMode();
        View loginButton = login.findViewById(R.id.loginByPhoneBtnLay);
        ((EditText) login.findViewById(R.id.loginVerifyEt)).setText("123456");
        ((EditText) login.findViewById(R.id.loginAccountEt)).setText("12345678901");
        assertFalse(loginButton.isEnabled());
        assertFalse(login.findViewById(R.id.loginVerifyBtn).isEnabled());
        ((EditText) login.findViewById(R.id.loginAccountEt)).setText(PHONE);
        assertTrue(loginButton.isEnabled());
    }

    @Test
    public void wechatLoginThroughTheSignInAndItsCallbackActivity() throws Exception {
        Map<String, String> wx = new HashMap<>();
        wx.put("openid", "o-test-1");
        wx.put("uid", "u-test-1");
        wx.put("accessToken", "at-1");
        wx.put("iconurl", backend.baseUrl() + "img/wx.png");
        wx.put("name", "微信测试");
        // The prepared profile's openid, uid and name are what the sign-in hands on, as the
        // assertions on the backend call and saved user show.
        UMShareAPI.get(RuntimeEnvironment.getApplication()).setUserInfo(SHARE_MEDIA.WEIXIN, wx);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();

        login.findViewById(R.id.loginByWxBtn).performClick();
        // The tap starts WXEntryActivity; building that activity from the same intent completes
        // the callback side of the sign-in.
        Intent callback = shadowOf(login).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), callback.getComponent().getClassName());
        Robolectric.buildActivity(WXEntryActivity.class, callback).setup();

        waitUntil(login::isFinishing);
        Backend.Call call = last("api/v1/user/wechat-login");
        // The profile's openid and uid reach the backend as open_id and union_id, and the nickname
        // comes back in the saved user. A WeChat login leaves no phone bound.
        assertEquals("o-test-1", call.params().get("open_id"));
        assertEquals("u-test-1", call.params().get("union_id"));
        assertEquals("微信测试", UserHelper.INSTANCE.getUser().nickName);
        assertFalse(UserHelper.INSTANCE.isBindPhone());
        assertEquals(1, events.list.get(0).getType());
    }

    @Test
    public void thePrivacyLinkOpensItsPageAtTheBackend() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_app_privacy_policy).performClick();
        Intent web = shadowOf(login).getNextStartedActivity();
        assertEquals(DefaultWebActivity.class.getName(), web.getComponent().getClassName());
        // The privacy URL is built from the backend's base URL, so it follows whichever host the
        // test started.
        assertEquals(backend.baseUrl() + "appweb/protocol/privacy", web.getStringExtra(BaseWebActivity.EXTRA_URL));
    }

    // ---------------------------------------------------------------- helpers

    private LoginActivity phoneMode() {
        // Every phone-login test starts here; the thirdLoginTv tap comes before the phone fields
        // are used.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.thirdLoginTv).performClick();
        return login;
    }

    /**
     * Maps a missing or empty preference to null so waitFor can poll until the value appears.
     */
    private static String prefs(String key) {
        String value = AppApplicationLike.mApplicationComponent.preferences().getString(key, "");
        return value.isEmpty() ? null : value;
    }

    /**
     * Keeps the last matching call, so repeated requests to one path are judged by the newest.
     */
    private Backend.Call last(String path) {
        Backend.Call found = null;
        for (Backend.Call call : backend.calls()) {
            if (call.path().contains(path)) {
                found = call;
            }
        }
        assertNotNull("no call to " + path, found);
        return found;
    }

    /**
     * Returns null while no toast exists. A toast with a custom view is read through its
     * toast_tips text, and any other falls back to Robolectric's text lookup.
     */
    private static String latestToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        if (toast.getView() != null) {
            TextView tips = toast.getView().findViewById(R.id.toast_tips);
            return tips == null ? null : tips.getText().toString();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Fails the test with "timed out" if the condition is not met within ten seconds.
     */
    private static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        assertTrue("timed out", AppTestSupport.idleUntil(condition, 10_000));
    }

    /**
     * The supplier is read twice, once to wait for a non-null value and again to return it, so it
     * must keep returning that value once set.
     */
    private static <T> T waitFor(java.util.function.Supplier<T> value) throws InterruptedException {
        waitUntil(() -> value.get() != null);
        return value.get();
    }
}
