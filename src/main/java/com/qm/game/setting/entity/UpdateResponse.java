package com.qm.game.setting.entity;

/**
 * The update check's answer: "update" in updatetype when a newer version is out, its version code
 * and shown version, and which channels must update (need_update).
 */
public class UpdateResponse {
    public String updatetype;
    public String version;
    public String user_version;
    public String need_update;
}
