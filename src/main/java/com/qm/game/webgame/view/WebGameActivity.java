/*
 * Runs a web game in an X5 web view placed inside webGameContainerFl, with an ad strip below it.
 * Links whose scheme is SCHEME_QMGAME never load; they go to GameAdUriMatcher, which calls back
 * here to show or hide the strip or to ask for a reward video. The presenter loads both kinds of
 * ad and answers through showBottomAds and showMotivateVideoAds. The page learns of a reward only
 * through its own JavaScript callback.
 */
package com.qm.game.webgame.view;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qm.game.R;
import com.qm.game.ad.AdListenerAdapter;
import com.qm.game.ad.model.entity.AdData;
import com.qm.game.ad.ploy.LooperAdPloy;
import com.qm.game.ad.ploy.RewardVideoAdPloy;
import com.qm.game.core.data.preferences.BasePreferences;
import com.qm.game.sign.AppHelper;
import com.qm.game.webgame.GameWebContract;
import com.qm.game.webview.match.GameAdUriMatcher;
import com.qm.game.webview.match.UriMatcherJson;
import com.qm.game.webview.view.BaseWebActivity;

import butterknife.BindView;

import java.util.List;

import javax.inject.Inject;

/**
 * 网页游戏：在 X5WebView 中打开游戏的 URL，底部放广告；游戏页通过 qmgame:// 链接
 * （GameAdUriMatcher）要求看激励视频或显示/隐藏底部广告
 */
public class WebGameActivity extends BaseWebActivity<GameWebContract.GameWebPresenterApi>
        implements GameWebContract.GameWebView, GameAdUriMatcher.GameAdListener {

    public static final String EXTRA_URL = "URL";
    public static final String EXTRA_GAME = "GAME";

    @BindView(R.id.web_game_container_fl)
    FrameLayout webGameContainerFl;

    @BindView(R.id.web_game_bottom_ad_fl)
    FrameLayout webGameBottomAdFl;

    @Inject
    BasePreferences cache;

    private GameAdUriMatcher gameAdUriMatcher;

    private LooperAdPloy bottomAdPloy;

    /**
     * 游戏页要求看视频时给的 JS 回调名，看完并得到奖励后调用 callBack(1)
     */
    private String videoCallBack;

    /**
     * Reset at the start of each video, so a reward from an earlier video cannot run the callback.
     */
    private boolean videoRewarded;

    @Override
    protected int getLayoutId() {
        return R.layout.qm_activity_web_game;
    }

    @Override
    protected boolean useX5() {
        return true;
    }

    @Override
    protected void attachView(View view) {
        // The matcher is created here, so shouldOverrideUrlLoading depends on attachView having
        // run before the page follows any link.
        gameAdUriMatcher = new GameAdUriMatcher();
        gameAdUriMatcher.setListener(this);
        webGameContainerFl.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void initData() {
        super.initData();
        //底部广告
        presenter.loadBottomAd();
    }

    @Override
    public void onReceivedTitle(String title) {
    }

    @Override
    public boolean shouldOverrideUrlLoading(String url) {
        // A null uri, or any other scheme, returns false and leaves the URL to the web view.
        Uri uri = AppHelper.parseUri(url);
        if (uri != null && SCHEME_QMGAME.equalsIgnoreCase(uri.getScheme())) {
            gameAdUriMatcher.handleUri(this, url);
            return true;
        }
        return false;
    }

    @Override
    public void showBottomAds(List<AdData> list) {
        // An empty list keeps the current ploy and container as they are, so a load that finds no
        // ads does not blank ads already showing.
        if (list.isEmpty()) {
            return;
        }
        // The old ploy is destroyed and its views removed before a new one registers, so only one
        // ploy fills the container.
        if (bottomAdPloy != null) {
            bottomAdPloy.onDestroy();
        }
        webGameBottomAdFl.removeAllViews();
        bottomAdPloy = new LooperAdPloy(this);
        bottomAdPloy.setAds(list).setContainer(webGameBottomAdFl);
        bottomAdPloy.register();
        webGameBottomAdFl.setVisibility(View.VISIBLE);
    }

    @Override
    public void showMotivateVideoAds(List<AdData> list) {
        videoRewarded = false;
        RewardVideoAdPloy rewardVideoAdPloy = new RewardVideoAdPloy(this);
        rewardVideoAdPloy.setAds(list);
        rewardVideoAdPloy.setListener(new AdListenerAdapter() {
            @Override
            public void onAdRewarded(String type) {
                videoRewarded = true;
            }

            @Override
            public void onAdStarted(String type) {
                super.onAdStarted(type);
                handler.post(() -> {
                    rewardVideoAdPloy.onStop();
                });
            }

            @Override
            public void onAdSkip(String type) {
                // Both conditions must hold. A skip before onAdRewarded reports nothing, and with
                // no call_back from the page there is nothing to call. With call_back "onVideo",
                // for example, the script run is "onVideo(1)".
                if (videoRewarded && !TextUtils.isEmpty(videoCallBack)) {
                    executeJavascript(videoCallBack + "(1)");
                }
            }
        });
        rewardVideoAdPloy.register();
    }

    @Override
    public void onWatchGameAd(UriMatcherJson matcherJson) {
        // Stored before the load, because it is read only later, in onAdSkip of the video this
        // request brings.
        videoCallBack = matcherJson.call_back;
        presenter.loadMotivateVideoAd();
    }

    @Override
    public void onShowDownAd() {
        webGameBottomAdFl.setVisibility(View.VISIBLE);
    }

    @Override
    public void onHideDownAd() {
        webGameBottomAdFl.setVisibility(View.GONE);
    }
}
