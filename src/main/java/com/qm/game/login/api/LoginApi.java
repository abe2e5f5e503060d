package com.qm.game.login.api;

import com.qm.game.entity.BaseEntity;
import com.qm.game.login.entity.LoginCode;
import com.qm.game.login.entity.UserEntity;

import d.a.ab;

import j.c.d_2;
import j.c.e_2;
import j.c.f_2;
import j.c.i_2;
import j.c.o;
import j.c.u;
import j.m;

import java.util.LinkedHashMap;

/**
 * @script mvp api 接口集中类
 */
public interface LoginApi {
    /**
     * Standard HTTP response header name that carries cookies.
     */
    String SET_COOKIE_HEADER = "Set-Cookie";
    String VALUE_KEY = "value";

    @o(a = "api/v1/user/phone-login/")
    @e_2
    ab<m<BaseEntity<UserEntity>>> phoneLogin(@d_2 LinkedHashMap<String, String> map);

    @o(a = "api/v1/user/wechat-login/")
    @e_2
    ab<m<BaseEntity<UserEntity>>> wechatLogin(@d_2 LinkedHashMap<String, String> map);

    @f_2(a = "api/v1/user/user-info/")
    ab<m<BaseEntity<UserEntity>>> fetchUserInfo(@u LinkedHashMap<String, String> map);

    /**
     * LoginRepository reads the Cookie value from preferences, and it is empty when nothing was
     * stored.
     */
    @o(a = "api/v1/user/sms-code/")
    @e_2
    ab<m<BaseEntity<LoginCode>>> requestSmsCode(@d_2 LinkedHashMap<String, String> map,
                                                @i_2(a = "Cookie") String header);


}
