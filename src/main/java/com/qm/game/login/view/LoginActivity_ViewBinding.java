/*
 * Connects LoginActivity's @BindView fields to views found by ID in the inflated layout, and
 * clears them again. The constructor looks up each view and checks its type before assigning it.
 * unbind sets every field back to null and can run only once per binding.
 */
package com.qm.game.login.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qm.game.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Looks views up from the window's decor view, so the content view must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the ID is missing or the view has a different type. The
    // quoted field name appears in that error message.
    target.mTopLogoIv = Utils.findRequiredViewAsType(source, R.id.login_top_logo, "field 'mTopLogoIv'", ImageView.class);
    target.mLoginByWxBtn = Utils.findRequiredViewAsType(source, R.id.loginByWxBtn, "field 'mLoginByWxBtn'", LinearLayout.class);
    target.mLoginAccountLayout = Utils.findRequiredViewAsType(source, R.id.loginAccountLayout, "field 'mLoginAccountLayout'", RelativeLayout.class);
    target.mLoginVerifyLayout = Utils.findRequiredViewAsType(source, R.id.loginVerifyLayout, "field 'mLoginVerifyLayout'", RelativeLayout.class);
    target.mLoginAccountEt = Utils.findRequiredViewAsType(source, R.id.loginAccountEt, "field 'mLoginAccountEt'", EditText.class);
    target.mLoginVerifyEt = Utils.findRequiredViewAsType(source, R.id.loginVerifyEt, "field 'mLoginVerifyEt'", EditText.class);
    target.mLoginVerifyBtn = Utils.findRequiredViewAsType(source, R.id.loginVerifyBtn, "field 'mLoginVerifyBtn'", TextView.class);
    target.mLoginByPhoneBtn = Utils.findRequiredViewAsType(source, R.id.loginByPhoneBtn, "field 'mLoginByPhoneBtn'", TextView.class);
    target.mThirdLoginTv = Utils.findRequiredViewAsType(source, R.id.thirdLoginTv, "field 'mThirdLoginTv'", TextView.class);
    target.mAppUserPolicyTv = Utils.findRequiredViewAsType(source, R.id.tv_app_user_policy, "field 'mAppUserPolicyTv'", TextView.class);
    target.mAppPrivacyPolicyTv = Utils.findRequiredViewAsType(source, R.id.tv_app_privacy_policy, "field 'mAppPrivacyPolicyTv'", TextView.class);
    target.mLoginByPhoneBtnLay = Utils.findRequiredViewAsType(source, R.id.loginByPhoneBtnLay, "field 'mLoginByPhoneBtnLay'", LinearLayout.class);
    target.mLoginProgressBar = Utils.findRequiredViewAsType(source, R.id.loginProgressBar, "field 'mLoginProgressBar'", ProgressBar.class);
    target.mLoginAccountClearIv = Utils.findRequiredViewAsType(source, R.id.loginAccountClearIv, "field 'mLoginAccountClearIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's view fields are null, which is why the countdown listener checks
    // mLoginVerifyBtn before using it.
    target.mTopLogoIv = null;
    target.mLoginByWxBtn = null;
    target.mLoginAccountLayout = null;
    target.mLoginVerifyLayout = null;
    target.mLoginAccountEt = null;
    target.mLoginVerifyEt = null;
    target.mLoginVerifyBtn = null;
    target.mLoginByPhoneBtn = null;
    target.mThirdLoginTv = null;
    target.mAppUserPolicyTv = null;
    target.mAppPrivacyPolicyTv = null;
    target.mLoginByPhoneBtnLay = null;
    target.mLoginProgressBar = null;
    target.mLoginAccountClearIv = null;
  }
}
