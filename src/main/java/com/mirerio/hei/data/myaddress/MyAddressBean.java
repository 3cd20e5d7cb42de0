/*
 * Wraps a reply with a success flag, a message, and a list of Flag entries read from the JSON key
 * "flag".
 */
package com.mirerio.hei.data.myaddress;

import java.util.List;

public class MyAddressBean {

    private boolean opflag;
    /**
     * This is null, not an empty list, when the key is missing.
     */
    private List<Flag> flag;
    private String opmessage;

    public void setOpflag(boolean opflag) {
        this.opflag = opflag;
    }

    public boolean getOpflag() {
        return opflag;
    }

    public void setFlag(List<Flag> flag) {
        this.flag = flag;
    }

    public List<Flag> getFlag() {
        return flag;
    }

    public void setOpmessage(String opmessage) {
        this.opmessage = opmessage;
    }

    public String getOpmessage() {
        return opmessage;
    }

}
