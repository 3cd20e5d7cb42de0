/*
 * Wraps the withdrawal-records reply: a status flag and message, the page of withdrawals under
 * putMoneyList, and two code lists, statuslist and typelist, read from keys equal to the field
 * names.
 */
package com.mirerio.hei.data.my_account.withdrawals_records;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MyPutMoney {

    @SerializedName("putMoneyList")
    private PutMoneyList putmoneylist;
    private boolean opflag;
    private List<Statuslist> statuslist;
    private List<Typelist> typelist;
    private String opmessage;
    public void setOpflag(boolean opflag) {
        this.opflag = opflag;
    }
    public boolean getOpflag() {
        return opflag;
    }

    /**
     * Gson sets the field directly, so the difference in case between this getter and
     * setPutmoneylist does not affect parsing. Bean-style tools that pair accessors by name may
     * treat the two as separate properties.
     */
    public PutMoneyList getPutMoneyList() {
        return putmoneylist;
    }

    public void setPutmoneylist(PutMoneyList putmoneylist) {
        this.putmoneylist = putmoneylist;
    }

    public void setTypelist(List<Typelist> typelist) {
        this.typelist = typelist;
    }
    public List<Typelist> getTypelist() {
        return typelist;
    }

    public void setStatuslist(List<Statuslist> statuslist) {
        this.statuslist = statuslist;
    }
    public List<Statuslist> getStatuslist() {
        return statuslist;
    }

    public void setOpmessage(String opmessage) {
        this.opmessage = opmessage;
    }
    public String getOpmessage() {
        return opmessage;
    }

}
