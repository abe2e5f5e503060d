// Stand-in for the Baidu ad SDK's splash ad (com.baidu.mobads.o, SplashAd): fetches at once on
// construction; on the main Looper it puts a plain placeholder for the place id into the container
// and reports present, then dismissed after five seconds. A tap on the placeholder reports a click
// (when clicks are allowed); an empty place id reports a failure.
package com.baidu.mobads;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.placeholder.PlaceholderAd;

public class o {
    static final long SHOW_MILLIS = 5000;

    public o(final Context context, final ViewGroup container, final p listener, final String placeId, final boolean canClick) {
        PlaceholderAd.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(placeId) || container == null) {
                    listener.a("no ad: empty place id or no container");
                    return;
                }
                View ad = PlaceholderAd.view(context, "splash", placeId);
                if (canClick) {
                    ad.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.c();
                        }
                    });
                }
                container.removeAllViews();
                container.addView(ad, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                listener.a();
                PlaceholderAd.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        listener.b();
                    }
                }, SHOW_MILLIS);
            }
        });
    }
}
