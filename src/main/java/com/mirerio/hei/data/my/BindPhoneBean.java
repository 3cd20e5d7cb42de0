/*
 * Holds a reply with a message, a success flag and a verification string. Accessors store and
 * return values with no checks, and opflag reads false until set.
 */
package com.mirerio.hei.data.my;

public class BindPhoneBean {

    private String opmessage;
    private boolean opflag;
    private String verification;

    public String getOpmessage() {
        return opmessage;
    }

    public void setOpmessage(String opmessage) {
        this.opmessage = opmessage;
    }

    public boolean getOpflag() {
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
}
