/*
 * Declares the three MVP roles for login: the presenter takes user actions, asks the model for
 * RxJava observables that each emit a BaseEntity wrapper, and reports results back to the view
 * through loading, message, SMS and success callbacks.
 */
package com.qm.game.login;

import android.app.Activity;

import com.qm.game.core.view.ViewContracts;
import com.qm.game.entity.BaseEntity;
import com.qm.game.login.entity.LoginCode;
import com.qm.game.login.entity.UserEntity;

import io.reactivex.Observable;

import java.util.LinkedHashMap;

/**
 * mvp 协议
 */

public interface LoginContract {

    /**
     * V <---> P 约定
     */
    interface View extends ViewContracts.BaseView {

        void hideLoading();

        void onLoginSuccess(UserEntity user);

        void showMessage(String message);

        /**
         * type is one of LoginPresenter's STATE_ constants, so the view can tell whether phone
         * login, WeChat login or the SMS request is pending.
         */
        void showLoading(String message, int type);

        /**
         * 手机号验证码发送失败
         */
        void showSmsError(String message);

        /**
         * 发送成功
         */
        void onSmsCodeSent();
    }

    /**
     * P <---> M 约定
     */
    interface Model extends ViewContracts.Callback {

        Observable<BaseEntity<UserEntity>> loginWithPhone(String phone, String sms);

        Observable<BaseEntity<UserEntity>> loginByWechat(LinkedHashMap<String, String> map);

        Observable<BaseEntity<LoginCode>> sendSmsCode(String phone, String code);
    }

    /**
     * V <---> P <---> M 约定
     */
    interface Presenter extends ViewContracts.ErrorCallback {

        void loginWithPhone(String phone, String sms);

        void loginWithWechat(Activity activity);

        void sendSmsCode(String phone, String code);
    }

}
