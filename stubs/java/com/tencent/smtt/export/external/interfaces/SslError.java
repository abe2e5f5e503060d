// Stand-in for the X5 web view SDK's SSL error (com.tencent.smtt.export.external.interfaces.SslError),
// which no registry serves; the app reads nothing from it.
package com.tencent.smtt.export.external.interfaces;

public interface SslError {
}
