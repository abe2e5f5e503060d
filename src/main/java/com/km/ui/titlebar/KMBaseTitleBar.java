package com.km.ui.titlebar;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Base of the title bars: each subclass inflates its own layout in onInit and reports the taps on
 * its left and right items to one OnTitleBarClickListener.
 */
public abstract class KMBaseTitleBar extends LinearLayout {

    private OnTitleBarClickListener onTitleBarClickListener;

    public KMBaseTitleBar(Context context) {
        this(context, null);
    }

    public KMBaseTitleBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KMBaseTitleBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        onInit(context);
    }

    /**
     * Runs from the constructor, before a subclass's field initializers.
     */
    public abstract void onInit(Context context);

    public abstract void setTitleBarName(String name);

    /**
     * Whether the bar shows a reminder mark; bars without one ignore it.
     */
    public abstract void setIsRemind(boolean isRemind);

    public void setOnClickListener(OnTitleBarClickListener listener) {
        this.onTitleBarClickListener = listener;
    }

    protected void onLeftClick(View view) {
        if (onTitleBarClickListener != null) {
            onTitleBarClickListener.onLeftClick(view);
        }
    }

    protected void onRightClick(View view, int position) {
        if (onTitleBarClickListener != null) {
            onTitleBarClickListener.onRightClick(view, position);
        }
    }

    public interface OnTitleBarClickListener {

        void onLeftClick(View titleClickView);

        /**
         * position tells which right item was tapped, as the bar numbers them.
         */
        void onRightClick(View titleClickView, int position);
    }
}
