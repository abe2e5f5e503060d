// Stand-in for the GDT (Tencent ad) SDK's com.qq.e.ads.nativ.ADSize: the size of a native express ad.
// The placeholder ad takes the width and height its container gives it.
package com.qq.e.ads.nativ;

public class ADSize {
    public static final int FULL_WIDTH = -1;
    public static final int AUTO_HEIGHT = -2;

    public ADSize(int width, int height) {
    }
}
