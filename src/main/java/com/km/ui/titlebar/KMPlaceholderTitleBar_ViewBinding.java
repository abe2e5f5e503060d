/*
 * ButterKnife binder for KMPlaceholderTitleBar: the constructor looks up tb_status_bar in the
 * source view and stores it in mStatusBar, and unbind clears it again.
 */
package com.km.ui.titlebar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.km.ui.R;

public class KMPlaceholderTitleBar_ViewBinding implements Unbinder {
  private KMPlaceholderTitleBar target;

  @UiThread
  public KMPlaceholderTitleBar_ViewBinding(KMPlaceholderTitleBar target) {
    this(target, target);
  }

  @UiThread
  public KMPlaceholderTitleBar_ViewBinding(KMPlaceholderTitleBar target, View source) {
    this.target = target;

    // Throws IllegalStateException naming the field if the id is absent from the source.
    target.mStatusBar = Utils.findRequiredView(source, R.id.tb_status_bar, "field 'mStatusBar'");
  }

  @Override
  @CallSuper
  public void unbind() {
    KMPlaceholderTitleBar target = this.target;
    // Clearing target before the field makes a second unbind call throw instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStatusBar = null;
  }
}
