// Stand-in for the X5 web view SDK's resource request
// (com.tencent.smtt.export.external.interfaces.WebResourceRequest), which no registry serves: the
// system web view's android.webkit.WebResourceRequest behind it.
package com.tencent.smtt.export.external.interfaces;

import android.net.Uri;

public interface WebResourceRequest {

    Uri getUrl();
}
