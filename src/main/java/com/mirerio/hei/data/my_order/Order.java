/*
 * Pairs a boolean flag and a message string with a Data payload; fields bind by their own names,
 * so an absent key leaves false or null.
 */
package com.mirerio.hei.data.my_order;

import java.io.Serializable;

public class Order implements Serializable {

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
