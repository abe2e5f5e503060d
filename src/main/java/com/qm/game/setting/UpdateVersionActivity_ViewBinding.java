/*
 * Connects UpdateVersionActivity's annotated fields and click handlers to views in its layout, and
 * later disconnects them. The constructor looks up each view by id and stores it in the activity's
 * field. It also attaches click listeners that forward to clickDel, clickCancel and clickSubmit.
 * The three clickable views are kept here so unbind can detach their listeners, and unbind may run
 * only once per binding.
 */
package com.qm.game.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qm.game.R;

public class UpdateVersionActivity_ViewBinding implements Unbinder {
  private UpdateVersionActivity target;

  private View delView;

  private View cancelView;

  private View submitView;

  @UiThread
  public UpdateVersionActivity_ViewBinding(UpdateVersionActivity target) {
    // The single-argument form searches the whole window through its decor view, so it must run
    // after the activity's content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateVersionActivity_ViewBinding(final UpdateVersionActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if the id isn't in the layout; the quoted string names the field
    // or method in that error message.
    target.mTVUpdateLog = Utils.findRequiredViewAsType(source, R.id.tv_version_update_log, "field 'mTVUpdateLog'", TextView.class);
    target.mTVVersionCode = Utils.findRequiredViewAsType(source, R.id.tv_version_update_code, "field 'mTVVersionCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ib_version_update_del, "field 'mIBDel' and method 'clickDel'");
    target.mIBDel = Utils.castView(view, R.id.ib_version_update_del, "field 'mIBDel'", ImageButton.class);
    delView = view;
    // A debouncing listener drops a second click that arrives before the first has been handled,
    // so one quick double tap can't start two downloads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickDel(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_version_update_cancel, "field 'mBtnCancel' and method 'clickCancel'");
    target.mBtnCancel = Utils.castView(view, R.id.btn_version_update_cancel, "field 'mBtnCancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickCancel(v);
      }
    });
    // No cast is needed here because the divider field is a plain View.
    target.common_ui_dialog_vertical_line = Utils.findRequiredView(source, R.id.common_ui_dialog_vertical_line, "field 'common_ui_dialog_vertical_line'");
    view = Utils.findRequiredView(source, R.id.btn_version_update_submit, "field 'mBtnSubmit' and method 'clickSubmit'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_version_update_submit, "field 'mBtnSubmit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickSubmit(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateVersionActivity target = this.target;
    // Nulling target first makes a second call fail at this check rather than on the already-null
    // view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTVUpdateLog = null;
    target.mTVVersionCode = null;
    target.mIBDel = null;
    target.mBtnCancel = null;
    target.common_ui_dialog_vertical_line = null;
    target.mBtnSubmit = null;

    delView.setOnClickListener(null);
    delView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
