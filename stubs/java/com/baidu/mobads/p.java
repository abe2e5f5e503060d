// Stand-in for the Baidu ad SDK's splash listener (com.baidu.mobads.p, SplashAdListener): a()
// present, b() dismissed, a(String) failed, c() clicked.
package com.baidu.mobads;

public interface p {
    void a();

    void b();

    void a(String message);

    void c();
}
