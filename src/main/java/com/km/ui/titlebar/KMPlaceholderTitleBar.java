/*
 * Title bar that only reserves space: it inflates a layout holding a status-bar view and, once
 * attached to a window, passes that view and the color white to StatusBarUtil.
 */
package com.km.ui.titlebar;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.km.ui.R;
import com.km.ui.R;
import com.km.ui.utils.StatusBarUtil;

/**
 * desc   : 占位的TitleBar
 */
public class KMPlaceholderTitleBar extends LinearLayout {

    /**
     * Filled by ButterKnife.bind in onInitView; null before that call.
     */
    @BindView(R.id.tb_status_bar)
    View mStatusBar;

    public KMPlaceholderTitleBar(Context context) {
        this(context, null);
    }

    public KMPlaceholderTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KMPlaceholderTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        onInitView(context);
    }

    protected void onInitView(Context context) {
        // Width fills the parent and height wraps content. These apply when the bar is built in
        // code; inflating it from XML replaces them with the inflater's own layout params.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        this.setLayoutParams(params);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.km_ui_title_bar_place_holder, this);
        ButterKnife.bind(this, view);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Requires an Activity context; any other context, such as a wrapper, makes this cast
        // throw ClassCastException.
        Activity activity = (Activity) getContext();
        StatusBarUtil.setStatusBarColor(activity, mStatusBar, activity.getResources().getColor(android.R.color.white));
    }
}
