// Stand-in for the Baidu ad SDK's native ad loader (com.baidu.a.a.a, BaiduNative, under its shrunk
// name a_2): a(f_2) requests ads for the place id and answers its listener a_2.b_2 on the main
// Looper, with one placeholder response, or a failure for an empty place id; a() destroys it so
// that a pending answer is dropped.
package com.baidu.a.a;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.mobads.placeholder.PlaceholderAd;

import java.util.ArrayList;
import java.util.List;

public class a_2 {
    private final String placeId;
    private b_2 listener;

    public a_2(Context context, String placeId, b_2 listener) {
        this.placeId = placeId;
        this.listener = listener;
    }

    public void a(f_2 request) {
        PlaceholderAd.post(new Runnable() {
            @Override
            public void run() {
                b_2 target = listener;
                if (target == null) {
                    return;
                }
                if (TextUtils.isEmpty(placeId)) {
                    target.a(d_2.CONFIG_ERROR);
                    return;
                }
                List<e_2> ads = new ArrayList<>();
                ads.add(new e_2(placeId));
                target.a(ads);
            }
        });
    }

    public void a() {
        listener = null;
    }

    public interface b_2 {
        void a(List<e_2> list);

        void a(d_2 error);
    }
}
