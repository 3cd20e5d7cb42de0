/*
 * Wraps a JSON object around a single Data record from this package, with opflag and opmessage
 * alongside it; Gson fills the fields directly, and opflag reads false when its key is missing.
 */
package com.mirerio.hei.data.sellfood_commit;

public class SellFoodCommitBean {

    private boolean opflag;
    private Data data;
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
