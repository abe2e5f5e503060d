/*
 * Turns login actions from the view into model requests and maps each BaseEntity reply onto view
 * callbacks. Phone login and the SMS code go straight to the model. WeChat login first runs UMeng
 * authorization and then sends the returned openid, token and profile to the model. Every request
 * runs through dependency.getCoreExecutor().execute(view, ...), and each observer's failure routes
 * to the presenter's own onFailure. Both login paths share handleLoginResult, so success, notice
 * and failure look the same to the view.
 */
package com.qm.game.login.presenter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.qm.game.app.base.BasePresenter;
import com.qm.game.app.net.KtParams;
import com.qm.game.core.observer.ObserverAdapter;
import com.qm.game.entity.BaseEntity;
import com.qm.game.login.LoginContract;
import com.qm.game.login.entity.LoginCode;
import com.qm.game.login.entity.UserEntity;
import com.qm.game.sign.LogUtils;
import com.qm.game.sign.ToastHelper;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import javax.inject.Inject;

/**
 * Drives phone, SMS and WeChat login. Each request starts with showLoading, and every way it can
 * end calls view.hideLoading, so keep that pairing on any new branch.
 */
public class LoginPresenter
    extends BasePresenter<LoginContract.View, LoginContract.Model>
    implements LoginContract.Presenter {

    /**
     * Passed to showLoading to tell the view which request is pending: phone login, WeChat, or SMS
     * code.
     */
    public static final int STATE_LOGIN = 1;
    public static final int STATE_WECHAT = 2;
    public static final int STATE_SEND_CODE = 3;

    /**
     * The request methods call model without a check, so they require a model to have been
     * supplied here.
     */
    @Inject
    public LoginPresenter(
        @NonNull LoginContract.View view,
        @Nullable LoginContract.Model model) {
        super(view, model);
    }

    /**
     * Shared failure path for every request. It shows a generic message and then notifies the view
     * through hideLoading.
     */
    @Override
    public void onFailure(Throwable t) {
        view.showMessage("接口异常");
        view.hideLoading();
    }

    /**
     * 手机号验证码登陆
     */
    @Override
    public void loginWithPhone(String phone, String sms) {

        view.showLoading("正在登录", STATE_LOGIN);
        // onValue receives every reply the server returns, unsuccessful ones included, while
        // onFailure covers errors raised by the stream itself.
        dependency.getCoreExecutor()
                  .execute(view, model.loginWithPhone(phone, sms))
                  .subscribe(new ObserverAdapter<BaseEntity<UserEntity>>() {
                      @Override public void onValue(BaseEntity<UserEntity> entity) {
                          handleLoginResult(entity);
                      }

                      @Override public void onFailure(Throwable t) {
                          // The adapter's own failure handling runs first, then the presenter's
                          // shared message and hideLoading.
                          super.onFailure(t);
                          LoginPresenter.this.onFailure(t);
                      }
                  });

    }

    /**
     * Hides loading before branching, so all three outcomes clear it. isSuccess is checked before
     * isNotice, so a reply that satisfies both goes to onLoginSuccess. Anything else shows the
     * fixed login-failed text.
     */
    private void handleLoginResult(BaseEntity<UserEntity> entity) {
        view.hideLoading();
        if (entity.isSuccess()) {
            view.onLoginSuccess(entity.data);
        }
        else if (entity.isNotice()) {
            view.showMessage(entity.message);
        }
        else {
            view.showMessage("登录失败");
        }
    }

    /**
     * 微信登陆
     */
    @Override
    public void loginWithWechat(Activity activity) {
        // Without WeChat installed only a toast appears. No loading is shown and hideLoading
        // is not called.
        final UMShareAPI shareApi = UMShareAPI.get(activity);
        final SHARE_MEDIA type = SHARE_MEDIA.WEIXIN;
        if (!shareApi.isInstall(activity, type)) {
            ToastHelper.showToast(activity.getApplicationContext(), "请先安装微信客户端");
        }
        else {

            // Drops any earlier WeChat authorization so that getPlatformInfo below authorizes
            // again.
            shareApi.deleteOauth(activity, type, null);

            // With isNeedAuthOnGetUserInfo(true), getPlatformInfo authorizes before it fetches the
            // profile.
            UMShareConfig config = new UMShareConfig();
            config.isNeedAuthOnGetUserInfo(true);
            UMShareAPI.get(activity).setShareConfig(config);

            // onStart shows the jump-to-WeChat loading, and each of onComplete, onError and
            // onCancel hides it.
            shareApi.getPlatformInfo(activity, type, new UMAuthListener() {
                @Override public void onStart(SHARE_MEDIA share_media) {
                    LogUtils.errorDefault("WxLogin Start()");
                    view.showLoading("跳转到微信", STATE_WECHAT);
                }

                @Override
                public void onComplete(SHARE_MEDIA share_media,
                                       int i,
                                       Map<String, String> map) {
                    // This hides the loading shown in onStart; a second loading is shown further
                    // down only for the backend request.
                    view.hideLoading();
                    if (map == null) {
                        view.showMessage("");
                        return;
                    }
                    LogUtils.errorDefault("WxLogin Result: " + map.keySet());

                    // openid and accessToken must both be non-empty; uid is sent as union_id, and
                    // avatar and name are not checked. For example, a map with openid but no
                    // accessToken stops at the toast and sends nothing.
                    String openId = map.get("openid");
                    String uid = map.get("uid");
                    String accessToken = map.get("accessToken");
                    String avatar = map.get("iconurl");
                    String nickName = map.get("name");

                    if (TextUtils.isEmpty(openId) || TextUtils.isEmpty(accessToken)) {
                        ToastHelper.showToast(activity.getApplicationContext(), "授权失败，请重新登录");
                        return;
                    }
                    // Authorization is cleared again once the values are copied, so the next login
                    // also starts from a fresh authorization.
                    shareApi.deleteOauth(activity, type, null);

                    // build() returns the KtParams itself, which is the LinkedHashMap that
                    // loginByWechat expects, so the fields reach the form body in the order they
                    // were added.
                    KtParams params = new KtParams()
                        .addParam("union_id", uid)
                        .addParam("open_id", openId)
                        .addParam("access_token", accessToken)
                        .addParam("avatar", avatar)
                        .addParam("nick_name", nickName)
                        .build();
                    // New loading for the backend request; handleLoginResult or onFailure hides
                    // it.
                    view.showLoading("正在登录", STATE_WECHAT);
                    dependency.getCoreExecutor()
                              .execute(view, model.loginByWechat(params))
                              .subscribe(new ObserverAdapter<BaseEntity<UserEntity>>() {
                                  @Override
                                  public void onValue(BaseEntity<UserEntity> entity) {
                                      handleLoginResult(entity);
                                  }

                                  @Override public void onFailure(Throwable t) {
                                      super.onFailure(t);
                                      LoginPresenter.this.onFailure(t);
                                  }
                              });

                }

                @Override
                public void onError(SHARE_MEDIA share_media,
                                    int i,
                                    Throwable throwable) {
                    // An authorization error hides the loading from onStart and logs the message;
                    // no backend request is made.
                    view.hideLoading();
                    LogUtils.errorDefault("WxLogin onError" + throwable.getMessage());
                    view.showMessage("");
                }

                // Cancelling in WeChat hides the loading and shows a cancelled-login message;
                // nothing is sent to the backend.
                @Override public void onCancel(SHARE_MEDIA share_media, int i) {
                    LogUtils.errorDefault("WxLogin onCancel");
                    view.hideLoading();
                    view.showMessage("取消登录");
                }
            });
        }
    }

    /**
     * 发送短信验证码
     */
    @Override
    public void sendSmsCode(String phone, String imgCode) {

        // enter loading status
        view.showLoading("正在发送", STATE_SEND_CODE);

        dependency.getCoreExecutor()
                  .execute(view, model.sendSmsCode(phone, imgCode))
                  .subscribe(new ObserverAdapter<BaseEntity<LoginCode>>() {
                      // Results use the SMS callbacks instead of showMessage. On success the
                      // LoginCode payload is not read; the view just gets onSmsCodeSent.
                      @Override public void onValue(BaseEntity<LoginCode> entity) {
                          view.hideLoading();
                          if (entity.isSuccess()) {
                              view.onSmsCodeSent();
                          }
                          else if(entity.isNotice()){
                              view.showSmsError(entity.message);
                          }else{
                              view.showSmsError("");
                          }
                      }

                      @Override public void onFailure(Throwable t) {
                          super.onFailure(t);
                          LoginPresenter.this.onFailure(t);
                      }
                  });
    }
}
