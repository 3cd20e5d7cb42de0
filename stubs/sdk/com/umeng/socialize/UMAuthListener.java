// Stand-in for the Umeng share/sign-in SDK (com.umeng.socialize, not served on Maven Central; a
// share and sign-in service through the WeChat app): plain stand-in.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/** Result of a sign-in step (getPlatformInfo, deleteOauth). */
public interface UMAuthListener {
    void onStart(SHARE_MEDIA platform);

    void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data);

    void onError(SHARE_MEDIA platform, int action, Throwable t);

    void onCancel(SHARE_MEDIA platform, int action);
}
