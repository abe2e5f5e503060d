package com.qm.game.main.view;

import com.qm.game.R;
import com.qm.game.app.base.BaseFragment;
import com.qm.game.main.TaskCenterContract;
import com.qm.game.main.entity.GetCoinEntity;

import javax.inject.Inject;

/**
 * The task center tab. When first shown it asks its presenter for the coin state and the ads.
 */
public class TaskCenterFragment extends BaseFragment implements TaskCenterContract.View2 {

    @Inject
    TaskCenterContract.Presenter presenter;

    private GetCoinEntity coin;

    @Override
    protected int getLayoutId() {
        return R.layout.qm_task_center_fragment;
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void loadData() {
        presenter.observeLifecycle();
        presenter.requestAds();
    }

    @Override
    public void showCoin(GetCoinEntity entity) {
        coin = entity;
    }
}
