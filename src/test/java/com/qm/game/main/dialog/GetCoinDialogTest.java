/*
 * Checks GetCoinDialog on a real MainActivity against a started backend. A logged-in user's reward
 * video grants coins and opens a second dialog showing the grown balance. A coin request made with
 * the backend down shows a network-error toast. The ad cache is cleared before each test, so the
 * task-center tab must fill it anew.
 */
package com.qm.game.main.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qm.game.AppTestSupport;
import com.qm.game.R;
import com.qm.game.ad.AdCache;
import com.qm.game.login.entity.UserEntity;
import com.qm.game.main.CoinTestSupport;
import com.qm.game.main.view.MainActivity;
import com.qm.game.webview.view.BaseWebActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GetCoinDialogTest {

    private Backend backend;

    @Before
    public void startBackend() {
        backend = AppTestSupport.startBackend();
        AdCache.getInstance().clear();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void theRewardVideoAddsCoinsAndTheNewDialogShowsTheGrownBalance() throws Exception {
        // The user gets a first grant of coins on the backend before the activity starts, which is
        // part of the balance checked later.
        UserEntity user = CoinTestSupport.login(backend, "13800000011");
        CoinTestSupport.addCoins(backend, user);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Opening the task center loads both ad slots and runs a check-in that opens its own
        // GetCoinDialog; the wait covers all three.
        main.switchTab(MainActivity.TAB_TASK_CENTER);
        // the tab fills the ad cache and checks in (its dialog opens)
        assertTrue(AppTestSupport.idleUntil(() -> AdCache.getInstance().getAdsPrimary() != null
                && AdCache.getInstance().getAdsSecondary() != null
                && ShadowDialog.getLatestDialog() instanceof GetCoinDialog, 10_000));

        GetCoinDialog dialog = new GetCoinDialog(main);
        dialog.show();
        dialog.setCoinInfo("0", "60", "0.01");
        ViewGroup banner = dialog.findViewById(R.id.get_coin_ad);
        // The banner counts as shown once the get_coin_ad container holds any child view.
        assertTrue("the banner ad is shown", AppTestSupport.idleUntil(() -> banner.getChildCount() > 0, 5_000));

        // The wait allows 30 seconds because the video must play to its end before the coins are
        // requested.
        dialog.findViewById(R.id.get_coin_video_tv).performClick();
        // the video plays to its end (the stand-in's video lasts 15 s), then the coins are asked for
        assertTrue(AppTestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() != dialog
                && ShadowDialog.getLatestDialog() instanceof GetCoinDialog, 30_000));

        Dialog reward = ShadowDialog.getLatestDialog();
        // The reward opens a new dialog instead of updating the one tapped.
        assertNotSame(dialog, reward);
        assertEquals("视频奖励", ((TextView) reward.findViewById(R.id.get_coin_title_tv)).getText().toString());
        assertEquals("50", ((TextView) reward.findViewById(R.id.get_coin_add_tv)).getText().toString());
        // 50 given before, 10 for the check-in, 50 for the video
        assertEquals("我的金币：110≈0.01元", ((TextView) reward.findViewById(R.id.get_coin_coin_tv)).getText().toString());
        // The backend must have recorded an add-coin call with coin_type 4 carrying this user's
        // token.
        assertTrue(backend.calls().stream().anyMatch(c -> c.path.contains("add-coin") && "4".equals(c.params.get("coin_type"))
                && c.headers.get("Authorization").contains(user.token)));

        // The reward dialog's ad link opens the wheel page at the backend's base URL.
        reward.findViewById(R.id.get_coin_ad_tv).performClick();
        Intent link = shadowOf(main).getNextStartedActivity();
        assertEquals(backend.baseUrl() + "appweb/wheel", link.getStringExtra(BaseWebActivity.EXTRA_URL));
    }

    @Test
    public void aFailedCoinRequestSaysSo() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        GetCoinDialog dialog = new GetCoinDialog(main);
        // Stopping the backend first makes requestGetCoin fail, so the toast shows the
        // net_connect_error_retry string.
        backend.stop();
        dialog.requestGetCoin();
        assertTrue(AppTestSupport.idleUntil(() -> ShadowToast.getLatestToast() != null, 10_000));
        assertEquals(main.getString(R.string.net_connect_error_retry), ((TextView) ShadowToast.getLatestToast()
                .getView().findViewById(R.id.toast_tips)).getText().toString());
    }
}
