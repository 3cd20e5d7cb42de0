/*
 * Holds a list of Records together with integer counters and a list of strings, all filled by Gson
 * from JSON. The camel-case JSON keys reach these lower-case fields only through the
 * SerializedName annotations, and any key missing from the JSON leaves its field at null or 0.
 */
package com.mirerio.hei.data.myactivity_coupon;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Data {

    /**
     * This field has no annotation, so the JSON key must be exactly "records". A missing key
     * leaves null, not an empty list, so callers should check before iterating.
     */
    private List<Records> records;
    /**
     * Gson matches keys case-sensitively, so without this annotation "totalCount" would never fill
     * totalcount. A fractional or non-numeric value makes Gson fail the whole parse.
     */
    @SerializedName("totalCount")
    private int totalcount;
    @SerializedName("pageSize")
    private int pagesize;
    @SerializedName("pageIndex")
    private int pageindex;
    @SerializedName("pageBar")
    private List<String> pagebar;
    @SerializedName("pageMaxSize")
    private int pagemaxsize;
    @SerializedName("startNumber")
    private int startnumber;

    public void setRecords(List<Records> records) {
        this.records = records;
    }

    public List<Records> getRecords() {
        return records;
    }

    public void setTotalcount(int totalcount) {
        this.totalcount = totalcount;
    }

    public int getTotalcount() {
        return totalcount;
    }

    public void setPagesize(int pagesize) {
        this.pagesize = pagesize;
    }

    public int getPagesize() {
        return pagesize;
    }

    public void setPageindex(int pageindex) {
        this.pageindex = pageindex;
    }

    public int getPageindex() {
        return pageindex;
    }

    public void setPagebar(List<String> pagebar) {
        this.pagebar = pagebar;
    }

    public List<String> getPagebar() {
        return pagebar;
    }

    public void setPagemaxsize(int pagemaxsize) {
        this.pagemaxsize = pagemaxsize;
    }

    public int getPagemaxsize() {
        return pagemaxsize;
    }

    public void setStartnumber(int startnumber) {
        this.startnumber = startnumber;
    }

    public int getStartnumber() {
        return startnumber;
    }

}
