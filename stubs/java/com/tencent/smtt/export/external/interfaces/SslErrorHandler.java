// Stand-in for the X5 web view SDK's SSL error handler
// (com.tencent.smtt.export.external.interfaces.SslErrorHandler), which no registry serves: it cancels
// through the system web view's android.webkit.SslErrorHandler.
package com.tencent.smtt.export.external.interfaces;

public interface SslErrorHandler {

    void cancel();
}
