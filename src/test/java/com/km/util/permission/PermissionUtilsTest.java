/*
 * Tests PermissionUtils, which requests permissions by starting PermissionActivity from a host
 * activity and passes the answers to a callback. The helper answer() plays that round trip: it
 * makes the request, builds the screen from the started intent, and feeds the given results into
 * onRequestPermissionsResult. The first test checks the granted, denied and never-ask-again
 * outcomes, which depend on whether the system would show a rationale, and that permissions
 * already held are answered at once without a screen. The second test checks the text naming the
 * missing permission groups, and that the dialog's positive button runs its listener and closes
 * the dialog.
 */
package com.km.util.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import com.qm.game.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PermissionUtilsTest {

    /**
     * The result arrays below pair with these permissions by index.
     */
    private static final String[] WANTED = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA};
    private static final int[] GRANTED = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED};
    /**
     * Phone state refused, camera granted.
     */
    private static final int[] PHONE_REFUSED = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED};

    private final List<String> answers = new ArrayList<>();
    /**
     * Appends granted with a count, or denied and never with the refused names, so the sequence of
     * answers can be compared as one string.
     */
    private final PermissionUtils.PermissionCallback callback = new PermissionUtils.PermissionCallback() {
        @Override public void onGranted(List<String> granted) {
            answers.add("granted" + granted.size());
        }

        @Override public void onDenied(List<String> denied) {
            answers.add("denied" + denied);
        }

        @Override public void onNeverAskAgain(List<String> denied) {
            answers.add("never" + denied);
        }
    };

    /** Requests from the host and lets the permission screen receive the given answer. */
    private PermissionActivity answer(Activity host, int[] results) {
        PermissionUtils.requestPermissions(callback, host, WANTED);
        Intent started = shadowOf(host).getNextStartedActivity();
        // After setup the screen has made its request, and the shadow records its request code and
        // permissions for the reply.
        PermissionActivity screen = Robolectric.buildActivity(PermissionActivity.class, started).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        return screen;
    }

    @Test
    public void grantedAndDeniedAnswersReachTheCallback() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        assertFalse(PermissionUtils.hasPermissions(host, WANTED));

        PermissionActivity screen = answer(host, GRANTED);
        // When every permission is granted, the screen finishes itself.
        assertTrue(screen.isFinishing());

        // A refusal the system may ask again about, then one with "don't ask again".
        shadowOf(host.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE, true);
        answer(host, PHONE_REFUSED);
        shadowOf(host.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE, false);
        answer(host, PHONE_REFUSED);
        assertEquals("[granted2, denied[android.permission.READ_PHONE_STATE], never[android.permission.READ_PHONE_STATE]]",
                answers.toString());

        // Once held, the callback is answered at once and no screen opens.
        shadowOf(host.getApplication()).grantPermissions(WANTED);
        // Drains the intents started by earlier requests, so the check at the end sees only new
        // ones.
        while (shadowOf(host).getNextStartedActivity() != null) {
            // the requests made so far
        }
        answers.clear();
        PermissionUtils.requestPermissions(callback, host, WANTED);
        assertEquals("[granted2]", answers.toString());
        // No started intent means PermissionActivity was not opened.
        assertEquals(null, shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void dialogNamesTheMissingKindsAndItsButtonRetries() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(host.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Camera is held and the two storage permissions are missing, yet the text names storage
        // only once.
        String text = PermissionUtils.getDeniedPermissions(host,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
        assertEquals(host.getString(R.string.km_util_permission_denied_tips,
                host.getString(R.string.km_util_permission_storage)), text);

        // A one-element array lets the lambda change the count.
        int[] retries = {0};
        Dialog dialog = new DialogUtils.Builder(host)
                .setConfig(new PermissionUtils.PermissionDialogConfig(-1, text, "OK", false, true))
                .setPositiveListener(() -> retries[0]++)
                .build();
        dialog.show();
        View content = ShadowDialog.getLatestDialog().findViewById(R.id.km_util_permission_dialog_content);
        assertEquals(text, ((android.widget.TextView) content).getText().toString());
        dialog.findViewById(R.id.km_util_permission_dialog_positive).performClick();
        assertEquals(1, retries[0]);
        // One tap runs the listener once and dismisses the dialog.
        assertFalse(dialog.isShowing());
    }
}
