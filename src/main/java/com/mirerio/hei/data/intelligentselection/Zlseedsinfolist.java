/*
 * Holds the paged seed list Gson reads from zlSeedsInfoList: five paging values kept as Strings
 * plus the list of Records rows. The camel-case JSON keys are mapped to lower-case fields through
 * @SerializedName; the class has no logic of its own.
 */
package com.mirerio.hei.data.intelligentselection;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Zlseedsinfolist {
    /**
     * Every paging value is text, so compare after parsing: "10".compareTo("9") is negative, while
     * Integer.parseInt gives 10 > 9.
     */
    @SerializedName("totalCount")
    private String totalcount;
    @SerializedName("pageSize")
    private String pagesize;
    @SerializedName("pageIndex")
    private String pageindex;
    /**
     * Unannotated, read from the key records; null rather than empty when the key is absent.
     */
    private List<Records> records;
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
