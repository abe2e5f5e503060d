// Stand-in for the Baidu ad SDK's native error code (com.baidu.a.a.d under its shrunk name d_2):
// why a native ad request failed.
package com.baidu.a.a;

public enum d_2 {
    CONFIG_ERROR
}
