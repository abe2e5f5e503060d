/*
 * ButterKnife binder for KMPrimaryTitleBar: the constructor finds eight views in the source by id,
 * assigns them to the title bar's fields, and wires four of them to its click methods. The four
 * clickable views are also held here, so unbind can remove their listeners after it has nulled the
 * target's fields. A second unbind throws because target is cleared first.
 */
package com.km.ui.titlebar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.km.ui.R;

public class KMPrimaryTitleBar_ViewBinding implements Unbinder {
  private KMPrimaryTitleBar target;

  /**
   * Kept, with the three fields below, only so unbind can detach the click listeners.
   */
  private View leftButtonView;

  private View rightTextView;

  private View rightButtonView;

  private View leftTextView;

  @UiThread
  public KMPrimaryTitleBar_ViewBinding(KMPrimaryTitleBar target) {
    // The single-argument form searches the title bar itself as the root view.
    this(target, target);
  }

  @UiThread
  public KMPrimaryTitleBar_ViewBinding(final KMPrimaryTitleBar target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if the id is missing or the view is not
    // of the given class, so a layout mismatch fails here rather than later.
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.tb_root_layout, "field 'mRoot'", LinearLayout.class);
    target.mStatusBar = Utils.findRequiredView(source, R.id.tb_status_bar, "field 'mStatusBar'");
    target.tb_title_view = Utils.findRequiredViewAsType(source, R.id.tb_title_view, "field 'tb_title_view'", RelativeLayout.class);
    View view;
    // One lookup serves both the field and the click binding; castView then checks the type,
    // naming the field in any error.
    view = Utils.findRequiredView(source, R.id.tb_left_button, "field 'mLeftButton' and method 'onLeftButtonClicked'");
    target.mLeftButton = Utils.castView(view, R.id.tb_left_button, "field 'mLeftButton'", ImageButton.class);
    leftButtonView = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until the main thread
    // runs its posted re-enable, so a fast double tap calls onLeftButtonClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLeftButtonClicked(v);
      }
    });
    target.mCenterName = Utils.findRequiredViewAsType(source, R.id.tb_center_name, "field 'mCenterName'", TextView.class);
    // Same pattern as the left button: field, kept view and debounced click forwarding to
    // onRightTextClick.
    view = Utils.findRequiredView(source, R.id.tb_right_text, "field 'mRightTextView' and method 'onRightTextClick'");
    target.mRightTextView = Utils.castView(view, R.id.tb_right_text, "field 'mRightTextView'", TextView.class);
    rightTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRightTextClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tb_right_button, "field 'mRightButton' and method 'onRightButtonClicked'");
    target.mRightButton = Utils.castView(view, R.id.tb_right_button, "field 'mRightButton'", ImageButton.class);
    rightButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRightButtonClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tb_left_text, "field 'mTbLeftText' and method 'onLeftTextClicked'");
    target.mTbLeftText = Utils.castView(view, R.id.tb_left_text, "field 'mTbLeftText'", TextView.class);
    leftTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLeftTextClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    KMPrimaryTitleBar target = this.target;
    // Clearing target first makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRoot = null;
    target.mStatusBar = null;
    target.tb_title_view = null;
    target.mLeftButton = null;
    target.mCenterName = null;
    target.mRightTextView = null;
    target.mRightButton = null;
    target.mTbLeftText = null;

    // Removing the listeners drops the anonymous classes' captured references to the target, which
    // these views would otherwise keep alive.
    leftButtonView.setOnClickListener(null);
    leftButtonView = null;
    rightTextView.setOnClickListener(null);
    rightTextView = null;
    rightButtonView.setOnClickListener(null);
    rightButtonView = null;
    leftTextView.setOnClickListener(null);
    leftTextView = null;
  }
}
