// Stand-in for the Tencent Bugly upgrade/hot-fix part (com.tencent.bugly.beta; a remote service):
// plain stand-in. No patch is ever installed.
package com.tencent.bugly.beta;

public class Beta {
    public static void installTinker() {
    }
}
