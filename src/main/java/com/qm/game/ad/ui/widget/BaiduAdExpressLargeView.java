/*
 * A frame that inflates the large-picture ad layout into itself and shows the Baidu label as its
 * logo. setData fills the title, description and image views from the a(), b() and d() results of
 * the ad. What a close tap does is left to the listener given to setCloseListener.
 */
package com.qm.game.ad.ui.widget;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.a.a.e_2;
import com.km.ui.imageview.KMImageView;
import com.qm.game.R;
import com.qm.game.ad.model.entity.AdData;

/**
 * 百度信息流大图广告的view：标题、大图、描述、广告标识和关闭按钮
 */
public class BaiduAdExpressLargeView extends FrameLayout {
    private TextView titleView;
    private TextView descView;
    private KMImageView imageView;
    private ImageView closeView;

    public BaiduAdExpressLargeView(Context context) {
        super(context);
        // The layout must be inflated into this frame before the findViewById calls, which search
        // its children.
        inflate(context, R.layout.ad_express_large_pic, this);
        titleView = findViewById(R.id.tv_ad_title);
        descView = findViewById(R.id.tv_ad_desc);
        imageView = findViewById(R.id.iv_ad_image);
        closeView = findViewById(R.id.iv_ad_close);
        ((ImageView) findViewById(R.id.iv_ad_logo)).setImageResource(R.drawable.ad_label_baidu);
    }

    /**
     * 绑定百度返回的广告数据
     */
    public void setData(e_2 ad, AdData adData) {
        titleView.setText(ad.a());
        descView.setText(ad.b());
        imageView.setImageURI(ad.d());
    }

    public void setCloseListener(View.OnClickListener listener) {
        closeView.setOnClickListener(listener);
    }
}
