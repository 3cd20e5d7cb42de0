/*
 * Top-level reply carrying a success flag, a message and one Data object from this package. It
 * holds a single object, not a list.
 */
package com.mirerio.hei.data.newfragment;

public class SGZDJ {

    private boolean opflag;
    private Data data;
    private String opmessage;

    public void setOpflag(boolean opflag) {
        this.opflag = opflag;
    }

    /**
     * Returns false both when the server reports false and when the key is absent.
     */
    public boolean getOpflag() {
        return opflag;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public Data getData() {
        return data;
    }

    public void setOpmessage(String opmessage) {
        this.opmessage = opmessage;
    }

    public String getOpmessage() {
        return opmessage;
    }

}
