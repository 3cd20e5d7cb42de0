/*
 * Wraps a response made of a boolean flag, a message string and a Data page; nothing here ties
 * data being null to opflag being false.
 */
package com.mirerio.hei.data.food_column_fragment;

public class FoodColumn {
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
