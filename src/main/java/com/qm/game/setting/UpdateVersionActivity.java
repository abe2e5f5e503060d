/*
 * Shows an update prompt as a dialog-styled activity and then either installs an APK already on
 * disk or starts downloading it. The version text, update log, force flag, file name and download
 * URL all come from the launching intent. initData reads the display values and the flag, and
 * clickSubmit reads the file name and URL. In force mode (flag 1) the cancel button and its
 * divider are hidden and the back key is swallowed. Any other flag value, including the -1 used
 * when the extra is missing, behaves as a normal update. The download task is fetched in onResume,
 * before any click can reach clickSubmit.
 */
package com.qm.game.setting;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.km.util.app.ApkInstaller;
import com.km.util.download.task.DownloadTask;
import com.km.util.download.service.KMDownloadService;
import com.km.util.network.NetworkUtils;
import com.qm.game.R;
import com.qm.game.app.AppConstants;
import com.qm.game.app.base.BaseActivity;
import com.qm.game.app.base.FragmentConfig;
import com.qm.game.sign.ToastHelper;

import java.io.File;
import java.io.IOException;

public class UpdateVersionActivity extends BaseActivity {

    public static final int NORMAL_UPDATE = 0;// 非强制更新
    public static final int FORCE_UPDATE = 1;// 强制更新
    @BindView(R.id.tv_version_update_log)
    TextView mTVUpdateLog;
    @BindView(R.id.tv_version_update_code)
    TextView mTVVersionCode;
    @BindView(R.id.ib_version_update_del)
    ImageButton mIBDel;
    @BindView(R.id.btn_version_update_cancel)
    TextView mBtnCancel;
    @BindView(R.id.common_ui_dialog_vertical_line)
    View common_ui_dialog_vertical_line;
    @BindView(R.id.btn_version_update_submit)
    TextView mBtnSubmit;
    /**
     * Compared only against FORCE_UPDATE, so 0, -1 or any other value all mean a normal update.
     */
    private int forceUpdate;
    /**
     * Fetched once in onResume and reused afterwards; clickSubmit dereferences it without a null
     * check and relies on onResume having run first.
     */
    private DownloadTask downloadTask;

    /**
     * @method exitCancle
     * @description 关闭页面，系统回退按钮点击时触发。
     */
    public void exitCancle(View v) {
        // The View argument is ignored; onKeyDown passes a throwaway view only to satisfy the
        // signature.
        finish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // A touch outside the dialog window does not finish the activity, so a forced update can't
        // be dismissed by tapping outside it.
        setFinishOnTouchOutside(false);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The guard keeps the same task across repeated resumes instead of fetching a new one each
        // time.
        if (downloadTask == null) {
            downloadTask = KMDownloadService.getDownloadTask(this);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true consumes back in force mode. In a normal update exitCancle finishes
            // the activity, and the event still falls through to super.
            if (forceUpdate == FORCE_UPDATE) {
                return true;
            } else
                exitCancle(new View(this));
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public FragmentConfig createConfig() {
        // The activity gets an empty title, no title bar, no automatic load and no caching.
        return FragmentConfig.forTitle("")
                .setAutoLoad(false)
                .setCacheable(false)
                .setShowTitleBar(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.qm_activity_setting_update;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            // If the extra is missing the text ends in "Vnull", because string concatenation turns
            // null into "null".
            mTVVersionCode.setText("发现版本：V" + intent.getStringExtra("user_version"));
            mTVUpdateLog.setText(intent.getStringExtra("updatelog"));
            forceUpdate = intent.getIntExtra("force_update_flag", -1);
            // The else branch does not touch the divider, so in normal mode it keeps its layout
            // visibility.
            if (forceUpdate == FORCE_UPDATE) {
                mBtnCancel.setVisibility(View.GONE);
                common_ui_dialog_vertical_line.setVisibility(View.GONE);
            } else {
                mBtnCancel.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R.id.btn_version_update_submit)
    public void clickSubmit(View view) {
        // Without a connection nothing is installed, even when the APK already exists on disk;
        // only a toast appears.
        if (NetworkUtils.isConnected(this)) {
            String apkName = getIntent().getStringExtra("filename");
            String apkDirPath = AppConstants.StoragePaths.SD_ROOT + "/Android/data/com.qm.game/apk";
            // A missing "filename" extra produces a path ending in "/null".
            String apkFilePath = apkDirPath + "/" + apkName;
            File file = new File(apkFilePath);
            // Names that resolve outside apkDirPath are rejected and the click silently does
            // nothing. For example, "../x.apk" canonicalises to .../com.qm.game/x.apk, which lacks
            // the ".../apk/" prefix.
            if (!isInsideDir(file, apkDirPath)) {
                return;
            }
            // A file already at the path goes straight to the installer. Otherwise the download
            // starts with a notification, so progress stays visible after the activity closes.
            if (file.exists()) {
                //安装应用
                ApkInstaller.install(this, apkFilePath);
            } else {
                //下载APP
                downloadTask.setShowNotification(true);
                downloadTask.start(getIntent().getStringExtra("downurl"), apkName, apkDirPath);
                // A normal update closes the prompt while the task keeps downloading. A forced
                // update keeps the dialog open and relabels the submit button as downloading.
                if (forceUpdate != FORCE_UPDATE) {
                    finish();
                }
                mBtnSubmit.setText(getString(R.string.ad_downloading));
            }
        } else {
            ToastHelper.showToast(this, getString(R.string.net_connect_error_retry));
        }
    }

    /**
     * Canonical paths resolve ".." segments and symlinks before comparison. Appending the
     * separator means neither the directory itself nor a sibling such as "apk2" counts as inside.
     * An IOException while resolving counts as outside.
     */
    private static boolean isInsideDir(File file, String dirPath) {
        try {
            String dir = new File(dirPath).getCanonicalPath();
            return file.getCanonicalPath().startsWith(dir + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    @OnClick(R.id.btn_version_update_cancel)
    public void clickCancel(View view) {
        finish();
    }

    /**
     * The close icon still finishes the activity in force mode, because initData hides only the
     * cancel button.
     */
    @OnClick(R.id.ib_version_update_del)
    public void clickDel(View view) {
        finish();
    }
}
