/*
 * Presents the main screen through two independent requests run on the core executor.
 * loadGameConfig forwards a non-null configuration to the view, and checkUpdate forwards update
 * details together with the force flag. Unlike GamePresenter and TaskCenterPresenter, both calls
 * pass the presenter itself to execute, and its onFailure sends errors straight to the view. The
 * dependency field is set by injection after construction, not by this constructor.
 */
package com.qm.game.main.presenter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.qm.game.app.base.BasePresenter;
import com.qm.game.core.observer.ObserverAdapter;
import com.qm.game.entity.BaseEntity;
import com.qm.game.main.MainContract;
import com.qm.game.main.entity.GameConfigEntity;
import com.qm.game.setting.entity.UpdateEvent;


import javax.inject.Inject;

public class MainPresenter extends BasePresenter<MainContract.View,MainContract.Repository> implements MainContract.Presenter {
    @Inject
    public MainPresenter(@NonNull MainContract.View rootView, @Nullable MainContract.Repository model) {
        super(rootView, model);

    }


    @Override
    public void onFailure(Throwable t) {
        // The error goes to the view unchanged, with no logging and no load state.
        view.onFailure(t);
    }

    @Override
    public void loadGameConfig() {
        dependency.getCoreExecutor()
            .execute(view,this,model.loadGameConfig())
            .subscribe(new ObserverAdapter<BaseEntity<GameConfigEntity>>() {
                @Override
                public void onValue(BaseEntity<GameConfigEntity> entity) {
                    handleEntity(entity);
                }

                public void handleEntity(BaseEntity<GameConfigEntity> entity) {
                    // Only the presence of data is checked, not a success flag or code, so a reply
                    // with null data is dropped without notice.
                    if (entity.data != null) {
                        view.showGameConfig(entity.data);
                    }
                }
            });
    }

    @Override
    public void checkUpdate() {
        dependency.getCoreExecutor()
            .execute(view,this,model.loadUpdateInfo())
            // only events of type 2 that carry update info are passed on
            .filter(updateEvent -> updateEvent.getType() == 2 && updateEvent.getUpdateResponse() != null)
            .subscribe(new ObserverAdapter<UpdateEvent>(){
                @Override
                public void onValue(UpdateEvent updateEvent) {
                    handleUpdateEvent(updateEvent);
                }

                public void handleUpdateEvent(UpdateEvent entity) {
                    // This runs only for events that passed the filter, so getUpdateResponse() is
                    // non-null here, and isForceUpdate() is passed through as is.
                    view.showUpdate(entity.getUpdateResponse(),entity.isForceUpdate());
                }
            });
    }
}
