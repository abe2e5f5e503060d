package com.km.util.device;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.km.util.encrypt.HashUtil;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.UUID;

/**
 * Facts about the device. Never returns null: what can't be read comes back as "" (or, for the
 * MAC address, the placeholder Android gives apps, 02:00:00:00:00:00).
 */
public class DeviceInfo {

    private static final String DEFAULT_MAC = "02:00:00:00:00:00";

    private DeviceInfo() {
    }

    private static String orEmpty(String value) {
        return value == null ? "" : value;
    }

    /**
     * The wlan0 interface's hardware address, as colon-separated upper-case hex.
     */
    public static String getDeviceMacAddress() {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!"wlan0".equalsIgnoreCase(networkInterface.getName())) {
                    continue;
                }
                byte[] address = networkInterface.getHardwareAddress();
                if (address == null || address.length == 0) {
                    break;
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : address) {
                    if (sb.length() > 0) {
                        sb.append(':');
                    }
                    sb.append(String.format("%02X", b));
                }
                return sb.toString();
            }
        } catch (Exception ignored) {
            // no readable interface
        }
        return DEFAULT_MAC;
    }

    public static String getMacAddress() {
        return getDeviceMacAddress();
    }

    /**
     * The Android release, e.g. "9".
     */
    public static String getDeviceVersion() {
        return orEmpty(Build.VERSION.RELEASE);
    }

    public static String getOsVersion() {
        return getDeviceVersion();
    }

    public static String getDeviceBrand() {
        return orEmpty(Build.BRAND);
    }

    /**
     * The brand's own build (ROM) version, as the build's display id.
     */
    public static String getBrandVersion() {
        return orEmpty(Build.DISPLAY);
    }

    public static String getDeviceModel() {
        return orEmpty(Build.MODEL);
    }

    public static String getModelId() {
        return getDeviceModel();
    }

    /**
     * The manufacturer, e.g. "GiONEE".
     */
    public static String getDevice() {
        return orEmpty(Build.MANUFACTURER);
    }

    public static int getSdkInt() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * Settings.Secure.ANDROID_ID.
     */
    public static String getAndroidId(Context context) {
        try {
            return orEmpty(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
        } catch (Exception e) {
            return "";
        }
    }

    public static String getAndroidIdValue(Context context) {
        return getAndroidId(context);
    }

    /**
     * A new random UUID; callers keep the first one they get.
     */
    public static String getUuid(Context context) {
        return UUID.randomUUID().toString();
    }

    /**
     * A stable id for this device: the MD5 of its android id, manufacturer, model and build
     * fingerprint.
     */
    public static String getDeviceId(Context context) {
        return HashUtil.hash(getAndroidId(context) + getDevice() + getDeviceModel() + orEmpty(Build.FINGERPRINT));
    }

    public static String getDeviceIdentifier(Context context) {
        return getDeviceId(context);
    }
}
