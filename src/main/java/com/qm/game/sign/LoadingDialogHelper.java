/*
 * Shows a loading overlay by adding a tagged, inflated view to the current Activity's content
 * container, and removes it again. The overlay and its container live in static fields, so only
 * one overlay is tracked, and showing again first removes the old one. These calls change the view
 * tree, so they belong on the main thread.
 */
package com.qm.game.sign;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qm.game.R;

/**
 * 显示loading dialog
 */

public class LoadingDialogHelper {

    /**
     * Tag set on the overlay so isLoadingShown can find it among the container's children.
     */
    private static String loadingTag = "tag_frame_layout";
    private static FrameLayout loadingView;
    private static ViewGroup contentContainer;

    public static void showLoading(Activity activity, String message) {
        if (activity == null) {
            return;
        }
        // 判断是否有loadingview



        if(loadingView==null){
            loadingView = (FrameLayout) activity.getLayoutInflater().inflate(R.layout.loading_dialog, null);
        }
        // Removes an overlay that is already shown, even one in another Activity, since
        // contentContainer still points at the old container.
        if (isLoadingShown()) {
            hideLoading();
        }
        if (loadingView == null) {
            // Needed because hideLoading has just set loadingView to null.
            loadingView = (FrameLayout) activity.getLayoutInflater().inflate(R.layout.loading_dialog, null);
        }
        TextView tv = loadingView.findViewById(R.id.loadingDlgTipsTv);
        if (TextUtils.isEmpty(message)) {
            tv.setVisibility(View.GONE);
        } else {
            tv.setVisibility(View.VISIBLE);
            tv.setText(message);
        }
        loadingView.setTag(loadingTag);
        // 找到当前Activity的根视图
        contentContainer = getContentView(activity);
        // The content container is a FrameLayout, so the overlay, added last, is drawn over the
        // Activity's views.
        contentContainer.addView(loadingView);
        // 在显示loadingDialog时，需要把输入法隐藏
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard only when a view has focus, because its window token is needed for
        // the call.
        if (inputMethodManager.isActive() && activity.getCurrentFocus() != null) {
            inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * 去除loading
     */
    public static void hideLoading() {
        // Does nothing when nothing is shown. After removal both fields are cleared, so the next
        // show inflates a fresh view.
        if (loadingView == null || contentContainer == null) {
            return;
        }
        contentContainer.removeView(loadingView);
        loadingView = null;
        contentContainer = null;
    }

    /**
     * 获取当前Activity的根视图
     */
    private static ViewGroup getContentView(Activity activity) {
        return (ViewGroup) (activity != null ? activity.findViewById(Window.ID_ANDROID_CONTENT) : null);
    }

    /**
     * 判断loading是否显示
     */
    public static boolean isLoadingShown() {
        // Checks the container's direct children for the tag; returns false when no container is
        // recorded.
        if (null != contentContainer) {
            for (int i = 0; i < contentContainer.getChildCount(); i++) {
                if (contentContainer.getChildAt(i).getTag() != null && contentContainer.getChildAt(i).getTag().equals(loadingTag)) {
                    return true;
                }
            }
        }
        return false;
    }


}
