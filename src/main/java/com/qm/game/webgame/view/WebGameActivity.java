package com.qm.game.webgame.view;

import android.os.Parcelable;
import android.widget.FrameLayout;

import com.qm.game.R;
import com.qm.game.ad.model.entity.AdData;
import com.qm.game.app.base.BaseMvpActivity;
import com.qm.game.core.data.preferences.BasePreferences;
import com.qm.game.webgame.GameWebContract;

import butterknife.BindView;

import java.util.List;

import javax.inject.Inject;

/**
 * The web game screen: opens the game's URL from the intent and asks its presenter for the
 * bottom ads.
 */
public class WebGameActivity extends BaseMvpActivity<GameWebContract.GameWebPresenterApi>
        implements GameWebContract.GameWebView {

    public static final String EXTRA_URL = "URL";
    public static final String EXTRA_GAME = "GAME";

    @BindView(R.id.web_game_container_fl)
    FrameLayout webGameContainerFl;

    @BindView(R.id.web_game_bottom_ad_fl)
    FrameLayout webGameBottomAdFl;

    @Inject
    BasePreferences cache;

    protected String url;

    protected Parcelable game;

    private List<AdData> bottomAds;

    private List<AdData> motivateVideoAds;

    @Override
    protected int getLayoutId() {
        return R.layout.qm_activity_web_game;
    }

    @Override
    protected void initViews() {
        url = getIntent().getStringExtra(EXTRA_URL);
        game = getIntent().getParcelableExtra(EXTRA_GAME);
    }

    @Override
    protected void initData() {
        presenter.observeLifecycle();
    }

    @Override
    public void showBottomAds(List<AdData> list) {
        bottomAds = list;
    }

    @Override
    public void showMotivateVideoAds(List<AdData> list) {
        motivateVideoAds = list;
    }
}
