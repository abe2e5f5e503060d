/*
 * Finds the activity's two FrameLayouts by id in a root view and stores them in the activity's
 * fields. unbind sets those fields back to null. A binding can be cleared only once, and a second
 * unbind throws.
 */
package com.qm.game.webgame.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qm.game.R;

/**
 * Binds the WebGameActivity view fields and clears them again in unbind.
 */
public class WebGameActivity_ViewBinding implements Unbinder {
  private WebGameActivity target;

  @UiThread
  public WebGameActivity_ViewBinding(WebGameActivity target) {
    // With no root given, the window's decor view is searched, so the activity's layout must
    // already be in its window when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebGameActivity_ViewBinding(WebGameActivity target, View source) {
    this.target = target;

    target.webGameContainerFl = Utils.findRequiredViewAsType(source, R.id.web_game_container_fl, "field 'webGameContainerFl'", FrameLayout.class);
    target.webGameBottomAdFl = Utils.findRequiredViewAsType(source, R.id.web_game_bottom_ad_fl, "field 'webGameBottomAdFl'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebGameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes a repeated unbind fail at the check above.
    this.target = null;

    target.webGameContainerFl = null;
    target.webGameBottomAdFl = null;
  }
}
