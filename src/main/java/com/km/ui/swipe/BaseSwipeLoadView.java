package com.km.ui.swipe;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Base of the pull-to-refresh header views: a loading row with a label and an animation, and a
 * result line shown when the refresh ends.
 */
public abstract class BaseSwipeLoadView extends FrameLayout {

    public BaseSwipeLoadView(@NonNull Context context) {
        this(context, null);
    }

    public BaseSwipeLoadView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseSwipeLoadView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Runs from the constructor, before a subclass's field initializers.
     */
    protected abstract void initView();

    public abstract void setLoadText(String text);

    public abstract void startAnimation();

    public abstract void stopAnimation();

    /**
     * 0 for hidden up to 1 for fully shown.
     */
    public abstract void setProgressValue(float progressValue);

    public abstract void resetLoadText();

    /**
     * Shows the result and returns the height it takes.
     */
    public abstract int setRefreshResult(String result);
}
