/*
 * Launches MainActivity under Robolectric against a backend whose data files can be replaced per
 * test. It checks how the game index becomes list rows, the load states of QmStatusView, the
 * update prompt, tab switching and what taps open. startBackend copies stubs/data into a temporary
 * folder, overwrites the named files and passes the folder through a system property only while
 * the backend starts. Tests then wait on the load status or a started intent and read the requests
 * the backend recorded.
 */
package com.qm.game.main.view;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.qm.game.AppTestSupport;
import com.qm.game.R;
import com.qm.game.app.AppApplicationLike;
import com.qm.game.app.net.BaseHost;
import com.qm.game.login.entity.UserEntity;
import com.qm.game.login.helper.UserHelper;
import com.qm.game.login.view.LoginActivity;
import com.qm.game.main.adapter.MainGameRvAdapter;
import com.qm.game.main.entity.GameEntity;
import com.qm.game.main.model.GameRepository;
import com.qm.game.setting.UpdateVersionActivity;
import com.qm.game.webgame.view.WebGameActivity;
import com.qm.game.webview.view.BaseWebActivity;
import com.qm.game.webview.view.DefaultWebActivity;
import com.qm.game.widget.QmStatusView;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import stub.backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main screen as the app starts it, against the backend stand-in: the game list's rows and
 * states, the update prompt, the tabs and what a tap on the list opens.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** The stand-in's update version when no update is newer than the app (vCode 10000). */
    private static final String UPDATE_NOT_NEWER = "{\"version\": \"10000\", \"user_version\": \"1.0\"}";

    /**
     * Gives each test a fresh folder for its data files, removed after the test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Backend backend;

    /**
     * backend stays null if startBackend threw before assigning it. The host property is cleared
     * too, so it does not carry into later tests.
     */
    @After
    public void stopBackend() {
        if (backend != null) {
            backend.stop();
        }
        System.clearProperty(BaseHost.PROPERTY);
    }

    /** The stand-in on stubs/data with the files given (name, content) put in its place. */
    private void startBackend(String... files) throws IOException {
        File dir = folder.newFolder();
        // The default data files are copied first so a test only lists the files it changes.
        for (File f : new File("stubs/data").listFiles()) {
            Files.copy(f.toPath(), new File(dir, f.getName()).toPath());
        }
        // files holds name and content pairs, so the loop advances by two;
        // startBackend("update.json", X) writes X over the copied update.json. An odd count would
        // throw at files[i + 1].
        for (int i = 0; i < files.length; i += 2) {
            Files.write(new File(dir, files[i]).toPath(), files[i + 1].getBytes(StandardCharsets.UTF_8));
        }
        // The property is needed only while AppTestSupport.startBackend reads it; the finally
        // clears it even if the start fails.
        System.setProperty("qm.backend.data", dir.getPath());
        try {
            backend = AppTestSupport.startBackend();
        } finally {
            System.clearProperty("qm.backend.data");
        }
    }

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // Unlike LoginActivityTest's waitUntil, a timeout here is ignored, and the assertions that
        // follow catch a state not reached.
        AppTestSupport.idleUntil(done, 10_000);
    }

    private MainActivity launch() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private MainGameFragment gameFragment(MainActivity main) {
        // The two tab fragments are found by the tags "main_game" and "task_center".
        return (MainGameFragment) main.getSupportFragmentManager().findFragmentByTag("main_game");
    }

    private QmStatusView status(MainActivity main) {
        return main.findViewById(R.id.main_game_status_view);
    }

    private long gameIndexCalls() {
        // Counts only calls whose path ends with api/v1/game/index, so retries can be compared
        // exactly.
        return backend.calls().stream().filter(c -> c.path().endsWith("api/v1/game/index")).count();
    }

    @Test
    public void gameIndexOfFiveGivesBannerTitleARowOfThreeAndAShorterLastRow() throws Exception {
        startBackend("update.json", UPDATE_NOT_NEWER);
        MainActivity main = launch();
        QmStatusView status = status(main);
        idleUntil(() -> status.getLoadStatus() != QmStatusView.LOADING);

        assertEquals(QmStatusView.SUCCESS, status.getLoadStatus());
        assertEquals(View.GONE, status.getVisibility());
        List<GameEntity> rows = gameFragment(main).getAdapter().getList();
        List<Integer> types = new ArrayList<>();
        for (GameEntity row : rows) {
            types.add(row.getViewType());
        }
        // The five default games give a banner row, a title row, then rows of three: 3 games in
        // the first and 2 in the last, four rows in all.
        assertEquals(Arrays.asList(MainGameRvAdapter.TYPE_ITEM_BANNER,
                MainGameRvAdapter.TYPE_ITEM_TITLE, MainGameRvAdapter.TYPE_ITEM_COLUMN_THREE,
                MainGameRvAdapter.TYPE_ITEM_COLUMN_THREE), types);
        assertEquals(backend.baseUrl() + "appweb/wheel", rows.get(0).getBannerEntity().getUrl());
        assertEquals(3, rows.get(2).getColumnItems().size());
        assertEquals("2048", rows.get(2).getColumnItems().get(0).getTitle());
        assertEquals(2, rows.get(3).getColumnItems().size());

        // the last row shows two games and hides its third slot
        RecyclerView list = main.findViewById(R.id.main_game_rv);
        // Row 3 is the last row, available as a view because setup() laid out the list.
        View lastRow = list.getLayoutManager().findViewByPosition(3);
        assertEquals(View.VISIBLE, lastRow.findViewById(R.id.main_game_lay_two).getVisibility());
        // INVISIBLE keeps the missing third game's space in the row.
        assertEquals(View.INVISIBLE, lastRow.findViewById(R.id.main_game_lay_three).getVisibility());
    }

    @Test
    public void anIndexWithoutGamesShowsTheBannerAndTitleRows() throws Exception {
        // This games file has a banner but no games, so only the banner and title rows are built.
        startBackend("games.json", "{\"banner\": {\"id\": \"1\", \"url\": \"{base}appweb/wheel\"}}",
                "update.json", UPDATE_NOT_NEWER);
        MainActivity main = launch();
        QmStatusView status = status(main);
        idleUntil(() -> status.getLoadStatus() != QmStatusView.LOADING);

        assertEquals(QmStatusView.SUCCESS, status.getLoadStatus());
        List<GameEntity> rows = gameFragment(main).getAdapter().getList();
        assertEquals(2, rows.size());
        assertEquals(MainGameRvAdapter.TYPE_ITEM_BANNER, rows.get(0).getViewType());
        assertEquals(MainGameRvAdapter.TYPE_ITEM_TITLE, rows.get(1).getViewType());
    }

    @Test
    public void anIndexWithNoDataShowsTheErrorStateWhoseRetryAsksAgain() throws Exception {
        // A games file holding JSON null makes the index answer carry no data, which the screen
        // shows as its error state.
        startBackend("games.json", "null", "update.json", UPDATE_NOT_NEWER);
        MainActivity main = launch();
        QmStatusView status = status(main);
        idleUntil(() -> status.getLoadStatus() != QmStatusView.LOADING);
        assertEquals(QmStatusView.ERROR, status.getLoadStatus());
        assertEquals(1, gameIndexCalls());

        status.findViewById(R.id.bt_empty_data_style_default).performClick();
        // Both conditions are needed because the status still reads ERROR from the first load
        // before the retry's answer arrives.
        idleUntil(() -> gameIndexCalls() == 2 && status.getLoadStatus() != QmStatusView.LOADING);
        assertEquals(2, gameIndexCalls());
        assertEquals(QmStatusView.ERROR, status.getLoadStatus());
        // the index's answer reaches the screen as it is, without data
        assertNull(new GameRepository(AppApplicationLike.mApplicationComponent.dataRepository())
                .loadGameBody().blockingFirst().data);
    }

    @Test
    public void startShowsTheConfigAndPromptsForANewerUpdate() throws Exception {
        // With the default data the update is newer than the app, so the prompt appears, and the
        // config sets SP_IMAGE_VERIFICATION to "0".
        startBackend();
        MainActivity main = launch();
        idleUntil(() -> main.getGameConfig() != null && shadowOf(main).peekNextStartedActivity() != null);

        assertEquals("0", AppApplicationLike.mApplicationComponent.preferences()
                .getString(MainActivity.SP_IMAGE_VERIFICATION, null));
        Intent prompt = shadowOf(main).getNextStartedActivity();
        assertEquals(UpdateVersionActivity.class.getName(), prompt.getComponent().getClassName());
        // The prompt intent carries the version name, file name, a download URL under
        // download/update/, the log and the normal-update flag.
        assertEquals("1.1.0", prompt.getStringExtra("user_version"));
        assertEquals("qmgame_1.1.0.apk", prompt.getStringExtra("filename"));
        assertEquals(backend.baseUrl() + "download/update/qmgame_1.1.0.apk", prompt.getStringExtra("downurl"));
        assertNotNull(prompt.getStringExtra("updatelog"));
        assertEquals(UpdateVersionActivity.NORMAL_UPDATE, prompt.getIntExtra("force_update_flag", -1));
    }

    @Test
    public void anUpdateForThisVersionIsForcedAndOneNotNewerShowsNoPrompt() throws Exception {
        // need_update lists "9000,10000"; this version is among them, so the prompt carries
        // FORCE_UPDATE.
        startBackend("update.json", "{\"version\": \"10100\", \"user_version\": \"1.1.0\","
                + " \"need_update\": \"9000,10000\", \"updatelog\": \"x\", \"filename\": \"u.apk\","
                + " \"package_name\": \"com.qm.game\"}");
        MainActivity forced = launch();
        idleUntil(() -> shadowOf(forced).peekNextStartedActivity() != null);
        assertEquals(UpdateVersionActivity.FORCE_UPDATE,
                shadowOf(forced).getNextStartedActivity().getIntExtra("force_update_flag", -1));
        // The first backend is stopped here because the After method stops only the last one
        // started.
        backend.stop();

        startBackend("update.json", UPDATE_NOT_NEWER);
        MainActivity main = launch();
        // The update check goes to a path ending in index.php; waiting for it means the check was
        // answered before the missing prompt is judged.
        idleUntil(() -> backend.calls().stream().anyMatch(c -> c.path().endsWith("index.php")));
        assertTrue("the update check was answered",
                backend.calls().stream().anyMatch(c -> c.path().endsWith("index.php")));
        // Idles half a second more so a prompt started just after the answer would still be
        // caught.
        AppTestSupport.idle(500);
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void theNavigationBarSwitchesBetweenTheTwoTabs() throws Exception {
        startBackend("update.json", UPDATE_NOT_NEWER);
        MainActivity main = launch();
        // Both tab fragments exist from launch, and switching only hides one and shows the other.
        Fragment game = main.getSupportFragmentManager().findFragmentByTag("main_game");
        Fragment taskCenter = main.getSupportFragmentManager().findFragmentByTag("task_center");
        ViewGroup tabs = main.findViewById(R.id.km_ui_navigation_view);
        assertFalse(game.isHidden());
        assertTrue(taskCenter.isHidden());

        // The navigation view's children are indexed by the TAB_ constants.
        tabs.getChildAt(MainActivity.TAB_TASK_CENTER).performClick();
        assertTrue(game.isHidden());
        assertFalse(taskCenter.isHidden());
        assertEquals(MainActivity.TAB_TASK_CENTER, main.getCurrentTab());

        tabs.getChildAt(MainActivity.TAB_GAME).performClick();
        assertFalse(game.isHidden());
        assertTrue(taskCenter.isHidden());
    }

    @Test
    public void theBannerAsksForLoginUntilAUserIsInAndAGameOpensTheWebGame() throws Exception {
        startBackend("update.json", UPDATE_NOT_NEWER);
        MainActivity main = launch();
        QmStatusView status = status(main);
        idleUntil(() -> status.getLoadStatus() != QmStatusView.LOADING);
        RecyclerView list = main.findViewById(R.id.main_game_rv);
        View banner = list.getLayoutManager().findViewByPosition(0);
        View firstGame = list.getLayoutManager().findViewByPosition(2).findViewById(R.id.main_game_lay_one);

        // With no user saved, the banner opens LoginActivity instead of its link.
        banner.performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // A game opens WebGameActivity while no user is saved, with a URL under games/101 at the
        // backend.
        firstGame.performClick();
        Intent game = shadowOf(main).getNextStartedActivity();
        assertEquals(WebGameActivity.class.getName(), game.getComponent().getClassName());
        assertEquals(backend.baseUrl() + "games/101/index.html", game.getStringExtra(WebGameActivity.EXTRA_URL));

        UserEntity user = new UserEntity();
        user.setUid("1");
        user.setToken("token-1");
        // Once a user with uid and token is saved, the same banner view opens its wheel page in
        // DefaultWebActivity.
        UserHelper.INSTANCE.saveUser(user);
        banner.performClick();
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(DefaultWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(backend.baseUrl() + "appweb/wheel", web.getStringExtra(BaseWebActivity.EXTRA_URL));
    }
}
