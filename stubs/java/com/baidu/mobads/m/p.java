// Stand-in for the Baidu ad SDK's bitmap cache base (com.baidu.mobads.m.p): a(bitmap, key) keeps a
// given bitmap under its key and, given none, answers the one kept under the key (or null).
package com.baidu.mobads.m;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.Map;

public abstract class p {
    private final Map<String, Bitmap> cache = new HashMap<>();

    protected Bitmap a(Bitmap bitmap, String key) {
        if (bitmap != null) {
            cache.put(key, bitmap);
            return bitmap;
        }
        return cache.get(key);
    }
}
