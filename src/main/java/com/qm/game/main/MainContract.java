/*
 * Declares the main screen's contract. The Repository yields the game config and update events as
 * Observables, the Presenter starts config loading and update checks, and the View shows the
 * config and an update prompt with a forceUpdate flag.
 */
package com.qm.game.main;

import com.qm.game.core.view.ViewContracts;
import com.qm.game.entity.BaseEntity;
import com.qm.game.main.entity.GameConfigEntity;
import com.qm.game.setting.entity.UpdateEvent;
import com.qm.game.setting.entity.UpdateResponse;

import io.reactivex.Observable;

public interface MainContract {

    interface View extends ViewContracts.BaseView {

        void showGameConfig(GameConfigEntity entity);

        void showUpdate(UpdateResponse response, boolean forceUpdate);
    }

    interface Presenter extends ViewContracts.ErrorCallback {

        void loadGameConfig();

        void checkUpdate();
    }

    interface Repository extends ViewContracts.Callback {

        Observable<BaseEntity<GameConfigEntity>> loadGameConfig();

        Observable<UpdateEvent> loadUpdateInfo();
    }
}
