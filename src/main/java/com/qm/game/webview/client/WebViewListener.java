/*
 * Callbacks the web views send to their host for title, downloads, history, errors, progress and
 * page start and finish; the shouldOverrideUrlLoading answer decides whether the view loads the
 * URL itself.
 */
package com.qm.game.webview.client;

public interface WebViewListener {
    void onReceivedTitle(String title);

    void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength);

    /**
     * @param doReload 是否重加载
     */
    void onVisitedHistoryUpdated(String url, boolean doReload);

    void onReceivedError(int errorCode, String description, String failingUrl);

    void onProgressChanged(int newProgress);

    boolean shouldOverrideUrlLoading(String url);

    void onPageStarted();

    void onPageFinished();

}
