// Stand-in for the X5 web view SDK's SSL error (com.tencent.smtt.export.external.interfaces.SslError),
// which no registry serves: the system web view's android.net.http.SslError behind it.
package com.tencent.smtt.export.external.interfaces;

public interface SslError {

    String getUrl();

    int getPrimaryError();
}
