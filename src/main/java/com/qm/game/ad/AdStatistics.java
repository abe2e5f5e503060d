/*
 * Sends analytics events through AppHelper.logEvent for six stages of an ad: request, success,
 * show, click, play and finish. Each report builds the event name as position code, underscore,
 * advertiser, underscore, stage. It sends nothing when getPositionCode yields an empty or null
 * string.
 */
package com.qm.game.ad;

import android.content.Context;
import android.text.TextUtils;

import com.qm.game.ad.model.entity.AdData;
import com.qm.game.sign.AppHelper;

public class AdStatistics {
    public static void reportShow(Context context, AdData data) {
        // For example, ad_position "app_launch" with advertiser "gdt" logs
        // "Adv_laucnhimage_gdt_show". A null advertiser is written as "null" in the name, and data
        // must not be null.
        if (!TextUtils.isEmpty(getPositionCode(data))) {
            AppHelper.logEvent(context, getPositionCode(data) + "_" + data.getAdvertiser() + "_show");
        }
    }

    public static void reportRequest(Context context, AdData data) {
        if (!TextUtils.isEmpty(getPositionCode(data))) {
            AppHelper.logEvent(context, getPositionCode(data) + "_" + data.getAdvertiser() + "_request");
        }
    }

    public static void reportSuccess(Context context, AdData data) {
        if (!TextUtils.isEmpty(getPositionCode(data))) {
            AppHelper.logEvent(context, getPositionCode(data) + "_" + data.getAdvertiser() + "_success");
        }
    }

    public static void reportClick(Context context, AdData data) {
        if (!TextUtils.isEmpty(getPositionCode(data))) {
            AppHelper.logEvent(context, getPositionCode(data) + "_" + data.getAdvertiser() + "_click");
        }
    }

    public static void reportPlay(Context context, AdData data) {
        if (!TextUtils.isEmpty(getPositionCode(data))) {
            AppHelper.logEvent(context, getPositionCode(data) + "_" + data.getAdvertiser() + "_play");
        }
    }

    public static void reportFinish(Context context, AdData data) {
        if (!TextUtils.isEmpty(getPositionCode(data))) {
            AppHelper.logEvent(context, getPositionCode(data) + "_" + data.getAdvertiser() + "_finish");
        }
    }

    /**
     * Maps five fixed ad_position values to fixed prefixes. The two game positions use the ad's
     * own game_statistical, which suppresses the report when it is null or empty. Any other
     * position, including null, gives an empty string.
     */
    public static String getPositionCode(AdData data) {
        return "app_launch".equals(data.getAd_position()) ? "Adv_laucnhimage" :
                "profit_motivate_video".equals(data.getAd_position()) ? "Adv_earnvideo" :
                        "profit_window_bottom".equals(data.getAd_position()) ? "Adv_Earnbottom" :
                                "daily_fortune_wheel".equals(data.getAd_position()) ? "Adv_Wheelsurf" :
                                        "daily_motivate_video".equals(data.getAd_position()) ? "Adv_video" :
                                                ("game_page_bottom".equals(data.getAd_position()) || "game_motivate_video".equals(data.getAd_position())) ? data.getGame_statistical() : "";
    }
}
