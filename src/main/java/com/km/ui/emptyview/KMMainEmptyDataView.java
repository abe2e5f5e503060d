package com.km.ui.emptyview;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.km.ui.R;
import com.km.ui.button.KMMainButton;

/**
 * A picture, a line of text and a button, centred: the view shown for an error. The tip line is
 * never shown and the button stays hidden until given.
 */
public class KMMainEmptyDataView extends LinearLayout {

    @BindView(R.id.iv_empty_data_style_image)
    ImageView mIVImage;
    @BindView(R.id.tv_empty_data_style_first_text)
    TextView mTVFirstText;
    @BindView(R.id.tv_empty_data_style_tips)
    TextView mTVTips;
    @BindView(R.id.bt_empty_data_style_default)
    KMMainButton mBTButton;

    public KMMainEmptyDataView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.km_ui_empty_data_view, this);
        ButterKnife.bind(this, view);
    }

    public void setEmptyData(@DrawableRes int imageRes, String text) {
        mIVImage.setImageResource(imageRes);
        mTVFirstText.setText(text);
    }

    public void setButton(String text, View.OnClickListener listener) {
        mBTButton.setText(text);
        mBTButton.setOnClickListener(listener);
        mBTButton.setVisibility(VISIBLE);
    }
}
