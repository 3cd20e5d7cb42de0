// Stand-in for the old WeChat SDK (com.tencent.mm.sdk, not served on Maven Central): the
// connection to the WeChat app.
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);

    /** Hands a request (e.g. a PayReq) to the WeChat app; false when it could not be sent. */
    boolean sendReq(BaseReq req);
}
