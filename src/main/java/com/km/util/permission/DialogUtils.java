/*
 * Builds a title-less Dialog from the permission dialog layout, taking its message, button text
 * and cancelable flag from a PermissionDialogConfig. The Builder collects the config and an
 * optional listener. setConfig must come before build, because build reads the config's fields
 * directly.
 */
package com.km.util.permission;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.km.ui.R;

/**
 * The dialog that explains missing permissions, built from a PermissionDialogConfig.
 */
public class DialogUtils {

    private DialogUtils() {
    }

    /**
     * Called after the button has already dismissed the dialog.
     */
    public interface OnPositiveListener {
        void onClick();
    }

    public static class Builder {

        private final Context context;
        private PermissionUtils.PermissionDialogConfig config;
        private OnPositiveListener positiveListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setConfig(PermissionUtils.PermissionDialogConfig config) {
            this.config = config;
            return this;
        }

        public Builder setPositiveListener(OnPositiveListener listener) {
            this.positiveListener = listener;
            return this;
        }

        /**
         * The button closes the dialog, then calls its listener.
         */
        public Dialog build() {
            final Dialog dialog = new Dialog(context);
            // Must come before setContentView below, since a Dialog's window features have to be
            // requested before content is added.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Inflated with no parent, so layout params on the layout's root are not applied.
            View view = LayoutInflater.from(context).inflate(R.layout.km_util_permission_dialog, null);
            TextView content = view.findViewById(R.id.km_util_permission_dialog_content);
            TextView positive = view.findViewById(R.id.km_util_permission_dialog_positive);
            content.setText(config.content);
            positive.setText(config.positiveText);
            // With cancelable false, back presses and outside taps leave the dialog open, so the
            // button is the only way to close it.
            dialog.setCancelable(config.cancelable);
            // Dismissing first means the listener runs with the dialog already gone.
            positive.setOnClickListener(v -> {
                dialog.dismiss();
                if (positiveListener != null) {
                    positiveListener.onClick();
                }
            });
            dialog.setContentView(view);
            return dialog;
        }
    }
}
