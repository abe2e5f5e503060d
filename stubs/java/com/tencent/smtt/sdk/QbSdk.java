// Stand-in for the X5 web view SDK's entry point (com.tencent.smtt.sdk.QbSdk), which no registry
// serves. The stand-in's "X5 core" is the system web view (android.webkit) that its WebView extends,
// so the core can be loaded whenever the system web view can be.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.webkit.WebSettings;

public class QbSdk {

    public static boolean canLoadX5(Context context) {
        try {
            return WebSettings.getDefaultUserAgent(context) != null;
        } catch (RuntimeException e) {
            // no system web view on this device
            return false;
        }
    }
}
