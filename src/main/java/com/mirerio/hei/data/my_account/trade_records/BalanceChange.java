/*
 * Holds the top-level JSON reply of a balance-change query as Gson maps it: a status flag, a
 * message, and the paged list under the balanceChangeList key.
 */
package com.mirerio.hei.data.my_account.trade_records;

import com.google.gson.annotations.SerializedName;

public class BalanceChange {

    @SerializedName("balanceChangeList")
    private Balancechangelist balancechangelist;
    /**
     * Stays false when the reply has no opflag key, because a primitive field keeps its default.
     */
    private boolean opflag;
    private String opmessage;
    public void setBalancechangelist(Balancechangelist balancechangelist) {
        this.balancechangelist = balancechangelist;
    }
    public Balancechangelist getBalancechangelist() {
        return balancechangelist;
    }

    public void setOpflag(boolean opflag) {
        this.opflag = opflag;
    }
    public boolean getOpflag() {
        return opflag;
    }

    public void setOpmessage(String opmessage) {
        this.opmessage = opmessage;
    }
    public String getOpmessage() {
        return opmessage;
    }

}
