// Stand-in for the old WeChat SDK (com.tencent.mm.sdk, not served on Maven Central; WeChat pay
// and sign-in): plain stand-in of a reply from WeChat. errCode 0 is success, -1 failure, -2
// cancelled by the user.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {
    public int errCode;
    public String errStr;
    public String transaction;

    public abstract int getType();
}
