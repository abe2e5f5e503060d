/*
 * Pull-to-refresh header that plays a frame-by-frame AnimationDrawable in an ImageView and
 * implements the SwipeRefreshIndicator callbacks. Each pull-stage callback sets the label text.
 * refreshing starts the drawable, refreshComplete and releaseToRefresh stop it, each checking
 * isRunning first, and pullProgress fades the loading row by the pull fraction.
 */
package com.km.ui.swipe;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.km.ui.R;

/**
 * desc   : 下拉刷新View
 */
public class KMSwipeLoadingView extends FrameLayout implements SwipeRefreshIndicator {

    protected ImageView lottieAnimationView;
    protected TextView loadTextView;
    protected LinearLayout loadingView;
    /**
     * Shared by the start and stop callbacks; assigned once in initView.
     */
    private AnimationDrawable animationDrawable;

    public KMSwipeLoadingView(@NonNull Context context) {
        this(context, null);
    }

    public KMSwipeLoadingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KMSwipeLoadingView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        // Both shorter constructors chain here, so initView runs once per instance whichever
        // constructor is used.
        super(context, attrs, defStyleAttr);
        initView();
    }

    protected void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.km_ui_loading_view, this);
        loadTextView = view.findViewById(R.id.load_text);
        loadingView = view.findViewById(R.id.loading_view);
        lottieAnimationView = view.findViewById(R.id.animation_view);
        // The drawable resource must be an animation-list; any other drawable type makes this cast
        // throw ClassCastException. Because the ImageView shows this same instance, starting and
        // stopping it animates that view.
        animationDrawable = (AnimationDrawable) getContext().getResources().getDrawable(R.drawable
                .km_ui_loading_animations);
        lottieAnimationView.setImageDrawable(animationDrawable);
    }

    @Override
    public void reset() {
        loadTextView.setText("下拉刷新");
    }

    @Override
    public void refreshing() {
        // Guarded by isRunning so repeated refreshing calls leave a running animation untouched
        // and only update the label.
        if (!animationDrawable.isRunning()) {
            animationDrawable.start();
        }
        loadTextView.setText("正在刷新");
    }

    @Override
    public void refreshComplete() {
        if (animationDrawable.isRunning()) {
            animationDrawable.stop();
        }
    }

    @Override
    public void pullToRefresh() {
        loadTextView.setText("松开刷新");
    }

    @Override
    public void releaseToRefresh() {
        if (animationDrawable.isRunning()) {
            animationDrawable.stop();
        }
        loadTextView.setText("下拉刷新");
    }

    @Override
    public void pullProgress(float fraction, float offsetY) {
        // The fraction is applied as alpha directly, so 0 hides the row and 1 shows it fully;
        // offsetY is not used.
        loadingView.setAlpha(fraction);
    }
}
