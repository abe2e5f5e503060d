// Stand-in for the Baidu ad SDK's native request parameters (com.baidu.a.a.f under its shrunk
// name f_2) and their builder f_2.a_2: c(int) sets the download-app confirm policy, which the
// placeholder ads (no app downloads) do not need, a() builds.
package com.baidu.a.a;

public class f_2 {

    public static class a_2 {

        public a_2 c(int policy) {
            return this;
        }

        public f_2 a() {
            return new f_2();
        }
    }
}
