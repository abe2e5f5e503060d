/*
 * Tests the launch path of SplashActivity under Robolectric: the launch ad, the move to
 * MainActivity, and the permission flow. Setup starts a Backend, switches the device to Wi-Fi and
 * calls useLooperClock; teardown stops the backend and resets RxJava's plugin hooks so that none
 * carry into other tests. With the permissions granted, the splash requests the app_launch ad,
 * shows it in its ad area and then starts MainActivity. It still reaches MainActivity when offline
 * or when the backend is down. Without the permissions, the splash starts PermissionActivity, and
 * refuse feeds that screen a denial so the dialog it leads to can be checked.
 */
package com.qm.game.splash.view;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.km.util.permission.PermissionActivity;
import com.qm.game.AppTestSupport;
import com.qm.game.R;
import com.qm.game.main.view.MainActivity;

import io.reactivex.plugins.RxJavaPlugins;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import stub.backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * The permissions the tests grant or refuse as a group.
     */
    private static final String[] PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE};

    private Backend backend;

    @Before
    public void startBackend() {
        backend = AppTestSupport.startBackend();
        AppTestSupport.useWifi();
        AppTestSupport.useLooperClock();
    }

    @After
    public void stopBackend() {
        backend.stop();
        RxJavaPlugins.reset();
    }

    @Test
    public void launchShowsTheSplashAdThenGoesToMain() throws Exception {
        // Granting them before the activity is built lets the splash skip the permission screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        FrameLayout adArea = splash.findViewById(R.id.splash_container_fl);
        // The wait's result is not asserted here; the child count is checked below instead.
        AppTestSupport.idleUntil(() -> adArea.getChildCount() > 0, 10_000);
        assertTrue("the launch ad is requested for app_launch", backend.calls().stream()
                .anyMatch(c -> "app_launch".equals(c.params().get("position"))));
        assertEquals("the ad view is shown in the ad area", 1, adArea.getChildCount());
        // the stand-in's app_launch ad (stubs/data/ads.json), shown by the GDT SDK
        assertEquals("GDT splash ad pl-1096", ((TextView) adArea.getChildAt(0)).getText().toString());
        // The splash background is hidden once the ad view fills the area.
        assertEquals(View.GONE, splash.findViewById(R.id.splash_bg).getVisibility());
        // peek leaves the intent in place, so the later wait can still take it.
        assertNull("the ad is still showing", shadowOf(splash).peekNextStartedActivity());

        // Runs until the splash starts its next activity or 15 000 ms pass, which is long enough
        // for the ad to end.
        Intent next = AppTestSupport.runUntilNextActivity(splash, 15_000);
        assertNotNull("the ad's end leads on", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void withoutNetworkOrWithAFailedAdRequestTheSplashStillReachesMain() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        // no network: no request is made at all
        AppTestSupport.useNetwork(null);
        SplashActivity offline = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = AppTestSupport.runUntilNextActivity(offline, 5_000);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(offline.isFinishing());
        // An empty call log shows that the offline splash sent nothing at all.
        assertTrue(backend.calls().isEmpty());

        // online, but the backend does not answer
        AppTestSupport.useWifi();
        // Stopping the backend makes the ad request fail, rather than never being sent.
        backend.stop();
        SplashActivity failed = Robolectric.buildActivity(SplashActivity.class).setup().get();
        next = AppTestSupport.runUntilNextActivity(failed, 10_000);
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(failed.isFinishing());
    }

    @Test
    public void aDeniedPermissionShowsTheDialogWhoseButtonAsksAgainOrOpensTheSettings() {
        // No permissions are granted here, so setup starts PermissionActivity.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        // refused, the system may ask again: the dialog's button asks again
        PackageManager pm = splash.getPackageManager();
        for (String permission : PERMISSIONS) {
            // When the system may show a rationale, the dialog offers to ask again.
            shadowOf(pm).setShouldShowRequestPermissionRationale(permission, true);
        }
        // refuse takes the permission screen that was started at launch.
        refuse(shadowOf(splash).getNextStartedActivity());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("the permission dialog is shown", dialog.isShowing());
        TextView button = dialog.findViewById(R.id.km_util_permission_dialog_positive);
        assertEquals(splash.getString(R.string.common_ok), button.getText().toString());
        button.performClick();
        Intent again = shadowOf(splash).getNextStartedActivity();
        assertEquals(PermissionActivity.class.getName(), again.getComponent().getClassName());
        // The new request is an ordinary permission request, not the settings route.
        assertFalse(again.getBooleanExtra("km_permission_settings", false));

        // refused for good: the button opens the app's settings
        for (String permission : PERMISSIONS) {
            shadowOf(pm).setShouldShowRequestPermissionRationale(permission, false);
        }
        // The screen started by the button is refused in turn, now that no rationale may be shown.
        refuse(again);
        dialog = ShadowDialog.getLatestDialog();
        button = dialog.findViewById(R.id.km_util_permission_dialog_positive);
        assertEquals(splash.getString(R.string.common_setting), button.getText().toString());
        button.performClick();
        Intent settingsScreen = shadowOf(splash).getNextStartedActivity();
        assertTrue(settingsScreen.getBooleanExtra("km_permission_settings", false));
        // Building the settings-flagged screen makes it open the app's details settings.
        Robolectric.buildActivity(PermissionActivity.class, settingsScreen).setup();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                shadowOf(splash).getNextStartedActivity().getAction());
        // Drains every remaining started intent; none of them may be the main screen.
        for (Intent started; (started = shadowOf(splash).getNextStartedActivity()) != null; ) {
            assertNotEquals("no main screen without the permissions", MainActivity.class.getName(),
                    String.valueOf(started.getComponent()));
        }
        // Neither refusal let the splash request an ad.
        assertTrue("no ad without the permissions", backend.calls().isEmpty());
    }

    /** The permission screen the splash started gets a refusal of everything it asked for. */
    private static void refuse(Intent permissionScreen) {
        assertEquals(PermissionActivity.class.getName(), permissionScreen.getComponent().getClassName());
        PermissionActivity screen = Robolectric.buildActivity(PermissionActivity.class, permissionScreen).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        // One denial for each requested permission, matching the request's length and order, so
        // the screen reads it as a full refusal.
        int[] results = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        // Delivers the result by hand, using the request code the screen used.
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }
}
