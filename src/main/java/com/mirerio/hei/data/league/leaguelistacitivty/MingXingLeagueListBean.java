/*
 * Top-level envelope of the league list response: Gson binds the opflag, alliancelist and
 * opmessage keys by their field names, and the page of Records sits inside alliancelist.
 */
package com.mirerio.hei.data.league.leaguelistacitivty;

public class MingXingLeagueListBean {

    /**
     * opflag : true
     * alliancelist : {"records":[{}],"totalCount":"0","pageSize":"48","pageIndex":"1","pageBar":["1"],"pageMaxSize":"0","startNumber":"0"}
     * opmessage : 查询成功
     */

    private boolean opflag;
    /**
     * Stays null when the response has no alliancelist key, so getAlliancelist().getRecords()
     * would then throw NullPointerException.
     */
    private Alliancelist alliancelist;
    private String opmessage;

    public void setOpflag(boolean opflag) {
        this.opflag = opflag;
    }

    /**
     * Gson reads the field directly, so the get prefix instead of is has no effect on parsing.
     */
    public boolean getOpflag() {
        return opflag;
    }

    public void setAlliancelist(Alliancelist alliancelist) {
        this.alliancelist = alliancelist;
    }

    public Alliancelist getAlliancelist() {
        return alliancelist;
    }

    public void setOpmessage(String opmessage) {
        this.opmessage = opmessage;
    }

    public String getOpmessage() {
        return opmessage;
    }
}
