package com.qm.game.main.view;

import com.qm.game.R;
import com.qm.game.app.base.BaseFragment;
import com.qm.game.main.GameContract;
import com.qm.game.main.entity.GameBodyEntity;

import javax.inject.Inject;

/**
 * The game list tab. It asks its presenter for the game index when first shown; the presenter
 * reports the state (1 loading, 2 shown, 3 failed) and the games.
 */
public class MainGameFragment extends BaseFragment implements GameContract.View2 {

    @Inject
    GameContract.Presenter presenter;

    private GameBodyEntity gameBody;

    private int coinCountState;

    @Override
    protected int getLayoutId() {
        return R.layout.qm_main_game_fragment;
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void loadData() {
        presenter.setLoading(true);
    }

    @Override
    public void showGameBody(GameBodyEntity body) {
        gameBody = body;
    }

    @Override
    public void showCoinCount(int leftCoinCount) {
        coinCountState = leftCoinCount;
    }
}
