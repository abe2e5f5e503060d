/*
 * Holds the values of the update check form. Each field has a setter and no getter, and nothing
 * here checks a value or gives it a default, so any field left unset stays null.
 */
package com.qm.game.setting.entity;

/**
 * The update check's form: the app's channel and version, and the request's sign.
 */
public class UpdateRequest {
    private String appkey;
    private String channel;
    private String version;
    /**
     * Kept apart from version; UpdateResponse carries fields with the same two names.
     */
    private String user_version;
    private String old_md5;
    private String type;
    private String authkey;
    private String sign;

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setUser_version(String user_version) {
        this.user_version = user_version;
    }

    public void setOld_md5(String old_md5) {
        this.old_md5 = old_md5;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setAuthkey(String authkey) {
        this.authkey = authkey;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
