/*
 * Holds a reply with a success flag, a returned verification string and a failure message, read
 * and written through unchecked accessors.
 */
package com.mirerio.hei.data.my;

public class ValidationCodeGsonBean {

    /**
     * opflag : 返回成功失败标志true/false
     * verification : 返回的验证码
     * opmessage : 返回失败原因信息
     */

    private boolean opflag;
    /**
     * verification and opmessage stay null when not set, so check isOpflag and test for null
     * before using either.
     */
    private String verification;
    private String opmessage;

    public boolean isOpflag() {
        return opflag;
    }

    public void setOpflag(boolean opflag) {
        this.opflag = opflag;
    }

    public String getVerification() {
        return verification;
    }

    public void setVerification(String verification) {
        this.verification = verification;
    }

    public String getOpmessage() {
        return opmessage;
    }

    public void setOpmessage(String opmessage) {
        this.opmessage = opmessage;
    }
}
