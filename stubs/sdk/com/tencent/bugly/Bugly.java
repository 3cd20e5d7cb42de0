// Stand-in for the Tencent Bugly crash-report/upgrade SDK (a remote service with a native
// library): plain stand-in. It reports nothing anywhere.
package com.tencent.bugly;

import android.content.Context;

public class Bugly {

    public static void init(Context context, String appId, boolean isDebug) {
    }

    public static void setIsDevelopmentDevice(Context context, boolean isDevelopmentDevice) {
    }
}
