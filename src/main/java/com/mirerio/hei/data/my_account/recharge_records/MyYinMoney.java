/*
 * Reply model that Gson fills with an Inmoneylist block, the typelist and statuslist lists, and an
 * opflag/opmessage pair. opflag is primitive, so a reply without it reads as false.
 */
package com.mirerio.hei.data.my_account.recharge_records;

import com.mirerio.hei.data.my_account.withdrawals_records.Typelist;

import java.util.List;

public class MyYinMoney {

    /**
     * The field is camelCase inMoneyList, while its accessors say Inmoneylist. Gson reads the
     * field name, so the JSON key is inMoneyList.
     */
    private Inmoneylist inMoneyList;

    /**
     * Typelist comes from the withdrawals_records package, so changing that class changes how this
     * reply is parsed too.
     */
    private List<Typelist> typelist;

    private List<Statuslist> statuslist;

    private boolean opflag;

    private String opmessage;

    public void setOpflag(boolean opflag) {
        this.opflag = opflag;
    }
    public boolean getOpflag() {
        return opflag;
    }

    public void setInmoneylist(Inmoneylist inmoneylist) {
        this.inMoneyList = inmoneylist;
    }
    public Inmoneylist getInmoneylist() {
        return inMoneyList;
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
