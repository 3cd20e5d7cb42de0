/*
 * Wraps one result: a boolean flag that starts false, a text message, a single Groupbuyinginfo and
 * a list of Farmerlist records, each stored and returned without copying or checks.
 */
package com.mirerio.hei.data.group_buying_online;

import java.util.List;

public class GroupBuyingOnlineBean {

    private boolean opflag;
    private Groupbuyinginfo groupbuyinginfo;
    private String opmessage;
    private List<Farmerlist> farmerlist;

    public void setOpflag(boolean opflag) {
        this.opflag = opflag;
    }

    public boolean getOpflag() {
        return opflag;
    }

    public void setGroupbuyinginfo(Groupbuyinginfo groupbuyinginfo) {
        this.groupbuyinginfo = groupbuyinginfo;
    }

    public Groupbuyinginfo getGroupbuyinginfo() {
        return groupbuyinginfo;
    }

    /**
     * The list reference itself is kept, so later changes to the caller's list show through
     * getFarmerlist(); null is accepted.
     */
    public void setFarmerlist(List<Farmerlist> farmerlist) {
        this.farmerlist = farmerlist;
    }

    public List<Farmerlist> getFarmerlist() {
        return farmerlist;
    }

    public void setOpmessage(String opmessage) {
        this.opmessage = opmessage;
    }

    public String getOpmessage() {
        return opmessage;
    }
}
