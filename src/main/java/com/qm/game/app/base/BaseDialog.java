package com.qm.game.app.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

/**
 * A window dialog with no frame: shows {@link #getLayoutId()}, binds its views, runs
 * {@link #initViews()}, and lets the subclass size the window.
 */
public abstract class BaseDialog extends Dialog {

    /**
     * The context the dialog was made with; dialogs are made on an activity.
     */
    protected Activity activity;

    public BaseDialog(@NonNull Context context) {
        super(context);
        this.activity = (Activity) context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setAttributes(adjustLayoutParams(window.getAttributes()));
        }
        initViews();
    }

    /**
     * The window's size and place; unchanged by default.
     */
    protected WindowManager.LayoutParams adjustLayoutParams(WindowManager.LayoutParams params) {
        return params;
    }

    @LayoutRes
    protected abstract int getLayoutId();

    protected abstract void initViews();
}
