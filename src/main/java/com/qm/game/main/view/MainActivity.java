package com.qm.game.main.view;

import android.support.v4.app.FragmentManager;

import com.qm.game.R;
import com.qm.game.app.base.BaseMvpActivity;
import com.qm.game.core.data.preferences.BasePreferences;
import com.qm.game.main.MainContract;
import com.qm.game.main.entity.GameConfigEntity;
import com.qm.game.setting.entity.UpdateResponse;

import javax.inject.Inject;

/**
 * The main screen: the game list and the task center as two tabs in one container, the game list
 * first. On start it loads the game config and checks for an update.
 */
public class MainActivity extends BaseMvpActivity<MainContract.Presenter> implements MainContract.View2 {

    private static final String TAG_GAME = "main_game";
    private static final String TAG_TASK_CENTER = "task_center";

    @Inject
    BasePreferences cache;

    private GameConfigEntity gameConfig;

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
    }

    @Override
    protected void initData() {
        presenter.observeLifecycle();
        presenter.ignoreUpdate();
    }

    @Override
    public void showGameConfig(GameConfigEntity entity) {
        gameConfig = entity;
    }

    public GameConfigEntity getGameConfig() {
        return gameConfig;
    }

    @Override
    public void showUpdate(UpdateResponse response, boolean forceUpdate) {
    }
}
