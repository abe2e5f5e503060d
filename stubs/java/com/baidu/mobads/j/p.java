// Stand-in for the Baidu ad SDK's image holder interface (com.baidu.mobads.j.p): a() icon, b()
// banner, c() logo and d() cover bitmaps.
package com.baidu.mobads.j;

import android.graphics.Bitmap;

public interface p {
    Bitmap a();

    Bitmap b();

    Bitmap c();

    Bitmap d();
}
