/*
 * Runs a sign-in screen with two modes, switched through loginMode: a wx mode with a single button
 * that calls loginWithWechat, and a phone mode with an account field, a verification code field
 * and a login button. Text watchers on the two fields keep the code button and the login button
 * enabled only while the account matches RegexUtils.isMobileNumber, and the login button also
 * needs a non-empty code. Clicks check the network first and then call the injected presenter. The
 * presenter answers through the LoginContract.View callbacks below. A successful SMS send starts a
 * shared CountdownTimer whose listener drives the code button's label and enabled state until
 * onDestroy cancels it.
 */
package com.qm.game.login.view;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.km.util.common.CountdownTimer;
import com.km.util.network.NetworkUtils;
import com.km.util.text.RegexUtils;
import com.qm.game.R;
import com.qm.game.app.ActivityNavigator;
import com.qm.game.app.AppApplicationLike;
import com.qm.game.app.base.BaseMvpActivity;
import com.qm.game.app.base.FragmentConfig;
import com.qm.game.app.net.BaseHost;
import com.qm.game.event.LoginSuccessEvent;
import com.qm.game.login.LoginContract;
import com.qm.game.login.dialog.ImageVerificationDialog;
import com.qm.game.login.entity.UserEntity;
import com.qm.game.login.helper.UserHelper;
import com.qm.game.sign.LoadingDialogHelper;
import com.qm.game.sign.ToastHelper;
import com.qm.game.sign.ToastMessages;

import org.greenrobot.eventbus.EventBus;

/**
 * The presenter field inherited from BaseMvpActivity is filled by LoginActivityMembersInjector and
 * is cast to LoginContract.Presenter at each call site.
 */
public class LoginActivity extends BaseMvpActivity<LoginContract.Presenter>
        implements LoginContract.View {

    @BindView(R.id.login_top_logo)
    ImageView mTopLogoIv;

    @BindView(R.id.loginByWxBtn)
    LinearLayout mLoginByWxBtn;

    @BindView(R.id.loginAccountLayout)
    RelativeLayout mLoginAccountLayout;

    @BindView(R.id.loginVerifyLayout)
    RelativeLayout mLoginVerifyLayout;

    @BindView(R.id.loginAccountEt)
    EditText mLoginAccountEt;

    @BindView(R.id.loginVerifyEt)
    EditText mLoginVerifyEt;

    @BindView(R.id.loginVerifyBtn)
    TextView mLoginVerifyBtn;

    @BindView(R.id.loginByPhoneBtn)
    TextView mLoginByPhoneBtn;

    @BindView(R.id.thirdLoginTv)
    TextView mThirdLoginTv;
    @BindView(R.id.tv_app_user_policy)
    TextView mAppUserPolicyTv;
    @BindView(R.id.tv_app_privacy_policy)
    TextView mAppPrivacyPolicyTv;

    @BindView(R.id.loginByPhoneBtnLay)
    LinearLayout mLoginByPhoneBtnLay;

    @BindView(R.id.loginProgressBar)
    ProgressBar mLoginProgressBar;

    @BindView(R.id.loginAccountClearIv)
    ImageView mLoginAccountClearIv;

    /**
     * Created lazily on the first successful SMS send and reused by later sends, so only one
     * countdown runs at a time.
     */
    private CountdownTimer countdownTimer;
    private final int phoneMode = 1;
    private final int wxMode = 2;
    /**
     * Starting in wxMode means the first screen shows only the wx button, and the phone inputs
     * stay hidden until thirdLoginTv is tapped.
     */
    private int loginMode = wxMode;
    /**
     * Every callback null-checks mLoginVerifyBtn because LoginActivity_ViewBinding.unbind sets the
     * bound view fields to null, and a tick may arrive after that.
     */
    private CountdownTimer.Listener countdownListener = new CountdownTimer.Listener() {

        @SuppressLint("SetTextI18n")
        @Override
        public void onTick(int countdownNum) {
            if (mLoginVerifyBtn != null) {
                mLoginVerifyBtn.setText(countdownNum + "秒后重新获取");
                setLoginButtonEnabled(mLoginVerifyBtn,false);
            }
        }

        @Override
        public void onFinish() {
            if (mLoginVerifyBtn != null) {
                setLoginButtonEnabled(mLoginVerifyBtn,true);
            }
        }


        @SuppressLint("SetTextI18n")
        @Override
        public void onCountdownUpdate(int countdown) {
            if (mLoginVerifyBtn != null) {
                // A value of 0 restores the default label and re-enables the button. Any other
                // value, for example 5, shows that number in the retry label and keeps the button
                // disabled and dimmed.
                if (countdown == 0) {
                    mLoginVerifyBtn.setText("获取验证码");
                    setLoginButtonEnabled(mLoginVerifyBtn,true);
                } else {
                    mLoginVerifyBtn.setText(countdown + "秒后重新获取");
                    setLoginButtonEnabled(mLoginVerifyBtn,false);
                }
            }
        }

        @Override
        public void onReset() {
            if (mLoginVerifyBtn != null) {
                mLoginVerifyBtn.setText("获取验证码");
                setLoginButtonEnabled(mLoginVerifyBtn,true);
            }
        }
    };

    @Nullable
    @Override
    public FragmentConfig createConfig() {
        return FragmentConfig.forTitle("登录")
                .setAutoLoad(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.qm_activity_login_layout;
    }

    @Override
    protected void initViews() {
        // refreshLoginMode runs before setupListeners, so the first layout pass happens before
        // any text watchers or click listeners are attached.
        refreshLoginMode();
        setupListeners();
    }

    /**
     * Pure UI state switch: it reads loginMode and sets visibility, the toggle text and its
     * selected state, and in wx mode it also resets both inputs. It runs once from initViews and
     * again on each toggle.
     */
    private void refreshLoginMode() {
        if (loginMode == wxMode) {
            mTopLogoIv.setVisibility(View.VISIBLE);
            mLoginByWxBtn.setVisibility(View.VISIBLE);
            mLoginAccountLayout.setVisibility(View.GONE);
            mLoginVerifyLayout.setVisibility(View.GONE);
            mLoginByPhoneBtnLay.setVisibility(View.GONE);
            mThirdLoginTv.setText(getString(R.string.login_by_phone_tips));
            mThirdLoginTv.setSelected(false);

            // Once the watchers are attached, clearing the fields also runs onTextChanged, which
            // hides the clear icon and disables both buttons.
            mLoginAccountEt.setText("");
            mLoginVerifyEt.setText("");

            // Explicit disabling is still needed for the first call from initViews, because no
            // watcher exists yet to do it.
            setLoginButtonEnabled(mLoginByPhoneBtnLay,false);
            setLoginButtonEnabled(mLoginVerifyBtn,false);



        } else {
            // The phone branch leaves the field text and button states as they are. Coming from wx
            // mode they are already empty and disabled.
            mThirdLoginTv.setSelected(true);
            mThirdLoginTv.setText(getString(R.string.login_by_wx_tips));
            mTopLogoIv.setVisibility(View.GONE);
            mLoginByWxBtn.setVisibility(View.GONE);
            mLoginAccountLayout.setVisibility(View.VISIBLE);
            mLoginVerifyLayout.setVisibility(View.VISIBLE);
            mLoginByPhoneBtnLay.setVisibility(View.VISIBLE);
        }
        mAppUserPolicyTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mAppPrivacyPolicyTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }
    private void setupListeners() {
        // Each tap flips between the two modes and redraws through refreshLoginMode.
        mThirdLoginTv.setOnClickListener(view -> {
            if (loginMode == wxMode) {
                loginMode = phoneMode;
            } else {
                loginMode = wxMode;
            }
            refreshLoginMode();
        });
        mLoginAccountEt.addTextChangedListener(new TextWatcher() {


            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The code button follows isPhone alone, while the login button also needs a code.
                // For example, a valid number with an empty code field enables the code button but
                // leaves login disabled.
                boolean isPhone = RegexUtils.isMobileNumber(s.toString());
                String code = mLoginVerifyEt.getText().toString();
                setLoginButtonEnabled(mLoginVerifyBtn,isPhone);
                setLoginButtonEnabled(mLoginByPhoneBtnLay,isPhone && !TextUtils.isEmpty(code));
                if (TextUtils.isEmpty(s)) {
                    mLoginAccountClearIv.setVisibility(View.GONE);
                } else {
                    mLoginAccountClearIv.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }

        });
        mLoginVerifyEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String account = mLoginAccountEt.getText().toString();
                // Mirrors the account watcher's rule, so the login button is re-evaluated
                // whichever field changes last.
                setLoginButtonEnabled(mLoginByPhoneBtnLay,!TextUtils.isEmpty(charSequence)&& RegexUtils.isMobileNumber(account));
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        mLoginByPhoneBtnLay.setOnClickListener((view -> {
            String account = mLoginAccountEt.getText().toString();
            String code = mLoginVerifyEt.getText().toString();
            // With either field empty the click does nothing and shows no message. The button is
            // normally disabled in that state anyway.
            if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(code)) {
                // When offline, only the no-network toast appears and the loading label is never
                // set, so there is nothing to restore.
                if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                    ToastHelper.showNoNetworkToast(getApplicationContext());
                } else {
                    // The loading label is set before the request is made. restoreLoginButton
                    // clears it again from onLoginSuccess or showMessage.
                    showLoadingState();
                    //发起登录请求
                    ((LoginContract.Presenter) presenter).loginWithPhone(account, code);
                    ToastMessages.showToast(R.string.tj_Login_Phonelogin);
                    ToastMessages.showToast(R.string.tj_Login_Login);
                }
            }
        }));
        mLoginByWxBtn.setOnClickListener((view -> {
            if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                ToastHelper.showNoNetworkToast(getApplicationContext());
            } else {
                ((LoginContract.Presenter) presenter).loginWithWechat(LoginActivity.this);
                ToastMessages.showToast(R.string.tj_Login_Wxlogin);
                ToastMessages.showToast(R.string.tj_Login_Login);

            }
        }));
        mLoginVerifyBtn.setOnClickListener((view) -> {
            String account = mLoginAccountEt.getText().toString();

            // The preference value "1" routes the request through the image verification dialog,
            // which checks the network itself in onConfirm. Any other value, including the default
            // "0", sends the SMS directly with an empty image code.
            if (TextUtils.equals(AppApplicationLike.mApplicationComponent.preferences().getString("sp_image_verification_dialog", "0"), "1")) {
                showImageVerificationDialog(account);
            } else {
                if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                    ToastHelper.showNoNetworkToast(getApplicationContext());
                    // Returning here also skips the toast below. In the dialog path that toast
                    // fires as soon as the dialog opens, before any code is sent.
                    return;
                }
                ((LoginContract.Presenter) presenter).sendSmsCode(account, "");
            }
            ToastMessages.showToast(R.string.tj_Login_Verification);


        });

        mAppUserPolicyTv.setOnClickListener((view) -> {
            // The relative path is appended directly to BaseHost.get(), so that value must end
            // with a path separator for the URL to resolve.
            String authUrl = BaseHost.get() + "appweb/protocol/user";
            ActivityNavigator.toDefaultWeb(this, authUrl);

        });

        mAppPrivacyPolicyTv.setOnClickListener((view) -> {
            String authUrl = BaseHost.get() + "appweb/protocol/privacy";
            ActivityNavigator.toDefaultWeb(this, authUrl);

        });
        // Setting empty text runs the account watcher, which hides this icon and disables both
        // buttons.
        mLoginAccountClearIv.setOnClickListener(view -> {
            mLoginAccountEt.setText("");
        });
    }

    /**
     * Paired with restoreLoginButton. The two change only the label and the progress bar, not the
     * enabled state.
     */
    private void showLoadingState() {
        mLoginByPhoneBtn.setText("登录中");
        mLoginProgressBar.setVisibility(View.VISIBLE);
    }

    private void restoreLoginButton() {
        mLoginByPhoneBtn.setText("登录");
        mLoginProgressBar.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
    }

    /**
     * Used for both the TextView code button and the LinearLayout login button. Disabled views are
     * dimmed to 0.6 alpha and enabled ones are shown at full opacity.
     */
    public void setLoginButtonEnabled(View v, boolean enabled) {
        if (enabled) {
            v.setAlpha(1.0f);
        } else {
            v.setAlpha(0.6f);
        }
        v.setEnabled(enabled);
    }

    /**
     * The label is restored and the user is saved before LoginSuccessEvent(1) is posted, so
     * subscribers can read the stored user. The toast uses the application context because the
     * activity is already finishing.
     */
    @Override
    public void onLoginSuccess(UserEntity entity) {
        restoreLoginButton();
        UserHelper.INSTANCE.saveUser(entity);
        EventBus.getDefault().post(new LoginSuccessEvent(1));
        finish();
        ToastHelper.showToast(getApplicationContext(),"登录成功");
    }

    @Override
    public void showMessage(String message) {
        // TextUtils.isEmpty also treats null as empty, so a null message falls back to the generic
        // error text.
        if (!TextUtils.isEmpty(message)) {
            showText(message);
        } else {
            showText("接口异常");
        }
        restoreLoginButton();
    }

    @Override
    public void showLoading(String message, int requestType) {
        // request type 1 (SMS code) shows no loading dialog
        if (requestType != 1) {
            // Every other request type goes through LoadingDialogHelper, which hideLoading later
            // closes.
            LoadingDialogHelper.showLoading(LoginActivity.this, message);
        }
    }

    @Override
    public void hideLoading() {
        LoadingDialogHelper.hideLoading();
    }

    @Override
    public void onSmsCodeSent() {
        // Each successful send restarts the same timer instance with the same listener.
        if (countdownTimer == null) {
            countdownTimer = new CountdownTimer();
            countdownTimer.setListener(countdownListener);
        }
        countdownTimer.start();
        showText("验证码发送成功");
    }

    @Override
    public void showSmsError(String message) {
        // A null or empty message falls back to the default send-failure text.
        if (!TextUtils.isEmpty(message)) {
            showText(message);
        } else {
            showText("验证码发送失败");
        }
    }

    /**
     * A new dialog is built on each click. Only onConfirm acts, sending the SMS together with the
     * entered image code, while dismiss and cancel leave the screen unchanged.
     */
    private void showImageVerificationDialog(String account) {
        ImageVerificationDialog mImageVerificationDialog = (new ImageVerificationDialog(this, R.style.dialog));
        mImageVerificationDialog.setDialogListener(new ImageVerificationDialog.DialogListener() {
            @Override
            public void onDismiss() {
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm(@NonNull String code) {
                if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                    ToastHelper.showNoNetworkToast(getApplicationContext());
                } else {
                    ((LoginContract.Presenter) presenter).sendSmsCode(account, code);
                }

            }
        });
        mImageVerificationDialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Closes any loading dialog still showing when the activity returns to the foreground.
        LoadingDialogHelper.hideLoading();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further listener callbacks once the activity is gone.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
    }

}
