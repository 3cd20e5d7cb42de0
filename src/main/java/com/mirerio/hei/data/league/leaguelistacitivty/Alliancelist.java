/*
 * Holds one page of a paged list result. Gson fills the paging figures into lowercase fields from
 * camelCase JSON keys through @SerializedName, and fills the records array into a list of Records.
 * Counts, sizes and offsets stay text, so a caller must parse them before doing arithmetic; only
 * pagebar holds numbers.
 */
package com.mirerio.hei.data.league.leaguelistacitivty;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Alliancelist {

    /**
     * Without the annotation Gson would look for a key named totalcount, find none and leave this
     * null.
     */
    @SerializedName("totalCount")
    private String totalcount;
    @SerializedName("pageSize")
    private String pagesize;
    @SerializedName("pageIndex")
    private String pageindex;
    @SerializedName("pageBar")
    private List<Integer> pagebar;
    @SerializedName("pageMaxSize")
    private String pagemaxsize;
    @SerializedName("startNumber")
    private String startnumber;
    /**
     * Needs no annotation because the JSON key is already records; an absent key leaves this null
     * rather than an empty list.
     */
    private List<Records> records;

    public void setRecords(List<Records> records) {
        this.records = records;
    }

    public List<Records> getRecords() {
        return records;
    }

    public void setTotalcount(String totalcount) {
        this.totalcount = totalcount;
    }

    public String getTotalcount() {
        return totalcount;
    }

    public void setPagesize(String pagesize) {
        this.pagesize = pagesize;
    }

    public String getPagesize() {
        return pagesize;
    }

    public void setPageindex(String pageindex) {
        this.pageindex = pageindex;
    }

    public String getPageindex() {
        return pageindex;
    }

    public void setPagebar(List<Integer> pagebar) {
        this.pagebar = pagebar;
    }

    public List<Integer> getPagebar() {
        return pagebar;
    }

    public void setPagemaxsize(String pagemaxsize) {
        this.pagemaxsize = pagemaxsize;
    }

    public String getPagemaxsize() {
        return pagemaxsize;
    }

    public void setStartnumber(String startnumber) {
        this.startnumber = startnumber;
    }

    public String getStartnumber() {
        return startnumber;
    }
}
