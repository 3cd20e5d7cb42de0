/*
 * Holds one page of a paged result: a list of Records entries plus paging values, read from JSON
 * by Gson through the @SerializedName keys. Gson fills the fields directly by reflection rather
 * than through the setters, so the accessors matter only to other code.
 */
package com.mirerio.hei.data.league.leaguegroupfragment;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Alliancelist {

    /**
     * Gson matches keys case-sensitively, so without this name the camel-case key pageBar would
     * not fill the lower-case field.
     */
    @SerializedName("pageBar")
    private List<Integer> pagebar;

    /**
     * There is no annotation here, so the JSON key must be exactly records, and the list stays
     * null when that key is absent.
     */
    private List<Records> records;

    /**
     * Counts, sizes and indexes are held as text, and Gson turns a JSON number into its string
     * form, so callers parse before doing arithmetic; for example, Integer.parseInt("20") gives
     * 20.
     */
    @SerializedName("totalCount")
    private String totalcount;

    @SerializedName("pageSize")
    private String pagesize;

    @SerializedName("pageIndex")
    private String pageindex;

    @SerializedName("pageMaxSize")
    private String pagemaxsize;

    @SerializedName("startNumber")
    private String startnumber;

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
