/*
 * Supplies the token and the common request headers for the network layer, and reads or creates
 * device identifiers kept in preferences. The header map is built on the first getHeaders call and
 * kept; the same map object is returned every time, so entries added by callers or by onChanged
 * are seen by everyone holding it. Each identifier getter reads a preference key and, on an empty
 * value, computes the id and commits it, so later calls return the stored value.
 */
package com.qm.game.app.net;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.km.network.UrlProvider;
import com.km.util.device.DeviceInfo;
import com.qm.game.core.data.preferences.BasePreferences;

import java.util.concurrent.ConcurrentHashMap;

import javax.inject.Inject;

public class NetHeaderSource implements UrlProvider, BasePreferences.ChangeListener {

    private ConcurrentHashMap<String, String> headers;
    private Context                           context;
    private BasePreferences                   preferences;

    @Inject
    public NetHeaderSource(Context context, BasePreferences preferences) {
        this.context = context;
        this.preferences = preferences;
        // Registers before any header exists; onChanged ignores changes until getHeaders has
        // built the map.
        this.preferences.addListener(this);
    }

    @Override
    public String getToken() {
        // Returns the raw stored value; AuthorizationInterceptor adds the Bearer prefix itself.
        return this.preferences.getString("AUTHORIZATION", "");
    }

    @Override
    public String sign(String text) {
        return "";
    }

    @Override
    public ConcurrentHashMap<String, String> getHeaders() {
        if (headers == null) {
            initHeaders();
        }
        return headers;
    }

    private void initHeaders() {
        this.headers = buildHeaders();
    }

    @Override
    public void onChanged(BasePreferences source, String key) {
        // buildHeaders takes the device-id stored before; a later change of
        // SP_USER_SHUMEI_DEVICE_ID enters the map here once it exists.
        if (headers != null) {
            // Only this one key is handled, and the new value replaces the old device-id even when
            // it is empty.
            if ("SP_USER_SHUMEI_DEVICE_ID".equals(key)) {
                headers.put("device-id", preferences.getString("SP_USER_SHUMEI_DEVICE_ID", ""));
            }
        }
    }

    private ConcurrentHashMap<String, String> buildHeaders() {
        // Initial capacity 13; five entries are added here, six with a stored device id.
        ConcurrentHashMap<String, String> headers = new ConcurrentHashMap<>(13);
        // An empty stored id leaves device-id out here, unlike onChanged, which writes whatever
        // value it reads.
        String deviceId = preferences.getString("SP_USER_SHUMEI_DEVICE_ID", "");
        if (!TextUtils.isEmpty(deviceId)) {
            headers.put("device-id", deviceId);
        }
        // Building the headers can make getUuid generate and commit an id as a side effect.
        headers.put("uuid", getUuid());
        headers.put("app-name", "com.qm.game");
        headers.put("User-Agent", "QmGameBox");
        headers.put("ks", "android");
        headers.put("kv", "wp1ykg28");
        return headers;
    }


    /**
     * 获取服务使用的用户唯一标识
     *
     * @return uuid
     */
    public String getUuid() {
        String uuid = preferences.getString("SP_UUID", "");
        // An empty result from DeviceInfo is committed as it is, so the next call sees empty again
        // and tries once more.
        if (uuid.equals("")) {
            uuid = DeviceInfo.getUuid(context);
            preferences.commitString("SP_UUID", uuid);
        }
        return uuid;
    }

    /**
     * 获取设备ID，首次调用时生成并保存
     *
     * @return deviceId
     */
    public String getDeviceId() {
        String deviceId = preferences.getString("SP_DEVICE_ID", "");
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = DeviceInfo.getDeviceId(context);
            preferences.commitString("SP_DEVICE_ID", deviceId);
        }
        return deviceId;
    }

    /**
     * 获取WLB标识，首次调用时从TelephonyManager读取并保存
     */
    public String getWlbId() {
        String wlbId = preferences.getString("SP_WLB_ID", "");
        if (TextUtils.isEmpty(wlbId)) {
            // getTelephonyDeviceId yields an empty string when it fails, so an id that cannot be
            // read is attempted again on each call.
            wlbId = getTelephonyDeviceId(context);
            preferences.commitString("SP_WLB_ID", wlbId);
        }
        return wlbId;
    }

    @SuppressLint("MissingPermission")
    @NonNull
    public String getTelephonyDeviceId(Context context) {
        String deviceId = "";
        try {
            // Any exception, such as a runtime permission refusal, returns an empty string; a null
            // service or a null id also ends up as an empty string.
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                deviceId = tm.getDeviceId();
                if (TextUtils.isEmpty(deviceId)) {
                    deviceId = "";
                }
            }
        } catch (Exception e) {
            return "";
        }
        return deviceId;
    }

    @NonNull
    public String getDefaultDeviceId() {
        // Fixed value, read from neither the device nor preferences.
        return "unknown";
    }

    /**
     * Android ID
     */
    public String getAndroidId() {
        // Same read-or-create pattern as getUuid, under the SP_ANDROID_ID key.
        String androidId = preferences.getString("SP_ANDROID_ID", "");
        if (androidId.equals("")) {
            androidId = DeviceInfo.getAndroidId(context);
            preferences.commitString("SP_ANDROID_ID", androidId);
        }
        return androidId;
    }
}
