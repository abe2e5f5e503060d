/*
 * Butter Knife binding for GetCoinDialog. The constructor finds each bound id in the given root
 * view and assigns the typed view to the matching dialog field, and unbind clears every field and
 * drops the target.
 */
package com.qm.game.main.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.km.ui.imageview.KMImageView;
import com.qm.game.R;

public class GetCoinDialog_ViewBinding implements Unbinder {
    private GetCoinDialog target;

    @UiThread
    public GetCoinDialog_ViewBinding(GetCoinDialog target) {
        // The one-argument form searches the window's decor view, so the dialog's content must
        // already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GetCoinDialog_ViewBinding(GetCoinDialog target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or has another view type, and the
        // quoted field name appears in that error.
        target.getCoinVideoTv = Utils.findRequiredViewAsType(source, R.id.get_coin_video_tv, "field 'getCoinVideoTv'", TextView.class);
        target.getCoinCoinTv = Utils.findRequiredViewAsType(source, R.id.get_coin_coin_tv, "field 'getCoinCoinTv'", TextView.class);
        target.getCoinAd = Utils.findRequiredViewAsType(source, R.id.get_coin_ad, "field 'getCoinAd'", FrameLayout.class);
        target.get_coin_add_tv = Utils.findRequiredViewAsType(source, R.id.get_coin_add_tv, "field 'get_coin_add_tv'", TextView.class);
        target.get_coin_video_ll = Utils.findRequiredViewAsType(source, R.id.get_coin_video_ll, "field 'get_coin_video_ll'", FrameLayout.class);
        target.get_coin_close_iv = Utils.findRequiredViewAsType(source, R.id.get_coin_close_iv, "field 'get_coin_close_iv'", ImageView.class);
        target.get_coin_title_tv = Utils.findRequiredViewAsType(source, R.id.get_coin_title_tv, "field 'get_coin_title_tv'", TextView.class);
        target.get_coin_pro = Utils.findRequiredViewAsType(source, R.id.get_coin_pro, "field 'get_coin_pro'", ProgressBar.class);
        // kmImageView is looked up by get_coin_ad_tv, an id that does not match its field name.
        target.kmImageView = Utils.findRequiredViewAsType(source, R.id.get_coin_ad_tv, "field 'kmImageView'", KMImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GetCoinDialog target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.getCoinVideoTv = null;
        target.getCoinCoinTv = null;
        target.getCoinAd = null;
        target.get_coin_add_tv = null;
        target.get_coin_video_ll = null;
        target.get_coin_close_iv = null;
        target.get_coin_title_tv = null;
        target.get_coin_pro = null;
        target.kmImageView = null;
    }
}
