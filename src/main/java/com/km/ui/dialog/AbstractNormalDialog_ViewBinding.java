/*
 * Connects AbstractNormalDialog's annotated fields and click handlers to views found by id under a
 * root view, and unbind undoes that. Each required lookup fails with an exception naming the field
 * when the id is absent. The three clickable views get listeners that ignore rapid repeat taps
 * before calling the dialog's matching handler.
 */
package com.km.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.km.ui.R;

public class AbstractNormalDialog_ViewBinding implements Unbinder {
  private AbstractNormalDialog target;

  /**
   * Kept only so unbind can detach the click listeners registered here.
   */
  private View backgroundView;
  private View leftView;
  private View rightView;

  @UiThread
  public AbstractNormalDialog_ViewBinding(final AbstractNormalDialog target, View view) {
    this.target = target;

    View backgroundView = Utils.findRequiredView(view, R.id.ll_dialog_normal_view_bg, "field 'mLLBackground' and method 'onBackground'");
    target.mLLBackground = backgroundView;
    this.backgroundView = backgroundView;
    backgroundView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackground(p0);
      }
    });

    target.mTVTitle = Utils.findRequiredViewAsType(view, R.id.common_ui_dialog_title_tv, "field 'mTVTitle'", TextView.class);
    target.mTVContent = Utils.findRequiredViewAsType(view, R.id.common_ui_dialog_content_tv, "field 'mTVContent'", TextView.class);
    View leftView = Utils.findRequiredView(view, R.id.common_ui_dialog_btn_tv_left, "field 'mTVLeft' and method 'onLeftClick'");
    // castView checks that the found view is a TextView, so a layout change to another widget type
    // fails here instead of later.
    target.mTVLeft = Utils.castView(leftView, R.id.common_ui_dialog_btn_tv_left, "field 'mTVLeft'", TextView.class);
    this.leftView = leftView;
    leftView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLeftClick(p0);
      }
    });

    View rightView = Utils.findRequiredView(view, R.id.common_ui_dialog_btn_tv_right, "field 'mTVRight' and method 'onRightClick'");
    target.mTVRight = Utils.castView(rightView, R.id.common_ui_dialog_btn_tv_right, "field 'mTVRight'", TextView.class);
    this.rightView = rightView;
    rightView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRightClick(p0);
      }
    });

    target.mVerticalLine = Utils.findRequiredView(view, R.id.common_ui_dialog_vertical_line, "field 'mVerticalLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AbstractNormalDialog target = this.target;
    // A second unbind call throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields and listeners drops the references in both directions, so the dialog and
    // its views no longer hold each other.
    target.mLLBackground = null;
    target.mTVTitle = null;
    target.mTVContent = null;
    target.mTVLeft = null;
    target.mTVRight = null;
    target.mVerticalLine = null;

    backgroundView.setOnClickListener(null);
    backgroundView = null;
    leftView.setOnClickListener(null);
    leftView = null;
    rightView.setOnClickListener(null);
    rightView = null;
  }
}
