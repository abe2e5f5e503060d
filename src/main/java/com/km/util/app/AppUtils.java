package com.km.util.app;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

/**
 * Installed apps: whether one is there, opening it, installing an APK.
 */
public class AppUtils {

    private AppUtils() {
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        return PackageUtils.isAppInstalled(context, packageName);
    }

    /**
     * Opens the app's launcher activity; false when it has none or is not installed.
     */
    public static boolean launchApp(Context context, String packageName) {
        if (!isAppInstalled(context, packageName)) {
            return false;
        }
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            return false;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    public static boolean installApk(Context context, String apkFilePath) {
        return ApkInstaller.install(context, apkFilePath);
    }
}
