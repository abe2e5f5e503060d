// Stand-in for the GDT (Tencent ad) SDK's com.qq.e.ads.banner.ADSize: the banner sizes.
package com.qq.e.ads.banner;

public enum ADSize {
    BANNER
}
