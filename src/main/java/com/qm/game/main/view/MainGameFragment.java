package com.qm.game.main.view;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.qm.game.R;
import com.qm.game.app.base.BaseFragment;
import com.qm.game.main.GameContract;
import com.qm.game.main.adapter.MainGameRvAdapter;
import com.qm.game.main.entity.GameBodyEntity;
import com.qm.game.widget.QmStatusView;

import java.util.ArrayList;

import javax.inject.Inject;

import butterknife.BindView;

/**
 * The game list tab. It asks its presenter for the game index when first shown; the presenter
 * reports the state (1 loading, 2 shown, 3 failed), which the status view shows over the list, and
 * the rows of the list (banner, title, rows of three games). The error state's retry asks again.
 */
public class MainGameFragment extends BaseFragment implements GameContract.View {

    public static final int STATE_LOADING = 1;
    public static final int STATE_SHOWN = 2;
    public static final int STATE_FAILED = 3;

    @Inject
    GameContract.Presenter presenter;

    @BindView(R.id.main_game_rv)
    RecyclerView recyclerView;

    @BindView(R.id.main_game_status_view)
    QmStatusView statusView;

    private MainGameRvAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.qm_main_game_fragment;
    }

    @Override
    protected void initViews() {
        adapter = new MainGameRvAdapter(new ArrayList<>());
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
        statusView.setOnRetryListener(v -> presenter.loadGameData(false));
    }

    @Override
    protected void loadData() {
        // false: the status view shows loading first, and the error state when the index fails.
        presenter.loadGameData(false);
    }

    @Override
    public void showGameBody(GameBodyEntity body) {
        adapter.replace(body.getGame().getList());
    }

    @Override
    public void showLoadState(int state) {
        switch (state) {
            case STATE_LOADING:
                statusView.setLoadStatus(QmStatusView.LOADING);
                break;
            case STATE_SHOWN:
                statusView.setLoadStatus(QmStatusView.SUCCESS);
                break;
            case STATE_FAILED:
                statusView.setLoadStatus(QmStatusView.ERROR);
                break;
            default:
                break;
        }
    }

    public MainGameRvAdapter getAdapter() {
        return adapter;
    }
}
