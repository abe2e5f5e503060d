/*
 * Builds a two-button message dialog on top of BaseDialog. createView inflates the layout and
 * binds its views, then the constructor's attachView places the view in the activity and fills the
 * title, body and buttons from the subclass's getTitle, getContent and getButtons. Button taps are
 * forwarded to the listener set through setListener. These abstract getters run from inside this
 * constructor, so a concrete subclass's own field initializers have not run yet when they are
 * called.
 */
package com.km.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import com.km.ui.R;
import com.km.ui.R;

public abstract class AbstractNormalDialog extends BaseDialog {

    @BindView(R.id.ll_dialog_normal_view_bg)
    View mLLBackground;

    @BindView(R.id.common_ui_dialog_title_tv)
    TextView mTVTitle;

    @BindView(R.id.common_ui_dialog_content_tv)
    protected TextView mTVContent;

    @BindView(R.id.common_ui_dialog_btn_tv_left)
    TextView mTVLeft;

    @BindView(R.id.common_ui_dialog_btn_tv_right)
    TextView mTVRight;

    @BindView(R.id.common_ui_dialog_vertical_line)
    View mVerticalLine;

    private DialogClickListener listener;

    /**
     * Assigned inside createView while the BaseDialog constructor runs; the field has no
     * initializer, so that value survives the rest of construction.
     */
    protected View contentView;

    public AbstractNormalDialog(Activity activity) {
        super(activity);
        attachView();
    }

    @Override
    protected View createView(Activity activity) {
        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.km_ui_dialog_normal_view, null);
        ButterKnife.bind(this, contentView);
        mLLBackground.setClickable(false);
        return contentView;
    }

    /**
     * contentView is the same view that BaseDialog stores, so isVisible reflects these visibility
     * changes.
     */
    @Override public void show() {
        if (contentView != null) {
            contentView.setVisibility(View.VISIBLE);
        }
    }

    @Override public void hide() {
        if (contentView != null) {
            contentView.setVisibility(View.GONE);
        }
    }

    protected abstract String[] getButtons();

    protected abstract String getTitle();

    @Override
    public void attachView() {
        super.attachView();
        // Only an exact empty string hides the title row; any other value, including null, is
        // passed to setText.
        if ("".equals(getTitle())) {
            mTVTitle.setVisibility(View.GONE);
        } else {
            mTVTitle.setText(getTitle());
        }
        mTVContent.setText(getContent());
        setButtons(getButtons());
    }

    public void setContent(String content) {
        mTVContent.setText(content);
    }

    protected abstract String getContent();

    /**
     * With an empty array both buttons keep their layout text; with two or more entries, only the
     * first two are used.
     */
    protected void setButtons(String[] texts) {
        if (texts.length > 0) {
            if (texts.length == 1) {
                // A single button fills the row: hide the divider and the right button
                mTVLeft.setText(texts[0]);
                mTVLeft.setTextColor(activity.getResources()
                        .getColor(R.color.km_ui_app_color_primary));
                mVerticalLine.setVisibility(View.GONE);
                mTVRight.setVisibility(View.GONE);
            } else {
                mTVLeft.setText(texts[0]);
                mTVRight.setText(texts[1]);
            }
        }
    }

    public void setListener(DialogClickListener listener) {
        this.listener = listener;
    }

    @OnClick(R.id.ll_dialog_normal_view_bg)
    public void onBackground(View v) {
    }

    @OnClick(R.id.common_ui_dialog_btn_tv_left)
    protected void onLeftClick(View v) {
        listener.onLeftClick(v);
    }

    @OnClick(R.id.common_ui_dialog_btn_tv_right)
    protected void onRightClick(View v) {
        listener.onRightClick(v);
    }

    public interface DialogClickListener {

        void onLeftClick(View v);

        void onRightClick(View v);
    }
}
