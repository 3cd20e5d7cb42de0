// Stand-in for the old WeChat SDK (com.tencent.mm.sdk, not served on Maven Central; WeChat pay
// and sign-in): plain stand-in of a request sent to WeChat.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
    public String transaction;

    public abstract int getType();
}
