/*
 * Carries one page of member Records plus paging figures, with Gson annotations mapping the
 * camelCase JSON keys onto lowercase fields.
 */
package com.mirerio.hei.data.my_member_list;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Memberlist {


    /**
     * This has no annotation, so Gson reads it from a key named exactly records. setRecords keeps
     * the caller's list itself, so later edits to that list show through getRecords.
     */
    private List<Records> records;
    /**
     * All four paging figures are strings and must be parsed before any arithmetic; a missing key
     * leaves the field null.
     */
    @SerializedName("totalCount")
    private String totalcount;
    @SerializedName("pageSize")
    private String pagesize;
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
