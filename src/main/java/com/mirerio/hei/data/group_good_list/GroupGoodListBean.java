/*
 * Carries the outcome of one request as three independent values: a flag, a text message and a
 * Groupbuyinglist payload; each setter stores its argument as given and each getter returns it,
 * with nothing linking the three.
 */
package com.mirerio.hei.data.group_good_list;

public class GroupGoodListBean {

    /**
     * A new instance holds false here, so getOpflag returns false until setOpflag(true) runs.
     */
    private boolean opflag;
    /**
     * Stays null until setGroupbuyinglist is called, and the getter returns the same reference
     * that was stored.
     */
    private Groupbuyinglist groupbuyinglist;
    /**
     * Set apart from opflag, so any message can sit beside either flag value.
     */
    private String opmessage;
    public void setOpflag(boolean opflag) {
        this.opflag = opflag;
    }
    public boolean getOpflag() {
        return opflag;
    }

    public void setGroupbuyinglist(Groupbuyinglist groupbuyinglist) {
        this.groupbuyinglist = groupbuyinglist;
    }
    public Groupbuyinglist getGroupbuyinglist() {
        return groupbuyinglist;
    }

    public void setOpmessage(String opmessage) {
        this.opmessage = opmessage;
    }
    public String getOpmessage() {
        return opmessage;
    }

}
