/*
 * Defines the game screen's three roles. The Repository supplies a GameBodyEntity wrapped in
 * BaseEntity as an Observable, the Presenter is asked to load it, and the View shows the body and
 * an int load state.
 */
package com.qm.game.main;

import com.qm.game.core.view.ViewContracts;
import com.qm.game.entity.BaseEntity;
import com.qm.game.main.entity.GameBodyEntity;

import io.reactivex.Observable;

public interface GameContract {

    interface View extends ViewContracts.BaseView {
        void showGameBody(GameBodyEntity body);

        void showLoadState(int state);
    }

    interface Presenter extends ViewContracts.ErrorCallback {

        /**
         * 加载游戏数据
         *
         * @param silent 为true时不显示Loading
         */
        void loadGameData(boolean silent);
    }

    interface Repository extends ViewContracts.Callback {

        Observable<BaseEntity<GameBodyEntity>> loadGameBody();
    }
}
