/*
 * Drives the app-download reward screen. loadAppList fetches the offered apps, marks each one from
 * device state as installed, downloaded or downloading, and passes the list to the view.
 * receiveDownloadCoin claims an app's coins and then deletes its apk. saveDownloadIds stores the
 * ids of rows with type 3 or 4 as a JSON array in preferences under KEY_APP_DOWN_IDS, which
 * loadAppList reads back to decide which installed apps stay in the list.
 */
package com.qm.game.taskcenter.presenter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.km.util.app.PackageUtils;
import com.km.util.download.service.KMDownloadService;
import com.qm.game.app.AppApplication;
import com.qm.game.app.AppConstants;
import com.qm.game.app.base.BasePresenter;
import com.qm.game.app.net.KtParams;
import com.qm.game.core.observer.ObserverAdapter;
import com.qm.game.entity.BaseEntity;
import com.qm.game.main.entity.GetCoinEntity;
import com.qm.game.sign.ToastHelper;
import com.qm.game.taskcenter.TaskCenterContract;
import com.qm.game.taskcenter.entity.AppManagerResponse;

import io.reactivex.Observable;

import java.io.File;
import java.lang.reflect.Type;
import java.util.List;

import javax.inject.Inject;

public class AppListDownPresenter extends BasePresenter<TaskCenterContract.AppListDownView, TaskCenterContract.AppListDownModel> implements TaskCenterContract.AppListDownPresenting{

    /**
     * Filled after construction by the members injector, so it is null inside the constructor;
     * loadAppList and saveDownloadIds both need it.
     */
    @Inject Gson gson;

    @Inject
    public AppListDownPresenter(@NonNull TaskCenterContract.AppListDownView view, @Nullable TaskCenterContract.AppListDownModel model) {
        super(view, model);
    }

    @Override
    public void onFailure(Throwable ex) {
    }

    /**
     * 领取下载知币
     * */
    @Override
    public void receiveDownloadCoin(AppManagerResponse.ListBean item, int index) {
        KtParams params = new KtParams()
                .addParam("app_dload_id", item.id)
                .build();
        // doOnTerminate runs on both success and error, so the local apk is deleted whether or not
        // the claim succeeded.
        dependency.getCoreExecutor().execute(view, model.receiveDownloadCoin(params))
                .doOnTerminate(() -> {
                    //apk路径
                    String apkPath = getApkPath(item.file_name);
                    File file = new File(apkPath);
                    // The exists() check skips files that are already gone; the result of delete()
                    // is ignored.
                    if(file.exists()) file.delete();
                })
                .subscribe(new ObserverAdapter<BaseEntity<GetCoinEntity>>() {
                    @Override
                    public void onValue(BaseEntity<GetCoinEntity> value) {
                        handleCoinEntity(value);
                    }

                    public void handleCoinEntity(BaseEntity<GetCoinEntity> value) {
                        view.onCoinReceived(value, index);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ToastHelper.showNoNetworkToast(AppApplication.getContext());
                    }

                });
    }

    /**
     * 加载app列表
     * */
    @Override
    public void loadAppList(Context context) {
        dependency.getCoreExecutor().execute(view, model.fetchAppList())
                .map(response -> {
                    if (response.data == null) {
                        Observable.error(new Throwable());
                    }
                    List<AppManagerResponse.ListBean> list = response.data.list;
                    if (list != null && list.size() != 0) {//有app列表回来
                        //保存的下载id
                        String savedDownloadIds = dependency.getPreferences().getString("KEY_APP_DOWN_IDS", "");
                        // TypeToken keeps the generic List<String> type, which a plain class
                        // literal would erase.
                        Type idsType = new TypeToken<List<String>>(){}.getType();
                        // downloadIds can be null, hence the null check before contains below.
                        List<String> downloadIds = gson.fromJson(savedDownloadIds, idsType);
                        // Walks backwards so that list.remove(i) only shifts entries already
                        // visited.
                        for(int i = list.size() - 1; i >= 0 ; i --){
                            AppManagerResponse.ListBean item = list.get(i);
                            //判断app是否已安装
                            if(PackageUtils.isAppInstalled(AppApplication.getContext(), item.package_name)){ //已安装的
                                if(downloadIds != null && downloadIds.contains(item.id)){ //点击过下载的才可以领取
                                    item.type = 3;// 已安装
                                }else{
                                    list.remove(i);
                                }
                                continue;
                            }
                            //判断apk是否已下载
                            if(isApkDownloaded(item.file_name)){
                                item.type = 2;// 已下载
                                continue;
                            }
                            //判断app下载任务是否在下载中
                            int state = KMDownloadService.getInstance(context).getDownloadStatus(item.download_url, AppConstants.StoragePaths.APK_DIR + "/" + item.file_name + ".apk");
                            if(state == 1 ||
                                    state == 3 ||
                                    state == 6 ||
                                    state == 2){
                                item.type = 1;//下载中
                            }
                        }
                        return response.data;
                    } else {//有app列表回来，但list是null/没有内容
                        // A null or empty list reaches the view untouched.
                        return response.data;
                    }
                })
                .subscribe(new ObserverAdapter<AppManagerResponse>() {
                    @Override
                    public void onValue(AppManagerResponse value) {
                        handleResponse(value);
                    }

                    public void handleResponse(AppManagerResponse value) {
                        view.showAppList(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // List load failures go to the view's onFailure.
                        view.onFailure(e);
                    }

                });
    }

    @Override
    public void saveDownloadIds(List<AppManagerResponse.ListBean> list) {
        // toSortedList orders the ids as Strings, so ["20","100"] is stored as ["100","20"]; an
        // empty input stores [] and errors are dropped.
        Observable.fromIterable(list)
                .filter(item -> item.type == 3 || item.type == 4)
                .map(item -> item.id)
                .toSortedList()
                .subscribe(strings -> dependency.getPreferences().putString("KEY_APP_DOWN_IDS", gson.toJson(strings)), error -> {});
    }


    @Override
    public String getApkPath(String fileName) {
        return AppConstants.StoragePaths.APK_DIR + "/" + fileName + ".apk";
    }

    public boolean isApkDownloaded(String fileName){
        File file = new File(getApkPath(fileName));
        return file.exists();
    }
}
