/*
 * Looks up the four child views of a KMMainEmptyDataView under a source view and stores them in
 * the view's fields, then clears those fields on unbind. The one-argument constructor searches
 * inside the target itself, and unbind may be called only once.
 */
package com.km.ui.emptyview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.km.ui.R;
import com.km.ui.button.KMMainButton;

public class KMMainEmptyDataView_ViewBinding implements Unbinder {
  private KMMainEmptyDataView target;

  @UiThread
  public KMMainEmptyDataView_ViewBinding(KMMainEmptyDataView target) {
    this(target, target);
  }

  @UiThread
  public KMMainEmptyDataView_ViewBinding(KMMainEmptyDataView target, View source) {
    this.target = target;

    // Each lookup throws if no view with that id exists under source or the view is not of the
    // given class, so the layout must contain all four.
    target.mIVImage = Utils.findRequiredViewAsType(source, R.id.iv_empty_data_style_image, "field 'mIVImage'", ImageView.class);
    target.mTVFirstText = Utils.findRequiredViewAsType(source, R.id.tv_empty_data_style_first_text, "field 'mTVFirstText'", TextView.class);
    target.mTVTips = Utils.findRequiredViewAsType(source, R.id.tv_empty_data_style_tips, "field 'mTVTips'", TextView.class);
    target.mBTButton = Utils.findRequiredViewAsType(source, R.id.bt_empty_data_style_default, "field 'mBTButton'", KMMainButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KMMainEmptyDataView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any second unbind call throw.
    this.target = null;

    target.mIVImage = null;
    target.mTVFirstText = null;
    target.mTVTips = null;
    target.mBTButton = null;
  }
}
