// Stand-in for the X5 web view SDK's geolocation prompt callback
// (com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback), which no registry
// serves: the stand-in WebChromeClient hands the system web view's GeolocationPermissions.Callback
// through it.
package com.tencent.smtt.export.external.interfaces;

public interface GeolocationPermissionsCallback {

    void invoke(String origin, boolean allow, boolean retain);
}
