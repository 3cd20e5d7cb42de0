/*
 * Wraps a result: opflag and opmessage with a list of Villagelist entries, all stored and returned
 * without checks.
 */
package com.mirerio.hei.data.league.leaguehomeactivity;

import java.util.List;

public class VillageListBean {

    private boolean opflag;

    public void setOpflag(boolean opflag) {
        this.opflag = opflag;
    }

    public boolean getOpflag() {
        return opflag;
    }

    private List<Villagelist> villagelist;

    public void setVillagelist(List<Villagelist> villagelist) {
        this.villagelist = villagelist;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it show here; it is null
     * until set.
     */
    public List<Villagelist> getVillagelist() {
        return villagelist;
    }
    private String opmessage;

    public void setOpmessage(String opmessage) {
        this.opmessage = opmessage;
    }

    public String getOpmessage() {
        return opmessage;
    }
}
