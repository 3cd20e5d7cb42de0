/*
 * Holds one page of loan records plus the paging values sent with them, filled by Gson when a
 * MyLoanBean is parsed; every value is kept as received, and nothing here computes or checks
 * paging.
 */
package com.mirerio.hei.data.my_new_loan;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Data {

    /**
     * Stays null if the response has no records key, while an empty JSON array gives an empty
     * list, so callers should handle both.
     */
    private List<Records> records;
    /**
     * Counts arrive as strings: Gson stores a JSON number 45 as "45", so any arithmetic needs
     * parsing first.
     */
    @SerializedName("totalCount")
    private String totalcount;
    @SerializedName("pageSize")
    private String pagesize;
    @SerializedName("pageIndex")
    private String pageindex;
    @SerializedName("pageBar")
    private List<String> pagebar;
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

    public void setPagebar(List<String> pagebar) {
        this.pagebar = pagebar;
    }
    public List<String> getPagebar() {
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
