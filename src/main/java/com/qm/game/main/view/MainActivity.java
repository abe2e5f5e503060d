package com.qm.game.main.view;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.qm.game.R;
import com.qm.game.app.base.BaseMvpActivity;
import com.qm.game.core.data.preferences.BasePreferences;
import com.qm.game.main.MainContract;
import com.qm.game.main.entity.GameConfigEntity;
import com.qm.game.setting.UpdateVersionActivity;
import com.qm.game.setting.entity.UpdateResponse;
import com.qm.game.widget.WanNavigationBar;

import javax.inject.Inject;

import butterknife.BindView;

/**
 * The main screen: the game list and the task center as two tabs in one container, switched by the
 * bottom navigation bar, the game list first. On start it loads the game config and checks for an
 * update; a newer version opens the update prompt (UpdateVersionActivity).
 */
public class MainActivity extends BaseMvpActivity<MainContract.Presenter> implements MainContract.View {

    public static final int TAB_GAME = 0;
    public static final int TAB_TASK_CENTER = 1;

    /**
     * Where the login screen reads whether to ask for the image captcha ("1" yes).
     */
    public static final String SP_IMAGE_VERIFICATION = "sp_image_verification_dialog";

    private static final String TAG_GAME = "main_game";
    private static final String TAG_TASK_CENTER = "task_center";

    @Inject
    BasePreferences cache;

    private GameConfigEntity gameConfig;

    @BindView(R.id.main_navigation_bar)
    WanNavigationBar navigationBar;

    private int currentTab = TAB_GAME;

    @Override
    protected int getLayoutId() {
        return R.layout.qm_main_activity;
    }

    @Override
    protected void initViews() {
        FragmentManager manager = getSupportFragmentManager();
        if (manager.findFragmentByTag(TAG_GAME) == null) {
            TaskCenterFragment taskCenterFragment = new TaskCenterFragment();
            manager.beginTransaction()
                    .add(R.id.main_container_fl, new MainGameFragment(), TAG_GAME)
                    .add(R.id.main_container_fl, taskCenterFragment, TAG_TASK_CENTER)
                    .hide(taskCenterFragment)
                    .commitNow();
        }
        navigationBar.setData(TAB_GAME,
                new String[]{getString(R.string.main_tab_game), getString(R.string.main_tab_task_center)},
                new int[]{R.drawable.main_tab_normal_icon, R.drawable.main_tab_normal_icon},
                new int[]{R.drawable.main_tab_selected_icon, R.drawable.main_tab_selected_icon},
                false,
                (v, position) -> switchTab(position));
    }

    /**
     * Shows the tab at position (TAB_GAME or TAB_TASK_CENTER) and hides the other one.
     */
    public void switchTab(int position) {
        FragmentManager manager = getSupportFragmentManager();
        Fragment game = manager.findFragmentByTag(TAG_GAME);
        Fragment taskCenter = manager.findFragmentByTag(TAG_TASK_CENTER);
        if (game == null || taskCenter == null) {
            return;
        }
        FragmentTransaction transaction = manager.beginTransaction();
        if (position == TAB_TASK_CENTER) {
            transaction.hide(game).show(taskCenter);
        } else {
            transaction.hide(taskCenter).show(game);
        }
        transaction.commitNowAllowingStateLoss();
        currentTab = position;
        navigationBar.selectPosition(position);
    }

    public int getCurrentTab() {
        return currentTab;
    }

    @Override
    protected void initData() {
        presenter.loadGameConfig();
        presenter.checkUpdate();
    }

    @Override
    public void showGameConfig(GameConfigEntity entity) {
        gameConfig = entity;
        if (entity.image_verification != null) {
            cache.putString(SP_IMAGE_VERIFICATION, entity.image_verification);
        }
    }

    public GameConfigEntity getGameConfig() {
        return gameConfig;
    }

    /**
     * Opens the update prompt for the response; a forced update gets no way to cancel.
     */
    @Override
    public void showUpdate(UpdateResponse response, boolean forceUpdate) {
        Intent intent = new Intent(this, UpdateVersionActivity.class);
        intent.putExtra("user_version", response.user_version);
        intent.putExtra("updatelog", response.updatelog);
        intent.putExtra("force_update_flag",
                forceUpdate ? UpdateVersionActivity.FORCE_UPDATE : UpdateVersionActivity.NORMAL_UPDATE);
        intent.putExtra("filename", response.filename);
        intent.putExtra("downurl", response.downurl);
        startActivity(intent);
    }
}
