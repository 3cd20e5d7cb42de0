/*
 * Same wrapper shape as the sellfood_success bean but typed to this package's Data: a Data
 * payload, a boolean opflag and a String opmessage with plain accessors.
 */
package com.mirerio.hei.data.sellfood_success2;

public class SellFoodSuccessBean2 {

    private Data data;
    /**
     * Primitive, so it reads false when the key is absent, while data and opmessage stay null;
     * check getData() for null before reading order fields.
     */
    private boolean opflag;
    private String opmessage;
    public void setOpflag(boolean opflag) {
        this.opflag = opflag;
    }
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
