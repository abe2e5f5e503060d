/*
 * Binds SplashActivity's six view fields to views found by id, and clears them again on unbind.
 * The one-argument constructor searches the window's decor view; the two-argument one searches any
 * given root. findRequiredViewAsType throws when an id is missing or the view has another type, so
 * layout changes must keep these ids and types.
 */
package com.qm.game.splash.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.km.ui.imageview.KMImageView;
import com.qm.game.R;

public class SplashActivity_ViewBinding implements Unbinder {
    private SplashActivity target;

    @UiThread
    public SplashActivity_ViewBinding(SplashActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SplashActivity_ViewBinding(SplashActivity target, View source) {
        this.target = target;

        target.splashContainerFl = Utils.findRequiredViewAsType(source, R.id.splash_container_fl, "field 'splashContainerFl'", FrameLayout.class);
        target.splashAdIv = Utils.findRequiredViewAsType(source, R.id.splash_ad_iv, "field 'splashAdIv'", KMImageView.class);
        target.splashAdPass = Utils.findRequiredViewAsType(source, R.id.splash_ad_pass, "field 'splashAdPass'", TextView.class);
        target.splashAdRl = Utils.findRequiredViewAsType(source, R.id.splash_ad_rl, "field 'splashAdRl'", RelativeLayout.class);
        target.splashBottomLay = Utils.findRequiredViewAsType(source, R.id.splash_bottom_lay, "field 'splashBottomLay'", RelativeLayout.class);
        target.splashBg = Utils.findRequiredViewAsType(source, R.id.splash_bg, "field 'splashBg'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SplashActivity target = this.target;
        // unbind may run only once: the stored target is nulled first, so a second call throws
        // instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.splashContainerFl = null;
        target.splashAdIv = null;
        target.splashAdPass = null;
        target.splashAdRl = null;
        target.splashBottomLay = null;
        target.splashBg = null;
    }
}
