/*
 * Settings for one ad slot as listed in AdResponse: the advertiser and placement that serve it,
 * where it sits, its style, how often and how long it shows, its refresh interval and its
 * statistics keys. Most accessors read or write a field as is; getShow_time and getRefreshSeconds
 * apply defaults. The ploys and AdStatistics read advertiser, ad_position, placementId and
 * game_statistical, and RewardVideoAdPloy overwrites adv_style.
 */
package com.qm.game.ad.model.entity;

import android.text.TextUtils;

import com.qm.game.core.entity.IBaseNetEntity;

public class AdData implements IBaseNetEntity {


    private String type; //类别
    private String link;
    private String adv_type;//广告位类型
    private String advertiser;//广告商
    private String placementId;//广告id
    private String ad_position;//广告位置
    private String adv_style;//广告样式

    private int adShowTotal;//当日当前位置请求成功次数

    private int show_frequency;//显示频率

    /**
     * Starts at 3, the same value getShow_time puts in place of 0.
     */
    private int show_time = 3;//显示时间

    private String game_statistical;//数据统计key

    private String refresh_seconds;//广告刷新时间
    private String statistical_code;   //统计广告信息
    /**
     * LooperAdPloy sets this to true on each ad it shows after the first; RewardVideoAdPloy sets
     * it on every ad it shows.
     */
    private boolean isClosePoll = false;//关闭广告轮询
    private String appid;

    public String getAd_position() {
        return ad_position;
    }

    public void setAd_position(String ad_position) {
        this.ad_position = ad_position;
    }

    public String getPlacementId() {
        return placementId;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public String getAdv_style() {
        return adv_style;
    }

    public void setAdv_style(String adv_style) {
        this.adv_style = adv_style;
    }

    public String getAdvertiser() { return advertiser; }

    public void setAdvertiser(String advertiser) { this.advertiser = advertiser; }

    public void setShow_time(int show_time) {
        this.show_time = show_time;
    }

    /**
     * Turns a stored 0 into 3 and keeps it, so the field holds 3 after the first call; negative
     * values pass through unchanged.
     */
    public int getShow_time() {
        if (show_time==0){
            show_time = 3;
        }
        return show_time;
    }

    public String getGame_statistical() {
        return game_statistical;
    }

    public void setGame_statistical(String game_statistical) {
        this.game_statistical = game_statistical;
    }

    public boolean isClosePoll() {
        return isClosePoll;
    }

    public void setClosePoll(boolean closePoll) {
        isClosePoll = closePoll;
    }

    public int getShow_frequency() {
        return show_frequency;
    }

    public void setShow_frequency(int show_frequency) {
        this.show_frequency = show_frequency;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public int getAdShowTotal() {
        return adShowTotal;
    }

    public void setAdShowTotal(int adShowTotal) {
        this.adShowTotal = adShowTotal;
    }

    public String getAdvType() {
        return adv_type;
    }

    public void setAdv_type(String adv_type) {
        this.adv_type = adv_type;
    }

    public String getStatisticalCode() {return statistical_code;}

    public void setStatistical_code(String statistical_code) {this.statistical_code = statistical_code;}

    /**
     * Never returns less than 30: "45" gives 45 and "10" gives 30. Null, empty or non-numeric text
     * such as "abc", or a number too large for an int, falls back to 30.
     */
    public int getRefreshSeconds() {
        int time = 30;
        if (!TextUtils.isEmpty(refresh_seconds)) {
            try {
                int i = Integer.parseInt(refresh_seconds);
                if (i < 30) {
                    i = 30;
                }
                return i;
            } catch (NumberFormatException e) {
            }
        }
        return time;
    }

    public void setRefresh_seconds(String refresh_seconds) {
        this.refresh_seconds = refresh_seconds;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }
}
