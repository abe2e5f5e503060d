package com.qm.game.main;

import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.qm.game.login.entity.UserEntity;
import com.qm.game.login.helper.UserHelper;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import stub.backend.Backend;

import static org.robolectric.Shadows.shadowOf;

/**
 * For the coin tests: a user logged in on the backend stand-in (by SMS code) and kept by the app as
 * its user, coins given to that user, and the main looper run while requests come back.
 */
public final class CoinTestSupport {

    private static final OkHttpClient HTTP = new OkHttpClient();

    private CoinTestSupport() {
    }

    /** Logs this phone in on the stand-in and saves the user (and its token) in the app. */
    public static UserEntity login(Backend backend, String phone) throws IOException {
        post(backend, "api/v1/user/sms-code", new FormBody.Builder().add("phone", phone).build());
        JsonObject result = post(backend, "api/v1/user/phone-login", new FormBody.Builder()
                .add("phone", phone).add("sms_code", backend.smsCodeFor(phone)).build());
        UserEntity user = new Gson().fromJson(result.get("data"), UserEntity.class);
        UserHelper.INSTANCE.saveUser(user);
        return user;
    }

    /** Gives the user coins on the stand-in (coin_type 4, the video reward); returns the new balance. */
    public static String addCoins(Backend backend, UserEntity user) throws IOException {
        Request request = new Request.Builder().url(backend.baseUrl() + "api/v1/coin/add-coin?coin_type=4")
                .header("Authorization", "Bearer " + user.token).build();
        return call(request).getAsJsonObject("data").get("left_coin").getAsString();
    }

    /** Runs the main looper (and its clock) in steps until the condition holds or the time is up. */
    public static boolean idleUntil(BooleanSupplier condition, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        return true;
    }

    private static JsonObject post(Backend backend, String path, FormBody body) throws IOException {
        return call(new Request.Builder().url(backend.baseUrl() + path).post(body).build());
    }

    private static JsonObject call(Request request) throws IOException {
        try (Response response = HTTP.newCall(request).execute()) {
            return new Gson().fromJson(response.body().string(), JsonObject.class);
        }
    }
}
