/*
 * Drives the task center tab of MainActivity under Robolectric against a Backend started fresh for
 * each test, with a user logged in and coins added through CoinTestSupport before the activity is
 * built. Each test switches to the tab and then polls with AppTestSupport.idleUntil, because the
 * balance, the check-in and the ads arrive asynchronously. The first test checks the balance text,
 * the check-in request and its GetCoinDialog, and the filled AdCache. It then swaps in a token the
 * backend rejects. The second test posts a LoginSuccessEvent while the tab is open and checks the
 * reload.
 */
package com.qm.game.main.view;

import android.app.Dialog;
import android.widget.TextView;

import com.qm.game.AppTestSupport;
import com.qm.game.R;
import com.qm.game.ad.AdCache;
import com.qm.game.event.LoginSuccessEvent;
import com.qm.game.login.entity.UserEntity;
import com.qm.game.login.helper.UserHelper;
import com.qm.game.main.CoinTestSupport;
import com.qm.game.main.dialog.GetCoinDialog;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stub.backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TaskCenterFragmentTest {

    private Backend backend;

    @Before
    public void startBackend() throws Exception {
        AppTestSupport.newEventBus();
        backend = AppTestSupport.startBackend();
        // The ad cache is emptied so that the non-null ad lists awaited below can only come from
        // this test's own tab load.
        AdCache.getInstance().clear();
    }

    @After
    public void stopBackend() {
        // Stopped after each test so the next setup can start its own backend.
        backend.stop();
    }

    @Test
    public void taskTabShowsTheBalanceWithTheCheckInAndFillsTheAdCache() throws Exception {
        UserEntity user = CoinTestSupport.login(backend, "13800000001");
        assertEquals("50", CoinTestSupport.addCoins(backend, user));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        main.switchTab(MainActivity.TAB_TASK_CENTER);
        // switchTab adds the fragment under the tag task_center, and the test reaches its views
        // through that tag.
        TaskCenterFragment taskCenter = (TaskCenterFragment) main.getSupportFragmentManager().findFragmentByTag("task_center");
        TextView coin = taskCenter.getView().findViewById(R.id.task_center_coin_tv);
        // Waits up to 10 000 ms for all three at once, because the balance and the two ad lists
        // load independently; if the wait times out, the assert fails.
        assertTrue(AppTestSupport.idleUntil(() -> coin.getText().length() > 0
                && AdCache.getInstance().getAdsPrimary() != null && AdCache.getInstance().getAdsSecondary() != null, 10_000));

        // 50 coins given, 10 for today's check-in; 10000 coins make a yuan
        assertEquals("60金币 ≈ 0.01元", coin.getText().toString());
        // backend.calls() records each request, and the check-in shows up among them as an
        // add-coin call with coin_type 3.
        assertTrue(backend.calls().stream().anyMatch(c -> c.path.contains("add-coin") && "3".equals(c.params.get("coin_type"))));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof GetCoinDialog);
        assertEquals("签到奖励", ((TextView) dialog.findViewById(R.id.get_coin_title_tv)).getText().toString());
        assertEquals("10", ((TextView) dialog.findViewById(R.id.get_coin_add_tv)).getText().toString());
        // Each ad list is checked by its first placement, so swapping primary and secondary would
        // fail here.
        assertEquals("pl-1102", AdCache.getInstance().getAdsPrimary().get(0).getPlacementId());
        assertEquals("pl-1101", AdCache.getInstance().getAdsSecondary().get(0).getPlacementId());

        // a token the backend no longer knows (401) logs the user out: the tab shows no coins
        user.setToken("stale-token");
        // Saving and then applying the user makes the app send the stale token on its next
        // request, which the backend answers with 401.
        UserHelper.INSTANCE.saveUser(user);
        UserHelper.INSTANCE.applyUserInfo();
        TextView checkIn = taskCenter.getView().findViewById(R.id.task_center_check_in_tv);
        // Both the balance and the check-in label end up empty once the user is logged out.
        assertTrue(AppTestSupport.idleUntil(() -> coin.getText().length() == 0, 10_000));
        assertEquals("", checkIn.getText().toString());
    }

    @Test
    public void aLoginWhileTheTabIsOpenReloadsTheBalanceAndTheDoneCheckInOpensNoDialog() throws Exception {
        UserEntity user = CoinTestSupport.login(backend, "13800000002");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.switchTab(MainActivity.TAB_TASK_CENTER);
        TextView coin = main.getSupportFragmentManager().findFragmentByTag("task_center").getView().findViewById(R.id.task_center_coin_tv);
        // The first load still opens the check-in dialog. Dismissing it and resetting ShadowDialog
        // means the assertNull at the end sees only dialogs opened after the login event.
        assertTrue(AppTestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof GetCoinDialog, 10_000));
        ShadowDialog.getLatestDialog().dismiss();
        ShadowDialog.reset();
        // Coins are added only after the first load, so a balance of 60 can only appear through
        // the reload that the event triggers.
        CoinTestSupport.addCoins(backend, user);

        EventBus.getDefault().post(new LoginSuccessEvent(1, user));
        assertTrue(AppTestSupport.idleUntil(() -> coin.getText().toString().startsWith("60"), 10_000));

        // today's check-in is done: the state comes back with 0 added, and no dialog opens
        assertEquals("60金币 ≈ 0.01元", coin.getText().toString());
        assertNull(ShadowDialog.getLatestDialog());
    }
}
