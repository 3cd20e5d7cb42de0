package com.mirerio.hei.data.integral;

/**
 * Reply of a points exchange: flag "1" when it went through, opmessage otherwise.
 */
public class IntegralMsgBean {
    private boolean opflag;
    private String flag;
    private String opmessage;

    public boolean isOpflag() {
        return opflag;
    }

    public void setOpflag(boolean opflag) {
        this.opflag = opflag;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getOpmessage() {
        return opmessage;
    }

    public void setOpmessage(String opmessage) {
        this.opmessage = opmessage;
    }
}
