/*
 * Shows short centered toasts with a custom layout. One static Toast built from the application
 * context is reused, and each call gives it a newly inflated view with the text.
 */
package com.qm.game.sign;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.qm.game.R;

/**
 * 显示toast dialog
 */

public class ToastHelper {

    private static Toast toast;

    private static void prepareToast(Context context) {
        if (toast == null) {
            toast = Toast.makeText(context.getApplicationContext(), "", Toast.LENGTH_SHORT);
        } else {
            toast.setDuration(Toast.LENGTH_SHORT);
        }
    }

    /**
     * 显示toast提示信息
     */
    public static void showToast(Context context, String tips) {
        // A null context or empty text shows nothing.
        if (context == null || TextUtils.isEmpty(tips)) {
            return;
        }
        prepareToast(context);
        //通过布局文件代替获取View
        View toastView = LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.qm_widget_custom_toast_layout, null);
        //设置土司信息
        TextView tvToastTips = toastView.findViewById(R.id.toast_tips);
        tvToastTips.setText(tips);
        //提示窗口的设置信息
        toast.setView(toastView);
        //提示窗口显示的位置
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * 显示无网络的toast提示
     */
    public static void showNoNetworkToast(Context context) {
        if (context != null) {
            prepareToast(context);
            // Shows the fixed no-network text through showToast, which prepares the toast itself.
            showToast(context, "没有可用网络");
        }
    }


}
