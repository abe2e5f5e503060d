/*
 * Presents the game screen: loadGameData asks the repository for the game body through the shared
 * core executor and turns the outcome into view load states, 2 with the body on success and 3 on
 * failure. The dependency field it uses is not set by the constructor shown here; the factory and
 * members injector pass a ServiceProvider to BasePresenterMembersInjector.injectHelper right after
 * construction, and loadGameData runs only after that.
 */
package com.qm.game.main.presenter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.qm.game.app.base.BasePresenter;
import com.qm.game.core.observer.ObserverAdapter;
import com.qm.game.entity.BaseEntity;
import com.qm.game.main.GameContract;
import com.qm.game.main.entity.GameBodyEntity;

import javax.inject.Inject;

public class GamePresenter extends BasePresenter<GameContract.View,GameContract.Repository> implements GameContract.Presenter {

    @Inject
    public GamePresenter(@NonNull GameContract.View rootView, @Nullable GameContract.Repository model) {
        super(rootView, model);
    }


    @Override
    public void onFailure(Throwable t) {
        // Presenter-level failures are only logged under the tag Gex and do not reach the view.
        Log.e("Gex", "doOnError: " + t.getMessage() );
    }

    /**
     * When silent is false the view gets 1 before the request and 3 on an unusable result; when
     * true, only errors reach the view.
     */
    @Override
    public void loadGameData(boolean silent) {
        Log.e("Gex", "loadGameData()");
        if (!silent) {
            view.showLoadState(1);
        }
        // This two-argument execute passes only the view, not the presenter, unlike the calls in
        // MainPresenter.
        dependency.getCoreExecutor()
            .execute(view, model.loadGameBody())
            .subscribe(new ObserverAdapter<BaseEntity<GameBodyEntity>>() {
                @Override
                public void onValue(BaseEntity<GameBodyEntity> entity) {
                    handleEntity(entity);
                }

                public void handleEntity(BaseEntity<GameBodyEntity> entity) {
                    // Both checks must hold. For example, a reply that reports success but has
                    // null data counts as unusable and shows 3 only when silent is false.
                    if (entity.isSuccess() && entity.data != null) {
                        view.showLoadState(2);
                        view.showGameBody(entity.data);
                    } else if (!silent) {
                        view.showLoadState(3);
                    }
                }

                @Override
                public void onFailure(Throwable e) {
                    // 3 is shown on error whatever silent is.
                    super.onFailure(e);
                    view.showLoadState(3);
                }
            });
    }
}
