/*
 * Tests AppListDownloadActivity, the list of apps to download for coins, under Robolectric against
 * a Backend started per test with a user logged in. The activity loads three apps from the backend
 * into its AppManagerAdapter. Each row's type moves from download to install, installed and reward
 * as the APK is fetched, the package is added and the app is opened; claiming the reward removes
 * the row. Other tests set up installed packages, saved download ids and APK files before the
 * load, make the claim fail, or stop the backend to see the error state and its retry. button
 * measures and lays out the list so a row's action button can be read and clicked.
 */
package com.qm.game.taskcenter.view;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.qm.game.AppTestSupport;
import com.qm.game.R;
import com.qm.game.app.AppApplicationLike;
import com.qm.game.app.AppConstants;
import com.qm.game.main.CoinTestSupport;
import com.qm.game.main.dialog.GetCoinDialog;
import com.qm.game.taskcenter.entity.AppManagerResponse;
import com.qm.game.taskcenter.view.appmanager.AppManagerAdapter;
import com.qm.game.widget.QmStatusView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import stub.backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppListDownloadActivityTest {

    private Backend backend;

    @Before
    public void startBackend() throws Exception {
        backend = AppTestSupport.startBackend();
        // Claiming coins needs a logged-in user, so each test logs in before the activity is
        // built.
        CoinTestSupport.login(backend, "13800000021");
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void anAppIsDownloadedFromTheStandInInstalledOpenedAndItsCoinsClaimedForItsRow() throws Exception {
        AppListDownloadActivity activity = Robolectric.buildActivity(AppListDownloadActivity.class).setup().get();
        AppManagerAdapter adapter = (AppManagerAdapter) activity.classifyRv.getAdapter();
        // The backend's list holds three apps, and the wait ends once all of them are in the
        // adapter.
        assertTrue(AppTestSupport.idleUntil(() -> adapter.getData().size() == 3, 10_000));
        AppManagerResponse.ListBean app = adapter.getData().get(0);
        assertEquals("13", app.id);
        // Download links point at the backend, so the APK is served locally.
        assertTrue(app.download_url.startsWith(backend.baseUrl()));
        assertEquals("下载", button(activity, 0).getText().toString());

        button(activity, 0).performClick();
        // The activity updates the row's bean in place, so the wait polls its type rather than the
        // view.
        assertTrue(AppTestSupport.idleUntil(() -> app.type == AppListDownloadActivity.TYPE_INSTALL, 10_000));
        assertEquals("安装", button(activity, 0).getText().toString());
        File apk = new File(AppConstants.StoragePaths.APK_DIR, "fileinfo.apk");
        // A non-empty file in the APK folder shows that the download was written.
        assertTrue(apk.length() > 0);

        // the system installs the APK and says so
        PackageInfo info = new PackageInfo();
        info.packageName = "com.ktls.fileinfo";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        // The broadcast names the package in a package: URI, and the row for that package then
        // turns to installed.
        activity.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.ktls.fileinfo")));
        assertTrue(AppTestSupport.idleUntil(() -> app.type == AppListDownloadActivity.TYPE_INSTALLED, 5_000));
        assertEquals("打开", button(activity, 0).getText().toString());
        // Opening the installed app moves its row on to the reward state.
        button(activity, 0).performClick();
        assertTrue(AppTestSupport.idleUntil(() -> app.type == AppListDownloadActivity.TYPE_REWARD, 5_000));
        assertEquals("领取金币", button(activity, 0).getText().toString());

        button(activity, 0).performClick();
        assertTrue(AppTestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof GetCoinDialog, 10_000));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog shows the 800 coins granted for this app.
        assertEquals("800", ((TextView) dialog.findViewById(R.id.get_coin_add_tv)).getText().toString());
        // The claim is sent as a receive-app-dload-coin call carrying the row's id, 13.
        assertTrue(backend.calls().stream().anyMatch(c -> c.path.contains("receive-app-dload-coin")
                && "13".equals(c.params.get("app_dload_id"))));
        // the done task leaves the list and its APK is removed
        assertEquals(2, adapter.getData().size());
        assertFalse(adapter.getData().contains(app));
        assertFalse(apk.exists());
    }

    @Test
    public void theListShowsEachAppsStateAndDropsInstalledAppsItDidNotDownload() throws Exception {
        // 13 and 14 are installed, but only 13's download was saved by the app; 20's APK is here
        for (String packageName : new String[]{"com.ktls.fileinfo", "com.anyview"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = packageName;
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        }
        // The saved download ids are written before the activity is built, because the list is
        // filtered when it loads.
        AppApplicationLike.mApplicationComponent.preferences().putString("KEY_APP_DOWN_IDS", "[\"13\"]");
        File apk = new File(AppConstants.StoragePaths.APK_DIR, "messenger.apk");
        apk.getParentFile().mkdirs();
        // A one-byte file under app 20's APK name is enough for that row to offer install.
        Files.write(apk.toPath(), new byte[]{1});

        AppListDownloadActivity activity = Robolectric.buildActivity(AppListDownloadActivity.class).setup().get();
        AppManagerAdapter adapter = (AppManagerAdapter) activity.classifyRv.getAdapter();
        assertTrue(AppTestSupport.idleUntil(() -> !adapter.getData().isEmpty(), 10_000));

        // Of the three apps, the installed one without a saved download is dropped, leaving two
        // rows.
        assertEquals(2, adapter.getData().size());
        assertEquals("13", adapter.getData().get(0).id);
        assertEquals("打开", button(activity, 0).getText().toString());
        assertEquals("20", adapter.getData().get(1).id);
        assertEquals("安装", button(activity, 1).getText().toString());
        // Removed so the file does not affect later tests.
        apk.delete();
    }

    @Test
    public void aFailedClaimShowsTheNoNetworkToastAndKeepsTheRow() throws Exception {
        AppListDownloadActivity activity = Robolectric.buildActivity(AppListDownloadActivity.class).setup().get();
        AppManagerAdapter adapter = (AppManagerAdapter) activity.classifyRv.getAdapter();
        assertTrue(AppTestSupport.idleUntil(() -> adapter.getData().size() == 3, 10_000));
        AppManagerResponse.ListBean app = adapter.getData().get(1);
        // The second row is put straight into the reward state and redrawn, so the claim can be
        // tried without the download steps.
        app.type = AppListDownloadActivity.TYPE_REWARD;
        adapter.refreshItem(1);
        // With the backend stopped, the claim request fails.
        backend.stop();

        button(activity, 1).performClick();
        assertTrue(AppTestSupport.idleUntil(() -> ShadowToast.getLatestToast() != null, 10_000));

        Toast toast = ShadowToast.getLatestToast();
        assertEquals("没有可用网络", ((TextView) toast.getView().findViewById(R.id.toast_tips)).getText().toString());
        // All three rows stay, and no coin dialog opens.
        assertEquals(3, adapter.getData().size());
        assertFalse(ShadowDialog.getLatestDialog() instanceof GetCoinDialog);
    }

    @Test
    public void withTheStandInStoppedTheListShowsTheErrorStateAndRetryShowsTheList() throws Exception {
        // The port is kept so the backend can be restarted at the address the app already uses.
        int port = new java.net.URL(backend.baseUrl()).getPort();
        backend.stop();
        AppListDownloadActivity activity = Robolectric.buildActivity(AppListDownloadActivity.class).setup().get();
        View decor = activity.getWindow().getDecorView();
        // statusView looks up the status view in the decor view; it appears once the failed load
        // is reported.
        assertTrue(AppTestSupport.idleUntil(() -> AppTestSupport.statusView(decor) != null, 10_000));
        QmStatusView status = AppTestSupport.statusView(decor);
        assertEquals(View.VISIBLE, status.getVisibility());
        assertEquals(QmStatusView.ERROR, status.getLoadStatus());

        backend = Backend.start(port);
        // The retry button reloads the list, this time from the restarted backend.
        status.findViewById(R.id.bt_empty_data_style_default).performClick();
        AppManagerAdapter adapter = (AppManagerAdapter) activity.classifyRv.getAdapter();
        assertTrue(AppTestSupport.idleUntil(() -> adapter.getData().size() == 3, 10_000));
        assertEquals(View.GONE, status.getVisibility());
    }

    /** The button of the app at this data position (the list's header sits above the rows). */
    private static TextView button(AppListDownloadActivity activity, int position) {
        RecyclerView list = activity.classifyRv;
        // Measuring and laying out at a fixed 1080 by 1920 makes the RecyclerView bind view
        // holders, which findViewHolderForAdapterPosition needs.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // The adapter position is one more than the data position because of the header row.
        return list.findViewHolderForAdapterPosition(position + 1).itemView.findViewById(R.id.app_down_tv);
    }
}
