/*
 * Links matchers into a chain. handleUri first offers the URI to the wrapped nextMatcher and
 * checks its own three task hosts only when that matcher declines, so the result covers the whole
 * chain. The hosts it handles open the app list, ask an OnTaskRefreshListener to refresh, or show
 * a check-in reward and update the cached user.
 */
package com.qm.game.webview.match;

import android.app.Activity;
import android.content.Context;

import com.qm.game.app.ActivityNavigator;
import com.qm.game.event.LoginSuccessEvent;
import com.qm.game.login.entity.UserEntity;
import com.qm.game.login.helper.UserHelper;
import com.qm.game.main.dialog.GetCoinDialog;

import org.greenrobot.eventbus.EventBus;

public class TaskUriMatcher extends BaseUriMatcher {

    private BaseUriMatcher nextMatcher;
    private OnTaskRefreshListener taskListener;

    /**
     * nextMatcher must be non-null because it is called without a check; a PassThroughUriMatcher
     * declines everything and can end the chain.
     */
    public TaskUriMatcher(BaseUriMatcher nextMatcher) {
        this.nextMatcher = nextMatcher;
        uriMatcher.addURI("app_list_download", null, CODE_APP_LIST_DOWNLOAD);
        uriMatcher.addURI("refresh_taskcenter", null, CODE_REFRESH_TASK_CENTER);
        uriMatcher.addURI("check_in", null, CODE_CHECK_IN);
    }

    @Override
    public boolean handleUri(Context context, String uri) {
        if (!nextMatcher.handleUri(context, uri)) {
            UriMatchResult result = matchUri(uri);
            switch (result.code) {
                case CODE_APP_LIST_DOWNLOAD:
                    // A logged-out user gets no navigation, but the URI is still consumed.
                    if (UserHelper.INSTANCE.checkLogin()) {
                        ActivityNavigator.toAppList(context);
                    }
                    return true;
                case CODE_REFRESH_TASK_CENTER:
                    if (taskListener != null) {
                        taskListener.onRefreshTask();
                    }
                    return true;
                case CODE_CHECK_IN:
                    // Needs a parsed payload and an Activity context here. As in AdUriMatcher, the
                    // event carries 2 and the updated user.
                    if (UserHelper.INSTANCE.checkLogin()) {
                        showTaskCoinDialog((Activity) context, result.matcherJson);
                        UserEntity entity = UserHelper.INSTANCE.getUser();
                        entity.setLeft_coin(result.matcherJson.left_coin);
                        entity.setLeft_money(result.matcherJson.left_money);
                        EventBus.getDefault().post(new LoginSuccessEvent(2, entity));
                    }
                    return true;

                default:
                    return false;
            }
        }
        return true;
    }

    private void showTaskCoinDialog(Activity activity, UriMatcherJson matcherJson) {
        GetCoinDialog getCoinDialog = new GetCoinDialog(activity);
        getCoinDialog.show();
        getCoinDialog.setTitle("签到奖励");
        getCoinDialog.setCoinInfo(matcherJson.add_coin, matcherJson.left_coin, matcherJson.left_money);
    }

    public interface OnTaskRefreshListener {
        void onRefreshTask();
    }

    public void setTaskListener(OnTaskRefreshListener taskListener) {
        this.taskListener = taskListener;
    }
}
