/*
 * Shows a list of apps the user can download, install and open, then claim a coin reward for. Each
 * row's progress through these steps is stored as a type value on the row itself. The presenter
 * loads the rows into the adapter, and beans holds the same list so that download callbacks and a
 * package-added broadcast can update rows in place by position. A tap moves a row forward by its
 * type: download starts a task in the download manager, progress callbacks mark the row in
 * progress, completion marks it installable, the system broadcast marks it installed, launching
 * marks it rewardable after a second, and a successful reward call marks the coin received. On
 * destroy the receiver and download listener are removed and the presenter gets the current rows
 * to save.
 */
package com.qm.game.taskcenter.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.km.ui.adapter.BaseQuickAdapter;
import com.km.ui.utils.DensityUtils;
import com.km.ui.widget.DividerDecoration;
import com.km.util.app.AppUtils;
import com.km.util.download.task.DownloadTask;
import com.km.util.download.core.DownloadListener;
import com.km.util.download.core.DownloadManager;
import com.km.util.download.service.KMDownloadService;
import com.km.util.network.NetworkUtils;
import com.qm.game.R;
import com.qm.game.app.AppConstants;
import com.qm.game.app.base.BaseMvpActivity;
import com.qm.game.app.base.FragmentConfig;
import com.qm.game.event.LoginSuccessEvent;
import com.qm.game.entity.BaseEntity;
import com.qm.game.login.entity.UserEntity;
import com.qm.game.login.helper.UserHelper;
import com.qm.game.main.dialog.GetCoinDialog;
import com.qm.game.main.entity.GetCoinEntity;
import com.qm.game.sign.ToastHelper;
import com.qm.game.taskcenter.TaskCenterContract;
import com.qm.game.taskcenter.entity.AppManagerResponse;
import com.qm.game.taskcenter.view.appmanager.AppManagerAdapter;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Receives download manager callbacks, so each download handler checks the task's save path before
 * touching a row.
 */
public class AppListDownloadActivity extends BaseMvpActivity<TaskCenterContract.AppListDownPresenting> implements DownloadListener, TaskCenterContract.AppListDownView {

    @BindView(R.id.classify_rv)
    RecyclerView classifyRv;

    private AppManagerAdapter adapter;
    private DownloadManager downloadManager;
    private BroadcastReceiver packageReceiver;
    /**
     * These values are the row states kept in ListBean.type. Rows move from 0 through 4 in order,
     * and a failure or a missing file sends a row back to TYPE_DOWNLOAD or TYPE_INSTALL.
     */
    public static final int TYPE_DOWNLOAD = 0;          //下载
    public static final int TYPE_PROGRESS = 1;          //下载中
    public static final int TYPE_INSTALL = 2;           //安装
    public static final int TYPE_INSTALLED = 3;         //已安装
    public static final int TYPE_REWARD = 4;            //奖励

    private TextView depictTv;//说明
    /**
     * Once showAppList has run, this is the same list object as the adapter's data, so changing a
     * row here changes what the adapter draws. It is null before that, which the broadcast
     * receiver checks.
     */
    private List<AppManagerResponse.ListBean> beans;
    private View headView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Marks a row installed when the system reports a newly added package. Only the first row
        // whose package name matches and which is still in TYPE_INSTALL changes, so rows that are
        // already installed or rewarded are left alone.
        packageReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction() != null && intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED)) {
                    if (intent.getData() != null) {
                        // For a URI such as package:com.example.app, the scheme-specific part is
                        // the bare package name.
                        String packageName = intent.getData().getSchemeSpecificPart();
                        if (beans != null && !TextUtils.isEmpty(packageName)) {
                            for (int i = 0; i < beans.size(); i++) {
                                if (beans.get(i).package_name.equals(packageName) && beans.get(i).type == TYPE_INSTALL) {
                                    beans.get(i).type = TYPE_INSTALLED;
                                    adapter.refreshItem(i);
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        // Package broadcasts carry a package: URI, so the filter would not match them without this
        // data scheme.
        intentFilter.addDataScheme("package");
        registerReceiver(packageReceiver, intentFilter);
    }

    @Nullable
    @Override
    public FragmentConfig createConfig() {
        return FragmentConfig.forTitle("应用下载");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_list_down_activity;
    }

    @Override
    protected void initViews() {
        // This registration is paired with removeListener in onDestroy; without that removal the
        // manager would keep calling into a destroyed screen.
        downloadManager = KMDownloadService.getManager(this);
        downloadManager.addListener(AppListDownloadActivity.this);

        headView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.taskcenter_app_head_item, null);
        // The header is attached only when showAppList receives a declare list, but its text view
        // is looked up now so that later reloads can reuse it.
        depictTv = headView.findViewById(R.id.app_task_depict_tv);

        classifyRv.setLayoutManager(new LinearLayoutManager(this));
        classifyRv.addItemDecoration(new DividerDecoration(this, 1, 1));
        // Turning off change animations stops the cross-fade each time refreshItem redraws a row,
        // which would otherwise flicker on every progress update.
        SimpleItemAnimator simpleItemAnimator = (SimpleItemAnimator) classifyRv.getItemAnimator();
        simpleItemAnimator.setSupportsChangeAnimations(false);
        adapter = new AppManagerAdapter();
        // With use-empty turned on, the text view built below is shown in place of rows when the
        // loaded list is empty.
        adapter.setUseEmpty(true);
        TextView emptyView = new TextView(this);
        emptyView.setText(getString(R.string.taskcenter_app_manager_empty));
        emptyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        emptyView.setTextColor(ContextCompat.getColor(this, R.color.color_999999));
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        emptyView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        emptyView.setPadding(0, DensityUtils.dp2px(this, 24), 0, 0);
        adapter.setEmptyView(emptyView);
        classifyRv.setAdapter(adapter);
        setItemClickListener();
    }

    private void setItemClickListener() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter parameter shadows the field. The handler branches only on bean.type,
                // and TYPE_PROGRESS has no branch, so a tap on a downloading row does nothing.
                AppManagerResponse.ListBean bean = (AppManagerResponse.ListBean) adapter.getData().get(position);
                if (bean.type == TYPE_INSTALL) {// 安装
                    install(position, bean);
                } else if (bean.type == TYPE_INSTALLED) {// 已安装
                    // The installed state comes from the broadcast, but the app may have been
                    // removed since. In that case the row drops back to TYPE_INSTALL, and install
                    // either installs the saved APK again or downloads it anew.
                    if (AppUtils.isAppInstalled(AppListDownloadActivity.this, bean.package_name)) {
                        // If the launch fails, the failure is ignored and the row still moves to
                        // TYPE_REWARD a second later.
                        try {
                            AppUtils.launchApp(AppListDownloadActivity.this, bean.package_name);
                        } catch (Exception e) {
                        }
                        // This Handler runs on the main thread, so the delayed state change
                        // happens on the UI thread. The position is captured now and used
                        // unchanged after the delay.
                        new Handler().postDelayed(() -> {
                            bean.type = TYPE_REWARD;
                            AppListDownloadActivity.this.adapter.refreshItem(position);
                        }, 1000);
                    } else {
                        bean.type = TYPE_INSTALL;
                        install(position, bean);
                    }
                } else if (bean.type == TYPE_REWARD) { // 领取奖励
                    // The presenter reports back through onCoinReceived with this same position,
                    // which is how the right row gets marked.
                    presenter.receiveDownloadCoin(bean, position);
                } else if (bean.type == TYPE_DOWNLOAD) {//下载
                    download(bean);
                }
            }
        });
    }

    private void install(int position, AppManagerResponse.ListBean bean) {
        // The file name is checked before any path is built from it, so a name that resolves
        // outside the APK directory shows the error toast instead of installing.
        if (!isInsideApkDir(bean.file_name)) {
            ToastHelper.showToast(AppListDownloadActivity.this, getString(R.string.ad_download_error));
            return;
        }
        // If the APK is missing, the row is reset to TYPE_DOWNLOAD and a new download starts;
        // progress callbacks then move it to TYPE_PROGRESS.
        String path = presenter.getApkPath(bean.file_name);
        File file = new File(path);
        if (file.exists()) {
            AppUtils.installApk(AppListDownloadActivity.this, path);
        } else {
            bean.type = TYPE_DOWNLOAD;
            download(bean);
        }
    }

    private void download(AppManagerResponse.ListBean bean) {
        if (!isInsideApkDir(bean.file_name)) {
            ToastHelper.showToast(AppListDownloadActivity.this, getString(R.string.ad_download_error));
            return;
        }
        //先判断网络是否没有网
        if (!NetworkUtils.isNetworkAvailable(AppListDownloadActivity.this)) {
            ToastHelper.showToast(AppListDownloadActivity.this, getString(R.string.ad_download_error));
        } else {
            // The file is saved as file_name plus .apk inside APK_DIR. This is the same file
            // isInsideApkDir checked, and it sits in the directory that isMatchingUrl expects
            // callback save paths to start with.
            downloadManager.download(bean.download_url, bean.file_name + ".apk", AppConstants.StoragePaths.APK_DIR);
        }
    }

    @Override
    public void onFailure(Throwable throwable) {
        super.onFailure(throwable);
        // Sets load status 5 after the base class has handled the error, as opposed to status 2,
        // which showAppList sets.
        notifyLoadStatus(5);
    }

    @Override
    protected void initData() {
        // onCoinReceived also calls this to reload after a rejected reward, and showAppList then
        // replaces the rows.
        presenter.loadAppList(this);
    }

    @Override
    public void showAppList(AppManagerResponse response) {
        notifyLoadStatus(2);
        // setNewData replaces every row, so any in-memory progress or type is lost unless the
        // reloaded data carries it.
        adapter.setNewData(response.list);
        // beans is read again after setNewData so that it points at the list the adapter now
        // holds.
        beans = adapter.getData();
        if (response.declare != null) {
            // Reloads pass through here again, and this check stops a second copy of the header
            // from being added.
            if (!adapter.hasHeaderView()) {
                adapter.addHeaderView(headView);
            }
            StringBuilder depict = new StringBuilder();
            // Joins the declare lines with CRLF and adds no trailing break; for ["a", "b"] the
            // text is "a\r\nb".
            for (int i = 0; i < response.declare.size(); i++) {
                depict.append(response.declare.get(i));
                if (i < response.declare.size() - 1)
                    depict.append("\r\n");
            }
            depictTv.setText(depict);
        }
    }

    @Override
    public void onCoinReceived(BaseEntity<GetCoinEntity> entity, int rewardPos) {
        GetCoinEntity getCoinEntity = entity.data;
        if (getCoinEntity == null) {
            ToastHelper.showToast(this, entity.message);
        } else if (!"200".equals(entity.code)) {
            ToastHelper.showToast(this, entity.message);
            // The rows are handed to the presenter before initData reloads and replaces them.
            presenter.saveDownloadIds(adapter.getData());
            initData();//刷新
        } else {
            GetCoinDialog getCoinDialog = new GetCoinDialog(this);
            getCoinDialog.show();
            getCoinDialog.setCoinInfo(getCoinEntity.add_coin, getCoinEntity.left_coin, getCoinEntity.left_money);
            adapter.markCoinReceived(rewardPos);
            // 是否登录
            if (UserHelper.INSTANCE.checkLogin()) {
                // The new coin and money totals are written into the cached user and broadcast as
                // a LoginSuccessEvent, but only when a user is logged in.
                UserEntity userEntity = UserHelper.INSTANCE.getUser();
                userEntity.setLeft_coin(getCoinEntity.left_coin);
                userEntity.setLeft_money(getCoinEntity.left_money);
                EventBus.getDefault().post(new LoginSuccessEvent(2, userEntity));
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The field is set in onCreate, so this check covers reaching onDestroy without it.
        if (packageReceiver != null) {
            unregisterReceiver(packageReceiver);
        }
        downloadManager.removeListener(this);
        // This reads adapter.getData(), so the adapter must already exist; the rows are saved as
        // they stand when the screen closes.
        presenter.saveDownloadIds(adapter.getData());
    }

    @Override
    public void onDownloadWaiting(DownloadTask task) {
        updateProgress(task);
    }

    @Override
    public void onDownloadStarted(DownloadTask task) {
        updateProgress(task);
    }

    @Override
    public void onDownloadPaused(DownloadTask task) {
        updateProgress(task);
    }

    /**
     * Only tasks saved under APK_DIR are handled. The row is then found by URL, and a URL that
     * matches no row gives -1 and is skipped.
     */
    @Override
    public void onDownloadComplete(DownloadTask task) {
        //状态改变
        if (isMatchingUrl(task.savePath)) {
            if (null != adapter) {
                int position = findPositionByUrl(task.getUrl());
                // The position >= 0 test comes first, so beans.size() is read only when a row
                // matched.
                if (position >= 0 && position < beans.size()) {
                    final AppManagerResponse.ListBean data = beans.get(position);
                    // Progress is reset to 0 so that a later download starts its bar from empty.
                    data.progress = 0;
                    data.type = TYPE_INSTALL;
                    adapter.refreshItem(position );
                }
            }
        }
    }


    @Override
    public void onDownloadFailed(DownloadTask task) {
        if (isMatchingUrl(task.savePath)) {
            if (null != adapter) {
                int position = findPositionByUrl(task.getUrl());
                if (position >= 0 && position < beans.size()) {
                    final AppManagerResponse.ListBean data = beans.get(position);
                    data.progress = 0;
                    data.type = TYPE_DOWNLOAD;
                    ToastHelper.showToast(this, getString(R.string.ad_download_error));
                    adapter.refreshItem(position );
                    // The row goes back to TYPE_DOWNLOAD so the next tap calls download again, and
                    // the failed task is cancelled by its URL.
                    downloadManager.cancel(task.getUrl());
                }
            }
        }

    }


    /**
     * Cancel and remove callbacks leave rows unchanged, so a row in TYPE_PROGRESS keeps its last
     * percentage.
     */
    @Override
    public void onDownloadCancelled(DownloadTask task) {

    }

    @Override
    public void onDownloadRemoved(DownloadTask task) {

    }

    private void updateProgress(DownloadTask task) {
        if (isMatchingUrl(task.savePath)) {
            if (null != adapter) {
                int position = findPositionByUrl(task.getUrl());
                if (position >= 0 && position < beans.size()) {
                    // Computes the percentage of bytes done, truncated toward zero; 512 of 2048
                    // bytes gives 25.
                    int progress = (int) (task.getDownloadedSize() * 100.0 / task.getTotalSize());
                    beans.get(position).progress = progress;
                    beans.get(position).type = TYPE_PROGRESS;
                    adapter.refreshItem(position );
                }
            }
        }
    }

    /**
     * Returns the first row whose download_url equals url, or -1 if none does. Because equals is
     * called on url, url must not be null.
     */
    private int findPositionByUrl(String url) {
        int position = -1;
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (url.equals(adapter.getData().get(i).download_url)) {
                position = i;
                break;
            }
        }
        return position;
    }

    /**
     * Resolves both the directory and the target .apk to canonical paths, so ".." parts and links
     * are followed before the prefix test. "game" gives APK_DIR/game.apk and passes, while
     * "../game" resolves into APK_DIR's parent and fails. The trailing separator stops a sibling
     * directory such as APK_DIR followed by "x" from matching. Any IOException counts as outside.
     */
    private static boolean isInsideApkDir(String fileName) {
        try {
            File base = new File(AppConstants.StoragePaths.APK_DIR).getCanonicalFile();
            File target = new File(base, fileName + ".apk").getCanonicalFile();
            return target.getPath().startsWith(base.getPath() + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    // Only tasks saved under the APK directory belong to this screen
    private boolean isMatchingUrl(String savePath) {
        // Empty or null paths are rejected first. The prefix is then compared as raw text, with no
        // canonical resolution.
        if (TextUtils.isEmpty(savePath)) return false;
        return savePath.startsWith(AppConstants.StoragePaths.APK_DIR);
    }
}
