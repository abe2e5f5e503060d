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
         * Either button closes the dialog; the positive one then calls its listener.
         */
        public Dialog build() {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            View view = LayoutInflater.from(context).inflate(R.layout.km_util_permission_dialog, null);
            TextView title = view.findViewById(R.id.km_util_permission_dialog_title);
            TextView content = view.findViewById(R.id.km_util_permission_dialog_content);
            TextView positive = view.findViewById(R.id.km_util_permission_dialog_positive);
            TextView negative = view.findViewById(R.id.km_util_permission_dialog_negative);
            View divider = view.findViewById(R.id.km_util_permission_dialog_divider);
            if (config != null) {
                if (config.titleRes != -1) {
                    title.setText(config.titleRes);
                }
                content.setText(config.content);
                if (config.positiveText != null) {
                    positive.setText(config.positiveText);
                }
                dialog.setCancelable(config.cancelable);
                if (config.singleButton) {
                    negative.setVisibility(View.GONE);
                    divider.setVisibility(View.GONE);
                }
            }
            positive.setOnClickListener(v -> {
                dialog.dismiss();
                if (positiveListener != null) {
                    positiveListener.onClick();
                }
            });
            negative.setOnClickListener(v -> dialog.dismiss());
            dialog.setContentView(view);
            return dialog;
        }
    }
}
