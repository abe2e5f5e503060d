/*
 * Handles ad and reward bridge URIs by host. These cover reward videos fetched by position or
 * supplied inline, coin dialogs that also refresh the cached user balance, new web pages, login
 * and event logging. Every registered host makes handleUri return true even when its JSON payload
 * is missing, so the caller treats the URI as consumed; unknown hosts return false. Reward videos
 * answer the page through JsExecutor with a javascript: call, gated on a rewarded flag kept in
 * preferences.
 */
package com.qm.game.webview.match;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.qm.game.ad.AdError2;
import com.qm.game.ad.AdListenerAdapter;
import com.qm.game.ad.model.response.AdResponse;
import com.qm.game.ad.model.response.ReaderAdResponse;
import com.qm.game.ad.ploy.RewardVideoAdPloy;
import com.qm.game.app.ActivityNavigator;
import com.qm.game.app.AppApplication;
import com.qm.game.app.AppApplicationLike;
import com.qm.game.app.net.KtParams;
import com.qm.game.ad.model.api.AdApi;
import com.qm.game.sign.AppHelper;
import com.qm.game.sign.LoadingDialogHelper;
import com.qm.game.sign.ToastHelper;
import com.qm.game.event.LoginSuccessEvent;
import com.qm.game.login.entity.UserEntity;
import com.qm.game.login.helper.UserHelper;
import com.qm.game.main.dialog.GetCoinDialog;
import com.qm.game.widget.CommonDialog;

import org.greenrobot.eventbus.EventBus;

public class AdUriMatcher extends BaseUriMatcher {

    private JsExecutor jsExecutor;
    /**
     * Bound to the looper of the thread that builds this matcher; the ad callbacks post their
     * spinner and toast work onto it.
     */
    private Handler handler = new Handler();

    public AdUriMatcher(JsExecutor jsExecutor) {
        this.jsExecutor = jsExecutor;
        uriMatcher.addURI("watch_reward_video", null, CODE_REWARD_VIDEO);
        uriMatcher.addURI("watch_video", null, CODE_WATCH_VIDEO);
        uriMatcher.addURI("coin_dialog", null, CODE_COIN_DIALOG);
        uriMatcher.addURI("webview_newweb", null, CODE_WEBVIEW_NEW);
        uriMatcher.addURI("event_statistic", null, CODE_EVENT_STATISTIC);
        uriMatcher.addURI("login", null, CODE_LOGIN);


    }

    @Override
    public boolean handleUri(Context context, String uri) {
        final UriMatchResult result = matchUri(uri);
        switch (result.code) {
            case CODE_REWARD_VIDEO:
                if (result.matcherJson != null) {
                    // Casts context to Activity; callers must pass an Activity for this host and
                    // for coin_dialog.
                    loadRewardVideo((Activity) context, result.matcherJson);
                }
                return true;
            case CODE_WEBVIEW_NEW:
                if (result.matcherJson != null) {
                    openWebUrl(context, result.matcherJson.url);
                }
                return true;
            case CODE_COIN_DIALOG:
                if (result.matcherJson != null) {
                    showCoinDialog((Activity) context, result.matcherJson);
                    // The balance update runs only for a logged-in user, and the event carries 2
                    // and the modified user entity to subscribers.
                    if (UserHelper.INSTANCE.checkLogin()) {
                        UserEntity entity = UserHelper.INSTANCE.getUser();
                        entity.setLeft_coin(result.matcherJson.left_coin);
                        entity.setLeft_money(result.matcherJson.left_money);
                        EventBus.getDefault().post(new LoginSuccessEvent(2, entity));
                    }

                }
                return true;
            case CODE_LOGIN:
                ActivityNavigator.toLogin(context);
                return true;
            case CODE_WATCH_VIDEO:
                // Nothing plays until the user picks the right button; the left button's handler
                // does nothing.
                new CommonDialog(context)
                        .setTitle("友情提示")
                        .setContent("小视频时长约15-30秒，建议在Wi-Fi环境下观看，需看完才能获得奖励哦！")
                        .setLeftText("放弃奖励")
                        .setRightText("看小视频")
                        .setOnDialogClickListener(new CommonDialog.OnDialogClickListener() {
                            @Override
                            public void onLeftClick() {

                            }

                            @Override
                            public void onRightClick() {
                                // This host parses the raw payload webUrl as a ReaderAdResponse
                                // instead of using matcherJson, and a null result or one without
                                // data ends quietly.
                                ReaderAdResponse response = gson.fromJson(result.webUrl, ReaderAdResponse.class);
                                if (response == null || response.getData() == null) {
                                    return;
                                }
                                showRewardVideo((Activity) context, response.getData(), response.getData().call_back);
                            }
                        }).showDialog();
                return true;
            case CODE_EVENT_STATISTIC:
                if (result.matcherJson != null) {
                    handleSegments( context, result.matcherJson.type);
                }
                return true;
            default:
                return false;
        }
    }


    /**
     * Splits type on / and logs each segment as its own event, e.g. "a/b/c" logs a, b and c; it
     * expects a non-null type.
     */
    public static void handleSegments(Context context, String type) {
        String[] mSegmentArray = type.split("/");

        for (int i = 0; i < mSegmentArray.length; i++) {
            AppHelper.logEvent(context, mSegmentArray[i]);


        }

    }

    private void openWebUrl(Context context, String url) {
        ActivityNavigator.toDefaultWeb(context, url);
    }

    private void showCoinDialog(Activity activity, UriMatcherJson matcherJson) {
        GetCoinDialog getCoinDialog = new GetCoinDialog(activity);
        getCoinDialog.show();
        getCoinDialog.setCoinInfo(matcherJson.add_coin, matcherJson.left_coin, matcherJson.left_money);
    }

    public void loadRewardVideo(Activity activity, UriMatcherJson matcherJson) {
        // The spinner is shown only if not already up, so the fetch here and showRewardVideo
        // afterwards share one spinner.
        if (!LoadingDialogHelper.isLoadingShown()) {
            LoadingDialogHelper.showLoading(activity, "");
        }
        KtParams params = new KtParams()
                .addParam("position", matcherJson.position)
                .build();
        // Fetches on the IO scheduler and delivers on the main thread. On success the video is
        // skipped if the activity is finishing or destroyed; on failure the spinner is hidden.
        AppApplicationLike.mApplicationComponent.dataRepository()
                .getService(AdApi.class)
                .getAdList(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    if (!activity.isDestroyed() && !activity.isFinishing()) {
                        showRewardVideo(activity, entity.data, matcherJson.call_back);
                    }
                }, throwable -> LoadingDialogHelper.hideLoading());


    }

    public void showRewardVideo(Activity activity, AdResponse data, String callBack) {
        if (!LoadingDialogHelper.isLoadingShown()) {
            LoadingDialogHelper.showLoading(activity, "");
        }
        RewardVideoAdPloy rewardVideoAdPloy = new RewardVideoAdPloy(activity);
        rewardVideoAdPloy.setAds(data.list);
        rewardVideoAdPloy.setListener(new AdListenerAdapter() {
            @Override
            public void onAdFinished(String adId, AdError2 adError2) {
                super.onAdFinished(adId,adError2);
                // onAdStarted hides the spinner, so if it is still showing here the video never
                // started. That case is treated as a load failure and a toast is shown.
                handler.post(() -> {
                    if (LoadingDialogHelper.isLoadingShown()) {
                        LoadingDialogHelper.hideLoading();
                        ToastHelper.showToast(AppApplication.getContext(), "视频加载失败，请稍后再试");
                    }

                });
               }


            @Override
            public void onAdRewarded(String adId) {
                super.onAdRewarded(adId);
                // Marks this video as rewarded; onAdSkip reads the flag back.
                AppApplicationLike.mApplicationComponent.preferences().putString("KEY_REWARD_VIDEO_PLAY_STATUS", "1");
            }

            @Override
            public void onAdClosed(String adId) {
                super.onAdClosed(adId);
            }

            @Override
            public void onAdStarted(String adId) {
                super.onAdStarted(adId);
                // Once playback starts, the spinner is hidden on the handler's thread.
                handler.post(() -> {
                    LoadingDialogHelper.hideLoading();
                    rewardVideoAdPloy.onStop();
                });

            }

            @Override
            public void onAdSkip(String adId) {
                super.onAdSkip(adId);
                // Only a rewarded video calls the page, e.g. a callBack of done runs
                // javascript:done(1); with no JsExecutor nothing is sent.
                String playStatus = AppApplicationLike.mApplicationComponent.preferences().getString("KEY_REWARD_VIDEO_PLAY_STATUS", "0");
                if ("1".equals(playStatus)) {
                    String call_js = "javascript:" + callBack + "(" + 1 + ")";
                    if (jsExecutor != null) {
                        jsExecutor.executeJs(call_js);
                    }
                }

            }
        });
        // Each video starts unrewarded, so only its own reward lets the skip call the page back.
        AppApplicationLike.mApplicationComponent.preferences().putString("KEY_REWARD_VIDEO_PLAY_STATUS", "0");
        rewardVideoAdPloy.register();
    }

    /**
     * Replaces the executor given to the constructor; null stops page callbacks.
     */
    public void setJsExecutor(JsExecutor jsExecutor) {
        this.jsExecutor = jsExecutor;
    }


    /**
     * Receives complete javascript: strings to run in the page.
     */
    public interface JsExecutor {
        void executeJs(String js);
    }
}
