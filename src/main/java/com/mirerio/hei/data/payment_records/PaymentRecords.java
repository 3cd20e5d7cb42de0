/*
 * Top-level result that Gson builds from a payment-records response: opflag and opmessage come
 * straight from same-named keys, and data holds the page of Records.
 */
package com.mirerio.hei.data.payment_records;

public class PaymentRecords {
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
