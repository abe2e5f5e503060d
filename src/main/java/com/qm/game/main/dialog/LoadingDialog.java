/*
 * A BaseDialog that only inflates loading_dialog. Its initViews is empty, so it sets no text or
 * listeners.
 */
package com.qm.game.main.dialog;

import android.content.Context;
import android.support.annotation.NonNull;

import com.qm.game.R;
import com.qm.game.app.base.BaseDialog;

public class LoadingDialog extends BaseDialog {

    public LoadingDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.loading_dialog;
    }

    @Override
    protected void initViews() {

    }
}
