/*
 * Carries out one permission request or one trip to the app's settings page for a callback that
 * PermissionUtils registered under the id in the intent. onCreate takes that callback, then either
 * starts the settings page or asks for the listed permissions. The answer arrives in
 * onActivityResult or onRequestPermissionsResult, reaches the callback, and the activity finishes.
 */
package com.km.util.permission;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * An invisible activity that asks the system for permissions (or opens the app's settings page)
 * for PermissionUtils, passes the answer to the waiting callback and closes.
 */
public class PermissionActivity extends Activity {

    static final String EXTRA_ID = "km_permission_id";
    static final String EXTRA_PERMISSIONS = "km_permission_list";
    static final String EXTRA_SETTINGS = "km_permission_settings";

    /**
     * Distinct codes let the result methods tell the two flows apart; a permission result under
     * any other code delivers nothing to a PermissionCallback.
     */
    static final int REQUEST_PERMISSIONS = 0x4b4d;
    static final int REQUEST_SETTINGS = 0x4b4e;

    /**
     * Either a PermissionCallback or a SettingCallback, hence Object; the instanceof checks below
     * skip any call when it is null or of the other kind.
     */
    private Object callback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // A re-created instance has lost its callback: the first one still owns the request.
            finish();
            return;
        }
        Intent intent = getIntent();
        // take also removes the entry, so an id works once. A missing id reads as 0, which
        // register never hands out because nextId starts at 1, so the callback is null.
        callback = PermissionUtils.take(intent.getIntExtra(EXTRA_ID, 0));
        if (intent.getBooleanExtra(EXTRA_SETTINGS, false)) {
            Intent settings = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", getPackageName(), null));
            try {
                startActivityForResult(settings, REQUEST_SETTINGS);
            } catch (ActivityNotFoundException e) {
                // No activity answers the settings intent, so the caller hears onCancel instead of
                // onResult.
                if (callback instanceof PermissionUtils.SettingCallback) {
                    ((PermissionUtils.SettingCallback) callback).onCancel();
                }
                finish();
            }
            return;
        }
        String[] permissions = intent.getStringArrayExtra(EXTRA_PERMISSIONS);
        // Before Android M, permissions are granted at install, so nothing is asked. deliver with
        // null results counts every listed permission as granted, and a null list becomes empty,
        // so onGranted gets an empty list.
        if (permissions == null || permissions.length == 0 || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            deliver(permissions == null ? new String[0] : permissions, null);
            return;
        }
        requestPermissions(permissions, REQUEST_PERMISSIONS);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSIONS) {
            deliver(permissions, grantResults);
        }
    }

    /**
     * Null results mean all granted. A refusal without the rationale flag is a "don't ask
     * again".
     */
    private void deliver(String[] permissions, int[] grantResults) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        boolean neverAsk = false;
        for (int i = 0; i < permissions.length; i++) {
            // A missing result counts as refused: for permissions [A, B] and results [GRANTED], A
            // is granted and B denied.
            boolean ok = grantResults == null
                    || (i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED);
            if (ok) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
                // One refused permission without the rationale flag makes neverAsk true for the
                // whole answer. With A refused but still askable and B refused for good,
                // onNeverAskAgain gets [A, B].
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                        && !shouldShowRequestPermissionRationale(permissions[i])) {
                    neverAsk = true;
                }
            }
        }
        if (callback instanceof PermissionUtils.PermissionCallback) {
            PermissionUtils.PermissionCallback permissionCallback = (PermissionUtils.PermissionCallback) callback;
            if (denied.isEmpty()) {
                permissionCallback.onGranted(granted);
            } else if (neverAsk) {
                permissionCallback.onNeverAskAgain(denied);
            } else {
                permissionCallback.onDenied(denied);
            }
        }
        callback = null;
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SETTINGS && callback instanceof PermissionUtils.SettingCallback) {
            ((PermissionUtils.SettingCallback) callback).onResult(requestCode);
        }
        callback = null;
        finish();
    }
}
