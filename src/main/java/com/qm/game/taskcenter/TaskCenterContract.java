/*
 * Declares the model, presenter and view roles of the app-download reward screen: the presenter
 * asks the model for Observables of the app list and coin claims, adjusts the results and hands
 * them to the view.
 */
package com.qm.game.taskcenter;

import android.content.Context;

import com.qm.game.core.view.ViewContracts;
import com.qm.game.entity.BaseEntity;
import com.qm.game.main.entity.GetCoinEntity;
import com.qm.game.taskcenter.entity.AppManagerResponse;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface TaskCenterContract {
    interface AppListDownModel extends ViewContracts.Callback{
        Observable<BaseEntity<GetCoinEntity>> receiveDownloadCoin(Map<String, String> params);

        Observable<BaseEntity<AppManagerResponse>> fetchAppList();
    }

    interface AppListDownPresenting extends ViewContracts.ErrorCallback{
        /**
         * The index is handed back unchanged in onCoinReceived, so the view can tell which row a
         * claim belongs to.
         */
        void receiveDownloadCoin(AppManagerResponse.ListBean item, int index);

        void saveDownloadIds(List<AppManagerResponse.ListBean> list);

        void loadAppList(Context context);

        String getApkPath(String apkName);
    }

    interface AppListDownView extends ViewContracts.BaseView{
        void onCoinReceived(BaseEntity<GetCoinEntity> obj, int index);

        void showAppList(AppManagerResponse response);
    }
}
