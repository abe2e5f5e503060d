// Stand-in for the GDT (Tencent ad) SDK's com.qq.e.comm.util.GDTLogger: the SDK's log.
package com.qq.e.comm.util;

import android.util.Log;

public class GDTLogger {
    private static final String TAG = "gdt_ad_mob";

    public static void e(String message, Throwable error) {
        Log.e(TAG, message, error);
    }
}
