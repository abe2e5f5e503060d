/*
 * Static helpers used across the app: click throttling on two separate timestamps, event reporting
 * to two analytics SDKs, raw-resource and time formatting, URL host checks, process detection, and
 * the common request parameters. Device identifiers are read from the app preferences first. They
 * are computed and stored only when the stored value is empty, so later calls and commonParams
 * reuse the first non-empty value. Methods that read preferences dereference
 * AppApplicationLike.mApplicationComponent, so it must be set up before they run.
 */
package com.qm.game.sign;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.text.format.DateUtils;

import com.km.util.device.DeviceInfo;
import com.qm.game.app.AppApplication;
import com.qm.game.app.AppApplicationLike;
import com.qm.game.core.log.Logger;
import com.statistic2345.log.Statistics;
import com.umeng.analytics.MobclickAgent;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * app助手
 */

public class AppHelper {


    /**
     * Returns true when called again within 500 ms of the last accepted call. A rejected call
     * leaves lastClickTime unchanged, so the window counts from the last accepted one: calls at 0,
     * 300 and 600 ms give false, true, false. A zero or negative gap, such as after the clock
     * moves back, is accepted and resets the timestamp.
     */
    public static boolean isFastClick() {
        boolean flag = false;
        long curClickTime = System.currentTimeMillis();
        if ((curClickTime - lastClickTime) < 500 && (curClickTime - lastClickTime) > 0) {
            flag = true;
        } else {
            lastClickTime = curClickTime;
        }
        return flag;
    }


    /**
     * Time of the last accepted isFastClick call. It starts at 0, so a first call sees a huge gap
     * and is accepted.
     */
    private static long lastClickTime;

    /**
     * Same rule as isFastClick with a window chosen by the caller. It keeps its own timestamp in
     * lastCheckTime, so the two throttles do not affect each other. Windows can differ between
     * calls on this timestamp: after an accepted call at 0, an interval of 1000 rejects a call at
     * 800.
     */
    public static boolean isFastClickInterval(long interval) {
        boolean flag = false;
        long curClickTime = System.currentTimeMillis();
        if ((curClickTime - lastCheckTime) < interval && (curClickTime - lastCheckTime) > 0) {
            flag = true;
        } else {
            lastCheckTime = curClickTime;
        }
        return flag;
    }

    private static long lastCheckTime;

    /**
     * A null context or empty event is skipped; otherwise the same event name goes to both
     * MobclickAgent and Statistics.
     */
    public static void logEvent(Context mContext, String event) {
        if (mContext == null || TextUtils.isEmpty(event)) {
            return;
        }
        Logger.logInfo("EventStatistic Event ---> %s", event);
        MobclickAgent.onEvent(mContext, event);
        Statistics.onEvent(mContext, event);
    }


    /**
     * Resource ids of zero or below are ignored. The resolved string is reported like logEvent,
     * but an empty resource string is still sent here because only the id is checked.
     */
    public static void logEventRes(Context mContext, int res) {
        if (mContext == null || res <= 0) {
            return;
        }

        String event = mContext.getResources().getString(res);
        Logger.logInfo("EventStatistic Event ---> %s", event);
        MobclickAgent.onEvent(mContext, event);
        Statistics.onEvent(mContext, event);
    }


    /**
     * Reads with the platform default charset. readLine drops line terminators, so lines are
     * joined with nothing between them: a file holding "a", a newline, then "b" returns "ab". On a
     * read error it returns whatever was read before the error.
     */
    public static String readRawText(Context context, int resId) {
        InputStream inputStream = context.getResources().openRawResource(resId);
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
        StringBuilder stringBuilder = new StringBuilder();
        try {
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                bufferedReader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return stringBuilder.toString();
    }

    /*相对当前时间的描述, 时间无效时返回空串*/
    public static String getRelativeTime(long time) {
        // Times of zero or below give "". DAY_IN_MILLIS as the minimum resolution keeps the text
        // from reporting spans finer than a day.
        return time > 0 ? DateUtils.getRelativeTimeSpanString(time, System.currentTimeMillis(), DateUtils.DAY_IN_MILLIS, DateUtils.FORMAT_SHOW_YEAR).toString() : "";
    }

    /*判断是否是自家的host*/
    public static boolean isOwnHost(String url) {
        // Text that is not a parseable URL gives an empty host, which matches neither suffix, so
        // the result is false. The leading dot means the bare domain itself, with no subdomain,
        // does not match.
        String host = extractHost(url);
        return host.endsWith(".appsite.example") || host.endsWith(".partnersite.example");
    }

    public static String extractHost(String uri) {
        String host = "";
        try {
            URL url = new URL(uri);
            host = url.getHost();
        } catch (Exception e) {
            // 当uri是非url格式时可能会抛出异常
        }
        return host;
    }

    /*计算时间差*/
    public static String formatTimeAgo(long oldTime) {
        // Elapsed whole seconds. Examples: 45 s gives "刚刚", 3599 s gives "59分钟前", 7200 s gives
        // "2小时前", 2 days gives "2天前", and 30 days (2592000 s) or more falls through to the date. A
        // future time gives a negative interval and also "刚刚".
        int interval = (int) ((System.currentTimeMillis() - oldTime) / 1000);
        String ret = "";
        // Exactly 60 seconds lands here, so the minute branch only sees intervals above 60.
        if (interval <= 60) {
            ret = "刚刚";
        } else if (interval >= 60 && interval < 60 * 60) {
            int timeAgo = interval / 60;
            timeAgo = Math.max(timeAgo, 1);
            ret = timeAgo + "分钟前";
        } else if (interval >= 60 * 60 && interval < 24 * 60 * 60) {
            int timeAgo = interval / (60 * 60);
            timeAgo = Math.max(timeAgo, 1);
            ret = timeAgo + "小时前";
        } else if (interval >= 24 * 60 * 60 && interval < 30 * 24 * 60 * 60) {
            int timeAgo = interval / (24 * 60 * 60);
            timeAgo = Math.max(timeAgo, 1);
            ret = timeAgo + "天前";
        } else {
            // For 30 days or older the text is an absolute date in yyyy-MM-dd HH:mm, using the
            // default time zone.
            Date date = new Date(oldTime);
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            ret = format.format(date);
        }
        return ret;
    }

    /**
     * 判断当前运行的进程是否是APP主进程
     */
    public static boolean isMainProcess(Context context) {
        // The main process is named exactly after the package. A process declared with its own
        // name, or a null name, gives false.
        String processName = getProcessName(context.getApplicationContext());
        Logger.logObject("processName:" + processName);
        return "com.qm.game".equals(processName);
    }


    public static String getProcessName(Context context) {
        // First looks for this pid in the running-process list from ActivityManager.
        List<ActivityManager.RunningAppProcessInfo> procInfos = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getRunningAppProcesses();
        if (procInfos == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo appProcess : procInfos) {
            if (appProcess.pid == android.os.Process.myPid()) {
                if (appProcess.processName != null) {
                    return appProcess.processName;
                }
            }
        }
        // Fallback when the list is null or has no named entry for this pid: it calls
        // ActivityThread.currentActivityThread().getProcessName() through reflection. If that
        // throws, the result is null.
        try {
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            Method currentActivityThread = activityThread.getDeclaredMethod("currentActivityThread");
            Object currentThread = currentActivityThread.invoke(null);
            Method getProcessNameMethod = activityThread.getDeclaredMethod("getProcessName");
            return (String) getProcessNameMethod.invoke(currentThread);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    // 通用接口中带参数
    public static ConcurrentHashMap<String, String> commonParams() {
        // Builds a fresh map on each call, so callers may add or change entries. ConcurrentHashMap
        // throws NullPointerException on a null value, so any getter below that returns null makes
        // this method throw.
        ConcurrentHashMap<String, String> map = new ConcurrentHashMap<String, String>();
        map.put("vName", "1.0");
        map.put("vCode", String.valueOf(getVersionCode()));
        map.put("macAddress", DeviceInfo.getMacAddress());//设备Mac地址
        map.put("imei", getWlbDeviceId());
        map.put("uuid", getDeviceUuid());
        map.put("deviceId", getDeviceId());
        map.put("client_id", getAndroidId());
        map.put("channel", getChannel());
        map.put("os_version", DeviceInfo.getOsVersion());//设备系统版本号
        map.put("brand-ver", DeviceInfo.getBrandVersion());
        map.put("model-id", DeviceInfo.getModelId());
        map.put("User-Agent", "QmGameBox");
        map.put("ks", "android");
        map.put("kv", "wp1ykg28");
        return map;
    }

    public static String getAuthHeader() {
        // The stored token follows " Bearer " with its leading space. With no token stored the
        // header is just " Bearer ".
        return " Bearer " + AppApplicationLike.mApplicationComponent.preferences().getString("AUTHORIZATION", "");
    }

    public static boolean isCacheMode2(String url) {
        // Null or empty URLs give false; otherwise the flag is matched as a substring anywhere in
        // the URL.
        if (TextUtils.isEmpty(url)) return false;
        return (url.indexOf("cache_mode=2") != -1);
    }

    /**
     * @return int
     * @description 获取版本号
     */
    public static int getVersionCode() {
        // Fixed value, sent as vCode by commonParams.
        return 10000;
    }

    /**
     * 获取用户id
     */
    public static String getUserId() {
        // Returns "" when no user id has been stored.
        return AppApplicationLike.mApplicationComponent.preferences().getString("KEY_USER_ID", "");
    }

    public static String getPackageName() {
        return "com.qm.game";
    }

    /**
     * 获取设备id
     */
    public static String getDeviceId() {
        // Returns the stored id. If the stored value is empty, it computes the id through
        // DeviceInfo and stores it, so the first non-empty value is kept for later calls. An empty
        // result is stored too and is recomputed on the next call.
        String device_id = AppApplicationLike.mApplicationComponent.preferences().getString("device_id", "");
        if (TextUtils.isEmpty(device_id)) {
            device_id = DeviceInfo.getDeviceIdentifier(AppApplication.getContext());
            AppApplicationLike.mApplicationComponent.preferences().putString("device_id", device_id);

        }
        return device_id;
    }


    /**
     * 获取设备imei
     */
    public static String getWlbDeviceId() {
        // Same cache-then-compute pattern under wlb_device_id. getImei returns "" when the IMEI is
        // unavailable, so the lookup repeats on each call until one succeeds.
        String imei = AppApplicationLike.mApplicationComponent.preferences().getString("wlb_device_id", "");
        if (TextUtils.isEmpty(imei)) {
            imei = getImei(AppApplication.getContext());
            AppApplicationLike.mApplicationComponent.preferences().putString("wlb_device_id", imei);
        }
        return imei;
    }


    /**
     * 获取设备uuid
     */
    public static String getDeviceUuid() {
        // Same pattern, keyed on device_uuid_two.
        String uuid = AppApplicationLike.mApplicationComponent.preferences().getString("device_uuid_two", "");
        if (uuid.equals("")) {
            uuid = DeviceInfo.getUuid(AppApplication.getContext());
            AppApplicationLike.mApplicationComponent.preferences().putString("device_uuid_two", uuid);
        }
        return uuid;
    }

    /**
     * 获取设备安卓id
     */
    public static String getAndroidId() {
        // Same pattern, keyed on android_id.
        String clientID = AppApplicationLike.mApplicationComponent.preferences().getString("android_id", "");
        if (clientID.equals("")) {
            clientID = DeviceInfo.getAndroidIdValue(AppApplication.getContext());
            AppApplicationLike.mApplicationComponent.preferences().putString("android_id", clientID);
        }
        return clientID;
    }

    /**
     * Never returns null: a missing service, a null or empty device id, or any exception all give
     * "".
     */
    @SuppressLint("MissingPermission")
    @NonNull
    public static String getImei(Context context) {
        String imei = "";
        try {
            TelephonyManager tm = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                // Without the phone-state permission this call throws a SecurityException, which
                // the catch below turns into "".
                imei = tm.getDeviceId();
                if (TextUtils.isEmpty(imei)) {
                    imei = "";
                }
            }
        } catch (Exception e) {
            imei = "";
        }
        return imei;
    }


    /**
     * 求uri
     */
    public static Uri parseUri(String uriString) {
        // Returns null when Uri.parse throws, for example on a null string, so callers must check
        // the result.
        Uri uri = null;
        try {
            uri = Uri.parse(uriString);
        } catch (Exception ignored) {

        }
        return uri;
    }

    @NonNull
    public static String getChannel() {
        String channel;
        try {
            // Passes "unknown" as the default channel, and the catch falls back to the same value
            // if reading fails.
            channel = com.meituan.android.walle.WalleChannelReader.getChannel(AppApplication.getContext(), "unknown");
        } catch (Exception e) {
            channel = "unknown";
            e.printStackTrace();
        }
        return channel;

    }


}
