package com.qm.game.setting.entity;

/**
 * The update check's answer: "update" in updatetype when a newer version is out, its version code
 * and shown version, which channels must update (need_update), and for the update prompt its log,
 * the APK's file name and its download URL.
 */
public class UpdateResponse {
    public String updatetype;
    public String version;
    public String user_version;
    public String need_update;
    public String updatelog;
    public String filename;
    public String downurl;
}
