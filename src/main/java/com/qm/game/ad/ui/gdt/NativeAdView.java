/*
 * Shows a native ad from the ad SDK by binding its title, description, image and button text into
 * an inflated layout. init inflates the layout once and creates the NativeAD with this object as
 * listener; start then loads on a repeating Timer, or once when polling is closed or a timer
 * already exists. onADLoaded puts the layout into the container, records the exposure and binds
 * the first ad, while onNoAD and onADError are forwarded as onAdFinished. The single itemView is
 * reused for every ad, so each load rebinds the same views and replaces their click handlers.
 */
package com.qm.game.ad.ui.gdt;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.km.ui.imageview.KMImageView;
import com.km.util.device.DeviceInfo;
import com.qm.game.R;
import com.qm.game.ad.AdError2;
import com.qm.game.ad.AdListener;
import com.qm.game.ad.AdStatistics;
import com.qm.game.ad.model.entity.AdData;
import com.qm.game.ad.ui.AdView;
import com.qq.e.ads.nativ.NativeAD;
import com.qq.e.ads.nativ.NativeADDataRef;
import com.qq.e.comm.util.AdError;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class NativeAdView extends AdView implements NativeAD.NativeAdListener {

    private NativeAD nativeAd;

    /**
     * inflate item用于上报
     */
    private View itemView;
    private NativeADDataRef dataRef;
    /**
     * Set by resume and pause; the timer task reads it and skips the load while false, leaving the
     * timer running.
     */
    private boolean resumed = true;
    private Timer refreshTimer;
    private int refreshMillis;

    public NativeAdView(Activity activity, ViewGroup container, AdData adv, AdListener listener) {
        super(activity, container, adv, listener);
        // Converts the configured seconds into the timer period, e.g. 30 gives 30000 ms.
        refreshMillis = adv.getRefreshSeconds() * 1000;
    }

    @Override
    public void init() {
        super.init();
        //金立设备且系统版本低于5.0时不加载
        if(("GiONEE".equalsIgnoreCase(DeviceInfo.getDevice())) && DeviceInfo.getSdkInt() < 21) {
            return;
        }
        // Inflated without a parent so it can be placed in whichever container is current.
        itemView = LayoutInflater.from(activity).inflate(R.layout.ad_native_banner, null);
        if (TextUtils.isEmpty(adData.getAppid())) {
            adData.setAppid(DefaultAdViewFactory.APP_ID);
        }
        nativeAd = new NativeAD(activity, adData.getAppid(), adData.getPlacementId(), this);
    }

    @Override
    public void start() {
        // A missing or destroyed activity stops the start entirely.
        if(null == activity || activity.isDestroyed()) {
            return;
        }
        if (!adData.isClosePoll() && refreshTimer == null) {
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    // Checked on every tick because the timer can outlive the activity; the task
                    // cancels its own timer once the activity is gone.
                    if(null == activity || activity.isDestroyed()) {
                        if(null != refreshTimer) {
                            refreshTimer.cancel();
                            refreshTimer = null;
                        }
                        return;
                    }
                    if (nativeAd != null && resumed) {
                        // Runs on the Timer's thread, and a request event is reported for each
                        // load.
                        nativeAd.loadAD(1);
                        reportRequest();
                    }
                }
            };
            refreshTimer = new Timer();
            // A delay of 0 makes the first load immediate, then one per refreshMillis.
            refreshTimer.schedule(task, 0, refreshMillis);
        } else if (nativeAd != null) {
            nativeAd.loadAD(1);
            reportRequest();
        }
    }

    @Override
    public void refresh() {
        if (nativeAd != null) {
            nativeAd.loadAD(1);
            reportRequest();
        }
    }

    @Override
    public void onADLoaded(List<NativeADDataRef> adList) {
        // An empty list changes nothing and sends no ready callback; entries after the first are
        // ignored.
        if (adList.size() > 0) {
            dataRef = adList.get(0);
            if (container != null) {
                if (container.getChildCount() > 0) {
                    container.removeAllViews();
                }
                container.addView(itemView);
                // The exposure is recorded against the container before the views are bound.
                dataRef.onExposured(container);
                bindData(dataRef);
            }
            // loaded is set even without a container, so getView then returns the layout for the
            // caller to place.
            loaded = true;
            if (listener != null) {
                listener.onAdReady(adData.getType());
            }
        }
    }

    private void bindData(NativeADDataRef dataRef) {
        // Every bind reports a success, including the rebind done by attach.
        AdStatistics.reportSuccess(activity, adData);
        TextView title = itemView.findViewById(R.id.tv_native_ad_title);
        title.setText(dataRef.getTitle());
        TextView desc = itemView.findViewById(R.id.tv_native_ad_desc);
        desc.setText(dataRef.getDesc());
        ImageView ad_logo = itemView.findViewById(R.id.iv_ad_logo);
        ad_logo.setImageResource(R.drawable.ad_label_tencent);
        KMImageView img_poster = itemView.findViewById(R.id.iv_native_image);
        img_poster.setImageURI(dataRef.getImgUrl());
        TextView btnCreative = itemView.findViewById(R.id.btn_native_creative);
        btnCreative.setText(getButtonText(dataRef));
        ImageView dislike = itemView.findViewById(R.id.img_native_dislike);
        // Dislike empties and hides the container, then destroy cancels the timer so no further ad
        // loads.
        dislike.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                if (container != null) {
                    container.removeAllViews();
                    container.setVisibility(View.GONE);
                }
                destroy();
            }
        });
        // Both the whole item and the button forward the click to the SDK with itemView as the
        // clicked view, then report it.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                dataRef.onClicked(itemView);
                reportClick();
            }
        });
        btnCreative.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                dataRef.onClicked(itemView);
                reportClick();
            }
        });
        // Called at the end of every bind; it does nothing in this class.
        onBound();
    }

    @Override
    public void onNoAD(AdError adError) {
        if (listener != null) {
            listener.onAdFinished(adData.getType(), new AdError2(adError.getErrorCode(), adError.getErrorMsg()));
        }
    }

    @Override
    public void onADStatusChanged(NativeADDataRef nativeADDataRef) {

    }

    @Override
    public void onADError(NativeADDataRef dataRef, AdError errorinfo) {
        if (listener != null) {
            listener.onAdFinished(adData.getType(), new AdError2(errorinfo.getErrorCode(), errorinfo.getErrorMsg()));
        }
    }

    @Override
    public View getView() {
        return loaded ? itemView : null;
    }

    @Override
    public void attach(ViewGroup parent) {
        // Records exposure against the caller's parent and rebinds the same ad, so dataRef must
        // already be set by onADLoaded.
        dataRef.onExposured(parent);
        if (itemView != null) {
            bindData(dataRef);
        }
    }

    /**
     * Builds the button label: an ellipsis with no ad, the detail text for non-app ads, else the
     * string picked by the SDK's app status. For status 4 a positive progress is appended, e.g. 45
     * gives the downloading text followed by 45%; unlisted statuses fall back to the detail text.
     */
    private String getButtonText(final NativeADDataRef dataRef) {
        String text = null;
        if (dataRef == null) {
            text = "……";
        } else {
            if (!dataRef.isAPP()) {
                text = activity.getString(R.string.ad_check_detail);
            } else {
                switch (dataRef.getAPPStatus()) {
                    case 0:
                        text = activity.getString(R.string.ad_click_download);
                        break;
                    case 1:
                        text = activity.getString(R.string.ad_click_launch);
                        break;
                    case 2:
                        text = activity.getString(R.string.ad_click_update);
                        break;
                    case 4:
                        int progress = dataRef.getProgress();
                        if (progress > 0) {
                            text = activity.getString(R.string.ad_downloading) + progress + "%";
                        } else {
                            text = activity.getString(R.string.ad_downloading);
                        }
                        break;
                    case 8:
                        text = activity.getString(R.string.ad_download_finish);
                        break;
                    case 16:
                        text = activity.getString(R.string.ad_click_retry);
                        break;
                    default:
                        text = activity.getString(R.string.ad_check_detail);
                        break;
                }
            }
        }
        return text;
    }

    @Override
    public void resume() {
        resumed = true;
    }

    @Override
    public void pause() {
        resumed = false;
    }

    @Override
    public void destroy() {
        // Drops the listener and stops the timer; nativeAd and itemView are kept.
        listener = null;
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
    }

    //上传请求
    private void reportRequest() {
        AdStatistics.reportRequest(activity, adData);
    }

    //上传点击
    private void reportClick() {
        AdStatistics.reportClick(activity, adData);
    }

    private void onBound(){

    }
}
