/*
 * Wraps one response: a Data payload from this package, a boolean opflag and a String opmessage,
 * each stored and returned unchanged by a plain setter and getter.
 */
package com.mirerio.hei.data.sellfood_success;

public class SellFoodSuccessBean {

    private Data data;
    /**
     * Primitive, so it reads false when never set or when the JSON omits the key, while data and
     * opmessage stay null.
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
