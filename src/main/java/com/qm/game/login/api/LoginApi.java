/*
 * Retrofit declarations for the login backend: phone and WeChat login post form fields, user info
 * is a GET with query parameters, and the SMS code request sends a captcha cookie back as its
 * Cookie header. Each call wraps the body in retrofit2.Response, so callers can see headers and
 * status as well as the BaseEntity payload.
 */
package com.qm.game.login.api;

import com.qm.game.entity.BaseEntity;
import com.qm.game.login.entity.LoginCode;
import com.qm.game.login.entity.UserEntity;

import io.reactivex.Observable;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.Response;

import okhttp3.ResponseBody;

import java.util.LinkedHashMap;

/**
 * @script mvp api 接口集中类
 */
public interface LoginApi {
    String SET_COOKIE_HEADER = "Set-Cookie";
    String VALUE_KEY = "value";

    @POST(value = "api/v1/user/phone-login/")
    @FormUrlEncoded
    Observable<Response<BaseEntity<UserEntity>>> phoneLogin(@FieldMap LinkedHashMap<String, String> map);

    @POST(value = "api/v1/user/wechat-login/")
    @FormUrlEncoded
    Observable<Response<BaseEntity<UserEntity>>> wechatLogin(@FieldMap LinkedHashMap<String, String> map);

    @GET(value = "api/v1/user/user-info/")
    Observable<Response<BaseEntity<UserEntity>>> fetchUserInfo(@QueryMap LinkedHashMap<String, String> map);

    /**
     * The header argument becomes the raw Cookie value; Retrofit leaves the header out when the
     * value is null.
     */
    @POST(value = "api/v1/user/sms-code/")
    @FormUrlEncoded
    Observable<Response<BaseEntity<LoginCode>>> requestSmsCode(@FieldMap LinkedHashMap<String, String> map,
                                                @Header(value = "Cookie") String header);

    /**
     * The image captcha as a PNG; its cookie comes in the SET_COOKIE_HEADER header and goes back
     * with requestSmsCode.
     */
    @GET(value = "api/v1/user/captcha/")
    Observable<Response<ResponseBody>> fetchCaptcha();

}
