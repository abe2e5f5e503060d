/*
 * Splash screen that gates entry to the main screen on storage and phone-state permissions and an
 * optional ad. Once every permission is held, the presenter is asked for an ad. It answers with
 * showAd, which hands the ad to OrdinaryAdPloy with this activity as listener, or with onAdFailed,
 * which opens the main screen and finishes this one. Finished ads also go straight to onAdFailed.
 * Skips go through tryEnterApp, which uses the resumed flag to put off entry until the activity is
 * back in the foreground.
 */
package com.qm.game.splash.view;

import android.Manifest;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.km.ui.utils.StatusBarUtil;
import com.km.ui.imageview.KMImageView;
import com.km.util.permission.DialogUtils;
import com.km.util.permission.PermissionUtils;
import com.qm.game.R;
import com.qm.game.ad.AdError2;
import com.qm.game.ad.AdListener;
import com.qm.game.ad.model.entity.AdData;
import com.qm.game.ad.ploy.OrdinaryAdPloy;
import com.qm.game.app.ActivityNavigator;
import com.qm.game.app.base.BaseMvpActivity;
import com.qm.game.app.base.FragmentConfig;
import com.qm.game.login.helper.UserHelper;
import com.qm.game.splash.SplashContract;

import java.util.List;

/**
 * 开屏页，只是用于接入广告
 */
public class SplashActivity extends BaseMvpActivity<SplashContract.Presenter> implements AdListener, SplashContract.View {

    @BindView(R.id.splash_container_fl)
    FrameLayout splashContainerFl;
    @BindView(R.id.splash_ad_iv)
    KMImageView splashAdIv;
    @BindView(R.id.splash_ad_pass)
    TextView splashAdPass;
    @BindView(R.id.splash_ad_rl)
    RelativeLayout splashAdRl;
    @BindView(R.id.splash_bottom_lay)
    RelativeLayout splashBottomLay;

    @BindView(R.id.splash_bg)
    ImageView splashBg;
    // set on each resume, cleared on pause
    private boolean resumed = false;

    @Override
    @Nullable
    public FragmentConfig createConfig() {
        return new FragmentConfig.ConfigBuilder()
                .setLoadOnViewCreated(true)
                .build();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslucent(this);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.qm_splash_activity;
    }

    @Override
    protected void initViews() {
        UserHelper.INSTANCE.applyUserInfo();
    }

    @Override
    protected void initData() {
        // Loading starts with the permission check; no ad is requested until all permissions in
        // the array are granted.
        checkPermissions();
    }

    /**
     * The same array drives the check, the system request and the denied-permission text shown in
     * the dialog.
     */
    private final String[] permissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE
    };

    /**
     * Kept as a field so the dialog's button can repeat the request with the same callbacks; it is
     * assigned only when a request is actually made.
     */
    private PermissionUtils.PermissionCallback permissionListener;

    private void checkPermissions() {
        if (hasAllPermissions()) {
            requestAd();
        } else {
            // A grant requests the ad. A plain denial shows a dialog that asks again, and
            // never-ask-again shows one that leads to system settings.
            permissionListener = new PermissionUtils.PermissionCallback() {
                @Override
                public void onGranted(List<String> grantedPermissions) {
                    requestAd();
                }

                @Override
                public void onDenied(List<String> deniedPermissions) {
                    showPermissionDialog(false);
                }

                @Override
                public void onNeverAskAgain(List<String> deniedPermissions) {
                    showPermissionDialog(true);
                }
            };
            PermissionUtils.requestPermissions(permissionListener, context, permissions);
        }
    }


    public void showPermissionDialog(boolean isNeverAsk) {
        // && binds tighter than ||, so isDestroyed is only called on API 17 and above; a finishing
        // or destroyed activity gets no dialog.
        if (isFinishing() || Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && isDestroyed()) {
            return;
        }
        String text = PermissionUtils.getDeniedPermissions(context, permissions);
        // The two configs differ only in the button label: the settings string for
        // never-ask-again, OK otherwise.
        PermissionUtils.PermissionDialogConfig config = isNeverAsk ?
                new PermissionUtils.PermissionDialogConfig(-1, text, getString(R.string.common_setting), false, true) :
                new PermissionUtils.PermissionDialogConfig(-1, text, getString(R.string.common_ok), false, true);

        DialogUtils.Builder builder = new DialogUtils.Builder(context);
        builder.setConfig(config)
                .setPositiveListener(() -> {
                    // Never-ask-again cannot be prompted again, so the button opens app settings.
                    // On return the permissions are rechecked, and the dialog reappears until all
                    // are granted.
                    if (isNeverAsk) {
                        PermissionUtils.openAppSettings(new PermissionUtils.SettingCallback() {
                            @Override
                            public void onResult(int requestCode) {
                                if (!hasAllPermissions()) {
                                    showPermissionDialog(true);
                                } else {
                                    requestAd();
                                }
                            }

                            @Override
                            public void onCancel() {
                            }
                        }, context);
                    } else {
                        // A plain denial repeats the system prompt with the stored callback, which
                        // can lead back to this dialog.
                        PermissionUtils.requestPermissions(permissionListener, context, permissions);
                    }
                })
                .build().show();
    }

    private void requestAd() {
        presenter.loadSplashAd();
    }

    private boolean hasAllPermissions() {
        return PermissionUtils.hasPermissions(context, permissions);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Entry happens here only if tryEnterApp set the flag while paused. The first resume sees
        // false and sets it, and a pause clears it, so a normal return also sees false. A skip
        // during the pause leaves it true, so the app is entered on return.
        if (resumed) {
            tryEnterApp();
        }
        resumed = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
    }

    /**
     * In the foreground a skip enters the app at once; while paused it only sets the flag so the
     * next onResume does the entry.
     */
    private void tryEnterApp() {
        if (resumed) {
            onAdFailed();

        } else {
            resumed = true;
        }
    }


    public void setBottomBackground() {
        splashBottomLay.setBackgroundColor(ContextCompat.getColor(this, R.color.color_white));
    }

    @Override
    public void onAdFailed() {
        gotoMain();
    }

    /**
     * finish runs after the main screen is launched, so back navigation does not return to the
     * splash.
     */
    private void gotoMain() {
        ActivityNavigator.toMain(this);
        finish();
    }

    @Override
    public void showAd(AdData adData) {
        // The ad strategy fills splashAdRl and reports progress through this activity's AdListener
        // methods.
        new OrdinaryAdPloy(this)
                .setContainer(splashAdRl)
                .setCurrentAd(adData)
                .setListener(this)
                .register();
    }

    @Override
    public void onAdSkip(String type) {
        tryEnterApp();
    }

    @Override
    public void onAdStarted(String type) {

    }

    @Override
    public void onCountdownTick(long duration) {

    }

    @Override
    public void onAdReady(String type) {
        splashBg.setVisibility(View.GONE);
        splashBottomLay.setBackgroundColor(Color.parseColor("#ffffff"));
    }

    @Override
    public void onAdShown(String type) {

    }

    @Override
    public void onAdClosed(String type) {

    }

    @Override
    public void onAdFinished(String type, AdError2 error) {
        // A finished ad, with or without an error, leaves the splash the same way as a failed
        // load.
        onAdFailed();
    }

    @Override
    public void onAdRewarded(String type) {

    }
}
