/*
 * Serves the presenter's model calls by building form parameters, calling the matching LoginApi
 * endpoint through the shared data provider, and composing extractData onto each observable. That
 * composition turns the Observable of Response<BaseEntity<...>> into the Observable of
 * BaseEntity<...> that the contract promises.
 */
package com.qm.game.login.model;

import com.qm.game.app.AppApplicationLike;
import com.qm.game.app.net.KtParams;
import com.qm.game.core.data.BaseRepository;
import com.qm.game.core.data.DataRepository;
import com.qm.game.entity.BaseEntity;
import com.qm.game.login.LoginContract;
import com.qm.game.login.api.LoginApi;
import com.qm.game.login.entity.LoginCode;
import com.qm.game.login.entity.UserEntity;

import io.reactivex.Observable;

import java.util.LinkedHashMap;

import javax.inject.Inject;

/**
 * MVP 数据仓库
 */

public class LoginRepository extends BaseRepository implements LoginContract.Model {

    /**
     * The DataRepository goes to BaseRepository; the methods below reach the network through the
     * inherited dataProvider.
     */
    @Inject
    public LoginRepository(DataRepository dataSource) {
        super(dataSource);
    }

    @Override
    public Observable<BaseEntity<UserEntity>> loginWithPhone
        (String phone, String sms) {
        // addParam entries go into the map that build() returns, and that map is passed as
        // phoneLogin's map argument.
        return dataProvider
            .getService(LoginApi.class)
            .phoneLogin(
                new KtParams()
                    .addParam("phone", phone)
                    .addParam("sms_code", sms)
                    .build()
            ).compose(dataProvider.extractData());
    }

    @Override
    public Observable<BaseEntity<UserEntity>> loginByWechat(LinkedHashMap<String, String> map) {
        return dataProvider
            .getService(LoginApi.class)
            .wechatLogin(map)
            .compose(dataProvider.extractData());
    }

    @Override
    public Observable<BaseEntity<LoginCode>> sendSmsCode(String phone,
                                                           String imgCode) {
        // The Cookie header value is read from preferences under sp_image_verification_code at
        // call time, so whatever stores it must have run before this call. The image code the user
        // typed goes in the captcha_code field.
        return dataProvider
            .getService(LoginApi.class)
            .requestSmsCode(new KtParams()
                                .addParam("phone", phone)
                                .addParam("captcha_code", imgCode)
                                .build()
                , AppApplicationLike.mApplicationComponent.preferences().getString("sp_image_verification_code", ""))
            .compose(dataProvider.extractData());

    }
}
