/*
 * Inflates the primary title bar layout into the bar and binds its views, then, each time the bar
 * is attached to an Activity, sizes and colours the status bar placeholder. The back button and
 * the left text both report a left click; the right text and the right button report a right click
 * with their position constants.
 */
package com.km.ui.titlebar;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.km.ui.R;
import com.km.ui.utils.StatusBarUtil;

/**
 * The main title bar: a back button (or a left text) on the left, the name in the middle, and on
 * the right either a text or an image button. The right items report position 0 for the text and
 * 1 for the button.
 */
public class KMPrimaryTitleBar extends KMBaseTitleBar {

    /**
     * Positions passed to onRightClick, so a listener can tell the two right items apart.
     */
    public static final int RIGHT_TEXT = 0;
    public static final int RIGHT_BUTTON = 1;

    @BindView(R.id.tb_root_layout)
    LinearLayout mRoot;
    @BindView(R.id.tb_status_bar)
    View mStatusBar;
    @BindView(R.id.tb_title_view)
    RelativeLayout tb_title_view;
    @BindView(R.id.tb_left_button)
    ImageButton mLeftButton;
    @BindView(R.id.tb_center_name)
    TextView mCenterName;
    @BindView(R.id.tb_right_text)
    TextView mRightTextView;
    @BindView(R.id.tb_right_button)
    ImageButton mRightButton;
    @BindView(R.id.tb_left_text)
    TextView mTbLeftText;

    public KMPrimaryTitleBar(Context context) {
        super(context);
    }

    @Override
    public void onInit(Context context) {
        // Called from the base constructor; because these bound fields have no initializers, the
        // values set here survive the subclass's field initialization.
        View view = LayoutInflater.from(context).inflate(R.layout.km_ui_title_bar_primary_view, this);
        ButterKnife.bind(this, view);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Only a context that is itself an Activity gets the status bar styling; any other context
        // leaves the placeholder as inflated.
        if (getContext() instanceof Activity) {
            Activity activity = (Activity) getContext();
            StatusBarUtil.setStatusBarColor(activity, mStatusBar,
                    activity.getResources().getColor(R.color.km_ui_title_bar_background_primary));
        }
    }

    @Override
    public void setTitleBarName(String name) {
        mCenterName.setText(name);
    }

    /**
     * This bar has no reminder mark, so the value is ignored.
     */
    @Override
    public void setIsRemind(boolean isRemind) {
    }

    @OnClick(R.id.tb_left_button)
    void onLeftButtonClicked(View view) {
        onLeftClick(view);
    }

    @OnClick(R.id.tb_left_text)
    void onLeftTextClicked(View view) {
        onLeftClick(view);
    }

    @OnClick(R.id.tb_right_text)
    void onRightTextClick(View view) {
        onRightClick(view, RIGHT_TEXT);
    }

    @OnClick(R.id.tb_right_button)
    void onRightButtonClicked(View view) {
        onRightClick(view, RIGHT_BUTTON);
    }
}
