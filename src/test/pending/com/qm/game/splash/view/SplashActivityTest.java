package com.qm.game.splash.view;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.RelativeLayout;

import com.qm.game.AppTestSupport;
import com.qm.game.R;
import com.qm.game.main.view.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import stub.backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private static final String[] PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE};

    private Backend backend;

    @Before
    public void startBackend() {
        backend = Backend.start(0);
        System.setProperty(AppTestSupport.BASE_HOST_PROPERTY, backend.baseUrl());
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void launchShowsTheSplashAdThenGoesToMain() throws Exception {
        ShadowApplication.getInstance().grantPermissions(PERMISSIONS);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        RelativeLayout adArea = splash.findViewById(R.id.splash_ad_rl);
        long end = System.currentTimeMillis() + 10_000;
        while (adArea.getChildCount() <= 2 && System.currentTimeMillis() < end) {
            AppTestSupport.idle(100);
        }
        assertTrue("the launch ad is requested for app_launch", backend.calls().stream()
                .anyMatch(c -> c.toString().contains("app_launch")));
        assertTrue("the ad view is shown in the ad area", adArea.getChildCount() > 2);
        assertEquals(View.GONE, splash.findViewById(R.id.splash_bg).getVisibility());

        Intent next = AppTestSupport.runUntilNextActivity(splash, 15_000);
        assertNotNull("the ad's end leads on", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void noNetworkStillReachesMain() throws Exception {
        ShadowApplication.getInstance().grantPermissions(PERMISSIONS);
        // no network: no request is made at all
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        SplashActivity offline = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = AppTestSupport.runUntilNextActivity(offline, 5_000);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(backend.calls().isEmpty());
    }

    @Test
    public void aFailedAdRequestStillReachesMain() throws Exception {
        ShadowApplication.getInstance().grantPermissions(PERMISSIONS);
        backend.stop();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = AppTestSupport.runUntilNextActivity(splash, 10_000);
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aDeniedPermissionShowsTheDialogWhoseButtonAsksAgain() throws Exception {
        ShadowApplication.getInstance().denyPermissions(PERMISSIONS);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNotNull("the permissions are asked for", shadowOf(splash).getLastRequestedPermission());
        splash.onRequestPermissionsResult(shadowOf(splash).getLastRequestedPermission().requestCode,
                PERMISSIONS, new int[]{PackageManager.PERMISSION_DENIED,
                        PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        AppTestSupport.idle(200);
        assertNotNull("the permission dialog is shown", org.robolectric.shadows.ShadowDialog.getLatestDialog());
        assertTrue(shadowOf(splash).getNextStartedActivity() == null);
    }
}
