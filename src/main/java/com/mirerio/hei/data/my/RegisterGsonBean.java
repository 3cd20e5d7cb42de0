/*
 * Holds a reply with two separate booleans, opflag and flag, plus a message. Both booleans default
 * to false, so an unset field reads the same as an explicit false.
 */
package com.mirerio.hei.data.my;

public class RegisterGsonBean {

    private boolean opflag;
    private boolean flag;
    private String opmessage;

    public boolean isOpflag() {
        return opflag;
    }

    public void setOpflag(boolean opflag) {
        this.opflag = opflag;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public String getOpmessage() {
        return opmessage;
    }

    public void setOpmessage(String opmessage) {
        this.opmessage = opmessage;
    }
}
