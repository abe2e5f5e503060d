/*
 * Reader-screen title bar: it inflates its layout and binds views in onInit, colors the status-bar
 * view when attached, and shows either a text or an image button on the right. mRightType records
 * which right control was last chosen; setRightVisibility toggles only that control, and both
 * right click handlers pass it to onRightClick so it can tell them apart. The left button forwards
 * to onLeftClick.
 */
package com.km.ui.titlebar;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.km.ui.R;
import com.km.ui.R;
import com.km.ui.utils.StatusBarUtil;

/**
 * desc   : 阅读器标题栏
 */
public class KMReaderTitleBar extends KMBaseTitleBar {

    @BindView(R.id.tb_root_layout)
    LinearLayout mRootLayout;
    @BindView(R.id.tb_status_bar)
    View mStatusBar;
    @BindView(R.id.tb_left_button)
    ImageButton mBack;
    @BindView(R.id.tb_center_name)
    TextView mCenterName;

    @BindView(R.id.tb_right_button)
    ImageButton mRightButton;
    @BindView(R.id.tb_right_text)
    TextView mRightTextView;

    /**
     * Mode values held in mRightType: EMPTY until a setter runs, then TEXT or RESOURCE according
     * to the latest setRightText or setRightResource call.
     */
    private static final int RIGHT_TYPE_EMPTY = -1;
    private static final int RIGHT_TYPE_TEXT = 1;
    private static final int RIGHT_TYPE_RESOURCE = 2;
    private int mRightType;

    public KMReaderTitleBar(Context context) {
        super(context);
    }

    public KMReaderTitleBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public KMReaderTitleBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onInit(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.km_ui_title_bar_reader_view, this);
        ButterKnife.bind(this, view);
        // Starts in EMPTY mode, so setRightVisibility does nothing until a right control is
        // chosen.
        mRightType = RIGHT_TYPE_EMPTY;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Activity activity = (Activity) getContext();
        // Passes the same reader background color for both color arguments. Requires an Activity
        // context, or the cast above throws ClassCastException.
        StatusBarUtil.setStatusBarColors(activity, mStatusBar,
                activity.getResources().getColor(R.color.km_ui_title_bar_background_sub_primary_reader),
                activity.getResources().getColor(R.color.km_ui_title_bar_background_sub_primary_reader));
    }

    @Override
    public void setTitleBarName(String name) {
        mCenterName.setText(name);
    }

    @Override
    public void setIsRemind(boolean isRemind) {
    }

    public void setRightText(String text) {
        mRightTextView.setText(text);
        // Showing the text hides the button, so at most one right control is visible after either
        // setter.
        mRightTextView.setVisibility(View.VISIBLE);
        mRightButton.setVisibility(View.GONE);
        mRightType = RIGHT_TYPE_TEXT;
    }

    public void setRightResource(int resourceId) {
        // The image is set as the background, so it is stretched to the button's bounds.
        mRightButton.setBackgroundResource(resourceId);
        mRightButton.setVisibility(View.VISIBLE);
        mRightTextView.setVisibility(View.GONE);
        mRightType = RIGHT_TYPE_RESOURCE;
    }

    public String getRightText() {
        // Returns the label even while it is hidden or the button mode is active.
        return mRightTextView.getText().toString();
    }

    public void setRightVisibility(int visibility) {
        // In EMPTY mode neither branch runs; for example setRightVisibility(GONE) after
        // setRightText hides only the text view.
        if (mRightType == RIGHT_TYPE_TEXT) {
            mRightTextView.setVisibility(visibility);
        } else if (mRightType == RIGHT_TYPE_RESOURCE) {
            mRightButton.setVisibility(visibility);
        }
    }

    @OnClick(R.id.tb_left_button)
    void onLeftButtonClick(View view) {
        onLeftClick(view);
    }

    @OnClick(R.id.tb_right_text)
    void onRightTextClick(View view) {
        // Both right handlers send mRightType, so onRightClick receives 1 after setRightText and 2
        // after setRightResource.
        onRightClick(view, mRightType);
    }

    @OnClick(R.id.tb_right_button)
    void onRightButtonClick(View view) {
        onRightClick(view, mRightType);
    }
}
