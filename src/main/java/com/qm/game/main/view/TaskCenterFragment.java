package com.qm.game.main.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.qm.game.R;
import com.qm.game.app.ActivityNavigator;
import com.qm.game.app.base.BaseFragment;
import com.qm.game.event.LoginSuccessEvent;
import com.qm.game.login.entity.UserEntity;
import com.qm.game.login.helper.UserHelper;
import com.qm.game.main.TaskCenterContract;
import com.qm.game.main.dialog.GetCoinDialog;
import com.qm.game.main.entity.GetCoinEntity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import javax.inject.Inject;

/**
 * The task center tab. When first shown it fills the ad cache and checks the user in (the coin
 * state comes back with it): it shows the coins and their money, and a check-in that paid coins
 * opens the coin dialog. It follows the user's coins through LoginSuccessEvent, and opens the
 * app-download tasks (the login screen first, when nobody is logged in).
 */
public class TaskCenterFragment extends BaseFragment implements TaskCenterContract.View {

    @Inject
    TaskCenterContract.Presenter presenter;

    @BindView(R.id.task_center_coin_tv)
    TextView coinTv;
    @BindView(R.id.task_center_check_in_tv)
    TextView checkInTv;
    @BindView(R.id.task_center_app_list_tv)
    TextView appListTv;

    private GetCoinEntity coin;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.qm_task_center_fragment;
    }

    @Override
    protected void initViews() {
        appListTv.setOnClickListener(v -> {
            if (UserHelper.INSTANCE.checkLogin()) {
                ActivityNavigator.toAppList(activity);
            } else {
                ActivityNavigator.toLogin(activity);
            }
        });
        if (coin != null) {
            showBalance(coin.left_coin, coin.left_money);
        }
    }

    @Override
    protected void loadData() {
        // The ads first, so that the check-in's coin dialog finds them in the cache.
        presenter.requestAds();
        presenter.loadCoin();
    }

    @Override
    public void showCoin(GetCoinEntity entity) {
        coin = entity;
        showBalance(entity.left_coin, entity.left_money);
        if (!TextUtils.isEmpty(entity.add_coin) && !"0".equals(entity.add_coin)) {
            checkInTv.setText(getString(R.string.task_center_check_in_format, entity.add_coin));
            if (activity != null && !activity.isFinishing()) {
                GetCoinDialog getCoinDialog = new GetCoinDialog(activity);
                getCoinDialog.show();
                getCoinDialog.setTitle(getString(R.string.task_center_check_in_title));
                getCoinDialog.setCoinInfo(entity.add_coin, entity.left_coin, entity.left_money);
            }
        }
    }

    /**
     * A login checks the new user in; a change of coins (type 2) shows the user's new balance; a
     * logout (type 3) shows no coins and no check-in, as on a fresh start.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserChanged(LoginSuccessEvent event) {
        if (event.getType() == 1) {
            presenter.loadCoin();
        } else if (event.getType() == 2 && event.getUserEntity() != null) {
            UserEntity user = event.getUserEntity();
            showBalance(user.getLeft_coin(), user.getLeft_money());
        } else if (event.getType() == 3) {
            coin = null;
            if (coinTv != null) {
                coinTv.setText("");
                checkInTv.setText("");
            }
        }
    }

    private void showBalance(String leftCoin, String leftMoney) {
        if (coinTv != null) {
            coinTv.setText(getString(R.string.task_center_coin_format, leftCoin, leftMoney));
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
