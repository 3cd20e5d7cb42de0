// Stand-in for the old WeChat SDK (com.tencent.mm.sdk, not served on Maven Central; WeChat pay):
// plain stand-in of a payment request, the fields of a unified order's pay parameters.
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class PayReq extends BaseReq {
    /** The type of a payment request and of its reply. */
    public static final int TYPE_PAY = 5;

    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    public String timeStamp;
    public String sign;

    @Override
    public int getType() {
        return TYPE_PAY;
    }
}
