/*
 * A dialog that shows a coin award and offers more coins through a reward video. initViews reads
 * the primary and secondary ad lists from AdCache: the primary list feeds the video button, and
 * the secondary list feeds a LooperAdPloy banner in getCoinAd. Tapping the button starts a
 * RewardVideoAdPloy. When its listener reports a skip, requestGetCoin calls addCoin and, on a
 * "200" reply, opens a fresh GetCoinDialog with the new balance and posts a LoginSuccessEvent.
 * dismiss also destroys the banner ploy.
 */
package com.qm.game.main.dialog;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.km.ui.imageview.KMImageView;
import com.qm.game.R;
import com.qm.game.ad.AdCache;
import com.qm.game.ad.AdError2;
import com.qm.game.ad.AdListenerAdapter;
import com.qm.game.ad.model.entity.AdData;
import com.qm.game.ad.ploy.LooperAdPloy;
import com.qm.game.ad.ploy.RewardVideoAdPloy;
import com.qm.game.app.ActivityNavigator;
import com.qm.game.app.AppApplication;
import com.qm.game.app.AppApplicationLike;
import com.qm.game.app.base.BaseDialog;
import com.qm.game.app.net.BaseHost;
import com.qm.game.app.net.KtParams;
import com.qm.game.event.LoginSuccessEvent;
import com.qm.game.login.entity.UserEntity;
import com.qm.game.login.helper.UserHelper;
import com.qm.game.main.entity.GetCoinEntity;
import com.qm.game.main.network.GameApi;
import com.qm.game.sign.AppHelper;
import com.qm.game.sign.LoadingDialogHelper;
import com.qm.game.sign.ToastHelper;
import com.qm.game.sign.ToastMessages;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class GetCoinDialog extends BaseDialog {

    @BindView(R.id.get_coin_video_tv)
    TextView getCoinVideoTv;
    @BindView(R.id.get_coin_coin_tv)
    TextView getCoinCoinTv;
    @BindView(R.id.get_coin_ad)
    FrameLayout getCoinAd;
    @BindView(R.id.get_coin_add_tv)
    TextView get_coin_add_tv;
    @BindView(R.id.get_coin_video_ll)
    FrameLayout get_coin_video_ll;
    @BindView(R.id.get_coin_close_iv)
    ImageView get_coin_close_iv;
    @BindView(R.id.get_coin_title_tv)
    TextView get_coin_title_tv;
    @BindView(R.id.get_coin_pro)
    ProgressBar get_coin_pro;
    @BindView(R.id.get_coin_ad_tv)
    KMImageView kmImageView;

    /**
     * Built only when the secondary list is non-empty and otherwise stays null, which is why
     * dismiss checks it.
     */
    private LooperAdPloy looperAdPloy;

    /**
     * Each requestGetCoin call overwrites this with its new subscription.
     */
    private Disposable coinRequest;

    /**
     * Read once in initViews. Null or empty hides the whole video row.
     */
    private List<AdData> coinVideoAds;
    /**
     * Read once in initViews. Only a non-empty list creates the banner.
     */
    private List<AdData> bannerAds;

    public GetCoinDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.qm_dialog_get_coin;
    }

    @Override
    protected void initViews() {

        coinVideoAds = AdCache.getInstance().getAdsPrimary();
        bannerAds = AdCache.getInstance().getAdsSecondary();

        // While a video loads, the button is hidden and the progress bar shown. onAdFinished swaps
        // them back.
        getCoinVideoTv.setOnClickListener(v -> {
            //防止快速重复点击
            if (!AppHelper.isFastClick()) {
                getCoinVideoTv.setVisibility(View.INVISIBLE);
                get_coin_pro.setVisibility(View.VISIBLE);
                loadRewardVideo(coinVideoAds);
            }
        });

        // With the row GONE, the video button above cannot be tapped.
        if (coinVideoAds == null || coinVideoAds.size() <= 0) {
            get_coin_video_ll.setVisibility(View.GONE);
        }

        if (bannerAds != null && bannerAds.size() > 0) {
            //横幅广告
            looperAdPloy = new LooperAdPloy(activity);
            // Lifecycle awareness is switched off here, and dismiss calls onDestroy on the ploy
            // explicitly.
            looperAdPloy.setLifecycleAware(false);
            looperAdPloy.setAds(bannerAds);
            looperAdPloy.setContainer(getCoinAd);
            looperAdPloy.register();
        }

        // Dismisses first, then shows a close toast from a string resource.
        get_coin_close_iv.setOnClickListener(v -> {
            dismiss();
            ToastMessages.showToast(R.string.tj_Earning_close);
        });

        // Opens the appweb/wheel page under BaseHost's base address and then dismisses this
        // dialog.
        kmImageView.setOnClickListener(v -> {
            ActivityNavigator.toDefaultWeb(activity, BaseHost.get() + "appweb/wheel");
            dismiss();
        });
    }

    public void setTitle(String title) {
        get_coin_title_tv.setText(title);
    }

    /**
     * Used on the dialog opened after a reward: hiding the video row stops another video being
     * started from it, and the title is replaced with a fixed string.
     */
    public void showVideoReward() {
        get_coin_video_ll.setVisibility(View.GONE);
        String title = "视频奖励";
        get_coin_title_tv.setText(title);
    }

    /**
     * leftCoin and leftMoney are joined into HTML that Html.fromHtml renders. For example,
     * leftCoin "1200" and leftMoney "0.12" give "我的金币：1200≈0.12元" with "0.12元" in color #ffb028.
     */
    public void setCoinInfo(String addCoin, String leftCoin, String leftMoney) {
        get_coin_add_tv.setText(addCoin);
        String coin = "我的金币：" + leftCoin + "≈" + "<font color=\"#ffb028\">" + leftMoney + "元</font>";
        getCoinCoinTv.setText(Html.fromHtml(coin));
    }

    /**
     * Works whether or not a banner was built, since the null check skips onDestroy when none
     * exists.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (looperAdPloy != null) {
            looperAdPloy.onDestroy();
        }
    }

    /**
     * Width is four fifths of the screen. A 1080-pixel display gives 4*1080/5 = 864. Multiplying
     * before dividing keeps integer division from losing more.
     */
    @Override
    protected WindowManager.LayoutParams adjustLayoutParams(WindowManager.LayoutParams params) {
        //宽度
        final DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        params.width = 4 * (dm.widthPixels) / 5;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        return params;
    }

    /**
     * Created with the looper of the thread that constructs the dialog. The ad callbacks post view
     * changes through it.
     */
    private Handler handler = new Handler();

    /**
     * Each call builds a new RewardVideoAdPloy for the given list, attaches the listener and
     * registers it. Only the listener's closures keep a reference to the ploy.
     */
    public void loadRewardVideo(List<AdData> list) {
        RewardVideoAdPloy rewardVideoAdPloy = new RewardVideoAdPloy(activity);
        rewardVideoAdPloy.setAds(list);
        rewardVideoAdPloy.setListener(new AdListenerAdapter() {
            @Override
            public void onAdFinished(String adId, AdError2 error) {
                super.onAdFinished(adId, error);
                // The check skips view changes once the views are unbound or the dialog no longer
                // shows, but the failure toast appears either way.
                handler.post(() -> {
                    //广告加载失败
                    if (getCoinVideoTv != null && isShowing()) {
                        getCoinVideoTv.setVisibility(View.VISIBLE);
                        get_coin_pro.setVisibility(View.INVISIBLE);
                    }
                    ToastHelper.showToast(AppApplication.getContext(), "视频加载失败，请稍后再试");
                });
            }

            @Override
            public void onAdRewarded(String adId) {
                super.onAdRewarded(adId);
                //记录激励视频播放状态
                AppApplicationLike.mApplicationComponent.preferences().putString("KEY_REWARD_VIDEO_PLAY_STATUS", "1");
            }

            @Override
            public void onAdClosed(String adId) {
                super.onAdClosed(adId);
            }

            @Override
            public void onAdStarted(String adId) {
                super.onAdStarted(adId);
                // onStop on the ploy is posted through handler rather than called inside the
                // callback.
                handler.post(() -> {
                    rewardVideoAdPloy.onStop();
                });
            }

            // A skip triggers the coin request. This dialog dismisses at once, and the request's
            // result opens a new dialog.
            @Override
            public void onAdSkip(String adId) {
                super.onAdSkip(adId);
                requestGetCoin();
                dismiss();
            }
        });
        rewardVideoAdPloy.register();
    }

    /**
     * Shows a loading dialog unless one is already up, then calls addCoin with coin_type "4" on
     * the io scheduler and handles the reply on the main thread. doAfterTerminate hides the
     * loading on both success and error.
     */
    public void requestGetCoin() {
        if (!LoadingDialogHelper.isLoadingShown()) {
            LoadingDialogHelper.showLoading(activity, "");
        }
        KtParams ktParams = new KtParams().addParam("coin_type", "4").build();
        // The subscription is kept in coinRequest. An error is told to the user in a toast.
        coinRequest = AppApplicationLike.
                mApplicationComponent
                .dataRepository()
                .getService(GameApi.class)
                .addCoin(ktParams)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doAfterTerminate(LoadingDialogHelper::hideLoading)
                .subscribe(entity -> {
                    // The reply may arrive after the host activity starts finishing, in which case
                    // nothing new is shown.
                    if (activity.isFinishing() || activity.isDestroyed()) {
                        return;
                    }
                    // Only code "200" with non-null data is acted on. Any other reply is dropped
                    // with no message.
                    if (entity.data != null && "200".equals(entity.code)) {
                        GetCoinEntity data = entity.data;
                        // A new dialog is needed because this one was dismissed in onAdSkip.
                        // show() runs before the setters that fill its views.
                        GetCoinDialog getCoinDialog = new GetCoinDialog(activity);
                        getCoinDialog.show();
                        getCoinDialog.showVideoReward();
                        getCoinDialog.setCoinInfo(data.add_coin, data.left_coin, data.left_money);
                        // For a logged-in user, the cached UserEntity takes the new balances, and
                        // a LoginSuccessEvent of type 2 carrying it goes to EventBus subscribers.
                        if (UserHelper.INSTANCE.checkLogin()) {
                            UserEntity userEntity = UserHelper.INSTANCE.getUser();
                            userEntity.setLeft_coin(data.left_coin);
                            userEntity.setLeft_money(data.left_money);
                            org.greenrobot.eventbus.EventBus.getDefault().post(
                                    new LoginSuccessEvent(2, userEntity)
                            );
                        }
                    }
                }, throwable -> ToastHelper.showToast(AppApplication.getContext(),
                        AppApplication.getContext().getString(R.string.net_connect_error_retry)));

    }
}
