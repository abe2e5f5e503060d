/*
 * Mutable pair of an int code and a String message, passed to AdListener.onAdFinished; the
 * no-argument form leaves code at 0 and message null.
 */
package com.qm.game.ad;

/**
 * 广告回调中携带的错误信息
 */
public class AdError2 {
    private int code;
    private String message;

    public AdError2() {}

    public AdError2(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
