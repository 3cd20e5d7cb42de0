package com.mirerio.hei.alipay;

/**
 * 支付宝支付前从服务端取得的签名信息
 */
public class AlipayGsonBean {
    private boolean opflag;
    private String sign;
    private String opmessage;

    public boolean getOpflag() {
        return opflag;
    }

    public void setOpflag(boolean opflag) {
        this.opflag = opflag;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getOpmessage() {
        return opmessage;
    }

    public void setOpmessage(String opmessage) {
        this.opmessage = opmessage;
    }
}
