/*
 * Common contract for web views, letting callers load pages, navigate back, pause, resume and tear
 * down through one type.
 */
package com.qm.game.webview.client;

import java.util.Map;

public interface WebViewController {


    void loadUrl(String url, Map<String,String> maps);

    void loadUrl(String url);


    String getUrl();

    void stopLoading();

    boolean canGoBack();

    void goBack();

    void onResume();

    void onWebPause();

    void destroy();

    int getWebScrollY();



}
