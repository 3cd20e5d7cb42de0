package com.mirerio.hei.data.league.leaguehomeactivity;

/**
 * One province's league totals; counts are kept as the text received.
 */
public class Hljalliance {
    private String regionalliancecount;
    private String regionpnum;

    public String getRegionalliancecount() {
        return regionalliancecount;
    }

    public void setRegionalliancecount(String regionalliancecount) {
        this.regionalliancecount = regionalliancecount;
    }

    public String getRegionpnum() {
        return regionpnum;
    }

    public void setRegionpnum(String regionpnum) {
        this.regionpnum = regionpnum;
    }
}
