package com.mirerio.hei.data.league.leagueannouncementmodifyactivity;

import com.mirerio.hei.data.league.leaguelistacitivty.Records;

/**
 * Reply of the league data query for the edit page; the league itself is under alliancedetail.
 */
public class LeagueDataBean {
    private boolean opflag;
    private String opmessage;
    private Records alliancedetail;

    public boolean getOpflag() {
        return opflag;
    }

    public void setOpflag(boolean opflag) {
        this.opflag = opflag;
    }

    public String getOpmessage() {
        return opmessage;
    }

    public void setOpmessage(String opmessage) {
        this.opmessage = opmessage;
    }

    public Records getAlliancedetail() {
        return alliancedetail;
    }

    public void setAlliancedetail(Records alliancedetail) {
        this.alliancedetail = alliancedetail;
    }
}
