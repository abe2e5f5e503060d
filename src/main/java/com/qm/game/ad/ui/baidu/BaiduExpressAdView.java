/*
 * Loads Baidu feed ads into a reusable large-picture view and places that view in the container.
 * start either schedules repeated loads on a Timer, gated by the requestAllowed flag that pause
 * and resume flip, or loads once when polling is closed or a timer already exists. When a(List)
 * receives a non-empty list, it fills the large view with the first ad, swaps the view into the
 * container, binds click and exposure, and tells the listener the ad is ready. Request, success,
 * exposure and click events are logged as the statistic name plus a "_bd_" suffix.
 */
package com.qm.game.ad.ui.baidu;

import android.app.Activity;
import android.text.TextUtils;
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
import com.qm.game.ad.ui.widget.BaiduAdExpressLargeView;
import com.qm.game.sign.AppHelper;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 百度大图自渲染封装类
 */
public class BaiduExpressAdView extends AdView implements a_2.b_2 {
    // 新闻信息流Native广告
    private a_2 nativeAd;
    private f_2 adRequest;
    /**
     * Cleared by pause and set by resume. Timer ticks that find it false skip the request, while
     * refresh and one-shot start calls ignore it.
     */
    private boolean requestAllowed;

    /**
     * These hold the view last filled by showLargeView and the ad bound to it; attach rebinds
     * these two.
     */
    private View currentView;
    private e_2 currentAd;

    private int refreshIntervalMs;
    private BaiduAdExpressLargeView largeView;
    private View picGroupView;
    private View bookshelfView;

    // 用来自动刷新的定时器
    private Timer refreshTimer;
    // 实际请求广告的任务
    private TimerTask refreshTask = new TimerTask() {
        @Override
        public void run() {
            // Runs on the Timer's background thread, so loadAd and the request log are called off
            // the main thread.
            if (requestAllowed) {
                loadAd();
                reportRequest();
            }
        }
    };

    public BaiduExpressAdView(Activity activity, ViewGroup container, AdData adData, AdListener adListener) {
        super(activity, container, adData, adListener);
        this.requestAllowed = true;
    }

    @Override
    public void init() {
        super.init();
        nativeAd = new a_2(activity, adData.getPlacementId(), this);
        // 设置请求的参数
        adRequest = new f_2.a_2()
                .c(1).a();

        // The seconds value becomes the timer period; for example, 30 gives 30000 ms.
        // Timer.schedule rejects a period that is not positive, so polling needs a positive value.
        refreshIntervalMs = adData.getRefreshSeconds() * 1000;
    }

    @Override
    public void start() {
        // The timer is created only once. With polling closed, or with a timer already present,
        // start falls back to one immediate load.
        if (!adData.isClosePoll() && refreshTimer == null) {
            refreshTimer = new Timer();
            // A delay of 0 makes the first request fire at once, then every refreshIntervalMs.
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
        // Each request calls a() on the previous object and builds a fresh one bound to this view,
        // reusing adRequest.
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

    @Override
    public void destroy() {
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
        // With the listener dropped, a load already under way reports to nobody.
        listener = null;
    }

    @Override
    public View getView() {
        // Returns null until a load succeeds and sets loaded.
        return loaded ? currentView : null;
    }

    @Override
    public void a(List<e_2> list) {
        // A null or empty list returns without a success log or listener call, leaving loaded as
        // it was.
        if (list == null || list.size() <= 0) {
            return;
        }

        reportSuccess();

        // Only the first ad is used.
        e_2 ad = list.get(0);
        showLargeView(ad);

        if (currentView != null) {
            currentAd = ad;
            // When a container was given, its old children are removed so only this ad shows.
            // Without one, the view stays detached until addTo adds it.
            if (container != null) {
                if (container.getChildCount() > 0) {
                    container.removeAllViews();
                }
                container.addView(currentView);
                bindClickAndExpose(ad, currentView);
            }
            loaded = true;
            if (listener != null) {
                listener.onAdReady(adData.getType());
            }
        }
    }

    @Override
    public void a(d_2 error) {
        if (listener != null) {
            // Failure is reported with code -1 and the error's text, and loaded is cleared so
            // getView returns null.
            listener.onAdFinished(adData.getType(), new AdError2(-1, error.toString()));

        }
        loaded = false;
    }

    private void showLargeView(final e_2 ad) {
        // One large view is created lazily and reused for every later ad.
        if (largeView == null) {
            largeView = new BaiduAdExpressLargeView(activity);
        }
        currentView = largeView;
        largeView.setData(ad, adData);
        largeView.setCloseListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentView != null) {
                    // Closing removes every child of the view's parent, not only this view.
                    // destroy then stops polling and drops the listener.
                    ViewGroup parentView = (ViewGroup) currentView.getParent();
                    if (parentView != null) {
                        parentView.removeAllViews();
                    }
                }
                destroy();
                // 不发统计数据
            }
        });
    }

    private void showGroupPicView(e_2 ad) {
        if (picGroupView == null) {
            picGroupView = View.inflate(activity, R.layout.ad_express_group_pic, null);
        }
        currentView = picGroupView;
        TextView adTitle = picGroupView.findViewById(R.id.tv_ad_title);
        KMImageView[] bitmaps = new KMImageView[]{
                picGroupView.findViewById(R.id.iv_ad_img1),
                picGroupView.findViewById(R.id.iv_ad_img2),
                picGroupView.findViewById(R.id.iv_ad_img3),
        };
        ImageView closeButton = picGroupView.findViewById(R.id.iv_ad_close);

        adTitle.setText(ad.b());

        List<String> bitmapList = ad.n();
        if (bitmapList != null) {
            int minSize = bitmapList.size() > 3 ? 3 : bitmapList.size();
            for (int i = 0; i < minSize; i++) {
                bitmaps[i].setImageURI(bitmapList.get(i));
            }
        }
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentView != null) {
                    ViewGroup parentView = (ViewGroup) currentView.getParent();
                    if (parentView != null) {
                        parentView.removeAllViews();
                    }
                }
                destroy();
                // 不发统计
            }
        });
    }

    /**
     * 展示单张大图
     */
    private void showBookshelfView(e_2 ad) {
        if (bookshelfView == null) {
            bookshelfView = View.inflate(activity, R.layout.ad_express_large_pic_bookshelf, null);
        }
        currentView = bookshelfView;
        TextView adTitle = bookshelfView.findViewById(R.id.tv_ad_title);
        ImageView adClose = bookshelfView.findViewById(R.id.iv_ad_close);
        KMImageView adImageView = bookshelfView.findViewById(R.id.iv_ad_image);

        adTitle.setText(ad.b());
        adImageView.setImageURI(ad.d());
        adClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentView != null) {
                    ViewGroup parentView = (ViewGroup) currentView.getParent();
                    if (parentView != null) {
                        parentView.removeAllViews();
                    }
                }
                destroy();
            }
        });
    }

    /**
     * 绑定点击和曝光事件
     */
    private void bindClickAndExpose(final e_2 ad, final View target) {
        // ad.a is handed the target view, and the click listener passes it to ad.b before logging.
        // Exposure is logged each time this runs, so a call from attach logs one more exposure.
        ad.a(target);
        target.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ad.b(target);
                reportClick();

            }
        });

        reportExposure();
    }

    @Override
    public void addTo(ViewGroup container) {
        super.addTo(container);
        // Meant for use after a successful load, because getView returns null while loaded is
        // false.
        container.addView(getView());
        attach(container);
    }

    @Override
    public void attach(ViewGroup container) {
        super.attach(container);
        bindClickAndExpose(currentAd, currentView);
    }

    private void reportExposure() {
        String adStatName = getStatisticName();
        if (!TextUtils.isEmpty(adStatName)) {
            AppHelper.logEvent(activity, adStatName + "_bd_show");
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
        // The onAdClicked hook runs before the click event is logged.
        onAdClicked();
        String adStatName = getStatisticName();
        if (!TextUtils.isEmpty(adStatName)) {
            AppHelper.logEvent(activity, adStatName + "_bd_click");
        }
    }

}
