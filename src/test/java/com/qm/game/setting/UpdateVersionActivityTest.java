/*
 * Tests UpdateVersionActivity, the update prompt, under Robolectric against a Backend started per
 * test. Setup points external storage at the app's storage root, fetches the update answer for
 * version 10000 from the backend as an UpdateResponse, and deletes any APK with that file name, so
 * each test starts without a downloaded file; teardown deletes it again. open builds the activity
 * with intent extras filled from that answer plus a force-update flag, and click performs a click
 * and then drains the main looper. The cases cover a normal download, an APK already on disk, a
 * forced update that ignores back, and a submit with no network.
 */
package com.qm.game.setting;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.qm.game.AppTestSupport;
import com.qm.game.R;
import com.qm.game.app.AppConstants;
import com.qm.game.setting.entity.UpdateResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import okhttp3.FormBody;
import stub.backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UpdateVersionActivityTest {

    private Backend backend;
    private UpdateResponse update;
    private File apk;

    @Before
    public void startBackend() throws Exception {
        // the app takes its storage root once (AppConstants); keep the device's on it between tests
        ShadowEnvironment.setExternalStorageDirectory(Paths.get(AppConstants.StoragePaths.SD_ROOT));
        backend = AppTestSupport.startBackend();
        // the stand-in's answer to the update check of version 10000, as the main screen gets it
        update = new Gson().fromJson(AppTestSupport.post(backend, "index.php",
                new FormBody.Builder().add("version", "10000").build()), UpdateResponse.class);
        // The file the activity is expected to download into, named by the update's filename
        // field.
        apk = new File(AppConstants.StoragePaths.APK_DIR, update.filename);
        apk.delete();
    }

    @After
    public void stopBackend() {
        backend.stop();
        apk.delete();
    }

    @Test
    public void aNormalUpdateShowsTheVersionDownloadsTheApkIntoTheApkFolderAndCloses() throws Exception {
        UpdateVersionActivity activity = open(UpdateVersionActivity.NORMAL_UPDATE);
        // The version label comes from the user_version extra of the update answer.
        assertEquals("发现版本：V1.1.0", activity.mTVVersionCode.getText().toString());
        assertEquals(update.updatelog, activity.mTVUpdateLog.getText().toString());
        assertEquals(View.VISIBLE, activity.mBtnCancel.getVisibility());

        click(activity.mBtnSubmit);
        // A normal update closes at once on submit while the download carries on, which is why the
        // file is awaited after the finish.
        assertTrue(activity.isFinishing());
        assertTrue(AppTestSupport.idleUntil(apk::exists, 10_000));
        // An APK is a zip archive, so a complete download starts with the bytes P and K;
        // ISO-8859-1 maps each byte to exactly one character.
        assertEquals("PK", new String(Files.readAllBytes(apk.toPath()), 0, 2, "ISO-8859-1"));
        assertTrue(backend.calls().stream().anyMatch(c -> c.path.endsWith("download/update/" + update.filename)));
    }

    @Test
    public void anApkAlreadyInTheApkFolderIsOfferedForInstallWithoutDownloading() throws Exception {
        apk.getParentFile().mkdirs();
        // Four bytes starting with the zip signature are enough for the file to count as already
        // downloaded.
        Files.write(apk.toPath(), new byte[]{'P', 'K', 3, 4});
        UpdateVersionActivity activity = open(UpdateVersionActivity.NORMAL_UPDATE);

        click(activity.mBtnSubmit);
        // Instead of downloading, the submit starts a view intent for the file with the package
        // archive MIME type.
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertNotNull(install);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getData().getPath().endsWith(update.filename));
        // No request under download/ shows that the existing file was reused.
        assertFalse(backend.calls().stream().anyMatch(c -> c.path.contains("download/")));
    }

    @Test
    public void aForcedUpdateHasNoCancelAndStaysOnBackWithTheDownloadingLabel() throws Exception {
        UpdateVersionActivity activity = open(UpdateVersionActivity.FORCE_UPDATE);
        assertEquals(View.GONE, activity.mBtnCancel.getVisibility());
        // With no cancel button, its divider line is hidden as well.
        assertEquals(View.GONE, activity.common_ui_dialog_vertical_line.getVisibility());

        click(activity.mBtnSubmit);
        // The submit relabels the button with the downloading text instead of closing the
        // activity.
        assertEquals(activity.getString(R.string.ad_downloading), activity.mBtnSubmit.getText().toString());
        // A full back press, down then up; a forced update does not finish on it, even after the
        // download completes.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(AppTestSupport.idleUntil(apk::exists, 10_000));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void withNoNetworkTheSubmitShowsTheNetworkToastAndStays() throws Exception {
        UpdateVersionActivity activity = open(UpdateVersionActivity.NORMAL_UPDATE);
        // The network is removed after the activity is built, so only the submit sees it missing.
        AppTestSupport.useNetwork(null);

        click(activity.mBtnSubmit);
        Toast toast = ShadowToast.getLatestToast();
        assertNotNull(toast);
        // The toast uses a custom layout, so its text is read from the toast_tips view.
        assertEquals(activity.getString(R.string.net_connect_error_retry),
                ((TextView) toast.getView().findViewById(R.id.toast_tips)).getText().toString());
        assertFalse(activity.isFinishing());
        assertFalse(backend.calls().stream().anyMatch(c -> c.path.contains("download/")));
    }

    /** The update prompt as the main screen opens it for the stand-in's update. */
    private UpdateVersionActivity open(int forceUpdateFlag) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UpdateVersionActivity.class);
        intent.putExtra("user_version", update.user_version);
        intent.putExtra("updatelog", update.updatelog);
        // force_update_flag picks between the NORMAL_UPDATE and FORCE_UPDATE behaviour checked by
        // the tests.
        intent.putExtra("force_update_flag", forceUpdateFlag);
        intent.putExtra("filename", update.filename);
        intent.putExtra("downurl", update.downurl);
        // setup runs the activity through create, start and resume, so its views are bound before
        // the test reads them.
        return Robolectric.buildActivity(UpdateVersionActivity.class, intent).setup().get();
    }

    /** Clicks and runs what the click posts (ButterKnife's click listeners take clicks again only then). */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
