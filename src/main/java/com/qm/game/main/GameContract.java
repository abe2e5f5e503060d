package com.qm.game.main;

import com.qm.game.core.view.ViewContracts;
import com.qm.game.entity.BaseEntity;
import com.qm.game.main.entity.GameBodyEntity;

import io.reactivex.Observable;

/**
 * Contract of the game screen. GameModule binds the view to MainGameFragment, the presenter to
 * GamePresenter and the repository to GameRepository.
 */
public interface GameContract {

    interface View2 extends ViewContracts.BaseView {
        void showGameBody(GameBodyEntity body);

        void showCoinCount(int leftCoinCount);
    }

    interface Presenter extends ViewContracts.ErrorCallback {

        /**
         * 设置Loading
         *
         * @param visible Loading是否可见
         */
        void setLoading(boolean visible);
    }

    interface Repository extends ViewContracts.Callback {

        Observable<BaseEntity<GameBodyEntity>> loadGameBody();
    }
}
