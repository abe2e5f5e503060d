/*
 * Binds a KMReaderTitleBar to views under a source view: each required id is found, cast to its
 * field's type and stored on the bar. The back button, right button and right text get click
 * listeners that call the bar's handlers. unbind undoes all of it and may run only once.
 */
package com.km.ui.titlebar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.km.ui.R;

public class KMReaderTitleBar_ViewBinding implements Unbinder {
  private KMReaderTitleBar target;

  private View backView;

  private View rightButtonView;

  private View rightTextView;

  @UiThread
  public KMReaderTitleBar_ViewBinding(KMReaderTitleBar target) {
    // The bar itself is searched for the views.
    this(target, target);
  }

  @UiThread
  public KMReaderTitleBar_ViewBinding(final KMReaderTitleBar target, View source) {
    this.target = target;

    // Reused for each clicked view, which is also kept in its own field for unbind.
    View view;
    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.tb_root_layout, "field 'mRootLayout'", LinearLayout.class);
    target.mStatusBar = Utils.findRequiredView(source, R.id.tb_status_bar, "field 'mStatusBar'");
    // A missing id throws, and the quoted text names the field and method in the message.
    view = Utils.findRequiredView(source, R.id.tb_left_button, "field 'mBack' and method 'onLeftButtonClick'");
    target.mBack = Utils.castView(view, R.id.tb_left_button, "field 'mBack'", ImageButton.class);
    backView = view;
    // The debouncing listener drops a tap that follows a handled one too closely, so a double tap
    // calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLeftButtonClick(p0);
      }
    });
    target.mCenterName = Utils.findRequiredViewAsType(source, R.id.tb_center_name, "field 'mCenterName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tb_right_button, "field 'mRightButton' and method 'onRightButtonClick'");
    target.mRightButton = Utils.castView(view, R.id.tb_right_button, "field 'mRightButton'", ImageButton.class);
    rightButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRightButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tb_right_text, "field 'mRightTextView' and method 'onRightTextClick'");
    target.mRightTextView = Utils.castView(view, R.id.tb_right_text, "field 'mRightTextView'", TextView.class);
    rightTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRightTextClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    KMReaderTitleBar target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of clearing twice.
    this.target = null;

    target.mRootLayout = null;
    target.mStatusBar = null;
    target.mBack = null;
    target.mCenterName = null;
    target.mRightButton = null;
    target.mRightTextView = null;

    // The listeners hold the bar, so they are removed along with the field references.
    backView.setOnClickListener(null);
    backView = null;
    rightButtonView.setOnClickListener(null);
    rightButtonView = null;
    rightTextView.setOnClickListener(null);
    rightTextView = null;
  }
}
