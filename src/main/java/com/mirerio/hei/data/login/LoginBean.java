/*
 * Holds a result with a success flag, a message and a data payload kept as one raw String, which a
 * caller must parse itself.
 */
package com.mirerio.hei.data.login;

public class LoginBean {

    private String data;
    /**
     * A primitive boolean, so it reads false when never set.
     */
    private boolean opflag;
    private String opmessage;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public boolean getOpflag() {
        return opflag;
    }

    public void setOpflag(boolean opflag) {
        this.opflag = opflag;
    }

    public String getOpmessage() {
        return opmessage;
    }

    public void setOpmessage(String opmessage) {
        this.opmessage = opmessage;
    }
}
