/*
 * Groups one announcement response: an opflag, an opmessage, a Notice, a String isAm, a records
 * list and a leaderlist of Leaderlist entries, each with a plain getter and setter and no checks.
 */
package com.mirerio.hei.data.league.leagueannouncementactivity;

import com.mirerio.hei.data.league.leaguelistacitivty.Records;

import java.util.List;

public class LeagueAnnouncementBean {

    private Notice notice;
    private String isAm;
    private boolean opflag;
    private String opmessage;
    /**
     * Both list setters keep the list passed in and both getters return that same reference, so a
     * change made through it by either side shows in the other; a list never set reads as null.
     */
    private List<Records> records;
    private List<Leaderlist> leaderlist;

    public void setOpflag(boolean opflag) {
        this.opflag = opflag;
    }

    public boolean getOpflag() {
        return opflag;
    }

    public List<Records> getRecords() {
        return records;
    }

    public void setRecords(List<Records> records) {
        this.records = records;
    }

    public void setNotice(Notice notice) {
        this.notice = notice;
    }

    public Notice getNotice() {
        return notice;
    }

    public void setOpmessage(String opmessage) {
        this.opmessage = opmessage;
    }

    public String getOpmessage() {
        return opmessage;
    }

    public List<Leaderlist> getLeaderlist() {
        return leaderlist;
    }

    public void setLeaderlist(List<Leaderlist> leaderlist) {
        this.leaderlist = leaderlist;
    }

    public String getIsAm() {
        return isAm;
    }

    public void setIsAm(String isAm) {
        this.isAm = isAm;
    }

}
