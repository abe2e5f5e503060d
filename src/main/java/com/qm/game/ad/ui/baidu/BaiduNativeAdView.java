/*
 * Shows a Baidu native ad as a banner built from one inflated layout. start loads once, or polls
 * on a Timer whose task stops itself once the activity is destroyed, and pause and resume only
 * gate the polled requests. When an ad is delivered, loaded is set, the container's content is
 * replaced with the banner, and bindNativeView fills the title, description, image and button text
 * and wires the clicks and the dislike button. Request, success, exposure and click events are
 * logged under the statistic name.
 */
package com.qm.game.ad.ui.baidu;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.a.a.a_2;
import com.baidu.a.a.d_2;
import com.baidu.a.a.e_2;
import com.baidu.a.a.f_2;
import com.km.ui.imageview.KMImageView;
import com.qm.game.R;
import com.qm.game.ad.AdError2;
import com.qm.game.ad.AdListener;
import com.qm.game.ad.model.entity.AdData;
import com.qm.game.ad.ui.AdView;
import com.qm.game.sign.AppHelper;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 百度原生广告view（banner）
 */
public class BaiduNativeAdView extends AdView implements a_2.b_2 {
    // 新闻流Native广告
    private a_2 nativeAd;
    private f_2 adRequest;
    // 刷新间隔时间，毫秒
    private int refreshIntervalMs;
    private boolean requestAllowed;
    // 用来自动刷新的定时器
    private Timer refreshTimer;

    /**
     * Inflated once in init, during the super constructor, and reused for every loaded ad.
     */
    private View nativeView;

    public BaiduNativeAdView(Activity activity, ViewGroup container, AdData adData, AdListener adListener) {
        super(activity, container, adData, adListener);
        this.requestAllowed = true;
    }

    @Override
    public void init() {
        super.init();
        nativeAd = new a_2(activity, adData.getPlacementId(), this);
        // 加载布局文件
        nativeView = LayoutInflater.from(activity).inflate(R.layout.ad_native_banner, null);
        // 设置请求的参数
        adRequest = new f_2.a_2()
                .c(1).a();

        // The seconds value becomes milliseconds for the timer period; for example, 15 gives
        // 15000. A polled start needs this to be positive, because Timer.schedule rejects zero or
        // negative periods.
        refreshIntervalMs = adData.getRefreshSeconds() * 1000;
    }

    @Override
    public void start() {
        // A missing or destroyed activity makes start do nothing: no request and no log.
        if (activity == null || activity.isDestroyed()) {
            return;
        }
        if (!adData.isClosePoll() && refreshTimer == null) {
            // A new task is made for each start. When a tick finds the activity gone, it cancels
            // and clears the timer itself, so polling stops even if destroy is never called.
            TimerTask refreshTask = new TimerTask() {
                @Override
                public void run() {
                    if (activity == null || activity.isDestroyed()) {
                        if (refreshTimer != null) {
                            refreshTimer.cancel();
                            refreshTimer = null;
                        }
                        return;
                    }
                    if (requestAllowed) {
                        loadAd();
                        reportRequest();
                    }
                }
            };
            refreshTimer = new Timer();
            refreshTimer.schedule(refreshTask, 0, refreshIntervalMs);
        } else {
            loadAd();
            reportRequest();
        }
    }

    @Override
    public void refresh() {
        loadAd();
        reportRequest();
    }

    private void loadAd() {
        // As in the express view, the previous object has a() called on it, and a new one is built
        // for each request with the same parameters.
        if (nativeAd != null) {
            nativeAd.a();
            nativeAd = null;
        }

        nativeAd = new a_2(activity, adData.getPlacementId(), this);
        nativeAd.a(adRequest);

    }

    @Override
    public void resume() {
        requestAllowed = true;
    }

    @Override
    public void pause() {
        requestAllowed = false;
    }

    /**
     * The listener is cleared before the timer stops, so a tick already running can still load but
     * notifies nobody. The last native ad is released.
     */
    @Override
    public void destroy() {
        listener = null;
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
        if (nativeAd != null) {
            nativeAd.a();
            nativeAd = null;
        }
    }

    @Override
    public View getView() {
        // Returns null until a load succeeds. A failure does not clear loaded here, so an earlier
        // banner stays available.
        return loaded ? nativeView : null;
    }

    @Override
    public void a(List<e_2> list) {
        // Only the first ad is checked and used.
        if (list.get(0) == null || nativeView == null) {
            return;
        }
        reportSuccess();
        // loaded is set before the banner is bound and before onAdReady, so getView already
        // returns the banner when the listener runs.
        loaded = true;
        if (container != null) {
            if (container.getChildCount() > 0) {
                container.removeAllViews();
            }
            container.addView(nativeView);
        }

        bindNativeView(list.get(0));

        if (listener != null) {
            listener.onAdReady(adData.getType());
        }
    }

    @Override
    public void a(d_2 error) {
        if (listener != null) {
            // Failure is passed on with code 0 and the error's text, and loaded is left unchanged.
            listener.onAdFinished(adData.getType(), new AdError2(0, error.toString()));
        }
    }

    private void bindNativeView(final e_2 ad) {
        ((TextView) nativeView.findViewById(R.id.tv_native_ad_title)).setText(ad.a());
        ((TextView) nativeView.findViewById(R.id.tv_native_ad_desc)).setText(ad.b());
        ((KMImageView) nativeView.findViewById(R.id.iv_native_image)).setImageURI(ad.d());
        ImageView adLabel = nativeView.findViewById(R.id.iv_ad_logo);
        adLabel.setImageResource(R.drawable.ad_label_baidu);
        ImageView delBtn = nativeView.findViewById(R.id.img_native_dislike);
        // Dislike hides and empties the container, then destroy ends this view.
        delBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (container != null) {
                    container.setVisibility(View.GONE);
                    container.removeAllViews();
                }
                destroy();
            }
        });
        TextView creativeBtn = nativeView.findViewById(R.id.btn_native_creative);

        // The button text is chosen from two string resources by ad.j().
        if (ad.j()) {
            creativeBtn.setText(activity.getString(R.string.ad_click_download));
        } else {
            creativeBtn.setText(activity.getString(R.string.ad_check_detail));
        }

        // ad.a receives the banner view. Both the banner and the button pass it to ad.b and then
        // log a click.
        ad.a(nativeView);
        nativeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ad.b(nativeView);
                reportClick();
            }
        });

        creativeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ad.b(nativeView);
                reportClick();
            }
        });

        // Exposure is logged once per successful load, with the suffix "_bd_exposure" rather than
        // the express view's "_bd_show".
        reportExposure();
    }

    private void reportExposure() {
        String adStatName = getStatisticName();
        if (!TextUtils.isEmpty(adStatName)) {
            AppHelper.logEvent(activity, adStatName + "_bd_exposure");
        }
    }

    private void reportRequest() {
        String adStatName = getStatisticName();
        if (!TextUtils.isEmpty(adStatName)) {
            AppHelper.logEvent(activity, adStatName + "_bd_request");
        }
    }

    private void reportSuccess() {
        String adStatName = getStatisticName();
        if (!TextUtils.isEmpty(adStatName)) {
            AppHelper.logEvent(activity, adStatName + "_bd_success");
        }
    }

    private void reportClick() {
        onAdClicked();
        String adStatName = getStatisticName();
        if (!TextUtils.isEmpty(adStatName)) {
            AppHelper.logEvent(activity, adStatName + "_bd_click");
        }
    }
}
