// Stand-in for the GDT (Tencent ad) SDK's com.qq.e.ads.nativ.NativeExpressADView: one native
// express ad, a plain placeholder that reports render success and exposure when rendered, a click
// when tapped, and closed from its close mark.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qq.e.comm.placeholder.PlaceholderAd;

/**
 * Renders a local placeholder and close mark instead of ad content served by GDT, reporting
 * onRenderSuccess then onADExposure together on the main Looper; destroy only sets the flag and
 * clears the children.
 */
public class NativeExpressADView extends FrameLayout {
    private final NativeExpressAD.NativeExpressADListener listener;
    private final String posId;
    private boolean destroyed;

    NativeExpressADView(Context context, String posId, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.posId = posId;
        this.listener = listener;
    }

    public void render() {
        final NativeExpressADView self = this;
        PlaceholderAd.post(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }
                removeAllViews();
                View ad = PlaceholderAd.view(getContext(), "express", posId);
                ad.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onADClicked(self);
                    }
                });
                addView(ad);
                TextView close = new TextView(getContext());
                close.setText("×");
                close.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onADClosed(self);
                    }
                });
                addView(close, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
                listener.onRenderSuccess(self);
                listener.onADExposure(self);
            }
        });
    }

    public void destroy() {
        destroyed = true;
        removeAllViews();
    }
}
