// Stand-in for the X5 web view SDK's download listener (com.tencent.smtt.sdk.DownloadListener), which
// no registry serves: the same call as android.webkit.DownloadListener; the stand-in WebView forwards
// the system web view's download requests to it.
package com.tencent.smtt.sdk;

public interface DownloadListener {

    void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType,
                         long contentLength);
}
