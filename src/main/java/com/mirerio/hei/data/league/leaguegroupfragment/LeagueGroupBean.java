/*
 * Wraps one response: three nested blocks of type Groupbuyingcount, Alliancelist and Buyingcount,
 * plus an operation flag and a message, each read and written through plain accessors.
 */
package com.mirerio.hei.data.league.leaguegroupfragment;

public class LeagueGroupBean {


    /**
     * Each nested block stays null when its key is missing, so callers need to check for null
     * before reading its fields.
     */
    private Groupbuyingcount groupbuyingcount;

    private Alliancelist alliancelist;

    private Buyingcount buyingcount;

    private String opmessage;

    /**
     * This is a primitive, so it is false both when the payload says false and when the key is
     * absent, and the two cases cannot be told apart.
     */
    private boolean opflag;

    public void setOpflag(boolean opflag) {
        this.opflag = opflag;
    }

    public boolean getOpflag() {
        return opflag;
    }

    public void setGroupbuyingcount(Groupbuyingcount groupbuyingcount) {
        this.groupbuyingcount = groupbuyingcount;
    }

    public Groupbuyingcount getGroupbuyingcount() {
        return groupbuyingcount;
    }

    public void setAlliancelist(Alliancelist alliancelist) {
        this.alliancelist = alliancelist;
    }

    public Alliancelist getAlliancelist() {
        return alliancelist;
    }

    public void setBuyingcount(Buyingcount buyingcount) {
        this.buyingcount = buyingcount;
    }

    public Buyingcount getBuyingcount() {
        return buyingcount;
    }

    public void setOpmessage(String opmessage) {
        this.opmessage = opmessage;
    }

    public String getOpmessage() {
        return opmessage;
    }

}
