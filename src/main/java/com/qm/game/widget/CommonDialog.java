/*
 * Wraps an AlertDialog in a two-button confirm box whose layout is inflated and wired up once in
 * the constructor, so the chainable setters can fill in title, content and button text before
 * showDialog puts it on screen. A click on either button first dismisses the dialog and then
 * reports the side to the single OnDialogClickListener, if one is set.
 */
package com.qm.game.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.km.ui.utils.DensityUtils;
import com.qm.game.R;

/**
 * description 通用弹窗
 */

public class CommonDialog implements View.OnClickListener{

    private Context context;
    AlertDialog dialog;

    View dialogView;
    private TextView leftButton;
    private TextView rightButton;
    private TextView titleView;
    private TextView contentView;
    private View dividerView;

    private OnDialogClickListener listener;

    public interface OnDialogClickListener {
        void onLeftClick();

        void onRightClick();
    }

    /**
     * The dialog and its views are built here, so every setter is usable straight after
     * construction.
     */
    public CommonDialog(Context context) {
        this.context = context;
        initDialog();
    }

    public void initDialog() {
        // On API 23 and above the dialog gets the R.style.dialog theme; older versions use the
        // default theme.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            dialog = new AlertDialog.Builder(context, R.style.dialog).create();
        } else {
            dialog = new AlertDialog.Builder(context).create();
        }
        // Inflated with no parent, so the layout's root params are not applied; showDialog sets
        // the window size instead.
        dialogView = LayoutInflater.from(context).inflate(R.layout.ys_common_dialog_layout, null);
        leftButton = dialogView.findViewById(R.id.common_dlg_left_btn);
        rightButton = dialogView.findViewById(R.id.common_dlg_right_btn);
        titleView = dialogView.findViewById(R.id.common_dlg_title);
        contentView = dialogView.findViewById(R.id.common_dlg_content);
        dividerView = dialogView.findViewById(R.id.common_dlg_ver_line);

        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        // Back presses and outside taps do not close it; only the two buttons or dismissDialog do.
        dialog.setCancelable(false);
    }

    public CommonDialog setContent(String content) {
        contentView.setText(content);
        return this;
    }

    public CommonDialog setTitle(String title) {
        titleView.setText(title);
        return this;
    }

    public CommonDialog setLeftText(String leftText) {
        leftButton.setText(leftText);
        return this;
    }

    public CommonDialog setRightText(String rightText) {
        rightButton.setText(rightText);
        return this;
    }

    public CommonDialog hideRightButton() {
        dividerView.setVisibility(View.GONE);
        rightButton.setVisibility(View.GONE);
        return this;
    }

    /**
     * Takes a color resource id, not a color value, and resolves it through the context's
     * resources.
     */
    public CommonDialog setRightTextColor(int rightColor) {
        rightButton.setTextColor(context.getResources().getColor(rightColor));
        return this;
    }

    public CommonDialog hideRightButtonWithDivider() {
        dividerView.setVisibility(View.GONE);
        rightButton.setVisibility(View.GONE);

        return this;
    }


    public CommonDialog setOnDialogClickListener(OnDialogClickListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Any exception thrown while dismissing is printed and swallowed.
     */
    public void dismissDialog() {
        try {
            if (dialog != null) dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public boolean isDialogShowing() {
        return dialog != null ? dialog.isShowing() : false;
    }

    /**
     * The content view and window size are applied only after show(). For example, a 1080 px
     * screen at density 3 gives 80 dp = 240 px of total margin, so the dialog is 840 px wide.
     */
    public void showDialog() {
        if (context == null) {
            return;
        }
        try {
            dialog.show();
            dialog.setContentView(dialogView);
            Window window = dialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            int screenWidth = DensityUtils.getScreenWidth(context);
            int sideMargin = DensityUtils.dp2px(context, 80.0F);
            params.width = screenWidth - sideMargin; //宽度为屏幕宽度减去两侧边距
            params.height = WindowManager.LayoutParams.WRAP_CONTENT; //高度自适应
            window.setAttributes(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // Both branches dismiss before calling the listener, so the dialog is already closed when
        // onLeftClick or onRightClick runs.
        switch (v.getId()) {
            case R.id.common_dlg_left_btn:
                dismissDialog();
                if (listener != null) {
                    listener.onLeftClick();
                }
                break;
            case R.id.common_dlg_right_btn:
                dismissDialog();
                if (listener != null) {
                    listener.onRightClick();
                }
                break;
        }
    }
}
