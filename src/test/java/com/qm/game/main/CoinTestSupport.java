package com.qm.game.main;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.qm.game.AppTestSupport;
import com.qm.game.login.entity.UserEntity;
import com.qm.game.login.helper.UserHelper;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.Request;
import stub.backend.Backend;

/**
 * For the coin tests: a user logged in on the backend stand-in (by SMS code) and kept by the app as
 * its user, and coins given to that user.
 */
public final class CoinTestSupport {

    private CoinTestSupport() {
    }

    /** Logs this phone in on the stand-in and saves the user (and its token) in the app. */
    public static UserEntity login(Backend backend, String phone) throws IOException {
        AppTestSupport.post(backend, "api/v1/user/sms-code", new FormBody.Builder().add("phone", phone).build());
        JsonObject result = AppTestSupport.post(backend, "api/v1/user/phone-login", new FormBody.Builder()
                .add("phone", phone).add("sms_code", backend.smsCodeFor(phone)).build());
        UserEntity user = new Gson().fromJson(result.get("data"), UserEntity.class);
        UserHelper.INSTANCE.saveUser(user);
        return user;
    }

    /** Gives the user coins on the stand-in (coin_type 4, the video reward); returns the new balance. */
    public static String addCoins(Backend backend, UserEntity user) throws IOException {
        Request request = new Request.Builder().url(backend.baseUrl() + "api/v1/coin/add-coin?coin_type=4")
                .header("Authorization", "Bearer " + user.token).build();
        return AppTestSupport.call(request).getAsJsonObject("data").get("left_coin").getAsString();
    }
}
