/*
 * Top-level response object that Gson maps onto: opflag, the Data page and opmessage come from
 * JSON keys named exactly like the fields.
 */
package com.mirerio.hei.data.my_new_loan;

public class MyLoanBean {

    /**
     * Left false when the key is absent, since Gson keeps the Java default.
     */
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
