// Stand-in for the X5 web view SDK's chrome client (com.tencent.smtt.sdk.WebChromeClient), which no
// registry serves: the stand-in WebView forwards the system web view's chrome callbacks to it. Only the
// callbacks the app's web view overrides; each does nothing by default.
package com.tencent.smtt.sdk;

import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;

public class WebChromeClient {

    public void onProgressChanged(WebView view, int newProgress) {
    }

    public void onReceivedTitle(WebView view, String title) {
    }

    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissionsCallback callback) {
    }
}
