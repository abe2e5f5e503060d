/*
 * Both methods report a message resource as an analytics event through AppHelper and display
 * nothing on screen.
 */
package com.qm.game.sign;

import com.qm.game.app.AppApplicationLike;

public class ToastMessages {
    public static void showToast(int msgId) {
        AppHelper.logEventRes(AppApplicationLike.getInstance().getApplication(), msgId);
    }

    /**
     * @param msgId    需要格式化的格式 如  "订阅第%s章"
     * @param formatId 具体章节 如 "1"
     */
    public static void showFormattedToast(int msgId, String formatId) {
        // With the resource "订阅第%s章" and "1", the event sent is "订阅第1章".
        String msg = String.format(AppApplicationLike.getInstance().getApplication().getResources().getString(msgId), formatId);
        AppHelper.logEvent(AppApplicationLike.getInstance().getApplication(), msg);

    }
}
