/*
 * Gson target for the app-list payload: declare is a list of plain strings and list holds one
 * ListBean per offered app.
 */
package com.qm.game.taskcenter.entity;

import com.google.gson.annotations.SerializedName;
import com.qm.game.core.entity.IBaseNetEntity;

import java.util.List;

public class AppManagerResponse implements IBaseNetEntity{
    public String error_info;
    public List<String> declare;
    public List<ListBean> list;

    public static class ListBean implements IBaseNetEntity {
        public String id;
        /**
         * The JSON field is called name, not app_name.
         */
        @SerializedName("name")
        public String app_name;
        public String icon;
        public String download_url;//下载地址
        public String reward_coin;//奖励金币
        public String info;
        public String statistical_code;//统计码
        /**
         * Keeps 0 unless the JSON sets it; loadAppList rewrites it from device state, and
         * saveDownloadIds keeps the ids whose type is 3 or 4.
         */
        public int type = 0; //1 下载中，2 已下载未安装，3 已安装
        public int progress;//进度
        public String file_name;//文件名
        public String package_name;//包名
        public String size;

    }

}
