// Stand-in for the Tencent TBS/X5 browser SDK (com.tencent.smtt, not served on Maven Central; a
// browser engine downloaded at run time): plain stand-in over android.webkit.
// The X5 core is never loaded: initX5Environment reports that the system WebView is used.
package com.tencent.smtt.sdk;

import android.content.Context;

public class QbSdk {

    public interface PreInitCallback {
        void onCoreInitFinished();

        void onViewInitFinished(boolean isX5Core);
    }

    public static void initX5Environment(Context context, PreInitCallback callback) {
        if (callback != null) {
            callback.onCoreInitFinished();
            callback.onViewInitFinished(false);
        }
    }
}
