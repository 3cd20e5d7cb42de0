/*
 * Top-level sell-food list response: Gson sets opflag, opmessage and the nested Data page, which
 * in turn holds the Records list.
 */
package com.mirerio.hei.data.my_new_sellfood;

public class SellFoodListBean {
    /**
     * A missing opflag key reads as false, and data stays null when its key is absent, so check it
     * before calling getRecords.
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
