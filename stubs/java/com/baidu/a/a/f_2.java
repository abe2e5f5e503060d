// Stand-in for the Baidu ad SDK's native request parameters (com.baidu.a.a.f under its shrunk
// name f_2) and their builder f_2.a_2: c(int) sets the download-app confirm policy, a() builds.
package com.baidu.a.a;

public class f_2 {
    private final int downloadAppConfirmPolicy;

    private f_2(a_2 builder) {
        this.downloadAppConfirmPolicy = builder.policy;
    }

    public int getDownloadAppConfirmPolicy() {
        return downloadAppConfirmPolicy;
    }

    public static class a_2 {
        private int policy;

        public a_2 c(int policy) {
            this.policy = policy;
            return this;
        }

        public f_2 a() {
            return new f_2(this);
        }
    }
}
