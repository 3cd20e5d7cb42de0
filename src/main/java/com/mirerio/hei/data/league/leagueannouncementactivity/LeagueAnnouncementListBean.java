/*
 * Carries an opflag, an opmessage and one Alliancelist, each stored and returned as-is by its own
 * accessors; opflag starts false and the other two start null until set.
 */
package com.mirerio.hei.data.league.leagueannouncementactivity;

import com.mirerio.hei.data.league.leaguelistacitivty.Alliancelist;

public class LeagueAnnouncementListBean {

    private boolean opflag;
    private String opmessage;
    private Alliancelist alliancelist;

    public void setOpflag(boolean opflag) {
        this.opflag = opflag;
    }

    public boolean getOpflag() {
        return opflag;
    }

    public String getOpmessage() {
        return opmessage;
    }

    public void setOpmessage(String opmessage) {
        this.opmessage = opmessage;
    }

    public Alliancelist getAlliancelist() {
        return alliancelist;
    }

    public void setAlliancelist(Alliancelist alliancelist) {
        this.alliancelist = alliancelist;
    }


}
