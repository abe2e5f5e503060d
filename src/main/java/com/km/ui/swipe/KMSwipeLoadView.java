/*
 * Header for a pull-to-refresh list: a Lottie animation with a loading label, plus a result line
 * that replaces them when a refresh finishes. setProgressValue fades the loading row,
 * startAnimation and stopAnimation guard the Lottie playback, setRefreshResult hides the loading
 * row and slides in the result text, and resetLoadText brings the loading row back for the next
 * pull.
 */
package com.km.ui.swipe;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.km.ui.R;

/**
 * desc   : 下拉刷新View
 */
public class KMSwipeLoadView extends BaseSwipeLoadView {

    protected LottieAnimationView lottieAnimationView;
    protected TextView loadTextView;
    protected LinearLayout loadingView;
    protected TextView loadResultView;
    /**
     * Slide-in for the result line, built once in initView and reused for every result.
     */
    protected TranslateAnimation showAction;

    public KMSwipeLoadView(@NonNull Context context) {
        super(context);
    }

    public KMSwipeLoadView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public KMSwipeLoadView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.km_ui_loading_view, this);
        loadTextView = view.findViewById(R.id.load_text);
        loadingView = view.findViewById(R.id.loading_view);
        loadResultView = view.findViewById(R.id.load_result);
        lottieAnimationView = view.findViewById(R.id.animation_view);

        // Both X values are 0 and Y goes from -1 to 0 of the view's own height, so the result text
        // drops from one full height above its slot into place; a 30 px tall line starts 30 px up
        // and ends at 0 after 200 ms.
        showAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF,
                0, Animation.RELATIVE_TO_SELF, -1, Animation.RELATIVE_TO_SELF, 0);
        showAction.setDuration(200);
    }

    @Override
    public void setLoadText(String text) {
        // A null or empty text keeps the current label rather than blanking it.
        if (!TextUtils.isEmpty(text)) {
            loadTextView.setText(text);
        }
    }

    @Override
    public void startAnimation() {
        // Guarded by isAnimating so repeated calls do not issue playAnimation again while it
        // already runs.
        if (!lottieAnimationView.isAnimating()) {
            lottieAnimationView.playAnimation();
        }
    }

    @Override
    public void stopAnimation() {
        if (lottieAnimationView.isAnimating()) {
            lottieAnimationView.cancelAnimation();
        }
    }

    @Override
    public void setProgressValue(float progressValue) {
        // The value is used directly as alpha, so it is expected in 0..1: 0 hides the loading row,
        // 0.5 shows it half transparent.
        loadingView.setAlpha(progressValue);
    }

    @Override
    public void resetLoadText() {
        loadingView.setVisibility(VISIBLE);
        // INVISIBLE rather than GONE keeps the result line's layout space, so it is still measured
        // while hidden.
        loadResultView.setVisibility(INVISIBLE);
    }

    @Override
    public int setRefreshResult(String result) {
        loadingView.setVisibility(GONE);
        loadResultView.setText(result);
        loadResultView.startAnimation(showAction);
        loadResultView.setVisibility(VISIBLE);
        // Returns the height from the most recent measure pass, taken before the new text is laid
        // out, so it may not reflect this text.
        return loadResultView.getMeasuredHeight();
    }
}
