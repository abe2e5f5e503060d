package com.qm.game.entity;

import com.qm.game.core.entity.IBaseNetEntity;

/**
 * The wrapper every api response comes in: {"code": "200", "message": "...", "data": {...}}.
 * code is a string; "200" is success and "401" means the token is missing or no longer valid.
 */
public class BaseEntity<T> implements IBaseNetEntity {

    public static final String CODE_SUCCESS = "200";

    public static final String CODE_NOTICE = "400";

    public static final String CODE_LOGOUT = "401";

    public String code;

    public String message;

    public T data;

    public boolean isSuccess() {
        return CODE_SUCCESS.equals(code);
    }

    /**
     * A failure whose message is meant for the user (code "400").
     */
    public boolean isNotice() {
        return CODE_NOTICE.equals(code);
    }

    /**
     * The server no longer knows the user's token; the user has to log in again.
     */
    public boolean isLogout() {
        return CODE_LOGOUT.equals(code);
    }
}
