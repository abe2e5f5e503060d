package com.km.util.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;

import com.km.ui.R;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Runtime permissions: checks, the request (through PermissionActivity, which receives the
 * system's answer) and the app's settings page for permissions the user refused for good.
 */
public class PermissionUtils {

    /**
     * Callbacks waiting for PermissionActivity, by the id passed in its intent.
     */
    private static final SparseArray<Object> PENDING = new SparseArray<>();
    private static int nextId = 1;

    private PermissionUtils() {
    }

    /**
     * True when every one of the permissions is held.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Asks for the permissions not yet held. When all are held already, onGranted is called at
     * once with all of them; otherwise the answer comes once the user has replied.
     */
    public static void requestPermissions(PermissionCallback callback, Context context, String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty() || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (callback != null) {
                List<String> granted = new ArrayList<>();
                for (String permission : permissions) {
                    granted.add(permission);
                }
                callback.onGranted(granted);
            }
            return;
        }
        Intent intent = new Intent(context, PermissionActivity.class);
        intent.putExtra(PermissionActivity.EXTRA_ID, register(callback));
        intent.putExtra(PermissionActivity.EXTRA_PERMISSIONS, missing.toArray(new String[0]));
        start(context, intent);
    }

    /**
     * Opens this app's page in the system settings. onResult follows the return from it; onCancel
     * when the page cannot be opened.
     */
    public static void openAppSettings(SettingCallback callback, Context context) {
        Intent intent = new Intent(context, PermissionActivity.class);
        intent.putExtra(PermissionActivity.EXTRA_ID, register(callback));
        intent.putExtra(PermissionActivity.EXTRA_SETTINGS, true);
        start(context, intent);
    }

    /**
     * A line naming the kinds of the permissions not held (storage, phone, ...), each kind once;
     * empty when all are held.
     */
    public static String getDeniedPermissions(Context context, String... permissions) {
        Set<String> names = new LinkedHashSet<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                names.add(context.getString(labelOf(permission)));
            }
        }
        if (names.isEmpty()) {
            return "";
        }
        StringBuilder joined = new StringBuilder();
        for (String name : names) {
            if (joined.length() > 0) {
                joined.append(context.getString(R.string.km_util_permission_separator));
            }
            joined.append(name);
        }
        return context.getString(R.string.km_util_permission_denied_tips, joined.toString());
    }

    private static int labelOf(String permission) {
        switch (permission) {
            case android.Manifest.permission.WRITE_EXTERNAL_STORAGE:
            case android.Manifest.permission.READ_EXTERNAL_STORAGE:
                return R.string.km_util_permission_storage;
            case android.Manifest.permission.READ_PHONE_STATE:
                return R.string.km_util_permission_phone;
            default:
                return R.string.km_util_permission_other;
        }
    }

    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private static synchronized int register(Object callback) {
        int id = nextId++;
        PENDING.put(id, callback);
        return id;
    }

    /**
     * Hands the waiting callback to PermissionActivity, once.
     */
    static synchronized Object take(int id) {
        Object callback = PENDING.get(id);
        PENDING.remove(id);
        return callback;
    }

    public interface PermissionCallback {

        /**
         * Every permission asked for is held.
         */
        void onGranted(List<String> grantedPermissions);

        /**
         * Some were refused; asking again may still show the system's prompt.
         */
        void onDenied(List<String> deniedPermissions);

        /**
         * Some were refused with "don't ask again": only the settings page can grant them now.
         */
        void onNeverAskAgain(List<String> deniedPermissions);
    }

    public interface SettingCallback {

        void onResult(int requestCode);

        void onCancel();
    }

    /**
     * What the permission dialog shows: the message, the button's label, and whether back or an
     * outside tap may close it. The dialog always has the default title (titleRes -1) and the one
     * button (singleButton true), as its callers ask.
     */
    public static class PermissionDialogConfig {

        public final String content;
        public final String positiveText;
        public final boolean cancelable;

        public PermissionDialogConfig(int titleRes, String content, String positiveText,
                                      boolean cancelable, boolean singleButton) {
            this.content = content;
            this.positiveText = positiveText;
            this.cancelable = cancelable;
        }
    }
}
